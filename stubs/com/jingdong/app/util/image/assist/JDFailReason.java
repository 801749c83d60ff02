/*
 * Stand-in for the host image loader's failure reason (com.jingdong.app.util.image.assist.JDFailReason).
 */
package com.jingdong.app.util.image.assist;

public class JDFailReason {

    public enum FailType {
        IO_ERROR, DECODING_ERROR, NETWORK_DENIED, UNKNOWN
    }

    private final FailType type;
    private final Throwable cause;

    public JDFailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }
}
