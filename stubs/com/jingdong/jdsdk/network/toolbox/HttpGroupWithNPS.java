// Stand-in for the host's page-bound request group (com.jingdong.jdsdk.network.toolbox.HttpGroupWithNPS):
// holds the page's HttpGroup.
package com.jingdong.jdsdk.network.toolbox;

import com.jingdong.common.frame.IMyActivity;

public class HttpGroupWithNPS {
    private final HttpGroup httpGroup;

    public HttpGroupWithNPS(IMyActivity activity, HttpGroup httpGroup, String name, String pageParam, boolean report) {
        this.httpGroup = httpGroup != null ? httpGroup : new HttpGroup(activity);
    }

    public HttpGroup getHttpGroup() {
        return httpGroup;
    }
}
