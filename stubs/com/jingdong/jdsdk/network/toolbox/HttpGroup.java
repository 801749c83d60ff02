// Stand-in for the host's request group (com.jingdong.jdsdk.network.toolbox.HttpGroup). add() lets the listener
// add last parameters (onReady), sends (host, functionId, JSON body) to the in-process server (stubserver) and
// delivers its answer later on the main looper: onEnd with the answer, or onError.
package com.jingdong.jdsdk.network.toolbox;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.common.protocol.http.IHttpConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import stubserver.StubServer;

public class HttpGroup {
    private final IMyActivity activity;

    public HttpGroup(IMyActivity activity) {
        this.activity = activity;
    }

    public void add(final HttpSetting setting) {
        final OnListener listener = setting.getListener();
        if (listener instanceof OnReadyListener) {
            ((OnReadyListener) listener).onReady(new HttpSettingParams(setting));
        }
        final String host = setting.getHost();
        final String functionId = setting.getFunctionId();
        final String body = setting.getJsonParamsText();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String answer = setting.getCacheMode() == 0 ? readLocalFileCache(setting) : null;
                try {
                    if (answer == null) {
                        answer = StubServer.call(host, functionId, body);
                        writeLocalFileCache(setting, answer);
                    }
                } catch (StubServer.Failure e) {
                    deliverError(setting, listener, new HttpError(e.getMessage()));
                    return;
                }
                deliverEnd(listener, answer);
            }
        });
    }

    private void deliverEnd(OnListener listener, String answer) {
        HttpResponse response = new HttpResponse(answer);
        if (listener instanceof OnCommonNewListener) {
            ((OnCommonNewListener<?>) listener).onEnd(response, parse(listener, response));
        } else if (listener instanceof OnEndListener) {
            ((OnEndListener) listener).onEnd(response);
        }
    }

    private void deliverError(HttpSetting setting, OnListener listener, HttpError error) {
        if (setting.isNotifyUser() && activity instanceof android.content.Context) {
            Toast.makeText((android.content.Context) activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (listener instanceof OnErrorListener) {
            ((OnErrorListener) listener).onError(error);
        }
    }

    /** Parses the answer into the listener's declared OnCommonNewListener type argument. */
    private static Object parse(OnListener listener, HttpResponse response) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == OnCommonNewListener.class) {
                    Type target = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (target instanceof Class || target instanceof ParameterizedType) {
                        return JSON.parseObject(response.getString(), target);
                    }
                }
            }
        }
        return response.getFastJsonObject();
    }

    /** What onReady receives: adds body parameters just before the request is sent. */
    public static class HttpSettingParams implements IHttpConfig {
        private final HttpSetting setting;

        HttpSettingParams(HttpSetting setting) {
            this.setting = setting;
        }

        @Override
        public void putJsonParam(String key, Object value) {
            setting.putJsonParam(key, value);
        }
    }

    public interface OnListener {
    }

    public interface OnReadyListener extends OnListener {
        void onReady(HttpSettingParams params);
    }

    public interface OnEndListener extends OnListener {
        void onEnd(HttpResponse response);
    }

    public interface OnErrorListener extends OnListener {
        void onError(HttpError error);
    }

    public interface OnCommonListener extends OnEndListener, OnErrorListener, OnReadyListener {
    }

    /** Like OnCommonListener, but onEnd also gets the answer parsed into T. */
    public interface OnCommonNewListener<T> extends OnErrorListener, OnReadyListener {
        void onEnd(HttpResponse response, Object result);
    }

    /**
     * The local file cache of requests with setLocalFileCache(true), kept under their md5 key: cache mode 0
     * answers from it while it is younger than setLocalFileCacheTime, an answer from the server refreshes it.
     */
    public static String readLocalFileCache(String md5, long maxAgeMillis) {
        java.io.File file = localFileCache(md5);
        if (file == null || !file.isFile() || System.currentTimeMillis() - file.lastModified() > maxAgeMillis) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static String readLocalFileCache(HttpSetting setting) {
        return setting.isLocalFileCache() ? readLocalFileCache(setting.getMd5(), setting.getLocalFileCacheTime()) : null;
    }

    private static void writeLocalFileCache(HttpSetting setting, String answer) {
        java.io.File file = setting.isLocalFileCache() ? localFileCache(setting.getMd5()) : null;
        if (file != null) {
            try {
                file.getParentFile().mkdirs();
                java.nio.file.Files.write(file.toPath(), answer.getBytes("UTF-8"));
            } catch (java.io.IOException e) {
                file.delete();
            }
        }
    }

    private static java.io.File localFileCache(String md5) {
        if (md5 == null || md5.length() == 0) {
            return null;
        }
        return new java.io.File(com.jingdong.jdsdk.JdSdk.getInstance().getApplication().getCacheDir(), "http_cache/" + md5);
    }
}
