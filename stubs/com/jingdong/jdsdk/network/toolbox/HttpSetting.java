// Stand-in for the host's request description (com.jingdong.jdsdk.network.toolbox.HttpSetting): host key,
// functionId, JSON body parameters, options and the listener. Options the stand-in's HttpGroup has no use for
// (effect, post, bussinessId, useFastJsonParser) are taken and not kept.
package com.jingdong.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jingdong.common.protocol.http.IHttpSetting;

public class HttpSetting implements IHttpSetting {
    private String host;
    private String functionId;
    private final JSONObject jsonParams = new JSONObject(true);
    private HttpGroup.OnListener listener;
    private boolean notifyUser;
    private int cacheMode;
    private boolean localFileCache;
    private long localFileCacheTime;
    private String md5;

    @Override
    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    @Override
    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionId() {
        return functionId;
    }

    /** Values from org.json (JSONArray/JSONObject) are taken over as their JSON content. */
    @Override
    public void putJsonParam(String key, Object value) {
        if (value instanceof org.json.JSONArray || value instanceof org.json.JSONObject) {
            value = JSON.parse(value.toString());
        }
        jsonParams.put(key, value);
    }

    /** The JSON body sent to the server. */
    public String getJsonParamsText() {
        return jsonParams.toJSONString();
    }

    public void setListener(HttpGroup.OnListener listener) {
        this.listener = listener;
    }

    public HttpGroup.OnListener getListener() {
        return listener;
    }

    @Override
    public void setEffect(int effect) {
    }

    @Override
    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }

    public boolean isNotifyUser() {
        return notifyUser;
    }

    @Override
    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    @Override
    public void setLocalFileCache(boolean localFileCache) {
        this.localFileCache = localFileCache;
    }

    @Override
    public void setLocalFileCacheTime(long localFileCacheTime) {
        this.localFileCacheTime = localFileCacheTime;
    }

    @Override
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public void setPost(boolean post) {
    }

    public void setBussinessId(int bussinessId) {
    }

    public void setUseFastJsonParser(boolean useFastJsonParser) {
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public boolean isLocalFileCache() {
        return localFileCache;
    }

    public long getLocalFileCacheTime() {
        return localFileCacheTime;
    }

    public String getMd5() {
        return md5;
    }
}
