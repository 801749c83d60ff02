// Stand-in for the host's AAC framework: com.jingdong.sdk.aac.navigator.BaseNavigator, the base of
// the page navigators of JDLifecycleBaseActivity; it only keeps the name it was made with.
package com.jingdong.sdk.aac.navigator;

public class BaseNavigator {

    private final String name;

    public BaseNavigator(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
