/*
 * Debounces clicks with one process-wide timestamp shared by every caller.
 */
package com.jd.lib.usermanager.core.a;

/**点击间隔
*/
public final class ClickThrottle {
    private static long lastTime = 0;
    //默认限制1000ms
    private static long intervalMillis = 1000;

    /**
     * 判断是否在时间间隔内
     */
    public static boolean isWithinInterval() {
        long deltaTime;
        boolean isWithinInterval;
        long currentTime = System.currentTimeMillis();
        deltaTime = currentTime - lastTime;
        // With 1000ms: the first call sees lastTime 0, stores the time and returns false. A call
        // 400ms later returns true and leaves the timestamp unchanged. A call 1200ms after the
        // first returns false and resets it. Math.abs makes a clock moved back by less than 1000ms
        // also count as within.
        if ((lastTime > 0) && (Math.abs(deltaTime) < intervalMillis)) {
            isWithinInterval = true;
        } else {
            //小于等于0代表第一次操作或者间隔超过了设定值
            lastTime = currentTime;
            isWithinInterval = false;
        }
        return isWithinInterval;
    }
}
