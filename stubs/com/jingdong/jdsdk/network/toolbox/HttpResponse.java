// Stand-in for the host's request answer (com.jingdong.jdsdk.network.toolbox.HttpResponse): the answer's JSON text.
package com.jingdong.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

public class HttpResponse {
    private final String string;
    private JDJSONObject fastJsonObject;

    public HttpResponse(String string) {
        this.string = string;
    }

    /** The answer body as text. */
    public String getString() {
        return string;
    }

    public JDJSONObject getFastJsonObject() {
        if (fastJsonObject == null) {
            fastJsonObject = JDJSON.parseObject(string);
        }
        return fastJsonObject;
    }
}
