// Part of the in-process server replacement (stubserver): the personal homepage's label and shows, the follow and
// fan lists, and follow changes, from the "homepage" area (users, who follows whom, shows per user).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class HomepageApi {

    private HomepageApi() {
    }

    /** Follow state of target as the seeded user sees it: 0 none, 1 following, 2 each other, 4 the user himself. */
    static int status(JSONObject state, String target) {
        String viewer = viewer(state);
        if (viewer.equals(target)) {
            return 4;
        }
        boolean following = follows(viewer).contains(target);
        return following ? (follows(target).contains(viewer) ? 2 : 1) : 0;
    }

    /** params: pin ("" = the user himself). */
    static JSONObject label(JSONObject state, JSONObject params) throws StubServer.Failure {
        String pin = target(state, params);
        JSONObject answer = user(state, pin);
        answer.put("code", "0");
        answer.put("followNum", follows(pin).size());
        answer.put("fanNum", fans(pin).size());
        answer.put("status", status(state, pin));
        return answer;
    }

    /** params: pin, page (from 0), pageSize. */
    static JSONObject shows(JSONObject state, JSONObject params) throws StubServer.Failure {
        String pin = target(state, params);
        JSONArray all = area().getJSONObject("shows").getJSONArray(pin);
        JSONObject owner = user(state, pin);
        JSONArray page = new JSONArray();
        for (Object show : page(all == null ? new ArrayList<Object>() : all, params)) {
            JSONObject item = (JSONObject) ((JSONObject) show).clone();
            JSONObject userInfo = new JSONObject(true);
            userInfo.put("pin", pin);
            userInfo.put("nickName", owner.getString("nickName"));
            userInfo.put("yunMidImageUrl", owner.getString("headImg"));
            item.put("userInfo", userInfo);
            page.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("time", System.currentTimeMillis());
        answer.put("emptyDesc", area().getString("emptyDesc"));
        answer.put("jshowSimpleInfoList", page);
        return answer;
    }

    /** getFollowList (fans = false) and getFanList (fans = true); params: pin, page (from 0), pageSize. */
    static JSONObject list(JSONObject state, JSONObject params, boolean fans) throws StubServer.Failure {
        String pin = target(state, params);
        JSONArray list = new JSONArray();
        for (Object other : page(fans ? fans(pin) : follows(pin), params)) {
            JSONObject item = user(state, (String) other);
            item.put("pin", other);
            item.put("status", status(state, (String) other));
            list.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("list", list);
        return answer;
    }

    /** params: pin, follow (true to follow, false to stop). Answers the Follow model: isSuccess, msg, states. */
    static JSONObject changeFollow(JSONObject state, JSONObject params) throws StubServer.Failure {
        String pin = StubServer.requireString(params, "pin");
        Boolean follow = params.getBoolean("follow");
        if (follow == null) {
            throw new StubServer.Failure("missing param follow");
        }
        user(state, pin);
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        if (pin.equals(viewer(state))) {
            answer.put("isSuccess", false);
            answer.put("msg", "不能关注自己");
            return answer;
        }
        JSONObject all = area().getJSONObject("follows");
        JSONArray mine = all.getJSONArray(viewer(state));
        if (mine == null) {
            mine = new JSONArray();
            all.put(viewer(state), mine);
        }
        mine.remove(pin);
        if (follow) {
            mine.add(pin);
        }
        answer.put("isSuccess", true);
        answer.put("msg", follow ? "关注成功" : "已取消关注");
        answer.put("states", status(state, pin));
        return answer;
    }

    private static JSONObject area() {
        return StubServer.area("homepage");
    }

    private static String viewer(JSONObject state) {
        return state.getJSONObject("user").getString("pin");
    }

    private static String target(JSONObject state, JSONObject params) {
        String pin = params.getString("pin");
        return pin == null || pin.length() == 0 ? viewer(state) : pin;
    }

    /** nickName and headImg of a user; the seeded user's come from his own info. */
    private static JSONObject user(JSONObject state, String pin) throws StubServer.Failure {
        JSONObject answer = new JSONObject(true);
        if (pin.equals(viewer(state))) {
            JSONObject sns = state.getJSONObject("user").getJSONObject("userInfoSns");
            answer.put("nickName", sns.getString("petName"));
            answer.put("headImg", sns.getString("imgUrl"));
            return answer;
        }
        JSONObject user = area().getJSONObject("users").getJSONObject(pin);
        if (user == null) {
            throw new StubServer.Failure("unknown user " + pin);
        }
        answer.putAll(user);
        return answer;
    }

    private static List<Object> follows(String pin) {
        JSONArray list = area().getJSONObject("follows").getJSONArray(pin);
        return list == null ? new ArrayList<Object>() : list;
    }

    private static List<Object> fans(String pin) {
        List<Object> fans = new ArrayList<Object>();
        for (String other : area().getJSONObject("follows").keySet()) {
            if (follows(other).contains(pin)) {
                fans.add(other);
            }
        }
        return fans;
    }

    private static List<Object> page(List<Object> all, JSONObject params) throws StubServer.Failure {
        Integer page = params.getInteger("page");
        Integer size = params.getInteger("pageSize");
        if (page == null || size == null || page < 0 || size <= 0) {
            throw new StubServer.Failure("bad page or pageSize");
        }
        int from = Math.min(all.size(), page * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
