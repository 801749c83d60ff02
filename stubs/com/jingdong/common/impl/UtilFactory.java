/*
 * Stand-in for the host's factory of shared helpers (com.jingdong.common.impl.UtilFactory): gives
 * the host's JSON parser.
 */
package com.jingdong.common.impl;

import com.jingdong.common.protocol.parse.FastJsonParse;
import com.jingdong.common.protocol.parse.IJsonParse;

public class UtilFactory {
    private static final UtilFactory INSTANCE = new UtilFactory();

    private final IJsonParse jsonParser = new FastJsonParse();

    public static UtilFactory getInstance() {
        return INSTANCE;
    }

    public IJsonParse getJsonParser() {
        return jsonParser;
    }
}
