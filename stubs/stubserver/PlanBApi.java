// Part of the in-process server replacement (stubserver): the floors of the account settings page (floor build) and of
// the ID-card list, built from the user's state and the floor layout in planb.json.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class PlanBApi {

    private PlanBApi() {
    }

    /** The settings floors (params: staticResource "0" or "1"): user info, account settings, notices; texts from accountInfo. */
    static JSONObject setBusiness(JSONObject state, JSONObject params) throws StubServer.Failure {
        String staticResource = StubServer.requireString(params, "staticResource");
        if (!"0".equals(staticResource) && !"1".equals(staticResource)) {
            throw new StubServer.Failure("bad staticResource " + staticResource);
        }
        JSONObject planb = StubServer.area("planb");
        JSONObject texts = state.getJSONObject("accountInfo");
        JSONArray floors = new JSONArray();
        for (Object item : planb.getJSONArray("floors")) {
            JSONObject floor = (JSONObject) ((JSONObject) item).clone();
            if ("settingsUserInfo".equals(floor.getString("mId"))) {
                floor.put("data", userInfoNode(state, planb.getJSONObject("userInfo")));
            }
            JSONArray nodes = floor.getJSONArray("nodeList");
            if (nodes != null) {
                JSONArray filled = new JSONArray();
                for (Object node : nodes) {
                    JSONObject copy = (JSONObject) ((JSONObject) node).clone();
                    JSONObject text = texts.getJSONObject(copy.getString("functionId"));
                    if (text != null) {
                        copy.put("text", text.getString("content"));
                        copy.put("textColor", text.getString("color"));
                    }
                    filled.add(copy);
                }
                floor.put("nodeList", filled);
            }
            floors.add(floor);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("floors", floors);
        return answer;
    }

    /** The ID-card records floor. */
    static JSONObject records() {
        JSONObject data = new JSONObject(true);
        data.put("recordList", StubServer.area("planb").getJSONArray("idCards").clone());
        JSONObject floor = new JSONObject(true);
        floor.put("mId", "idCardRecords");
        floor.put("data", data);
        JSONArray floors = new JSONArray();
        floors.add(floor);
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("floors", floors);
        return answer;
    }

    private static JSONObject userInfoNode(JSONObject state, JSONObject layout) {
        JSONObject info = state.getJSONObject("user").getJSONObject("userInfoSns");
        JSONObject sns = new JSONObject(true);
        sns.put("unickName", info.getString("unickName"));
        sns.put("petName", info.getString("petName"));
        sns.put("imgUrl", info.getString("imgUrl"));
        sns.put("updateRedDotTime", layout.getLongValue("updateRedDotTime"));
        JSONObject node = new JSONObject(true);
        node.put("functionId", layout.getString("functionId"));
        node.put("text", layout.getString("text"));
        node.put("userInfoSns", sns);
        return node;
    }
}
