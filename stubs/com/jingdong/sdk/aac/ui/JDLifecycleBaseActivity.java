// Stand-in for the host's AAC framework: com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity, a host base
// activity that sets the page layout and makes the page's view model and navigator in onCreate.
// View models come from a ViewModelProvider over a ViewModelStore this activity keeps (cleared in
// onDestroy), so getViewModel(X.class) gives the same instance for the life of the page.
package com.jingdong.sdk.aac.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;
import android.os.Bundle;

import com.jingdong.common.BaseActivity;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;

public abstract class JDLifecycleBaseActivity<VM extends BaseViewModel, N extends BaseNavigator> extends BaseActivity {

    /**
     * The page's view model, set from createViewModel() in onCreate.
     */
    public VM mViewModel;

    /**
     * The page's navigator, set from createNavigator() in onCreate (may be null).
     */
    protected N mNavigator;

    private ViewModelStore viewModelStore;
    private ViewModelProvider viewModelProvider;
    private String managerKey;

    /**
     * The page's view model; usually {@code getViewModel(X.class)}.
     */
    public abstract BaseViewModel createViewModel();

    /**
     * The page's navigator, or null when the page has none.
     */
    protected abstract BaseNavigator createNavigator();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = (VM) createViewModel();
        mNavigator = (N) createNavigator();
    }

    public <T extends BaseViewModel> T getViewModel(Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelStore = new ViewModelStore();
            viewModelProvider = new ViewModelProvider(viewModelStore, new ViewModelProvider.NewInstanceFactory());
        }
        return viewModelProvider.get(modelClass);
    }

    public VM getViewModel() {
        return mViewModel;
    }

    public N getNavigator() {
        return mNavigator;
    }

    /**
     * A key naming this page instance (given to its navigator).
     */
    public String getManagerKey() {
        if (managerKey == null) {
            managerKey = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
        }
        return managerKey;
    }

    /**
     * Called when the loading modal of a request closes; pages override it to show their content
     * or their error view.
     */
    public void onHideModal() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelStore != null) {
            viewModelStore.clear();
        }
    }
}
