/*
 * Stand-in for the host MVP framework's navigator base (com.jingdong.cleanmvp.presenter.BaseNavigator).
 */
package com.jingdong.cleanmvp.presenter;

public abstract class BaseNavigator {
}
