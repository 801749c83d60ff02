// Stand-in for the app's backend: an in-process server that the HttpGroup stand-in calls. It holds one user's
// state, seeded from /stubserver/seed.json, and computes each answer from that state; writes change it.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StubServer {

    /** An error answer: the caller's onError runs. */
    public static final class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    private static boolean failAll;
    private static JSONObject state;

    private StubServer() {
    }

    /** true: every request fails (to reach the error views). */
    public static synchronized void setFailAll(boolean fail) {
        failAll = fail;
    }

    /** Drops all writes: the next request starts again from the seed. Also clears setFailAll. */
    public static synchronized void reset() {
        state = null;
        failAll = false;
    }

    /** The live state (the seed's shape); tests may read it. */
    public static synchronized JSONObject state() {
        if (state == null) {
            state = loadSeed();
        }
        return state;
    }

    /** Answers one request: the answer's JSON text, or a Failure. */
    public static synchronized String call(String host, String functionId, String body) throws Failure {
        if (failAll) {
            throw new Failure("network unavailable");
        }
        if (host == null || functionId == null) {
            throw new Failure("no host or functionId");
        }
        JSONObject params;
        try {
            params = body == null || body.length() == 0 ? new JSONObject() : JSON.parseObject(body);
        } catch (RuntimeException e) {
            throw new Failure("bad body");
        }
        if (params == null) {
            params = new JSONObject();
        }
        JSONObject user = state();
        JSONObject answer;
        switch (functionId) {
            case "myJdHome":
                answer = AccountApi.myJdHome(user, params);
                break;
            case "userAccountInfo":
                answer = AccountApi.userAccountInfo(user, params);
                break;
            case "getIdPlusInfo":
                answer = AccountApi.idPlusInfo(user);
                break;
            case "getUserInfo":
                answer = AccountApi.userInfo(user);
                break;
            case "updateUserInfo":
                answer = AccountApi.updateUserInfo(user, params);
                break;
            case "uploadImage":
                answer = AccountApi.uploadImage(user, params);
                break;
            case "manageSizeRecord":
            case "manageChildRecord":
            case "manageCarRecord":
                answer = CardApi.manageRecord(user, functionId, params);
                break;
            case "userCustomization":
                answer = CardApi.customization(user);
                break;
            case "myjdSetBusiness":
                answer = PlanBApi.setBusiness(user, params);
                break;
            case "myRecordsBusiness":
                answer = PlanBApi.records();
                break;
            case "innovationLab":
                answer = LabApi.innovationLab(area("lab"));
                break;
            case "getPersonalLabel":
                answer = HomepageApi.label(user, params);
                break;
            case "getPersonalShows":
                answer = HomepageApi.shows(user, params);
                break;
            case "getFollowList":
            case "getFanList":
                answer = HomepageApi.list(user, params, "getFanList".equals(functionId));
                break;
            case "changeFollow":
                answer = HomepageApi.changeFollow(user, params);
                break;
            default:
                throw new Failure("unknown functionId " + functionId);
        }
        return answer.toJSONString();
    }

    static String requireString(JSONObject params, String key) throws Failure {
        String value = params.getString(key);
        if (value == null || value.length() == 0) {
            throw new Failure("missing param " + key);
        }
        return value;
    }

    /** A deep copy of a part of the state, its field order kept. */
    static <T> T copy(T json) {
        return (T) JSON.parse(JSON.toJSONString(json), Feature.OrderedField);
    }

    /** The date of a yyyy-MM-dd text that is not in the future; null otherwise. */
    static Date parseDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            return text.length() == 10 && !date.after(new Date()) ? date : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /** An area's part of the state, seeded on first use from /stubserver/<name>.json; reset() drops it too. */
    static synchronized JSONObject area(String name) {
        JSONObject area = state().getJSONObject(name);
        if (area == null) {
            area = load("/stubserver/" + name + ".json");
            state.put(name, area);
        }
        return area;
    }

    private static JSONObject loadSeed() {
        return load("/stubserver/seed.json");
    }

    private static JSONObject load(String resource) {
        InputStream in = StubServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the classpath");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }
}
