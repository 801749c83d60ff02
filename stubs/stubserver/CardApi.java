// Part of the in-process server replacement (stubserver): archive cards, card records (size / baby / car) and the
// card manager list.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jingdong.jdsdk.secure.DesUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class CardApi {

    /** The DES key of the record fields; the client's CardFieldDecryptor deciphers with it. */
    static final String CARD_FIELD_KEY = "DES_KEY_PLACEHOLDER";

    /** Record fields sent DES-ciphered (besides each record's content). */
    private static final Set<String> SENSITIVE = new HashSet<>(Arrays.asList("nickName", "sex", "schoolAge",
            "birthDay", "title", "birthday", "height", "weight", "brandName", "seriesName", "seriesYear", "modelName"));

    private static final String[] CAR_STEPS = {"brandName", "seriesName", "seriesYear", "modelName"};

    private CardApi() {
    }

    /** One card per archive kind that holds records: its names as content, addLimit when full. */
    static JSONArray archiveCards(JSONObject state) {
        JSONArray cards = new JSONArray();
        JSONObject kinds = state.getJSONObject("records");
        for (String kindId : kinds.keySet()) {
            JSONObject kind = kinds.getJSONObject(kindId);
            JSONArray records = kind.getJSONArray("records");
            if (records.isEmpty()) {
                continue;
            }
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < records.size(); i++) {
                names.append(i == 0 ? "" : "、").append(records.getJSONObject(i).getString("content"));
            }
            JSONObject archive = kind.getJSONObject("archive");
            JSONObject card = new JSONObject(true);
            card.put("functionId", archive.getString("functionId"));
            card.put("lableName", archive.getString("lableName"));
            card.put("lableImage", archive.getString("lableImage"));
            card.put("content", names.toString());
            card.put("mUrl", archive.getString("mUrl"));
            card.put("next", "1");
            card.put("addLimit", records.size() >= archive.getIntValue("limit"));
            cards.add(card);
        }
        return cards;
    }

    /** manageSizeRecord / manageChildRecord / manageCarRecord, by manageType: query, update, delete, carInfo. */
    static JSONObject manageRecord(JSONObject state, String functionId, JSONObject params) throws StubServer.Failure {
        JSONObject kind = state.getJSONObject("records").getJSONObject(functionId);
        String manageType = StubServer.requireString(params, "manageType");
        switch (manageType) {
            case "query":
                return query(state, kind);
            case "update":
                return update(state, kind, params);
            case "delete":
                return delete(kind, params);
            case "carInfo":
                if ("manageCarRecord".equals(functionId)) {
                    return carInfo(state, params);
                }
                break;
            default:
                break;
        }
        throw new StubServer.Failure("bad manageType " + manageType);
    }

    /** The user's records of one kind, with the field choices; fields ciphered, list 3DES-ciphered when enc = 1. */
    private static JSONObject query(JSONObject state, JSONObject kind) throws StubServer.Failure {
        JSONArray records = StubServer.copy(kind.getJSONArray("records"));
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            record.put("content", cipher(record.getString("content")));
            for (Object group : record.getJSONArray("childItem")) {
                for (Object item : ((JSONObject) group).getJSONArray("showItem")) {
                    JSONObject field = (JSONObject) item;
                    if (SENSITIVE.contains(field.getString("functionId"))) {
                        field.put("content", cipher(field.getString("content")));
                    }
                }
            }
        }
        int enc = state.getJSONObject("user").getIntValue("enc");
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("enc", enc);
        answer.put("contentList", enc == 1 ? AccountApi.encipher(records.toJSONString()) : records);
        answer.put("baseResourceList", StubServer.copy(kind.getJSONArray("baseResourceList")));
        answer.putAll(kind.getJSONObject("card"));
        answer.put("isCanAdd", kind.getJSONArray("records").size() < kind.getJSONObject("archive").getIntValue("limit"));
        return answer;
    }

    /**
     * Changes one field of a record (params: recordId, functionId = field key, content = the choice's labelId, a
     * number in range, a date yyyy-MM-dd or a name; enc), or, for a car, all car fields from modelId.
     */
    private static JSONObject update(JSONObject state, JSONObject kind, JSONObject params) throws StubServer.Failure {
        JSONObject record = findRecord(kind, StubServer.requireString(params, "recordId"));
        if (record == null) {
            return result(false, "档案不存在");
        }
        String modelId = params.getString("modelId");
        if (modelId != null && modelId.length() > 0) {
            return setCarModel(state, record, modelId);
        }
        String key = StubServer.requireString(params, "functionId");
        String value = StubServer.requireString(params, "content");
        if (params.getIntValue("enc") == 1) {
            value = AccountApi.decipher(value);
        }
        JSONObject field = findField(record, key);
        if (field == null) {
            throw new StubServer.Failure("no field " + key);
        }
        JSONObject resource = findById(kind.getJSONArray("baseResourceList"), "functionId", key);
        if ("birthDay".equals(key)) {
            Date date = StubServer.parseDate(value);
            if (date == null) {
                return result(false, "日期不正确");
            }
            field.put("contentCode", value);
            field.put("content", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date));
        } else if (resource != null && resource.getBooleanValue("useIncrementRange")) {
            String[] range = resource.getString("incrementRange").split("_");
            int number;
            try {
                number = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return result(false, "数值不正确");
            }
            int start = Integer.parseInt(range[0]);
            int step = Integer.parseInt(range[2]);
            if (number < start || number > Integer.parseInt(range[1]) || (number - start) % step != 0) {
                return result(false, "数值超出范围");
            }
            field.put("contentCode", value);
            field.put("content", value + resource.getString("unit"));
        } else if (resource != null) {
            JSONObject choice = findById(resource.getJSONArray("showItem"), "labelId", value);
            if (choice == null) {
                return result(false, "选项不存在");
            }
            field.put("contentCode", value);
            field.put("content", choice.getString("labelValue"));
        } else {
            if (value.trim().length() == 0 || value.length() > 10) {
                return result(false, "名称需为1-10个字");
            }
            field.put("content", value);
            if ("title".equals(key) || "nickName".equals(key)) {
                record.put("content", value);
            }
            if ("defaultCar".equals(key) && "true".equals(value)) {
                // One default car: setting it on one clears it on the others.
                for (Object other : kind.getJSONArray("records")) {
                    JSONObject otherField = other == record ? null : findField((JSONObject) other, key);
                    if (otherField != null) {
                        otherField.put("content", "false");
                    }
                }
            }
        }
        return result(true, "保存成功");
    }

    private static JSONObject delete(JSONObject kind, JSONObject params) throws StubServer.Failure {
        JSONObject record = findRecord(kind, StubServer.requireString(params, "recordId"));
        if (record == null) {
            return result(false, "档案不存在");
        }
        kind.getJSONArray("records").remove(record);
        return result(true, "删除成功");
    }

    /**
     * The choices of one car step (params: functionId = brandName / seriesName / seriesYear / modelName; seriesId =
     * the id chosen at the step before). Brands come grouped by letter after a "HotBrand" group.
     */
    private static JSONObject carInfo(JSONObject state, JSONObject params) throws StubServer.Failure {
        String step = StubServer.requireString(params, "functionId");
        JSONArray brands = state.getJSONObject("cars").getJSONArray("brands");
        JSONArray groups = new JSONArray();
        if ("brandName".equals(step)) {
            JSONArray hot = new JSONArray();
            JSONObject letters = new JSONObject(true);
            for (Object o : brands) {
                JSONObject brand = (JSONObject) o;
                if (brand.getBooleanValue("hot")) {
                    hot.add(row(brand));
                }
                String letter = brand.getString("letter");
                if (!letters.containsKey(letter)) {
                    letters.put(letter, new JSONArray());
                }
                letters.getJSONArray(letter).add(row(brand));
            }
            groups.add(group("HotBrand", "热门品牌", hot));
            for (String letter : new java.util.TreeSet<>(letters.keySet())) {
                groups.add(group(letter, letter, letters.getJSONArray(letter)));
            }
        } else {
            int level = Arrays.asList(CAR_STEPS).indexOf(step);
            if (level < 1) {
                throw new StubServer.Failure("bad car step " + step);
            }
            JSONObject parent = findCarNode(brands, level - 1, StubServer.requireString(params, "seriesId"));
            if (parent == null) {
                throw new StubServer.Failure("unknown seriesId");
            }
            JSONArray rows = new JSONArray();
            for (Object o : parent.getJSONArray(childKey(level - 1))) {
                rows.add(row((JSONObject) o));
            }
            groups.add(group(step, parent.getString("labelName"), rows));
        }
        JSONObject answer = result(true, "");
        answer.put("carInfoList", groups);
        return answer;
    }

    private static JSONObject setCarModel(JSONObject state, JSONObject record, String modelId) throws StubServer.Failure {
        for (Object b : state.getJSONObject("cars").getJSONArray("brands")) {
            JSONObject brand = (JSONObject) b;
            for (Object s : brand.getJSONArray("series")) {
                JSONObject series = (JSONObject) s;
                for (Object y : series.getJSONArray("years")) {
                    JSONObject year = (JSONObject) y;
                    JSONObject model = findById(year.getJSONArray("models"), "itemId", modelId);
                    if (model != null) {
                        JSONObject[] chosen = {brand, series, year, model};
                        for (int i = 0; i < CAR_STEPS.length; i++) {
                            JSONObject field = findField(record, CAR_STEPS[i]);
                            if (field != null) {
                                field.put("content", chosen[i].getString("labelName"));
                                field.put("itemId", chosen[i].getString("itemId"));
                            }
                        }
                        record.put("content", series.getString("labelName"));
                        record.put("labelImage", brand.getString("labelImage"));
                        return result(true, "保存成功");
                    }
                }
            }
        }
        return result(false, "车型不存在");
    }

    /** The card manager's list: header text and the cards the user can switch. */
    static JSONObject customization(JSONObject state) {
        JSONObject answer = StubServer.copy(state.getJSONObject("customization"));
        answer.put("code", "0");
        return answer;
    }

    private static String childKey(int level) {
        return level == 0 ? "series" : level == 1 ? "years" : "models";
    }

    /** The node at a car level (0 brand, 1 series, 2 year) with the given itemId. */
    private static JSONObject findCarNode(JSONArray brands, int level, String itemId) {
        for (Object b : brands) {
            JSONObject brand = (JSONObject) b;
            if (level == 0) {
                if (itemId.equals(brand.getString("itemId"))) {
                    return brand;
                }
                continue;
            }
            for (Object s : brand.getJSONArray("series")) {
                JSONObject series = (JSONObject) s;
                if (level == 1) {
                    if (itemId.equals(series.getString("itemId"))) {
                        return series;
                    }
                    continue;
                }
                JSONObject year = findById(series.getJSONArray("years"), "itemId", itemId);
                if (year != null) {
                    return year;
                }
            }
        }
        return null;
    }

    private static JSONObject row(JSONObject node) {
        JSONObject row = new JSONObject(true);
        row.put("functionId", node.getString("itemId"));
        row.put("itemId", node.getString("itemId"));
        row.put("labelName", node.getString("labelName"));
        row.put("labelImage", node.getString("labelImage"));
        return row;
    }

    private static JSONObject group(String functionId, String labelName, JSONArray rows) {
        JSONObject group = new JSONObject(true);
        group.put("functionId", functionId);
        group.put("labelName", labelName);
        group.put("showItem", rows);
        return group;
    }

    private static JSONObject findRecord(JSONObject kind, String recordId) {
        return findById(kind.getJSONArray("records"), "functionId", recordId);
    }

    private static JSONObject findField(JSONObject record, String key) {
        for (Object group : record.getJSONArray("childItem")) {
            JSONObject field = findById(((JSONObject) group).getJSONArray("showItem"), "functionId", key);
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    private static JSONObject findById(JSONArray list, String idKey, String id) {
        if (list == null) {
            return null;
        }
        for (Object o : list) {
            if (o instanceof JSONObject && id.equals(((JSONObject) o).getString(idKey))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject result(boolean success, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("isSuccess", success);
        answer.put("message", message);
        return answer;
    }

    private static String cipher(String text) throws StubServer.Failure {
        String ciphered = DesUtil.encrypt(text == null ? "" : text, CARD_FIELD_KEY);
        if (ciphered == null) {
            throw new StubServer.Failure("cannot cipher");
        }
        return ciphered;
    }
}
