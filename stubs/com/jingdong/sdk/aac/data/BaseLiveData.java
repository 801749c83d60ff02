// Stand-in for the host's AAC framework: com.jingdong.sdk.aac.data.BaseLiveData, the LiveData a
// repository keeps for one purpose; actions post their results into it from any thread.
package com.jingdong.sdk.aac.data;

import android.arch.lifecycle.MutableLiveData;

public class BaseLiveData<T> extends MutableLiveData<T> {

    public BaseLiveData() {
        super();
    }
}
