/*
 * Baby record card page built on the shared card screen. It observes the card list and the update
 * and delete results from the card view model, and sends nickname edits to a separate name change
 * screen. It asks for confirmation before deleting the selected record. Other field taps go to the
 * base page. The edit dialog's confirm button goes to CardFieldUpdater. Every request here is sent
 * under the "manageChildRecord" function id.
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
import com.jingdong.common.ui.JDDialog;
import com.jingdong.common.ui.JDDialogFactory;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.sdk.aac.navigator.BaseNavigator;

/**
 * 宝宝档案卡片
 */
public class CardBabyActivity extends BaseCardActivity<BaseNavigator> {
    /**
     * 删除弹框
     */
    JDDialog deleteDialog;

    /**
     * Shows the card list through the base page, or the error page when loading fails.
     */
    private Observer<InfoBaseCard> infoCardObserver = new InfoCardObserver(this);

    /**
     * Routes update and delete results, by their state text, to the base page's result handlers.
     */
    private Observer<CardEntity> cardEntityObserver = new CardResultObserver(this);

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        // The page id also prefixes the delete dialog's events, giving
        // MyJD_BabyManagement_Delete_YES or MyJD_BabyManagement_Delete_NO.
        setPageId("MyJD_BabyManagement");

        titleText.setText(getString(R.string.personal_info_base_card_baby_title));
        // The shared empty-text template gets the baby-specific noun filled into its format
        // placeholder.
        emptyText.setText(String.format(getString(R.string.personal_info_base_card_empty_text), getString(R.string.personal_info_base_card_empty_text_baby)));
        homeButton.setBackgroundResource(R.drawable.personal_info_card_size_buttom_btn_selector);
        horizontalBg.setBackgroundResource(R.drawable.personal_info_base_hor_list_size_bg);

        CardViewModel viewModel = getViewModel();
        // Both observers are bound to this activity's lifecycle, so they only receive values while
        // it is active and are removed when it is destroyed.
        viewModel.getInfoCardLiveData().observe(this, infoCardObserver);
        viewModel.getCardEntityLiveData().observe(this, cardEntityObserver);
    }

    @Override
    public final void onChildClick(View view, HomeConfigFix selectedConfig) {
        // Taps are ignored while no card is selected, because the selected card's functionId is
        // the record id sent with any edit.
        if (null != horizontalAdapter && null != horizontalAdapter.getSelectedItem()) {
            //昵称
            if (TextUtils.equals(selectedConfig.functionId, "nickName")) {
                // The nickname is edited on its own screen. It is passed the current nickname, a
                // title, type 1 and the selected record's id as extras.
                Intent intent = new Intent(this, NameChangeActivity.class);
                intent.putExtra("extras_name", selectedConfig.content);
                intent.putExtra("extras_title", getString(R.string.personal_info_base_card_baby_change_title));
                intent.putExtra("extras_type", 1);
                intent.putExtra("extras_recordid", horizontalAdapter.getSelectedItem().functionId);
                // Request code 10000 is matched again in onActivityResult.
                startActivityForResult(intent, 10000);
            } else {
                super.onChildClick(view, selectedConfig);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; only the delete and dialog-confirm ids get
        // extra handling here.
        super.onClick(v);
        int id = v.getId();
        // 删除卡片
        if (id == R.id.base_card_ver_item_end_text) {
            // Delete taps are ignored while isLoading is set.
            if (!isLoading) {
                // The dialog is built once and reused. Each button gets its own
                // CardDeleteClickListener: the left one cancels and the right one confirms.
                if (null == deleteDialog) {
                    deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                            getThisActivity(), getString(R.string.personal_base_card_dialog_delete_title),
                            getString(R.string.personal_base_card_dialog_delete_cancel),
                            getString(R.string.personal_base_card_dialog_delete_confirm));
                    deleteDialog.setOnLeftButtonClickListener(new CardDeleteClickListener(this, deleteDialog, "manageChildRecord", false));
                    deleteDialog.setOnRightButtonClickListener(new CardDeleteClickListener(this, deleteDialog, "manageChildRecord", true));
                }
                deleteDialog.show();
                // Logs the tap on delete itself; the yes or no choice is logged separately by the
                // dialog listener.
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_Delete", getPageName(), getPageId());
            }
        }
        // 修改卡片
        else if (id == R.id.base_card_dialog_ok) {
            // Submits the value chosen in the edit dialog for the selected baby record.
            CardFieldUpdater.updateFromDialog(this, "manageChildRecord");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 昵称修改结果回调
        if (requestCode == 10000 && resultCode == 10001 && data != null) {
            // Only result code 10001 with extras is handled here.
            String name = data.getStringExtra("extras_name");
            // An empty name reports nothing. A non-empty name is passed to onUpdateResult as a
            // success with the update-success text.
            if (!TextUtils.isEmpty(name)) {
                onUpdateResult(true, getString(R.string.personal_info_base_card_update_success));
            }
        }
    }
}
