/*
 * Runs the body-size record card screen on top of BaseCardActivity. onCreate sets the page id,
 * texts and backgrounds, then observes two CardViewModel LiveData streams. Tapping a field of the
 * selected record opens NameChangeActivity for the "title" field and hands every other field to
 * the base class. Each known field id also logs its own click event. The delete button shows a
 * confirm dialog that is built once and reused. The dialog OK button sends an update built from
 * either the picked date or the wheel's selected label. A changed name returned from the name
 * screen is reported as a success.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.CardViewModel;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.common.ui.JDDialog;
import com.jingdong.common.ui.JDDialogFactory;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.sdk.aac.navigator.BaseNavigator;

/**
 * 身材记录卡片
 */
public class CardSizeActivity extends BaseCardActivity<BaseNavigator> {
    /**
     * 删除弹框
     */
    JDDialog deleteDialog;

    /**
     * 卡片信息收集
     */
    private Observer<InfoBaseCard> infoCardObserver = new InfoCardObserver(this);

    /**
     * 更新结果回调
     */
    private Observer<CardEntity> cardEntityObserver = new CardResultObserver(this);

    /**
     * No navigator is supplied for this screen, so the base class receives null.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * The view fields used below (titleText, emptyText, homeButton, horizontalBg) belong to
     * BaseCardActivity and are touched only after super.onCreate has run.
     */
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setPageId("MyJD_SizeManagement");

        titleText.setText(getString(R.string.personal_info_base_card_size_title));

        // The shared empty-card template holds a placeholder, and the size-specific word is
        // inserted into it.
        emptyText.setText(String.format(getString(R.string.personal_info_base_card_empty_text), getString(R.string.personal_info_base_card_empty_text_size)));
        homeButton.setBackgroundResource(R.drawable.personal_info_card_size_buttom_btn_selector);

        horizontalBg.setBackgroundResource(R.drawable.personal_info_base_hor_list_size_bg);

        // 观察卡片信息
        CardViewModel viewModel = getViewModel();
        // Observing with this activity as LifecycleOwner means values arrive only while the screen
        // is active, and the observer is dropped when it is destroyed.
        viewModel.getInfoCardLiveData().observe(this, infoCardObserver);

