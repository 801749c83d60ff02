// Stand-in for the host's AAC framework: com.jingdong.sdk.aac.model.BaseViewModel, the base of every
// page view model (an arch ViewModel, made by JDLifecycleBaseActivity through a ViewModelProvider).
package com.jingdong.sdk.aac.model;

import android.arch.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    public BaseViewModel() {
        super();
    }
}
