/*
 * Queries a card's details with manageType fixed to "query" and builds an InfoBaseCard from the
 * response. parseCard maps the JSON twice: once into InfoBaseCard, and once as a raw JSON object
 * so that contentList can be read as text. When the card's enc flag is 1, that text is decrypted
 * with decryptThreeDESECB before it is parsed into childRecordList. Otherwise it is parsed as it
 * is. loadCard installs an InfoCardCallBack that holds the param and post-processes the card
 * before posting it.
 */
package com.jd.lib.usermanager.action;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.common.entity.DesCommonUtils;
import com.jingdong.common.impl.UtilFactory;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.protocol.parse.IJsonParse;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.sdk.aac.data.BaseLiveData;

public final class InfoCardAction extends BaseAction<CardParam, InfoBaseCard> {

    BaseLiveData<InfoBaseCard> liveData;

    public InfoCardAction(BaseLiveData<InfoBaseCard> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void configHttp(IHttpSetting setting, BaseParam param) {
        CardParam p = (CardParam) param;
        if (p != null) {
            setting.setFunctionId(p.functionId);
            setting.setEffect(1);
            String host = HostConfig.getInstance().getHost("personal_host");
            setting.setHost(host);
            // No other fields from the param are sent; only functionId, which selects the
            // endpoint.
            setting.putJsonParam("manageType", "query");
        }
    }

    @Override
    protected InfoBaseCard createErrorEntity() {
        // An empty card is used as the error entity, not null.
        return new InfoBaseCard();
    }

    @Override
    public InfoBaseCard parseDataToEntity(String data) {
        return parseCard(data);
    }

    @Override
    public void clearState(int state) {

    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void doRequest(BaseParam param) {
        loadCard((CardParam) param);
    }

    public void loadCard(CardParam param) {
        setCommandCallBack(new InfoCardCallBack(this, param));
        getData(param);
    }

    private static InfoBaseCard parseCard(String json) {
        InfoBaseCard card = null;
        IJsonParse jsonParser = UtilFactory.getInstance().getJsonParser();
        if (jsonParser != null) {
            // The first pass fills the plain fields, including enc, which decides below whether
            // contentList must be decrypted.
            card = jsonParser.parseJsonToObject(json, InfoBaseCard.class);

            // The second pass reads contentList as raw text, because it may be an encrypted string
            // rather than a JSON array.
            Object jsonTree = jsonParser.toJsonObject(json);
            // If the first pass yields null, or the tree is not a JSON object, the card is
            // returned without touching childRecordList.
            if (card != null && jsonTree instanceof JDJSONObject) {
                String contentListJson = ((JDJSONObject) jsonTree).optString("contentList");
                // Example: enc 1 with a non-empty contentList decrypts, then parses. enc 0 parses
                // the text directly. An empty contentList leaves childRecordList as the first pass
                // set it.
                if (card.enc == 1 && !TextUtils.isEmpty(contentListJson)) {
                    try {

                        String decJson = DesCommonUtils.decryptThreeDESECB(contentListJson, DesCommonUtils.key);
                        card.childRecordList = jsonParser.parseJsonToArray(decJson, HomeConfigFix.class);
                    } catch (Exception e) {
                        // Decryption or parsing failures are swallowed and logged only when Log.D
                        // is on. In that case childRecordList keeps its first-pass value.
                        if (Log.D) {
                            Log.d("LoadCardAction", "parse string to List in exception \n" + e.getMessage());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(contentListJson)) {
                        try {
                            card.childRecordList = jsonParser.parseJsonToArray(contentListJson, HomeConfigFix.class);
                        } catch (Exception e) {
                            if (Log.D) {
                                Log.d("LoadCardAction", "parse string to List in exception \n" + e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        return card;
    }
}
