/*
 * Shows the signed-in user's username, nickname, gender, birthday and avatar, and routes edits of
 * them. onCreate binds the views, draws from the shared PersonalInfoManager, observes two view
 * model live data streams, and requests data when the manager has none. Request results come back
 * through the callback, which posts to live data so that refreshUserInfo redraws. Gender and
 * birthday results reach updateSex and updateBirthday, which patch the cached user info first.
 * loadFailed decides in onHideModal whether content or the error view is visible, and
 * onActivityResult carries the PhotoPicker avatar flow.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.navigator.PersonalInfoNavigator;
import com.jd.lib.usermanager.aac.viewmodel.PersonalInfoChangeViewModel;
import com.jd.lib.usermanager.photo.PhotoPicker;
import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jd.lib.usermanager.core.a.ConfigUtil;
import com.jd.lib.usermanager.info.view.ui.WheelBottomSheetDialog;
import com.jd.lib.usermanager.info.view.ui.wheelview.model.GenderWheelViewModel;
import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;
import com.jd.lib.usermanager.view.widget.PersonalItemTitle;
import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.jump.JumpUtil;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.jdsdk.widget.ToastUtils;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 用户中心二级页面
 */
public class PersonalInfoSecActivity extends JDLifecycleBaseActivity<PersonalInfoChangeViewModel,
        PersonalInfoNavigator> implements View.OnClickListener {

    private PersonalItemTitle nicknameItem, sexItem, birthdayItem;
    private View userPicItem;
    private ImageView userImageView;
    private ScrollView mainScroller;
    private SimpleDraweeView userAvatar;
    private View loadingErrorTips;
    private Button retryButton;
    private ImageView errorImage;
    /**
     * True when the last load gave no usable data, and read by onHideModal to choose between the
     * error view and the content. It is package-private so the listeners in this package can set
     * it.
     */
    boolean loadFailed;
    /**
     * Shared by onCreate and the retry button, so every request reports to this one listener.
     */
    PersonalInfoManager.PersonalInfoRequestListener personalInfoRequestCallback = new PersonalInfoRequestCallback(this);
    /**
     * Both observers are created once per activity and registered in onCreate on the view model's
     * live data, bound to this activity's lifecycle.
     */
    Observer<PersonalInfoManager> personalInfoObserver = new PersonalInfoManagerObserver(this);
    Observer<UpdateUserInfoSuccessEntity> updateInfoObserver = new UpdateUserInfoObserver(this);
    /**
     * Created in onCreate after the login check. The avatar listener and onActivityResult both
     * depend on it.
     */
    PhotoPicker photoPicker;

    @Override
    protected BaseNavigator createNavigator() {
        return new PersonalInfoNavigator(this, getManagerKey());
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(PersonalInfoChangeViewModel.class);
    }

    @Override
    public PersonalInfoChangeViewModel getViewModel() {
        // Returns the same view model as getPersonalInfoViewModel, which is looked up by class.
        return getPersonalInfoViewModel();
    }

    @Override
    protected int createLayout() {
        return R.layout.personal_info_second_activity;
    }

    /**
     * Chooses between the error view and the scroller from loadFailed, and does nothing until
     * onCreate has bound both views. INVISIBLE keeps the hidden scroller's layout space.
     */
    @Override
    public void onHideModal() {
        if (loadingErrorTips != null && mainScroller != null) {
            if (!loadFailed) {
                loadingErrorTips.setVisibility(View.GONE);
                mainScroller.setVisibility(View.VISIBLE);
            } else {
                loadingErrorTips.setVisibility(View.VISIBLE);
                mainScroller.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A signed-out user is sent to the login entry and the page closes without loading.
        if (!LoginUserBase.hasLogin()) {
            JumpUtil.execJumpByDes("myJd", PersonalInfoSecActivity.this, new Bundle());
            finish();
            return;
        }
        setPageId("MyJD_PersonalInformation");

        TextView titleView = findViewById(R.id.titleText);
        titleView.setText(getString(R.string.personal_info_sec_page_title));
        userPicItem = findViewById(R.id.personel_item_userpic);
        userImageView = (ImageView) userPicItem.findViewById(R.id.user_img_view);
        nicknameItem = (PersonalItemTitle) findViewById(R.id.nickname_layout);
        sexItem = (PersonalItemTitle) findViewById(R.id.sex_layout);
        birthdayItem = (PersonalItemTitle) findViewById(R.id.birthday_layout);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        mainScroller = (ScrollView) findViewById(R.id.persion_main_scroller);
        TextView userPicText = (TextView) userPicItem.findViewById(R.id.userpic_text);
        userPicText.setText(getString(R.string.lib_usermanager_head));

        /**
         * 初始化网络问题展示界面
         */
        loadingErrorTips = findViewById(R.id.main_loading_error_tips);
        retryButton = (Button) loadingErrorTips.findViewById(R.id.jd_tip_button);
        retryButton.setText(getString(R.string.lib_usermanager_load_again)); //重新加载
        errorImage = (ImageView) loadingErrorTips.findViewById(R.id.jd_tip_image);
        errorImage.setBackgroundResource(com.jingdong.common.R.drawable.y_03);
        TextView netFailText = (TextView) loadingErrorTips.findViewById(R.id.jd_tip_tv1);
        netFailText.setText(getString(R.string.lib_usermanager_net_fail));
        TextView checkNetText = (TextView) loadingErrorTips.findViewById(R.id.jd_tip_tv2);
        checkNetText.setText(getString(R.string.lib_usermanager_check_net));

        // The avatar views and the picker must be bound before the first refresh below, because
        // refreshUserInfo uses them.
        userAvatar = (SimpleDraweeView) findViewById(R.id.user_image);
        retryButton.setOnClickListener(new PersonalInfoRetryClickListener(this));
        photoPicker = new PhotoPicker(this);
        photoPicker.bindViews(userImageView, userAvatar);
        // Draws from whatever the manager already holds before observing. With no data this shows
        // the error view and sets loadFailed. The whole step is skipped when no view model exists.
        if (mViewModel != null) {
            refreshUserInfo(PersonalInfoManager.getInstance());
            getPersonalInfoViewModel().getPersonalInfoLiveData().observe(this, personalInfoObserver);
            getPersonalInfoViewModel().getUpdateUserInfoLiveData().observe(this, updateInfoObserver);
        }
        // A request is sent only when the manager has no data. Its callback posts to the live data
        // observed above, which calls refreshUserInfo again.
        if (!PersonalInfoManager.getInstance().isAvailable()) {
            PersonalInfoManager.requestPersonalInfo(new HttpGroupUtil().getHttpGroupaAsynPool(this, null), personalInfoRequestCallback, 2, null, true);
        }
    }


    /**
     * 性别修改返回
     *
     * @param updateSuccessEntity
     */
    public final void updateSex(UpdateUserInfoSuccessEntity updateSuccessEntity) {
        // Applies only when both code and result are "0" and a sex value came back; otherwise the
        // page is left untouched.
        if (TextUtils.equals(updateSuccessEntity.code, "0") && TextUtils.equals(updateSuccessEntity.result, "0") && !TextUtils.isEmpty(updateSuccessEntity.updateUserInfoParam.sex)) {
            // If the returned sex is not a number, the default 2 is kept, and refreshUserInfo
            // shows it as the secret label.
            int state = 2;
            try {
                state = Integer.parseInt(updateSuccessEntity.updateUserInfoParam.sex);
            } catch (Exception e) {
                if (Log.D) {
                    Log.d("PersonalInfoSecActivity", "error onSexChanged :" + e.getMessage());
                }
            }

            PersonalInfoManager personalInfoManager = PersonalInfoManager.getInstance();
            // The cached user info is patched locally so the row updates without a new request. If
            // the manager has no data, refreshUserInfo shows the error view instead.
            if (personalInfoManager != null && personalInfoManager.isAvailable() && personalInfoManager.getUserInfoSns() != null) {
                //服务器返回逻辑：0-男 1-女 2-保密
                personalInfoManager.getUserInfoSns().sex = state;
            }
            refreshUserInfo(personalInfoManager);
        }
    }


    /**
     * 生日修改返回
     *
     * @param updateSuccessEntity
     */
    public final void updateBirthday(UpdateUserInfoSuccessEntity updateSuccessEntity) {
        // Uses the same success checks as updateSex. The returned birthday string replaces the
        // cached one, and refreshUserInfo later parses it as yyyy-MM-dd.
        if (TextUtils.equals(updateSuccessEntity.code, "0") && TextUtils.equals(updateSuccessEntity.result, "0") && !TextUtils.isEmpty(updateSuccessEntity.updateUserInfoParam.birthday)) {
            PersonalInfoManager personalInfoManager = PersonalInfoManager.getInstance();
            if (personalInfoManager != null && personalInfoManager.isAvailable() && personalInfoManager.getUserInfoSns() != null) {
                personalInfoManager.getUserInfoSns().birthday = updateSuccessEntity.updateUserInfoParam.birthday;
            }
            refreshUserInfo(personalInfoManager);
        }
    }


    /**
     * Redraws every row from the manager's user info. It shows the error view and sets loadFailed
     * when the manager is null, is not available, or has no user info. It is called from onCreate,
     * the live data observer, both update methods and request code 10000.
     */
    void refreshUserInfo(PersonalInfoManager personalInfoManager) {
        boolean hasPersonData = (personalInfoManager != null && personalInfoManager.isAvailable() && personalInfoManager.getUserInfoSns() != null);
        if (!hasPersonData) {
            loadingErrorTips.setVisibility(View.VISIBLE);
            loadFailed = true;
        } else {
            loadFailed = false;
            // loadFailed is cleared before onHideModal so that the content is shown and the error
            // view is hidden.
            onHideModal();
            loadingErrorTips.setVisibility(View.GONE);
            PersonalItemTitle usernameItem = findViewById(R.id.username_layout);
            usernameItem.setTitle(getString(R.string.personal_info_username));
            // The username row shows no arrow. A tap only toasts the manager's noModifyText, and a
            // long press copies the name.
            usernameItem.setArrowVisibility(View.INVISIBLE);
            usernameItem.setMoreMessage(personalInfoManager.getUserInfoSns().unickName);
            usernameItem.setOnClickListener(this);
            // The long-press listener keeps this manager reference, not a fresh lookup.
            usernameItem.setOnLongClickListener(new UsernameLongClickListener(this, personalInfoManager));

            nicknameItem.setTitle(getString(R.string.personal_info_nickname));
            nicknameItem.setArrowVisibility(View.VISIBLE);
            // An empty pet name falls back to petNameTips.
            String petNickName = personalInfoManager.getUserInfoSns().petName;
            if (TextUtils.isEmpty(petNickName)) {
                petNickName = personalInfoManager.getUserInfoSns().petNameTips;
            }
            nicknameItem.setMoreMessage(petNickName);
            nicknameItem.setOnClickListener(this);

            // Server values 0 and 1 map to male and female; any other value, such as 2, shows the
            // secret label. Example: sex 1 shows the female string.
            String sex = getString(R.string.personal_info_secret);
            int sexValue = personalInfoManager.getUserInfoSns().sex;
            if (sexValue == 0) {
                sex = getString(R.string.personal_info_male);
            } else if (sexValue == 1) {
                sex = getString(R.string.personal_info_female);
            }
            sexItem.setArrowVisibility(View.VISIBLE);
            sexItem.setTitle(getString(R.string.personal_info_sex));
            sexItem.setMoreMessage(sex);
            sexItem.setOnClickListener(this);


            birthdayItem.setTitle(getString(R.string.personal_info_birthday));
            birthdayItem.setArrowVisibility(View.VISIBLE);

            // The stored birthday is parsed as yyyy-MM-dd and re-formatted with the localized
            // pattern from resources. An empty or unparsable birthday leaves the row's text as it
            // was.
            if (!TextUtils.isEmpty(personalInfoManager.getUserInfoSns().birthday)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date birthDate = null;
                try {
                    birthDate = formatter.parse(personalInfoManager.getUserInfoSns().birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (birthDate != null) {
                    SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat(getString(R.string.lib_usermanager_format_year_month_day));
                    String formatBirth = yearMonthDayFormat.format(birthDate);
                    birthdayItem.setMoreMessage(formatBirth);
                }
            }
            birthdayItem.setOnClickListener(PersonalInfoSecActivity.this);
            /**
             *  用户头像点击
             */
            userPicItem.setOnClickListener(new AvatarClickListener(this));
            /**
             * 用户头像设置
             */
            String headUrl = personalInfoManager.getUserInfoSns().imgUrl;
            ConfigUtil.displayAvatar(userImageView, headUrl, com.jingdong.common.R.drawable.common_user_info_avatar_default);
        }
    }

    /**
     * Drives the avatar flow by request code. Code 1 reads an image Uri from the intent, code 2
     * expects an image already in the temp file, code 3 handles the crop output, and code 10000
     * redraws. Every case acts only on RESULT_OK, and each case's exceptions are caught and
     * printed only in debug logging.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    try {
                        // Code 1 crops the returned Uri into the first temp file, and needs both
                        // the intent and a valid temp file.
                        File file = PhotoPicker.createTempImageFile(false);
                        if (data != null && PhotoPicker.isFileValid(file)) {
                            photoPicker.startCrop(data.getData(), file, 1);
                        }
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                case 2: {
                    try {
                        File file = PhotoPicker.createTempImageFile(false);
                        if (PhotoPicker.isFileValid(file)) {
                            // From Android 7.1 the source file is shared through the FileProvider
                            // Uri and cropped into the second temp file. On 7.0 the source file is
                            // its own crop target. Below that, a file Uri with no target is used.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                File targetFile = PhotoPicker.createTempImageFile(true);
                                if (targetFile != null) {
                                    Uri uri = FileProvider.getUriForFile(this,
                                            "com.jingdong.app.mall.fileProvider", file);
                                    photoPicker.startCrop(uri, targetFile, 2);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                    Uri uri = FileProvider.getUriForFile(this,
                                            "com.jingdong.app.mall.fileProvider", file);
                                    photoPicker.startCrop(uri, file, 2);
                                } else {
                                    Uri uri = Uri.fromFile(file);
                                    photoPicker.startCrop(uri, null, 2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                case 3: {
                    try {
                        File file;
                        // The cropPending flag together with Android 7.1+ selects the second temp
                        // file, which is the crop target of code 2 on those versions. The flag is
                        // reset before the file check so it does not carry over to the next
                        // result.
                        if (photoPicker.cropPending && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            file = PhotoPicker.createTempImageFile(true);
                        } else {
                            file = PhotoPicker.createTempImageFile(false);
                        }
                        photoPicker.cropPending = false;
                        if (PhotoPicker.isFileValid(file)) {
                            Uri uri;
                            // Above Android 6.0 the file is wrapped in a FileProvider Uri instead
                            // of a file Uri.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                uri = FileProvider.getUriForFile(this,
                                        "com.jingdong.app.mall.fileProvider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }
                            photoPicker.handleCropResult(uri);
                        }
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                case 10000: {
                    refreshUserInfo(PersonalInfoManager.getInstance());
                }
                break;
                default:
                    break;
            }
        }
        // The superclass still receives every result, including those not handled here and those
        // that are not RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Looks up the view model by class through the base activity; the overridden getViewModel
     * delegates here.
     */
    public final PersonalInfoChangeViewModel getPersonalInfoViewModel() {
        return super.getViewModel(PersonalInfoChangeViewModel.class);
    }


    /**
     * Dispatches taps, by view id, from the rows that registered this activity; other ids fall
     * through with no effect.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nickname_layout) {
            getNavigator().editNickname(view, this);
        } else if (id == R.id.sex_layout) {
            // Opens a wheel sheet with male 0, female 1 and secret 2, preselecting the row's
            // current text. The choice goes to GenderSelectionListener.
            WheelBottomSheetDialog.WheelBottomSheetDialogBuilder<GenderWheelViewModel> builder =
                    new WheelBottomSheetDialog.WheelBottomSheetDialogBuilder<>(getThisActivity());
            builder.title("修改性别").models(Arrays.asList(
                    new GenderWheelViewModel(getString(R.string.personal_info_male), 0),
                    new GenderWheelViewModel(getString(R.string.personal_info_female), 1),
                    new GenderWheelViewModel(getString(R.string.personal_info_secret), 2)
            )).defaultSelect(sexItem == null ? "" : sexItem.getMoreMessage()).listener(new GenderSelectionListener(this)).build().show();
            ClickTracker.trackClick(this, "Accountset_Gender", "", "MyJD_PersonalInformation");
        } else if (id == R.id.username_layout) {
            PersonalInfoNavigator navigator = getNavigator();
            PersonalInfoManager personalInfoManager = PersonalInfoManager.getInstance();
            // The username cannot be edited. When data is present, a tap only shows the manager's
            // noModifyText and logs the click.
            if (personalInfoManager != null && personalInfoManager.isAvailable() && personalInfoManager.getUserInfoSns() != null) {
                ToastUtils.shortToast(personalInfoManager.noModifyText);
                JDMtaUtils.onClickWithPageId(navigator.getThisActivity(), "MyJD_PersonalInformation_UserName",
                        PersonalInfoSecActivity.class.getName(), "MyJD_PersonalInformation");
            }
        } else if (id == R.id.birthday_layout) {
            getNavigator().editBirthday(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
