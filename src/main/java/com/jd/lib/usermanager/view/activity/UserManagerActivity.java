/*
 * Drives the account-settings screen: the presenter pushes configuration into the show* callbacks,
 * which rebuild the expandable settings list, the user header and the optional archive area above
 * it. The archive area has three states held in layoutMode; each show* method sets that mode first
 * and then calls updateHorizontalVisibility and displayLabelImage, which read it. A hidden dialog
 * holding a four-column grid is inflated in onCreate and added to the root layout, and clicks on
 * noticeCover either open it or jump straight to the grid's only item. Login state is read from
 * LoginUserBase on each refresh, and the static logout helper clears user state and closes the
 * screen.
 */
package com.jd.lib.usermanager.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.a.ClickThrottle;
import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jd.lib.usermanager.core.a.ConfigUtil;
import com.jd.lib.usermanager.core.a.DialogAnimator;
import com.jd.lib.usermanager.core.util.PreferenceUtil;
import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.core.model.entity.HorInfoEntity;
import com.jd.lib.usermanager.presenter.navigator.UserManagerNavigator;
import com.jd.lib.usermanager.home.presenter.UserManagerPresenter;
import com.jd.lib.usermanager.personal.adapter.PersonalAdapter;
import com.jd.lib.usermanager.info.adapter.GridCardAdapter;
import com.jd.lib.usermanager.info.adapter.HorizontalItemAdapter;
import com.jd.lib.usermanager.info.decoration.DividerDecoration;
import com.jd.lib.usermanager.info.decoration.GridSpacingDecoration;
import com.jd.lib.usermanager.info.view.activity.PersonalInfoSecActivity;
import com.jd.lib.usermanager.view.home.PersonalInfoView;
import com.jingdong.app.util.image.JDDisplayImageOptions;
import com.jingdong.app.util.image.listener.JDImageLoadingListener;
import com.jingdong.cleanmvp.presenter.BaseNavigator;
import com.jingdong.cleanmvp.presenter.BasePresenter;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.BaseFrameUtil;
import com.jingdong.common.BuildConfig;
import com.jingdong.common.deeplinkhelper.DeepLinkSwitch;
import com.jingdong.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.jingdong.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.NoticeParament;
import com.jingdong.common.frame.ILogoutListener;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.common.ui.CommonNotifyView;
import com.jingdong.common.ui.JDDialog;
import com.jingdong.common.ui.JDDialogFactory;
import com.jingdong.common.unification.title.theme.IThemeChangeListener;
import com.jingdong.common.unification.title.theme.JdThemeTitle;
import com.jingdong.common.unification.title.theme.ThemeTitleHelper;
import com.jingdong.common.utils.ImageUtil;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.common.utils.UserUtil;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.auraSetting.AuraBundleConfig;
import com.jingdong.jdsdk.auraSetting.AuraBundleInfos;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.jdsdk.network.toolbox.HttpGroupWithNPS;
import com.jingdong.jdsdk.widget.ToastUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as the PersonalInfoView for UserManagerPresenter and as the click listener for the logout
 * button, the notice cover, the entry row and the dialog's root view and cancel button, all
 * dispatched by view id in onClick.
 */
