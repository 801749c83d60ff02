// Part of the in-process server replacement (stubserver): the account page's answers and the user-info writes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jingdong.common.entity.DesCommonUtils;

import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.Locale;

final class AccountApi {

    private AccountApi() {
    }

    /** The home config held in the state (params: flag = "home"). */
    static JSONObject myJdHome(JSONObject state, JSONObject params) throws StubServer.Failure {
        if (!"home".equals(params.getString("flag"))) {
            throw new StubServer.Failure("myJdHome needs flag=home");
        }
        JSONObject answer = StubServer.copy(state.getJSONObject("homeConfig"));
        answer.put("code", "0");
        answer.put("clientQueryTime", System.currentTimeMillis());
        return answer;
    }

    /** The account texts for the asked functionIds (params: functionIds = [..], sourceLevel). */
    static JSONObject userAccountInfo(JSONObject state, JSONObject params) throws StubServer.Failure {
        JSONArray asked = params.getJSONArray("functionIds");
        if (asked == null || asked.isEmpty()) {
            throw new StubServer.Failure("userAccountInfo needs functionIds");
        }
        JSONObject texts = state.getJSONObject("accountInfo");
        JSONArray list = new JSONArray();
        for (Object id : new LinkedHashSet<Object>(asked)) {
            JSONObject text = texts.getJSONObject(String.valueOf(id));
            if (text != null) {
                JSONObject item = new JSONObject(true);
                item.put("functionId", id);
                item.put("content", text.getString("content"));
                item.put("color", text.getString("color"));
                list.add(item);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("userAccountInfoList", list);
        return answer;
    }

    /** The user's archive cards; with enc = 1 the `infos` array is sent 3DES-ciphered (DesCommonUtils.key). */
    static JSONObject idPlusInfo(JSONObject state) throws StubServer.Failure {
        JSONObject archives = state.getJSONObject("archives");
        JSONArray infos = CardApi.archiveCards(state);
        int enc = state.getJSONObject("user").getIntValue("enc");
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("enc", enc);
        answer.put("addInfoText", archives.getString("addInfoText"));
        answer.put("addInfoUrl", archives.getString("addInfoUrl"));
        answer.put("infos", enc == 1 ? encipher(infos.toJSONString()) : infos);
        return answer;
    }

    /** The user's personal info. */
    static JSONObject userInfo(JSONObject state) {
        JSONObject user = state.getJSONObject("user");
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("enc", user.getIntValue("enc"));
        answer.put("isEmployee", user.getBooleanValue("isEmployee"));
        answer.put("noModifyText", user.getString("noModifyText"));
        answer.put("userInfoSns", user.getJSONObject("userInfoSns").clone());
        return answer;
    }

    /**
     * Changes nickname, usex (0 male, 1 female, 2 secret) and/or birthday (yyyy-MM-dd); with enc = 1 the values
     * come 3DES-ciphered. A value the rules refuse (nickname length, the user's blocked words; birthday) gives
     * result "1" and a message; nothing is changed then.
     */
    static JSONObject updateUserInfo(JSONObject state, JSONObject params) throws StubServer.Failure {
        boolean enc = params.getIntValue("enc") == 1;
        String nickname = plain(params.getString("nickname"), enc);
        String sex = plain(params.getString("usex"), enc);
        String birthday = plain(params.getString("birthday"), enc);
        if (nickname == null && sex == null && birthday == null) {
            throw new StubServer.Failure("updateUserInfo needs nickname, usex or birthday");
        }
        if (sex != null && !sex.matches("[012]")) {
            throw new StubServer.Failure("bad usex " + sex);
        }
        String refused = null;
        if (nickname != null) {
            int length = nickname.getBytes(Charset.forName("GBK")).length;
            if (length < 4 || length > 20) {
                refused = "昵称长度需为4-20个字符";
            }
            for (Object word : state.getJSONObject("user").getJSONArray("nicknameBlockedWords")) {
                if (nickname.toLowerCase(Locale.US).contains(String.valueOf(word))) {
                    refused = "昵称含有不能使用的词";
                }
            }
        }
        if (birthday != null && StubServer.parseDate(birthday) == null) {
            refused = "生日格式不正确";
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        if (refused != null) {
            answer.put("result", "1");
            answer.put("message", refused);
            return answer;
        }
        JSONObject info = state.getJSONObject("user").getJSONObject("userInfoSns");
        if (nickname != null) {
            info.put("petName", nickname);
        }
        if (sex != null) {
            info.put("sex", Integer.parseInt(sex));
        }
        if (birthday != null) {
            info.put("birthday", birthday);
        }
        answer.put("result", "0");
        answer.put("message", "");
        return answer;
    }

    /** Stores a new avatar (params: image, the picture's Base64 data) and answers its address. */
    static JSONObject uploadImage(JSONObject state, JSONObject params) throws StubServer.Failure {
        String image = StubServer.requireString(params, "image");
        JSONObject user = state.getJSONObject("user");
        int version = user.getIntValue("avatarVersion") + 1;
        String imgUrl = "https://img.stub.local/avatar/" + user.getString("pin") + "/" + version + ".png";
        user.put("avatarVersion", version);
        user.put("avatarData", image);
        user.getJSONObject("userInfoSns").put("imgUrl", imgUrl);
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("message", "");
        answer.put("imgUrl", imgUrl);
        return answer;
    }

    static String encipher(String text) throws StubServer.Failure {
        try {
            return DesCommonUtils.encryptThreeDESECB(text, DesCommonUtils.key);
        } catch (Exception e) {
            throw new StubServer.Failure("cannot cipher");
        }
    }

    /** The value, deciphered when enc is set; null when absent or empty. */
    private static String plain(String value, boolean enc) throws StubServer.Failure {
        if (value == null || value.length() == 0) {
            return null;
        }
        if (!enc) {
            return value;
        }
        return decipher(value);
    }

    static String decipher(String text) throws StubServer.Failure {
        try {
            return DesCommonUtils.decryptThreeDESECB(text, DesCommonUtils.key);
        } catch (Exception e) {
            throw new StubServer.Failure("bad cipher");
        }
    }
}
