// Stand-in for the host's request failure (com.jingdong.jdsdk.network.toolbox.HttpError).
package com.jingdong.jdsdk.network.toolbox;

public class HttpError {
    private final String message;

    public HttpError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HttpError: " + message;
    }
}