public class UserManagerActivity extends PersonalBaseActivity implements View.OnClickListener, PersonalInfoView {
    private ViewGroup rootLayout;
    com.facebook.drawee.view.SimpleDraweeView noticeCover;
    private TextView userNameView;
    private ImageView userImageView;
    ImageView redPointView;
    private TextView noLoginView;
    private View gridLayoutParent;
    View entryListLayout;
    View dialogView;
    private RecyclerView horizontalList;
    private Button logoutButton;
    private ExpandableListView expandableListView;
    CommonNotifyView notifyView;
    // 1: notice cover shown, 2: horizontal list shown, 3: both hidden
    private int layoutMode = 3;
    private DialogAnimator dialogHelper;
    private GridCardAdapter gridAdapter;
    HorizontalItemAdapter horizontalAdapter;
    TextView nickNameView, moreMsgView;
    private View bottomDivider;
    String archiveContent;
    PersonalAdapter infoAdapter;
    private String lastUserPin;
    private Drawable maleDrawable;
    private Drawable femaleDrawable;
    /**
     * True when the pin seen by the latest showUserInfo differs from the one before it;
     * refreshInfoAdapter does nothing unless it is set.
     */
    private boolean pinChanged;
    IThemeChangeListener themeChangeListener;
    /**
     * The success flag of the previous showUserInfo call; a change in it forces config to be
     * rebuilt.
     */
    private boolean lastShowFlag;
    /**
     * Filtered copy of the presenter's configuration that feeds infoAdapter and is handed back to
     * the presenter as the root config.
     */
    private HomeConfig config;
    /**
     * The entry-row configuration found in the last showUserInfo; its red-dot version is saved
     * when the entry row is clicked.
     */
    private HomeConfig personalConfig;
    PersonalInfoManager personalInfoManager;

    private HorizontalItemAdapter.OnHorizontalClickListener horizontalListener = new HomeItemClickListener(this);

    private Animation.AnimationListener animationListener = new HideAnimationListener(this);

    private GridCardAdapter.OnGridItemClickListener gridListener = new PlanBHomeItemListener(this);

    private JDImageLoadingListener imageLoadingListener = new UserManagerImageListener(this);

    private PersonalInfoManager.PersonalInfoRequestListener personalInfoListener = new PersonalInfoListener(this);
    NoticeParament notice;

    @Override
    protected BaseNavigator createNavigator() {
        return new UserManagerNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UserManagerPresenter(this);
    }

