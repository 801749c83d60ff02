/*
 * Car record card page built on the shared card screen. Taps on the brand, series, year or model
 * field open the car picker at its brand step and pass along the selected record. The default-car
 * field is flipped directly, and other fields fall to the base page. Delete goes through a
 * confirmation dialog, and every request uses the "manageCarRecord" function id. When the picker
 * saves, it brings this page back through onNewIntent, and the card list is reloaded there.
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
 * 我的爱车卡片
 */
public class CardCarActivity extends BaseCardActivity<BaseNavigator> {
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
        // The page id also prefixes delete events, giving MyJD_CarManagement_Delete_YES or
        // MyJD_CarManagement_Delete_NO.
        setPageId("MyJD_CarManagement");

        titleText.setText(getString(R.string.personal_info_base_card_car_title));
        emptyText.setText(String.format(getString(R.string.personal_info_base_card_empty_text), getString(R.string.personal_info_base_card_empty_text_car)));
        homeButton.setBackgroundResource(R.drawable.personal_info_card_size_buttom_btn_selector);
        horizontalBg.setBackgroundResource(R.drawable.personal_info_base_hor_list_size_bg);

        CardViewModel viewModel = getViewModel();
        viewModel.getInfoCardLiveData().observe(this, infoCardObserver);
        // Both observers are bound to this activity's lifecycle and are removed when it is
        // destroyed.
        viewModel.getCardEntityLiveData().observe(this, cardEntityObserver);
    }

    /**
     * 选车完成后回到本页(CardEntityObserver)，重新加载卡片
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // CLEAR_TOP with SINGLE_TOP reuses this instance instead of creating a new one, so
        // onCreate does not run again and the reload must happen here.
        loadCardData();
    }

    @Override
    public final void onChildClick(View view, HomeConfigFix selectedConfig) {
        // A missing adapter or no selected card makes every tap a no-op.
        HomeConfigFix record = null == horizontalAdapter ? null : horizontalAdapter.getSelectedItem();
        if (null != record) {
            String key = selectedConfig.functionId;
            // Any of the four car fields restarts the picker from brand. defaultCar sends the
            // opposite of its content: "true" sends "false", and any other value, including null,
            // sends "true".
            if (TextUtils.equals(key, "brandName") || TextUtils.equals(key, "seriesName")
                    || TextUtils.equals(key, "seriesYear") || TextUtils.equals(key, "modelName")) {
                // 品牌、车系、年款、车型依次选择，从品牌开始
                Intent intent = new Intent(this, CarBrandActivity.class);
                // The same selected record is put under both the old-data key and the working-data
                // key.
                intent.putExtra("extra_item_data_old", record);
                intent.putExtra("extra_data", record);
                startActivity(intent);
            } else if (TextUtils.equals(key, "defaultCar")) {
                // 默认车辆开关
                CardFieldUpdater.update(this, "manageCarRecord", record.functionId, key,
                        TextUtils.equals("true", selectedConfig.content) ? "false" : "true");
            } else {
                // Fields other than the car and default-car fields use the base page's handling.
                super.onChildClick(view, selectedConfig);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // 删除卡片
        if (id == R.id.base_card_ver_item_end_text) {
            // Delete taps are ignored while isLoading is set.
            if (!isLoading) {
                // The dialog is built once and reused; the right button confirms and the left one
                // cancels.
                if (null == deleteDialog) {
                    deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                            getThisActivity(), getString(R.string.personal_base_card_dialog_delete_title),
                            getString(R.string.personal_base_card_dialog_delete_cancel),
                            getString(R.string.personal_base_card_dialog_delete_confirm));
                    deleteDialog.setOnLeftButtonClickListener(new CardDeleteClickListener(this, deleteDialog, "manageCarRecord", false));
                    deleteDialog.setOnRightButtonClickListener(new CardDeleteClickListener(this, deleteDialog, "manageCarRecord", true));
                }
                deleteDialog.show();
                // Logs the tap on delete itself; the yes or no choice is logged by the dialog
                // listener.
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_Delete", getPageName(), getPageId());
            }
        }
        // 修改卡片
        else if (id == R.id.base_card_dialog_ok) {
            // Submits the value chosen in the edit dialog for the selected car record.
            CardFieldUpdater.updateFromDialog(this, "manageCarRecord");
        }
    }
}
