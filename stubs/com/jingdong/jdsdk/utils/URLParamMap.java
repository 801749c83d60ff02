/*
 * Stand-in for the host's web page parameter map (com.jingdong.jdsdk.utils.URLParamMap).
 */
package com.jingdong.jdsdk.utils;

import java.util.HashMap;

public class URLParamMap extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;
}
