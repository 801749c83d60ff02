/*
 * Builds the personal center as a RecyclerView of floors. The class loads with its floor types
 * registered. onCreate binds the views, wires the title, the theme listener and the floor
 * listeners, then observes the view model's floors through PlanBFloorsObserver and loads cached
 * data. Each onResume requests fresh data, and each result passes through applyExitLoginEntry so
 * the logout floor matches the login state. LogoutDialogClickListener leads to performLogout, and
 * onDestroy unregisters the theme listener and releases the adapter.
 */
package com.jd.lib.usermanager.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.UserManagerViewModel;
import com.jd.lib.usermanager.core.a.NullCommonUtil;
import com.jd.lib.usermanager.model.param.UserManagerParam;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.base.UserManagerFloorTemplateCreator;
import com.jd.lib.usermanager.platform.floor.usermanager.UserManagerFloorAdapter;
import com.jd.lib.usermanager.platform.floor.usermanager.UserManagerFloorData;
import com.jd.lib.usermanager.platform.floor.usermanager.common.UserManagerFloorManager;
import com.jd.lib.usermanager.platform.floor.usermanager.common.UserManagerPlatformEventHandler;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.BuildConfig;
import com.jingdong.common.deeplinkhelper.DeepLinkSwitch;
import com.jingdong.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.jingdong.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.jingdong.common.frame.ILogoutListener;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.unification.title.theme.IThemeChangeListener;
import com.jingdong.common.unification.title.theme.JdThemeTitle;
import com.jingdong.common.unification.title.theme.ThemeTitleHelper;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.common.utils.UserUtil;
import com.jingdong.jdsdk.auraSetting.AuraBundleConfig;
import com.jingdong.jdsdk.auraSetting.AuraBundleInfos;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;
import com.jingdong.sdk.platform.floor.entity.BaseTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心activity
 */
public class UserManagerPlanBActivity extends JDLifecycleBaseActivity<UserManagerViewModel, BaseNavigator> {
    static {
        // Runs once, when the class is initialised, so the floor types are registered before any
        // instance builds its adapter.
        UserManagerFloorManager.getInstance().registerFloors();
    }

    @BindView(R.id.common_title)
    JdThemeTitle commonTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in onCreate. PlanBFloorsObserver checks it for null before swapping in data.
     */
    UserManagerFloorAdapter floorAdapter;

    UserManagerFloorData floorData;

    IThemeChangeListener themeChangeListener;


    /**
     * 退出登录按钮点击监听器
     */
    View.OnClickListener logoutClickListener = new LogoutButtonClickListener(this);

