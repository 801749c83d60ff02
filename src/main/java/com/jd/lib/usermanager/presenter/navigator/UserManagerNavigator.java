/*
 * Routes a tap on a configured personal-center entry (HomeConfig) to its destination. jump chooses
 * a target from functionId, type and next: a chat service, a web page through jumpToM,
 * jumpToMWithActivityForResult or jumpToMWithoutLogin, or a native page through the deep-link
 * helpers, and then reports the click through ClickTracker. Most destinations are wrapped in a
 * Runnable handed to LoginUserHelper.executeLoginRunnable, so the launch goes through that
 * helper's login handling, while jumpToMWithoutLogin and the settings entry start directly. Web
 * targets are passed either as a "to" entry of a URLParamMap together with an action, or as a
 * plain "url" string when no action is given.
 */
package com.jd.lib.usermanager.presenter.navigator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.deeplinkhelper.DeepLinkAddressHelper;
import com.jingdong.common.deeplinkhelper.DeepLinkAirticketHelper;
import com.jingdong.common.deeplinkhelper.DeepLinkChargeHelper;
import com.jingdong.common.deeplinkhelper.DeepLinkCommonHelper;
import com.jingdong.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;
import com.jingdong.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.jingdong.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.jingdong.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.jingdong.common.deeplinkhelper.imhelper.DeeplinkJimiHelper;
import com.jingdong.common.deeplinkhelper.imhelper.JimiParameterBuilder;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.jump.JumpUtil;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.jdsdk.utils.SerializableContainer;
import com.jingdong.jdsdk.utils.URLParamMap;
import com.jingdong.jdsdk.widget.ToastUtils;

public class UserManagerNavigator extends PersonalBaseNavigator {
    /**
     * Request code 6, used for the three authentication entries and the movie page opened for
     * result; it is an instance field, not static.
     */
    public final int MODIFY_AUTHEN = 6;
    public static final String TAG = "UserManagerNavigator";
    /**
     * Same value as PersonalBaseNavigator.URL_PARAMS, so bundles built here use the same key as
     * goToURl.
     */
    public static final String URL_PARAMS = "urlParamMap";
    public static final String URL_ACTION = "urlAction";
    /**
     * Values of HomeConfig.next that jump compares against; jump has no branch for
     * NEXT_PAGE_SUBPAGE ("2"), so such an entry opens nothing but still sends click data.
     */
    public static final String NEXT_PAGE_LOCAL = "1";  //本地
    public static final String NEXT_PAGE_M = "0";      //跳M
    public static final String NEXT_PAGE_SUBPAGE = "2";      //子页


