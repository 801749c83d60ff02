/*
 * Shows a gender picker as a single-choice list of three fixed labels. It pre-checks the entry
 * whose index arrives in the launching intent and records a page view. The list is built in
 * onCreate, and clicks go to SexItemClickListener, which receives this activity. The view model
 * comes from getViewModel, and no navigator is supplied.
 */
package com.jd.lib.usermanager.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.PersonalInfoChangeViewModel;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.jdsdk.utils.DPIUtil;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;

/**
 * @description 性别选择页面
 */
public class PersonalSelectActivity extends JDLifecycleBaseActivity<PersonalInfoChangeViewModel, com.jd.lib.usermanager.aac.navigator.AccountNavigator> {
    /**
     * Order matters, because the list position equals the default_sex index, so 0, 1 and 2 select
     * these entries in turn.
     */
    private static final String[] sexItems = {"男","女","保密"};
    @Override
    protected int createLayout() {
        return R.layout.personel_select_activity;
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(PersonalInfoChangeViewModel.class);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView personel_info_select_title = findViewById(R.id.titleText);
        personel_info_select_title.setText(getString(R.string.lib_usermanager_change_sex));
        ImageView personel_title_back = findViewById(R.id.title_back);
        // Sets 10dp of padding on the left and 15dp on the right, converted to pixels for the
        // screen density.
        personel_title_back.setPadding(DPIUtil.dip2px(10),0, DPIUtil.dip2px(15),0);
        setTitleBack(personel_title_back);
        ListView personel_select_list = findViewById(R.id.personel_select_list);
        personel_select_list.setItemsCanFocus(false);
        personel_select_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.personal_select_item, sexItems);
        personel_select_list.setAdapter(arrayAdapter);
        // If there is no default_sex extra, the value is 2 and the third entry is checked; a value
        // such as 3 or -1 leaves nothing checked.
        if (getIntent() != null){
            // 只勾选有效范围内的默认性别
            int defaultSex = getIntent().getIntExtra("default_sex",2);
            if (defaultSex >= 0 && defaultSex < 3){
                personel_select_list.setItemChecked(defaultSex,true);
            }
        }
        // Click handling lives in SexItemClickListener, which receives this activity.
        personel_select_list.setOnItemClickListener(new SexItemClickListener(this));
        setUseBasePV(false);
        JDMtaUtils.sendPagePv(this, this, "", "MyJD_ModifyGender",this.shop_id);
    }
}
