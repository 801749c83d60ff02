/*
 * Binds UserManagerPlanBActivity's title and recycler view from the given root view, and clears
 * them on unbind. ButterKnife's findRequiredViewAsType throws if either id is missing or has the
 * wrong type. unbind can run only once, and a second call throws IllegalStateException.
 */
package com.jd.lib.usermanager.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.lib.usermanager.R;
import com.jingdong.common.unification.title.theme.JdThemeTitle;

public class UserManagerPlanBActivity_ViewBinding implements Unbinder {
  private UserManagerPlanBActivity target;

  @UiThread
  public UserManagerPlanBActivity_ViewBinding(UserManagerPlanBActivity target, View source) {
    this.target = target;

    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", JdThemeTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManagerPlanBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails on the
    // check above.
    this.target = null;

    target.commonTitle = null;
    target.recyclerView = null;
  }
}