    /**
     * Static so listener classes holding only the activity can trigger logout. Steps run in order:
     * clear cached personal info, log the user out, log out of IM if enabled, notify registered
     * logout listeners, then close the screen.
     */
    static void logout(UserManagerActivity activity, BaseActivity baseActivity) {
        if (activity.personalInfoManager != null) {
            activity.personalInfoManager.reset();
        }
        try {
            UserUtil.onLogout(baseActivity);
            if (Log.D) {
                Log.d("PersonalInfoActivity", " -->> logoutIMService");
            }
            // also log out of the IM service when its bundle is loaded and enabled
            if (TextUtils.equals(PreferenceUtil.getStringFromPreference("useJimiIm", "1"), "1")
                    && AuraBundleConfig.getInstance().isBundleLoaded(AuraBundleInfos.getBundleNameFromBundleId(53))
                    && DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(53))) {
                DDParameterBuilder builder = DDParameterBuilder.generateWithoutPin();
                builder.addFrom("com.jd.start.jd.im.dd.logout");
                DeeplinkDongDongHelper.getInstance().startDongDong(baseActivity, builder.getBundle());
            }
            if (activity.logoutListenerList != null) {
                // Iteration happens under the list's own lock so that listeners added or removed
                // through the same lock cannot change the list mid-loop.
                synchronized (activity.logoutListenerList) {
                    for (ILogoutListener listener : activity.logoutListenerList) {
                        if (listener != null) {
                            listener.onLogout();
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // Runs whether or not a step above threw, so the settings screen is always closed
            // after logout.
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, since the base class reads its fields during creation.
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);

        setPageId("MyJD_Accountset");

        ((UserManagerPresenter) getPresenter()).attachUI(this);

        // Network group used later by showUserInfo to request personal info for a logged-in user.
        mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), UserManagerActivity.class.getSimpleName(), "", false);

        personalInfoManager = PersonalInfoManager.getInstance();
        rootLayout = (ViewGroup) findViewById(R.id.personal_info_root_layout);

        userNameView = (TextView) findViewById(R.id.info_user_name);
        nickNameView = (TextView) findViewById(R.id.info_user_nick_name);
        moreMsgView = (TextView) findViewById(R.id.personal_item_more_msg);

        bottomDivider = findViewById(R.id.user_bottom_divider);

        userImageView = (ImageView) findViewById(R.id.user_img_view);
        redPointView = (ImageView) findViewById(R.id.user_red_point);

        noLoginView = (TextView) findViewById(R.id.no_login);

        logoutButton = (Button) findViewById(R.id.personel_logout_but);
        logoutButton.setOnClickListener(this);

        horizontalList = (RecyclerView) findViewById(R.id.personel_horizontal_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(linearLayoutManager);
        horizontalList.addItemDecoration(new DividerDecoration());
        horizontalAdapter = new HorizontalItemAdapter(this);
        horizontalList.setAdapter(horizontalAdapter);

        noticeCover = (com.facebook.drawee.view.SimpleDraweeView) findViewById(R.id.personel_horizontal_notice_cover);
        noticeCover.setOnClickListener(this);

        // The entry row takes focus at start-up so no other focusable view, such as the horizontal
        // list, grabs it.
        entryListLayout = findViewById(R.id.personel_entry_list_layout);
        entryListLayout.setFocusable(true);
        entryListLayout.setFocusableInTouchMode(true);
        entryListLayout.requestFocus();

        notifyView = (CommonNotifyView) findViewById(R.id.personal_notify_message_temp_layout);
        notifyView.setOnCloseClickListener(new TopNotificationCloseListener(this));
        notifyView.setAnimatorListener(new HideViewAnimatorListener(this));
        // The avatar is display-only here; the entry row around it handles taps.
        userImageView.setClickable(false);
        userImageView.setOnClickListener(null);
        horizontalAdapter.setOnHorizontalClickListener(horizontalListener);
        entryListLayout.setOnClickListener(this);

        // The grid dialog is built once, kept GONE and attached to the root layout, then shown and
        // hidden through DialogAnimator instead of a separate window.
        dialogView = ImageUtil.inflate(this, R.layout.personal_info_dialog_layout, null);
        gridLayoutParent = dialogView.findViewById(R.id.info_dialog_grid_layout_parent);
        dialogView.setOnClickListener(this);

        RecyclerView grid = (RecyclerView) dialogView.findViewById(R.id.info_dialog_grid);
        grid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        grid.setHasFixedSize(false);
        // Four columns, vertical scrolling; the spacing decoration is also given to
        // GridCardAdapter so the adapter can work with it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        grid.setLayoutManager(gridLayoutManager);
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration();
        grid.addItemDecoration(spacingDecoration);

        Button cancel = (Button) dialogView.findViewById(R.id.info_dialog_cancel);
        cancel.setOnClickListener(this);

        gridAdapter = new GridCardAdapter(this, grid, spacingDecoration);
        gridAdapter.setOnGridItemClickListener(gridListener);
        grid.setAdapter(gridAdapter);

        dialogView.setVisibility(View.GONE);

        rootLayout.addView(dialogView);

        // Both gender icons are loaded once and reused by updateUserInfo on every refresh.
        femaleDrawable = ContextCompat.getDrawable(this, R.drawable.personal_info_top_user_female);
        maleDrawable = ContextCompat.getDrawable(this, R.drawable.personal_info_top_user_male);

        View view = findViewById(R.id.additional_items);
        expandableListView = (ExpandableListView) view.findViewById(R.id.addtional_item_list);
        updateAvatar();
        JdThemeTitle jdThemeTitle = (JdThemeTitle) findViewById(R.id.common_title);
        jdThemeTitle.getTitleTextView().setText(getString(R.string.personal_info_page_title));
        jdThemeTitle.setLeftIv1ClickListener(new UserManagerTitleBackClickListener(this));
        themeChangeListener = new UserManagerThemeChangeListener(this, jdThemeTitle);
        ThemeTitleHelper.setThemeTitleChangeListener("", themeChangeListener);
        // layoutMode starts at 3, so the list, cover and divider begin hidden until configuration
        // arrives.
        updateHorizontalVisibility();
        ((UserManagerPresenter) getPresenter()).loadDefaultConfig();
        // Starting from an empty pin means the first showUserInfo for a logged-in user with a
        // non-empty pin sees a pin change and rebuilds config.
        lastUserPin = "";
    }

    @Override
    public String getPageParam() {
        // Reports "1" for a logged-in user and "0" otherwise as the page parameter for analytics.
        return LoginUserBase.hasLogin() ? "1" : "0";
    }

    @Override
    public final void showConfig(HomeConfig entity) {
        infoAdapter = new PersonalAdapter(this, entity, (byte) 0);
        expandableListView.setAdapter(infoAdapter);
        expandAllGroups();
        expandableListView.setOnChildClickListener(new ChildClickListener(this));
        if (LoginUserBase.hasLogin()) {
            updateUserInfo();
            updateLoginViews();
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.personel_info_activity;
    }

    /**
     * Removes the group arrows, expands every group and installs GroupClickBlocker on group
     * clicks; called after each adapter change because a new or refreshed adapter resets group
     * expansion.
     */
    private void expandAllGroups() {
        expandableListView.setGroupIndicator(null);
        for (int i = 0; i < infoAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new GroupClickBlocker(this));
    }

    /**
     * Switches the header between the user texts and the login prompt; the logout button is GONE
     * rather than INVISIBLE so it frees its space when logged out.
     */
    private void updateLoginViews() {
        if (LoginUserBase.hasLogin()) {
            nickNameView.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            moreMsgView.setVisibility(View.VISIBLE);
            noLoginView.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            nickNameView.setVisibility(View.INVISIBLE);
            userNameView.setVisibility(View.INVISIBLE);
            moreMsgView.setVisibility(View.INVISIBLE);
            noLoginView.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the dialog was showing and a hide animation was started, which lets
     * onKeyDown consume the key.
     */
    final boolean dismissDialog() {
        if (dialogView != null && dialogView.isShown()) {
            // The animator is created lazily and shared with onNoticeCoverClick, each time with
            // the same HideAnimationListener.
            if (dialogHelper == null) {
                dialogHelper = new DialogAnimator();
                dialogHelper.setAnimationListener(animationListener);
            }
            dialogHelper.hideWithAnimation(this, dialogView, gridLayoutParent);
            return true;
        }
        return false;
    }

    /**
     * With exactly one grid item the dialog is skipped: any open dialog is dismissed and that item
     * is acted on directly. Otherwise the dialog is opened if it is not already showing.
     */
    final void onNoticeCoverClick() {
        try {
            if (gridAdapter.getItemCount() == 1) {
                dismissDialog();
                HomeConfig config = gridAdapter.getFirstItem();
                if (config != null) {
                    // When the horizontal adapter reports the item as addable, only archiveContent
                    // is shown as a toast; otherwise the navigator opens the item with index -1.
                    if (horizontalAdapter.isAddable(config.functionId)) {
                        ToastUtils.shortToast(archiveContent);
                    } else {
                        ((UserManagerNavigator) getNavigator()).jump(UserManagerActivity.this, config, -1);
                    }
                }
            } else if (!dialogView.isShown()) {
                // The view is made visible before the show animation starts, since an animation on
                // a GONE view would not be seen.
                dialogView.setVisibility(View.VISIBLE);
                if (dialogHelper == null) {
                    dialogHelper = new DialogAnimator();
                    dialogHelper.setAnimationListener(animationListener);
                }
                dialogHelper.showWithAnimation(this, dialogView, gridLayoutParent);
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                // Debug builds rethrow so failures surface; release builds ignore them and leave
                // the screen as it is.
                throw e;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the dialog is showing, every key, including back, closes it instead of reaching
        // the activity.
        if (dialogView != null && dialogView.isShown()) {
            return dismissDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing unless the cached personal info and all header views and drawables are present,
     * so it is safe to call from onResume before data has loaded.
     */
    final void updateUserInfo() {
        if (personalInfoManager != null && personalInfoManager.isAvailable() && personalInfoManager.getUserInfoSns() != null
                && userNameView != null && nickNameView != null && maleDrawable != null && femaleDrawable != null) {
            String name = personalInfoManager.getUserInfoSns().unickName;
            String nick = personalInfoManager.getNickName();
            // Missing names become empty strings so the header shows the label with nothing after
            // it rather than "null".
            if (TextUtils.isEmpty(nick)) {
                nick = "";
            }
            if (name == null) {
                name = "";
            }
            userNameView.setText(getString(R.string.personal_info_username) + getString(R.string.lib_usermanager_colon) + name);
            nickNameView.setText(nick);
            // Sex 0 shows the male icon, 1 the female icon and any other value clears the icon.
            int sex = personalInfoManager.getUserInfoSns().sex;
            if (sex == 0) {
                // setCompoundDrawables draws using the drawable's own bounds, so bounds are set to
                // the minimum size first or the icon would not appear.
                maleDrawable.setBounds(0, 0, maleDrawable.getMinimumWidth(), maleDrawable.getMinimumHeight());
                nickNameView.setCompoundDrawables(null, null, maleDrawable, null);
            } else if (sex == 1) {
                femaleDrawable.setBounds(0, 0, femaleDrawable.getMinimumWidth(), femaleDrawable.getMinimumHeight());
                nickNameView.setCompoundDrawables(null, null, femaleDrawable, null);
            } else {
                nickNameView.setCompoundDrawables(null, null, null, null);
            }

            updateAvatar();
        }
    }

    final void updateAvatar() {
        if (personalInfoManager != null && personalInfoManager.isAvailable() && personalInfoManager.getUserInfoSns() != null) {

            String url = personalInfoManager.getUserInfoSns().imgUrl;
            // Falls back to the common default avatar resource when the URL cannot be shown.
            ConfigUtil.displayAvatar(userImageView, url,
                    com.jingdong.common.R.drawable.common_user_info_avatar_default);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((UserManagerPresenter) getPresenter()).refresh();
        updateUserInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps arriving within the throttle interval of a previous one are dropped before any
        // branch runs.
        if (ClickThrottle.isWithinInterval()) {
            return;
        }
        if (id == R.id.personel_entry_list_layout) {
            // Logged-out users go to login; logged-in users open the detail screen with request
            // code 10000. The red-dot version is stored in both cases.
            if (!LoginUserBase.hasLogin()) {
                if (Log.D) {
                    Log.d("maidian", "click login maidian ");
                }
                ClickTracker.sendClickData(this, "MyJD_Accountset_Login", "", "MyJD_Accountset");
                LoginUserHelper.getInstance().executeLoginRunnable(this, null);
            } else {
                Intent intent = new Intent(this, PersonalInfoSecActivity.class);
                startActivityForResult(intent, 10000);
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_PersonalInformation", UserManagerActivity.class.getName(), "MyJD_Accountset");
            }
            if (personalConfig != null) {
                // Saving the current version hides the red dot on the next showUserInfo; for
                // example, server version 4 against stored 3 shows the dot, and after this save 4
                // > 4 is false.
                RedDotHelper.saveVersion(personalConfig.functionId, personalConfig.reddotversion);
            }

        } else if (id == R.id.info_dialog_cancel) {
            dismissDialog();
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_CancleAddFiles", UserManagerActivity.class.getName(), "MyJD_Accountset");
        } else if (id == R.id.info_dialog_grid_layout) {
            dismissDialog();
        } else if (id == R.id.personel_horizontal_notice_cover) {
            onNoticeCoverClick();
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_AddFiles", UserManagerActivity.class.getName(), "MyJD_Accountset");
        } else if (id == R.id.personel_logout_but) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_LogOut", UserManagerActivity.class.getName(), "MyJD_Accountset");
            final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(UserManagerActivity.this,
                    JdSdk.getInstance().getApplication().getResources().getString(R.string.lib_usermanager_loginout_or_not),
                    JdSdk.getInstance().getApplication().getResources().getString(R.string.lib_usermanager_cancel),
                    JdSdk.getInstance().getApplication().getResources().getString(R.string.lib_usermanager_ok));
            jdDialog.setCancelable(true);
            // The right (OK) button runs the logout; cancel just closes the dialog.
            View.OnClickListener rightListener = new LogoutConfirmListener(this, jdDialog, this);
            jdDialog.setOnRightButtonClickListener(rightListener);

            try {
                jdDialog.show();
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
                // If the confirmation dialog cannot be shown, the app exits through BaseFrameUtil
                // rather than leaving the user with no way to log out.
                BaseFrameUtil.exit(this);
            }
        }
    }

    @Override
    public final void showNotice() {
        // The account notice is shown only when its switch is on and a notice exists; otherwise
        // the bar is hidden.
        notice = getNotice("zhanghutongzhi");
        if (isNoticeEnabled("zhanghutongzhi") && notice != null) {
            notifyView.setText(notice.message);
            notifyView.setOnRootClickListener(new TopNotificationClickListener(this));
            setNotifyVisibility(notifyView, View.VISIBLE);
        } else {
            setNotifyVisibility(notifyView, View.GONE);
        }
    }

    @Override
    public final void refreshRootConfig(HomeConfig homeConfig) {
        if (null != homeConfig) {
            ((UserManagerPresenter) getPresenter()).setRootHomeConfig(homeConfig);
        }

        HomeConfig rootConfig = ((UserManagerPresenter) getPresenter()).getRootHomeConfig();
        if (null != rootConfig && null != rootConfig.chindItem && rootConfig.chindItem.size() != 0) {
            infoAdapter.refresh();
        }
        infoAdapter.needRefresh = true;
    }

    @Override
    public final void showUserInfo(HomeConfig entity, boolean success) {
        if (entity != null) {
            String userPin = LoginUserBase.getUserPin();
            pinChanged = !TextUtils.equals(userPin, lastUserPin);
            lastUserPin = userPin;
            // config is rebuilt only on first use, when the success flag changed or when the user
            // pin changed; for the same user and the same success flag the earlier filtered config
            // is kept.
            if (config == null || lastShowFlag != success || pinChanged) {
                Object o = entity.clone();
                if (o instanceof HomeConfig) {
                    config = ConfigUtil.filterItems(((HomeConfig) o), ConfigUtil.getItemFilter());
                }
            }
            // Applies the user-image rule to config before it is handed to the presenter and the
            // adapter.
            refreshHomeConfig();
            lastShowFlag = success;
            ((UserManagerPresenter) getPresenter()).setRootHomeConfig(config);
            if (infoAdapter == null) {
                infoAdapter = new PersonalAdapter(this, config, (byte) 0);
                expandableListView.setAdapter(infoAdapter);
            } else {
                infoAdapter.setHomeConfig(config);
                infoAdapter.notifyDataSetChanged();
            }
            expandAllGroups();
            updateLoginViews();
            HomeConfig label = null;
            // The first child with functionId "danganrukou" becomes the archive label and gives
            // mode 1 for a logged-in user or 3 otherwise; children before it set mode 3, and if
            // none matches the mode ends at 3. An empty child list leaves layoutMode as it was.
            if (entity != null && entity.chindItem != null) {
                Iterator<HomeConfig> iterator = entity.chindItem.iterator();
                while (iterator.hasNext()) {
                    HomeConfig homeConfig = iterator.next();
                    if (!TextUtils.equals("danganrukou", homeConfig.functionId)) {
                        layoutMode = 3;
                        continue;
                    }
                    label = homeConfig;
                    archiveContent = homeConfig.content;
                    layoutMode = LoginUserBase.hasLogin() ? 1 : 3;
                    break;
                }
            } else {
                layoutMode = 3;
            }
            // Mode 3 hides the archive area at once; in mode 1 the label is handed to the
            // presenter, whose later callbacks set the final mode.
            if (layoutMode == 3) {
                updateHorizontalVisibility();
            } else if (LoginUserBase.hasLogin()) {
                ((UserManagerPresenter) getPresenter()).saveHomeConfig(label);
            }

            // The entry row's hint text and colour come from this config; with no config or empty
            // content the hint is cleared and the colour left unchanged.
            personalConfig = ConfigUtil.findEntryConfig(entity, "");
            HomeConfig homeConfig = personalConfig;
            String content = "";
            if (homeConfig != null && !TextUtils.isEmpty(homeConfig.content)) {
                content = homeConfig.content;
                ConfigUtil.setTextColor(moreMsgView, homeConfig.color);
            }
            moreMsgView.setText(content);
            // Posted so TitleMarginRunnable runs later on the UI thread, after the new hint text
            // has been set.
            moreMsgView.post(new TitleMarginRunnable(this));
            if (homeConfig != null) {
                long oldRedPointVersion = RedDotHelper.getVersion(homeConfig.functionId);
                // The dot shows only when the item asks for one and its version is newer than the
                // stored one.
                if (homeConfig.isRedDotFlag() && homeConfig.reddotversion > oldRedPointVersion) {
                    redPointView.setVisibility(View.VISIBLE);
                } else {
                    redPointView.setVisibility(View.GONE);
                }
            }

            List<HomeConfig> itemList = null;
            if (label != null) {
                itemList = label.showItem;
            }
            // The grid gets the label's showItem list, or null when no archive label was found.
            gridAdapter.setItems(itemList);

            // Fresh personal info is requested only for a logged-in user; its listener and the
            // presenter's updateInfo fill the header and list rows.
            if (LoginUserBase.hasLogin()) {
                PersonalInfoManager.requestPersonalInfo(mHttpGroupWithNPS.getHttpGroup(), personalInfoListener);
                ((UserManagerPresenter) getPresenter()).updateInfo(infoAdapter);
            }
        }
    }

    /**
     * Either strips the basic items from config or replaces config with a filtered clone of the
     * presenter's "userimage" item, which then becomes the root config too.
     */
    private void refreshHomeConfig() {
        // the user image item is only kept for a logged-in user who is not an employee
        boolean hideUserImage = true;
        if (LoginUserBase.hasLogin() && personalInfoManager.isAvailable()) {
            if (personalInfoManager == null || !personalInfoManager.isAvailable() || !personalInfoManager.isEmployee()) {
                hideUserImage = false;
            }
        }
        if (hideUserImage) {
            config = ConfigUtil.filterBasicItems(config, ConfigUtil.getBasicItemFilter());
        } else {
            HomeConfig homeConfig = ((UserManagerPresenter) getPresenter()).getUserState().getConfigItem("userimage");
            Object o = homeConfig.clone();
            if (o instanceof HomeConfig) {
                config = ConfigUtil.filterItems(((HomeConfig) o), ConfigUtil.getItemFilter());
                ((UserManagerPresenter) getPresenter()).setRootHomeConfig(config);
            }
        }
    }

    /**
     * Does nothing unless the last showUserInfo saw a pin change and the adapter exists.
     */
    public final void refreshInfoAdapter() {
        if (null != infoAdapter && pinChanged) {
            refreshHomeConfig();
            infoAdapter.setHomeConfig(config);
            infoAdapter.notifyDataSetChanged();
            // the rebuilt rows lack the account texts merged so far: ask for them again
            ((UserManagerPresenter) getPresenter()).updateInfo(infoAdapter);
        }
    }

    @Override
    public final void showLabel(HomeConfig homeConfig) {
        // Mode is set before displayLabelImage, which only draws in mode 1.
        layoutMode = 1;
        displayLabelImage(homeConfig);
        updateHorizontalVisibility();
    }

    @Override
    public final void showHorInfo(HorInfoEntity info, HomeConfig labelHomeConfig) {
        if (info != null) {
            List<HomeConfig> homeList = info.infos;
            if (homeList != null && homeList.size() > 0) {
                layoutMode = 2;
            } else {
                layoutMode = 1;
            }
            horizontalAdapter.setHeaderAndFooterText(info.addInfoUrl, info.addInfoText);
            horizontalAdapter.setItems(homeList);
            updateHorizontalVisibility();
        } else {
            layoutMode = 1;
            updateHorizontalVisibility();
        }
        displayLabelImage(labelHomeConfig);
    }

    /**
     * Loads the label image into the cover only in mode 1; with an empty image value the cover
     * gets a plain background colour before the load is attempted.
     */
    private void displayLabelImage(HomeConfig entity) {
        if (entity != null) {
            if (layoutMode != 1) {
                return;
            }
            if (TextUtils.isEmpty(entity.lableImage)) {
                noticeCover.setBackgroundResource(R.color.c_F3F4F6);
            }
            JDDisplayImageOptions displayOptions = new JDDisplayImageOptions().setPlaceholder(6);
            JDImageUtils.displayImage(entity.lableImage, noticeCover, displayOptions, true);
        }
    }

    /**
     * The divider below is visible whenever either the list or the cover is shown, and no mode
     * shows both.
     */
    private void updateHorizontalVisibility() {
        if (layoutMode == 3) {
            horizontalList.setVisibility(View.GONE);
            noticeCover.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        } else if (layoutMode == 2) {
            horizontalList.setVisibility(View.VISIBLE);
            noticeCover.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else if (layoutMode == 1) {
            horizontalList.setVisibility(View.GONE);
            noticeCover.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the navigator's modify-authentication request returns, the list rows are updated
        // with fresh info.
        if (requestCode == ((UserManagerNavigator) getNavigator()).MODIFY_AUTHEN) {
            ((UserManagerPresenter) getPresenter()).updateInfo(infoAdapter);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the theme listener added in onCreate so the helper no longer holds this
        // activity.
        ThemeTitleHelper.removeThemeTitleChangeListener(themeChangeListener);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        // False tells the base framework not to retain this screen's presenter state.
        return false;
    }

    /**
     * Sends the click event for an archive item: add events when isAdd is true, view events
     * otherwise. "jiankangdangan" is reported only for views, and unknown ids send nothing.
     */
    static void reportArchiveClick(UserManagerActivity activity, boolean isAdd, String functionId) {
        if (isAdd) {
            if ("wodeaiche".equals(functionId)) {
                JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "",
                        UserManagerActivity.class.getName(), "MyJD_Accountset");
            } else if ("baobaodangan".equals(functionId)) {
                JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_AddMyBaby",
                        UserManagerActivity.class.getName(), "MyJD_Accountset");
            } else if ("wodechima".equals(functionId)) {
                JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_AddMySize",
                        UserManagerActivity.class.getName(), "MyJD_Accountset");
            } else if ("wodeshebei".equals(functionId)) {
                JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_AddMyDevice",
                        UserManagerActivity.class.getName(), "MyJD_Accountset");
            } else if ("zhinengshebei".equals(functionId)) {
                JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_AddJDDevice",
                        UserManagerActivity.class.getName(), "MyJD_Accountset");
            }
        } else if ("wodeaiche".equals(functionId)) {
            JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "",
                    UserManagerActivity.class.getName(), "MyJD_Accountset");
        } else if ("baobaodangan".equals(functionId)) {
            JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_MyBaby",
                    UserManagerActivity.class.getName(), "MyJD_Accountset");
        } else if ("wodechima".equals(functionId)) {
            JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_MySize",
                    UserManagerActivity.class.getName(), "MyJD_Accountset");
        } else if ("wodeshebei".equals(functionId)) {
            JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_MyDevice",
                    UserManagerActivity.class.getName(), "MyJD_Accountset");
        } else if ("zhinengshebei".equals(functionId)) {
            JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_JDDevice",
                    UserManagerActivity.class.getName(), "MyJD_Accountset");
        } else if ("jiankangdangan".equals(functionId)) {
            JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_MyHealth",
                    UserManagerActivity.class.getName(), "MyJD_Accountset");
        }
    }
}
