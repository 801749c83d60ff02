// Part of the in-process server replacement (stubserver): the innovation lab (lab.json): the user's lab functions
// with the notice of one of them, or the "safe" block when there are none; the feedback entry either way.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class LabApi {

    private LabApi() {
    }

    static JSONObject innovationLab(JSONObject lab) {
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        JSONArray functions = lab.getJSONArray("functions");
        if (functions == null || functions.isEmpty()) {
            answer.put("safeEntity", lab.get("safeEntity"));
        } else {
            JSONObject home = new JSONObject();
            home.put("functions", functions);
            answer.put("home", home);
            JSONObject notify = lab.getJSONObject("notifyData");
            if (notify != null && hasFunction(functions, notify.getString("functionId"))) {
                answer.put("notifyData", notify);
            }
        }
        answer.put("feedBackInfo", lab.get("feedBackInfo"));
        return answer;
    }

    private static boolean hasFunction(JSONArray functions, String functionId) {
        for (int i = 0; i < functions.size(); i++) {
            if (functions.getJSONObject(i).getString("functionId").equals(functionId)) {
                return true;
            }
        }
        return false;
    }
}