        // 观察更新结果回调
        viewModel.getCardEntityLiveData().observe(this, cardEntityObserver);

    }

    /**
     * Declared final so subclasses cannot change how a card is shown; all the work is in the base
     * class.
     */
    @Override
    public final void showCard(InfoBaseCard infoBaseCard) {
        super.showCard(infoBaseCard);
    }

    /**
     * Nothing happens unless the adapter exists and has a selected record. The record is the card
     * chosen in the horizontal list, while selectedConfig is the field that was tapped inside it.
     */
    @Override
    public final void onChildClick(View view, HomeConfigFix selectedConfig) {
        if (null != horizontalAdapter && null != horizontalAdapter.getSelectedItem()) {
            //姓名
            if (TextUtils.equals(selectedConfig.functionId, "title")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Name", getPageName(),getPageId());
                // The record id comes from the selected card, not from the tapped field, so the
                // name screen updates the whole record.
                String recordId = horizontalAdapter.getSelectedItem().functionId;
                Intent intent = new Intent(this, NameChangeActivity.class);
                intent.putExtra("extras_name", selectedConfig.content);
                intent.putExtra("extras_title", getString(R.string.personal_info_base_card_size_chage_title));
                // Type 2 switches NameChangeActivity to name mode, which means an 8-character
                // limit and the manageSizeRecord/title ids when saving.
                intent.putExtra("extras_type", 2);
                intent.putExtra("extras_recordid", recordId);
                // Request code 10000 is the value onActivityResult checks for this screen's
                // result.
                startActivityForResult(intent, 10000);
            } else {
                // Every field other than the name is edited through the base class's own handling.
                super.onChildClick(view, selectedConfig);
            }

            // 点击统计
            if (TextUtils.equals(selectedConfig.functionId, "sex")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Sex", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "height")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Height", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "weight")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Weight", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "bust")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Bust", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "waistline")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Waist", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "neck")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_NecklineCircumference", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "shoulder")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_ShoulderCircumference", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "shoulderWidth")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_CrossShoulder", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "armLength")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_ArmLength", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "sleeveLength")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_SleeveLength", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "cuff")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_SleeveOpening", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "lap")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Hem", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "beforeLong")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_FrontLength", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "afterLong")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_BackLength", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "cubitsWide")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_ElbowWidth", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "vestLong")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_VestLength", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "wangDang")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Crosspiece", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "straightProfile")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Seat", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "footMouth")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_LegOpening", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "knee")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Knee", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "legs")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_LegLength", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "longPants")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_TrousersLength", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "forerunner")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_FrontRise", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "waves")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_BackRise", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "thigh")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_ThighWidth", getPageName(),getPageId());
            } else if (TextUtils.equals(selectedConfig.functionId, "calf")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_CrusSurrounds", getPageName(),getPageId());
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this method adds the delete and dialog-OK
        // behaviour.
        super.onClick(v);
        int id = v.getId();
        // 删除卡片
        if (id == R.id.base_card_ver_item_end_text) {
            // Delete is ignored while isLoading is set, so no dialog opens during a pending
            // request.
            if (!isLoading) {

                // 显示删除弹框
                if (null == deleteDialog) {
                    // The dialog is created on the first delete tap only. Later taps reuse it
                    // together with its left (cancel) and right (confirm) listeners.
                    deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                            getThisActivity(), getString(R.string.personal_base_card_dialog_delete_title),
                            getString(R.string.personal_base_card_dialog_delete_cancel),
                            getResources().getString(R.string.personal_base_card_dialog_delete_confirm));
                    deleteDialog.setOnLeftButtonClickListener(new CardSizeCancelClickListener(this));
                    deleteDialog.setOnRightButtonClickListener(new CardSizeDeleteClickListener(this));

                }

                deleteDialog.show();

                // The delete event is logged each time the dialog is shown, whether or not the
                // user then confirms.
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Delete",
                        getPageName(),getPageId());
            }
        }
        // 修改卡片
        else if (id == R.id.base_card_dialog_ok) {
            // With no field selected there is nothing to save, so the dialog just closes.
            if (null == selectedConfig) {
                hideDialog();
            } else {
                boolean isBirthday = false;
                String recordId = "";
                // All four objects are needed to read the chosen value. If any is null, no request
                // is sent and only the dialog is hidden.
                if (null != horizontalAdapter && null != datePicker && null != wheelAdapter && null != selectedConfig) {
                    HomeConfigFix record = horizontalAdapter.getSelectedItem();
                    if (null != record) {
                        // 生日
                        String birthday = "";
                        // 选中的选项
                        String optionId = null;

                        // This match ignores case, unlike the TextUtils.equals checks elsewhere.
                        // The date is read as a four-digit year, two-digit month and two-digit day
                        // joined by dashes.
                        if ("birthDay".equalsIgnoreCase(selectedConfig.functionId)) {
                            birthday = datePicker.formatSelectedDate("yyyy-MM-dd");
                            isBirthday = true;
                        }

                        // Non-birthday fields take the wheel's selected labelId. If the wheel has
                        // no selection, optionId stays null.
                        if (!isBirthday) {
                            InfoBaseCard.ResourceItem item = wheelAdapter.getSelectedItem();
                            if (null != item) {
                                optionId = item.labelId;
                            }
                        }

                        String content = "";
                        if (isBirthday) {
                            content = birthday;
                        } else {
                            content = optionId;
                        }
                        recordId = record.functionId;

                        // A null or empty content skips the request entirely. For example, a
                        // non-birthday field with no wheel selection sends nothing but still
                        // closes the dialog.
                        if (!TextUtils.isEmpty(content)) {
                            CardParam param = new CardParam();
                            param.recordId = recordId;
                            param.content = content;
                            param.manageType = "update";
                            // selectFunctionId tells the request which field of the record is
                            // being changed.
                            param.functionId = "manageSizeRecord";     // 身材记录
                            param.selectFunctionId = selectedConfig.functionId;

                            // The request parameter carries a reference to this activity.
                            param.setActivity(this);

                            CardViewModel viewModel = getViewModel();
                            viewModel.updateCard(param);
                        }
                    }
                }

                // The dialog is hidden on every path of this branch, whether or not an update was
                // sent.
                hideDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 10000 together with result code 10001 is handled here; any other result
        // leaves the card unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // 姓名修改结果回调
        if (requestCode == 10000 && resultCode == 10001) {
            // The name screen is expected to return its new name under the same "extras_name" key
            // it was given.
            String name = data.getStringExtra("extras_name");
            HomeConfigFix record = horizontalAdapter.getSelectedItem();
            // Success is reported only for a non-empty name that differs from the selected
            // record's current content. If the record shows "A" and "B" comes back, success is
            // shown; if "A" comes back, nothing happens.
            if (!TextUtils.isEmpty(name) && null != record && !TextUtils.equals(record.content, name)) {
                onUpdateResult(true, getString(R.string.personal_info_base_card_size_update_success));
            }
        }
    }
}
