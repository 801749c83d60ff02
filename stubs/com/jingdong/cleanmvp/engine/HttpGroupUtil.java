// Stand-in for the host's request-group factory (com.jingdong.cleanmvp.engine.HttpGroupUtil).
package com.jingdong.cleanmvp.engine;

import com.jingdong.common.frame.IMyActivity;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;

public class HttpGroupUtil {

    /** A group that sends its requests for the given page; the second argument (group options) is not used. */
    public HttpGroup getHttpGroupaAsynPool(IMyActivity activity, Object setting) {
        return new HttpGroup(activity);
    }
}
