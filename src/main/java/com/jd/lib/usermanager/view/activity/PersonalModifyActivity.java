/*
 * Lets the user edit the nickname, using the input layout shared with the archive page. The field
 * is prefilled from the "default_nickname" extra. Two text watchers and a clear button react to
 * edits, and the title-bar OK text submits through NicknameSubmitClickListener. The result comes
 * back through the view model's update LiveData, which NicknameUpdateObserver watches;
 * isValidNickName and showMessage are exposed for those helpers' checks and toasts.
 */
package com.jd.lib.usermanager.view.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.PersonalInfoChangeViewModel;
import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;
import com.jingdong.jdsdk.utils.DPIUtil;
import com.jingdong.jdsdk.widget.ToastUtils;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;

import java.util.regex.Pattern;

/**
 * 昵称修改页面
 */
public class PersonalModifyActivity extends JDLifecycleBaseActivity<PersonalInfoChangeViewModel, BaseNavigator> {

    /**
     * 昵称只能由中文、英文字母、数字、"-"和"_"组成
     */
    private static final Pattern NICK_NAME_PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_\\-]+$");

    EditText nickNameEdit;
    View clearButton;
    /**
     * The title bar's right-hand text view, which onCreate sets to the OK label.
     */
    View confirmButton;

    /**
     * Built with the field initialiser, but it only receives results once onCreate registers it
     * with the LiveData.
     */
    private Observer<UpdateUserInfoSuccessEntity> nicknameUpdateObserver = new NicknameUpdateObserver(this);

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(PersonalInfoChangeViewModel.class);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        // 与档案昵称修改页共用输入页布局
        return R.layout.personal_base_card_modify_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = findViewById(R.id.titleText);
        titleView.setText(getString(R.string.personal_info_nickname));
        ImageView backView = findViewById(R.id.title_back);
        backView.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(15), 0);
        setTitleBack(backView);
        // The shared layout carries tips meant for the archive page, so they are hidden here.
        findViewById(R.id.base_card_nick_name_tips).setVisibility(View.GONE);

        nickNameEdit = findViewById(R.id.nick_input_name);
        nickNameEdit.setHint(getString(R.string.input_nick_name_hint));
        clearButton = findViewById(R.id.nick_name_delete);
        TextView okText = findViewById(R.id.common_title_tight_textView);
        okText.setText(getString(R.string.ok));
        okText.setVisibility(View.VISIBLE);
        confirmButton = okText;

        String nickname = getIntent().getStringExtra("default_nickname");
        if (!TextUtils.isEmpty(nickname)) {
            nickNameEdit.setText(nickname);
            // Puts the cursor after the last character; for example, a prefilled "abc" gets
            // selection 3.
            nickNameEdit.setSelection(nickname.length());
            // The clear button shows only while there is text. INVISIBLE keeps its place in the
            // row, so the field does not shift when the text is cleared.
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
        nickNameEdit.requestFocus();

        nickNameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        // Both watchers receive every edit, in the order they were added.
        nickNameEdit.addTextChangedListener(new NicknameLengthWatcher(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        confirmButton.setOnClickListener(new NicknameSubmitClickListener(this));

        // 观察昵称修改结果
        getViewModel().getUpdateUserInfoLiveData().observe(this, nicknameUpdateObserver);
    }

    public final void showMessage(String message) {
        ToastUtils.shortToast(message);
    }

    /**
     * Null is rejected, and so is the empty string, because the pattern needs at least one
     * character. For example, "小明_01" passes, while "小明 01" fails on the space.
     */
    public static boolean isValidNickName(String nickName) {
        return nickName != null && NICK_NAME_PATTERN.matcher(nickName).matches();
    }
}