    /**
     * 个人中心所有功能节点的点击监听
     */
    UserManagerFloorData.OnNodeClickListener nodeClickListener = new NodeClickListener(this);


    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(UserManagerViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, since that call is where the base activity runs its own
        // setup.
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);
        setPageId("MyJD_Accountset");
        // Has to run before commonTitle and recyclerView are used. Until then they are null.
        ButterKnife.bind(this);
        commonTitle.getTitleTextView().setText(getString(R.string.personal_info_page_title));
        commonTitle.setLeftIv1ClickListener(new TitleBackClickListener(this));
        themeChangeListener=new ThemeChangeListener(this);
        // Registered under "MYJD". The same listener object is removed in onDestroy, so this field
        // must keep the reference.
        ThemeTitleHelper.setThemeTitleChangeListener("MYJD", themeChangeListener);
        // With no item animator, the adapter swaps that refresh the list do not animate.
        recyclerView.setItemAnimator(null);
        floorData = new UserManagerFloorData();
        // Both listeners are set on floorData before the adapter is built from it, so the floors
        // can reach them.
        floorData.setLogoutClickListener(logoutClickListener);
        floorData.setOnNodeClickListener(nodeClickListener);
        new UserManagerPlatformEventHandler(this.getCurrentMyActivity(), floorData.mManageKey);
        floorAdapter = new UserManagerFloorAdapter(this, floorData, recyclerView);
        UserManagerFloorTemplateCreator userManagerFloorTemplateCreator = new UserManagerFloorTemplateCreator();
        floorAdapter.setFloorTemplateCreator(userManagerFloorTemplateCreator);
        recyclerView.setAdapter(floorAdapter);
        // The observation is tied to this activity's lifecycle. Cached floors from the next call
        // and fresh floors from onResume both arrive through it.
        getViewModel().getFloorsLiveData().observe(this, new PlanBFloorsObserver(this));
        getViewModel().getLocalCacheData(this);
    }

    @Override
    public String getPageParam() {
        // The page parameter is "1" when a user is logged in and "0" otherwise.
        return LoginUserBase.hasLogin() ? "1" : "0";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request repeats on every resume, so returning from login or another screen reloads
        // the floors.
        UserManagerParam param = new UserManagerParam(0);
        param.setActivity(this);
        getViewModel().getData(param);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_usermanager_plan_b;
    }


    /**
     * Edits the list in place. When logged out, it removes the first floor whose mId is
     * "settingsExitLogin". When logged in, it appends one such floor unless it is already there.
     * For example, logged in, [a, b] becomes [a, b, settingsExitLogin], and a second call changes
     * nothing. Logged out, [a, settingsExitLogin] becomes [a]. A null or empty list is left alone
     * when logged out.
     */
    public static void applyExitLoginEntry(List<? extends BaseTemplateEntity> datas) {
        if (!LoginUserBase.hasLogin()) {
            // 移除退出登录卡片
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    BaseTemplateEntity templateEntity = datas.get(i);
                    if (templateEntity != null && TextUtils.equals(templateEntity.mId, "settingsExitLogin")) {
                        // The loop stops after the first match, so removing an item during the
                        // loop never skips an index.
                        datas.remove(i);
                        break;
                    }
                }
            }
        } else {
            // 添加一个退出登录卡片
            ArrayList<BaseTemplateEntity> realDatas = null;
            if (datas instanceof ArrayList) {
                realDatas = (ArrayList<BaseTemplateEntity>) datas;
            }
            if (realDatas == null) realDatas = new ArrayList<>();
            boolean exitLoginFloorExisted = false;
            if (realDatas.size() != 0) {
                for (int i = 0; i < realDatas.size(); i++) {
                    BaseTemplateEntity templateEntity = realDatas.get(i);
                    if (templateEntity != null && TextUtils.equals(templateEntity.mId, "settingsExitLogin")) {
                        exitLoginFloorExisted = true;
                        break;
                    }
                }
            }
            // The check above keeps the logout floor from being appended twice when the same list
            // is passed again.
            if (!exitLoginFloorExisted) {
                BaseFloorEntity floorEntity = new BaseFloorEntity();
                floorEntity.mId = "settingsExitLogin";
                realDatas.add(floorEntity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate.
        ThemeTitleHelper.removeThemeTitleChangeListener(themeChangeListener);
        if (floorAdapter != null) {
            floorAdapter.onDestroy();
        }
    }

    /**
     * 清除个人信息并退出登录, 通知登出监听后关闭页面
     */
    void performLogout(BaseActivity baseActivity) {
        // Personal info is cleared before the logout call, so the cache is empty even if a later
        // step throws.
        PersonalInfoManager.getInstance().reset();
        try {
            UserUtil.onLogout(baseActivity);
            // Runs only when the "useJimiIm" preference is "1", which is also the default when it
            // is unset. The messaging logout deep link is then started only if its bundle is
            // loaded and its switch is open.
            if (TextUtils.equals(NullCommonUtil.getStringFromPreference("useJimiIm", "1"), "1")) {
                if (AuraBundleConfig.getInstance().isBundleLoaded(AuraBundleInfos.getBundleNameFromBundleId(53)) && DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(53))) {
                    DDParameterBuilder ddParameterBuilder = DDParameterBuilder.generateWithoutPin();
                    ddParameterBuilder.addFrom("com.jd.start.jd.im.dd.logout");
                    DeeplinkDongDongHelper.getInstance().startDongDong(baseActivity, ddParameterBuilder.getBundle());
                }
            }
            if (logoutListenerList != null) {
                // The listener list is locked while it is iterated, so other code that
                // synchronizes on it cannot change it mid-loop. Null entries are skipped.
                synchronized (logoutListenerList) {
                    for (ILogoutListener mLogoutListener : logoutListenerList) {
                        if (mLogoutListener != null) {
                            mLogoutListener.onLogout();
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // The activity is finished in finally, so it closes whether or not a logout step
            // threw.
            finish();
        }
    }
}
