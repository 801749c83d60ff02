// Stand-in for the host's "request about to be sent" view (com.jingdong.common.protocol.http.IHttpConfig):
// lets BaseAction.onReady add body parameters last.
package com.jingdong.common.protocol.http;

public interface IHttpConfig {

    void putJsonParam(String key, Object value);
}
