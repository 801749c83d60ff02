package com.jd.lib.usermanager.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.home.presenter.UserManagerPresenter;
import com.jingdong.cleanmvp.presenter.BaseNavigator;
import com.jingdong.cleanmvp.presenter.BasePresenter;
import com.jingdong.cleanmvp.ui.MvpBaseActivity;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.NoticeParament;

/**
 * Base of the account pages: the MVP activity plus the top notification helpers.
 */
public abstract class PersonalBaseActivity extends MvpBaseActivity<BasePresenter, BaseNavigator> {

    /**
     * The notice configured under this functionId in the home config: its content is the message,
     * mUrl the page it opens, reddotversion its version. Null when there is none.
     */
    public NoticeParament getNotice(String key) {
        // Only UserManagerPresenter holds the user state, so any other presenter means no notice.
        if (!(getPresenter() instanceof UserManagerPresenter)) {
            return null;
        }
        HomeConfig config = ((UserManagerPresenter) getPresenter()).getUserState().getConfigItem(key);
        if (config == null) {
            return null;
        }
        // A new object on each call, so changing it leaves the config untouched.
        NoticeParament notice = new NoticeParament();
        notice.message = config.content;
        notice.url = config.mUrl;
        notice.reddotversion = config.reddotversion;
        return notice;
    }

    /**
     * A notice shows while it has a message and a newer version than the one stored when the user
     * closed it (TopNotificationCloseListener).
     */
    public boolean isNoticeEnabled(String key) {
        NoticeParament notice = getNotice(key);
        // The version must be strictly greater than the stored one. Example: stored 3 with config
        // 3 stays hidden; config 4 shows.
        return notice != null && !TextUtils.isEmpty(notice.message)
                && notice.reddotversion > RedDotHelper.getVersion(key);
    }

    /**
     * Same as setViewVisibility, exposed to subclasses.
     */
    public void setNotifyVisibility(View view, int visibility) {
        setViewVisibility(view, visibility);
    }

    static void setViewVisibility(View view, int visibility) {
        // Null views are ignored, and an unchanged visibility is not set again.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