    public static void jumpToM(final BaseActivity activity, final String desUrl, final String action) {
        if (TextUtils.isEmpty(desUrl)) {
            return;
        }

        //openapp开头的不走外部跳M逻辑
        if (desUrl.startsWith("openapp.jdmobile")) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // ACTION_VIEW with the parsed URI lets Android resolve the app scheme to
                    // whichever activity handles it, instead of the web activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(desUrl));
                    activity.startActivity(intent);
                }
            };

            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
        } else if (!TextUtils.isEmpty(action)) {//外部跳M
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    //内部跳M
                    URLParamMap map = new URLParamMap();
                    map.put("to", desUrl);
                    Bundle bundle = new Bundle();
                    SerializableContainer container = new SerializableContainer();
                    container.setMap(map);
                    bundle.putSerializable(URL_PARAMS, container);
                    // The action is stored next to the URLParamMap under URL_ACTION, so both
                    // travel in the same bundle.
                    bundle.putString(URL_ACTION, action);
                    DeepLinkCommonHelper.startWebActivity(activity, bundle, true);
                }
            };

            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
        } else if (!TextUtils.isEmpty(desUrl)) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    //内部跳M
                    Bundle bundle = new Bundle();
                    bundle.putString("url", desUrl);
                    DeepLinkCommonHelper.startWebActivity(activity, bundle, true);
                }
            };

            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
        }
    }

    /**
     * Both branches open the web page as jumpToM does for http URLs, for a result under requestCode.
     */
    public void jumpToMWithActivityForResult(final BaseActivity activity, final String desUrl, final String action, final int requestCode) {
        if (TextUtils.isEmpty(desUrl)) {
            return;
        }

        //外部跳M
        if (!TextUtils.isEmpty(action)) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    //内部跳M
                    URLParamMap map = new URLParamMap();
                    map.put("to", desUrl);
                    Bundle bundle = new Bundle();
                    SerializableContainer container = new SerializableContainer();
                    container.setMap(map);
                    bundle.putSerializable(URL_PARAMS, container);
                    bundle.putString(URL_ACTION, action);
                    // The same bundle layout as jumpToM, started for a result under requestCode
                    // instead of with the true flag.
                    DeepLinkCommonHelper.startWebActivityForResult(activity, bundle, requestCode);
                }
            };

            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
        } else if (!TextUtils.isEmpty(desUrl)) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    //内部跳M
                    Bundle bundle = new Bundle();
                    bundle.putString("url", desUrl);
                    DeepLinkCommonHelper.startWebActivityForResult(activity, bundle, requestCode);
                }
            };

            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
        }

    }

    /**
     * 跳转到M页
     *
     * @param activity
     * @param url
     */
    public void jumpToMWithoutLogin(final BaseActivity activity, final String url) {
        // The only jump that checks for a null activity and skips the login helper, so the page
        // opens for signed-out users as well.
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }

        //内部跳M
        Bundle bundle = new Bundle();
        // Only the plain "url" key is set; no action or URLParamMap is used on this path.
        bundle.putString("url", url);
        DeepLinkCommonHelper.startWebActivity(activity, bundle, true);
    }

    /**
     * 根据配置跳转到对应的页面
     *
     * @param activity
     * @param homeConfig
     * @param from
     */
    public void jump(final BaseActivity activity, final HomeConfig homeConfig, int from) {
        // A null config returns before the tracking at the end, so nothing is reported.
        if (homeConfig == null) {
            return;
        }

        //在线客服
        if ("zaixiankefu".equals(homeConfig.functionId) && DeeplinkDongDongHelper.getInstance().isCanUseDongDong()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    DDParameterBuilder ddBuilder = DDParameterBuilder.generateWithPin();
                    // A null builder skips the launch without any message to the user.
                    if (ddBuilder != null) {
                        ddBuilder.addFrom("com.jd.start.dd.customer.service.mgr");
                        DeeplinkDongDongHelper.getInstance().startDongDong(activity, ddBuilder.getBundle());
                    }
                }
            };

            //登录跳转
            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            // This return, and the one in the Jimi branch, skip the click tracking at the end of
            // jump, unlike the other branches.
            return;
        } else if ("cd_jimi".equals(homeConfig.type) || "jimjiqi".equals(homeConfig.functionId)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    JimiParameterBuilder jimiBuilder = JimiParameterBuilder.generateWithPin();
                    if (jimiBuilder != null) {
                        jimiBuilder.addSource("app");
                        DeeplinkJimiHelper.getInstance().startJimiActivity(activity, jimiBuilder.getAllParameters());
                    }
                }
            };
            //登录跳转
            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            return;
        } else if (TextUtils.equals(homeConfig.next, NEXT_PAGE_M)) {
            //跳转M页
            if (TextUtils.isEmpty(homeConfig.mUrl)) {
                // An empty mUrl shows an error toast and returns, so this tap is not reported
                // either.
                ToastUtils.shortToast(activity, "获取配置错误 无法启动目标页面");
                return;
            }
            // The help entry opens without login; the three authentication entries open for result
            // under MODIFY_AUTHEN (6); every other web entry goes through jumpToM with its own
            // action.
            if ("shiyongbangzhu".equals(homeConfig.functionId)) {
                //使用帮助不用外跳
                jumpToMWithoutLogin(activity, homeConfig.mUrl);
            } else if (TextUtils.equals(homeConfig.functionId, "zengshuizizhi")
                        || TextUtils.equals(homeConfig.functionId, "xiaobaixinyong")
                        || TextUtils.equals(homeConfig.functionId, "shimingrenzheng")) {
                    jumpToMWithActivityForResult(activity, homeConfig.mUrl, homeConfig.action, MODIFY_AUTHEN);

            } else {
                jumpToM(activity,homeConfig.mUrl, homeConfig.action);
            }

        } else if (TextUtils.equals(homeConfig.next, NEXT_PAGE_LOCAL)) {
            //本地跳
            if ("dingdanchaxun".equals(homeConfig.functionId)
                    || "daifukuan".equals(homeConfig.functionId) || "daishouhuo".equals(homeConfig.functionId)) {
                // Three order entries share the order list, passing the label and functionId
                // through to it.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkOrderCenterHelper.startOrderList(activity, homeConfig.lableName, homeConfig.functionId);
                    }
                };
                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            } else if ("daipingjia".equals(homeConfig.functionId)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkEvaluateCenterHelper.startEvaluateCenter(activity, null);
                    }
                };
                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            } else if ("chongzhi".equals(homeConfig.functionId)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkChargeHelper.startChargeActivity(activity, 1);
                    }
                };
                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            } else if ("jipiao".equals(homeConfig.functionId)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkAirticketHelper.startFlightSearchActivity(activity, null);
                    }
                };
                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            } else if ("dianyingpiao".equals(homeConfig.functionId)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // This call wraps the page in its own login Runnable, so the login helper
                        // is entered twice for this entry; the fixed action "to" is non-empty, so
                        // the URLParamMap route is taken.
                        jumpToMWithActivityForResult(activity,"http://m-movie.example/va/index.html#!", "to",MODIFY_AUTHEN);
                    }
                };

                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            } else if ("youhuiquan".equals(homeConfig.functionId)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("fromWhere", "MyJD");
                        // Target 262 is opened through JumpUtil with fromWhere set to "MyJD".
                        JumpUtil.toTargetPage(activity, 262, bundle);
                    }
                };
                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            } else if ("jingdongka".equals(homeConfig.functionId)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkCommonHelper.startMyGiftCardActivity(activity, null);
                    }
                };
                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            } else if ("jiebangyinhangka".equals(homeConfig.functionId)) {
                LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkCommonHelper.startBindingCardListActivity(activity, null);
                    }
                });
            } else if ("dizhiguanli".equals(homeConfig.functionId)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The only Runnable here that checks the captured activity for null before
                        // launching.
                        if (activity != null) {
                            DeepLinkAddressHelper.startNewEasyAddressListDynamic(activity, null);
                        }
                    }
                };
                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
            } else if ("shezhi".equals(homeConfig.functionId)) {
                // Settings opens without the login helper, and the extra click event records "1"
                // when logged in and "2" when not; the generic tracking below still runs, so this
                // tap sends two events.
                JumpUtil.toTargetPage(activity, 252, null);
                if (LoginUserBase.hasLogin()) {
                    ClickTracker.sendClickData(activity, "MyJD_Accountset_Set", "1", "MyJD_Accountset");
                } else {
                    ClickTracker.sendClickData(activity, "MyJD_Accountset_Set", "2", "MyJD_Accountset");
                }
            }
        }

        //发送点击数据
        if (TextUtils.isEmpty(homeConfig.eventId)) {
            ClickTracker.sendClickData(activity, homeConfig, from);
        } else {
            ClickTracker.sendClickData(activity, homeConfig.eventId, "", homeConfig.pageId);
        }

    }

}
