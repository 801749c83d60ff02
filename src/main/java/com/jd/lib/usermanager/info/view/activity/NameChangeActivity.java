/*
 * Edits the name of one record, either a nickname (type 1) or a size-card name (any other type).
 * onCreate reads the name, title, type and record id from the intent extras and sets the length
 * limit to 6 or 8 to match the type. It then wires the input, clear button and OK text to listener
 * classes that receive this activity, and observes the CardViewModel's nickname-update LiveData.
 * updateName builds a CardParam whose function ids depend on nameType and sends it through
 * updateNickName.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.CardViewModel;
import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.common.entity.DesCommonUtils;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.utils.DPIUtil;
import com.jingdong.jdsdk.widget.JDToast;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;

/**
 * 昵称修改页面(崽崽卡片、身材卡片)
 */
public class NameChangeActivity extends JDLifecycleBaseActivity<CardViewModel, BaseNavigator> {

    /**
     * TOAST
     */
    private JDToast toast;

    /**
     * 1 表示 修改昵称          2表示 修改姓名(身材卡片)
     */
    public int nameType = 1;

    /**
     * 记录ID
     */
    public String recordId = "";

    /**
     * 昵称输入框文字最大长度
     */
    public int maxLength = 8;

    /**
     * 昵称修改提示文案
     */
    private TextView tipsText;

    EditText nameInput = null;

    ImageView deleteButton = null;

    /**
     * 保存修改
     */
    private TextView okText;

    /**
     * 标题
     */
    private String titleText = "";

    /**
     * 原始昵称
     */
    String initialName = "";

    /**
     * 修改后新的昵称
     */
    String inputName;

    /**
     * 3DES加密
     */
    private int encryptFlag;

    /**
     * 更新结果回调
     */
    private Observer<CardEntity> updateNickObserver = new NameChangeResultObserver(this);

    @Override
    public BaseViewModel createViewModel() {
        // The ViewModel is fetched by class, so the typed getViewModel() used later returns this
        // CardViewModel.
        return getViewModel(CardViewModel.class);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.personal_base_card_modify_activity;
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);

        // Every extra is read before any view is set up, because the type and name decide the
        // limit, hint and prefilled text.
        Intent intent = getIntent();
        initialName = intent.getStringExtra("extras_name");
        titleText = intent.getStringExtra("extras_title");
        nameType = intent.getIntExtra("extras_type", 1);
        recordId = intent.getStringExtra("extras_recordid");

        // Missing title or name extras are replaced with "" so the later setText and length calls
        // receive a non-null string.
        if (TextUtils.isEmpty(initialName)) {
            initialName = "";
        }
        if (TextUtils.isEmpty(titleText)) {
            titleText = "";
        }

        // finish() only schedules closing the screen, so the setup below still runs after the
        // toast.
        if (TextUtils.isEmpty(recordId)) {
            showToast("", "curRecordId:null");
            finish();
        }

        TextView titleText1 = (TextView) findViewById(R.id.titleText);
        titleText1.setText(titleText);

        tipsText = ((TextView) findViewById(R.id.base_card_nick_name_tips));
        // 昵称
        if (1 == nameType) {
            // Nicknames allow 6 characters and names allow 8. This branch overrides the field's
            // default of 8.
            maxLength = 6;
        } else {
            maxLength = 8;
        }

        // The tip template takes the limit as a number, for example showing 6 in nickname mode.
        tipsText.setText(String.format(getString(R.string.personal_info_base_card_nick_name_tips), maxLength));

        ImageView view = (ImageView) findViewById(R.id.title_back);
        // The back icon gets 10dp of padding on the left and 15dp on the right, converted to
        // pixels for the current screen density.
        view.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(15), 0);
        setTitleBack(view);
        deleteButton = (ImageView) findViewById(R.id.nick_name_delete);
        nameInput = (EditText) findViewById(R.id.nick_input_name);

        // Requesting focus puts the cursor in the input as soon as the screen opens.
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();

        if (nameType == 1) {
            nameInput.setHint(getString(R.string.input_nick_name_hint));
        } else {
            nameInput.setHint(getString(R.string.input_name_hint));
        }

        if (!TextUtils.isEmpty(initialName)) {

            try {
                nameInput.setText(initialName);
                // The cursor is placed after the last character so the user can keep typing. Any
                // exception here is printed only when debug logging is on.
                nameInput.setSelection(initialName.length());
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            // The clear button is visible only when there is a prefilled name to clear.
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }

        okText = ((TextView) findViewById(R.id.common_title_tight_textView));
        okText.setText(getString(R.string.ok));
        okText.setVisibility(View.VISIBLE);

        // Each listener is given this activity so it can reach the input, the clear button and
        // updateName.
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        deleteButton.setOnClickListener(new NameClearClickListener(this));
        okText.setOnClickListener(new NameSaveClickListener(this));

        // 观察昵称修改结果
        getViewModel().getUpdateNickLiveData().observe(this, updateNickObserver);

    }

    /**
     * 显示提示
     *
     * @param type 提示类型
     * @param msg  内容
     */
    public final void showToast(String type, String msg) {
        // One toast is created lazily on the application context and reused for every later
        // message.
        if (null == toast) {
            toast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        }

        // The message is shown, falling back to the type when it is empty. showToast("",
        // "curRecordId:null") therefore shows the message.
        toast.setText(TextUtils.isEmpty(msg) ? type : msg);
        toast.setImage((byte) 1);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 更新新名字到服务器
     *
     * @param name 新名字
     */
    public final void updateName(String name) {
        // inputName keeps the plain text, even when the text actually sent is encrypted below.
        inputName = name;
        String functionId = "";
        String selectFunctionId = "";
        // Type 1 updates the nickName field of a manageChildRecord; any other type updates the
        // title field of a manageSizeRecord.
        if (nameType == 1) {  // 昵称
            functionId = "manageChildRecord";       // 宝贝记录
            selectFunctionId = "nickName";          // 修改昵称
        } else  // 身材
        {              // 姓名
            functionId = "manageSizeRecord";     // 身材记录
            selectFunctionId = "title";          // 可修改的属性字段ID
        }

        CardParam param = new CardParam();
        param.recordId = recordId;
        param.manageType = "update";
        param.functionId = functionId;
        param.selectFunctionId = selectFunctionId;

        // The name is 3DES-encrypted only when encryptFlag is 1. If encryption throws, the flag
        // drops to 0 so that param.enc matches the plain name that is sent.
        if (encryptFlag == 1) {
            try {
                name = DesCommonUtils.encryptThreeDESECB(name, DesCommonUtils.key);
            } catch (Exception e) {
                encryptFlag = 0;
            }
        } else {
            encryptFlag = 0;
        }
        param.content = name;
        param.enc = encryptFlag;

        CardViewModel viewModel = getViewModel();
        viewModel.updateNickName(param);
    }


}
