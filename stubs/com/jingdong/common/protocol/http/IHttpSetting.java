// Stand-in for the host's request-setting contract (com.jingdong.common.protocol.http.IHttpSetting), as the
// actions fill it; com.jingdong.jdsdk.network.toolbox.HttpSetting implements it.
package com.jingdong.common.protocol.http;

public interface IHttpSetting {

    void setFunctionId(String functionId);

    void setHost(String host);

    void putJsonParam(String key, Object value);

    /** 1 shows the loading modal while the request runs, 0 does not. */
    void setEffect(int effect);

    /** true: a failed request tells the user. */
    void setNotifyUser(boolean notifyUser);

    /** 2 = network, 0 = local file cache first. */
    void setCacheMode(int cacheMode);

    void setLocalFileCache(boolean localFileCache);

    void setLocalFileCacheTime(long localFileCacheTime);

    void setMd5(String md5);

    void setPost(boolean post);
}
