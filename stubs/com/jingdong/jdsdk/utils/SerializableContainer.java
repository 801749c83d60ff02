/*
 * Stand-in for the host's holder that carries a map in an Intent (com.jingdong.jdsdk.utils.SerializableContainer).
 */
package com.jingdong.jdsdk.utils;

import java.io.Serializable;
import java.util.Map;

public class SerializableContainer implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> map;

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
