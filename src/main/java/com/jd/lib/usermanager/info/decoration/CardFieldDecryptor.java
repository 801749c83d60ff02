/*
 * Decrypts content fields of a card in place through DesUtil: each record's own content, plus the
 * content of rows whose functionId is in a fixed key set. The first decryptCard call copies the
 * key array into sensitiveKeySet and then drops the array, so from then on the set is the only
 * lookup.
 */
package com.jd.lib.usermanager.info.decoration;

import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jingdong.jdsdk.secure.DesUtil;

import java.util.HashSet;
import java.util.List;

/**
 * 解密卡片中的敏感字段
 */
public final class CardFieldDecryptor {

    /**
     * While this flag is true, every value is passed to DesUtil.
     */
    public static final Boolean encryptEnabled = true;

    /**
     * 敏感字段 functionId 列表
     */
    private static String[] sensitiveKeys = {
            //昵称
            "nickName",
            //性别
            "sex",
            "schoolAge",
            //生日
            "birthDay",
            "title",
            "sex",
            //生日
            "birthday",
            //身高
            "height",
            //体重
            "weight",
            //品牌
            "brandName",
            // 车系
            "seriesName",
            //年款
            "seriesYear",
            //车型
            "modelName",
    };

    /**
     * Filled lazily from the key array. Repeated keys such as sex keep one entry. This set must
     * never be emptied, since the array is gone after the first fill.
     */
    public static final HashSet<String> sensitiveKeySet = new HashSet<>();
    /**
     * Never returns null: a null result from DesUtil, or a null input when the flag is off, yields
     * the empty string.
     */
    private static String decryptValue(String content) {
        if (encryptEnabled) {
            content = DesUtil.decrypt(content, "DES_KEY_PLACEHOLDER");
            if (content != null) {
                return content;
            } else {
                return "";
            }
        } else if (content != null) {
            return content;
        }
        return "";
    }

    public static void decryptCard(InfoBaseCard card) {
        // The empty set marks the first call; the fill then nulls the array, so it runs only once.
        if (sensitiveKeySet.size() == 0){
            for (int i = 0;i < sensitiveKeys.length;i++){
                sensitiveKeySet.add(sensitiveKeys[i]);
            }
            sensitiveKeys = null;
        }

        if (card != null && card.childRecordList != null) {
            for (HomeConfigFix record : card.childRecordList) {
                if (record != null) {
                    // A record's own content is decrypted whatever its functionId, while rows
                    // below it need a key in the set. Calling this twice on one card passes
                    // already decrypted values through DesUtil again.
                    record.content = decryptValue(record.content);
                    for (HomeConfigFix infoItem : record.childItem) {
                        List<HomeConfigFix> showItems = infoItem.showItem;
                        if (showItems != null) {
                            for (HomeConfigFix itemDetail : showItems) {
                                if (sensitiveKeySet.contains(itemDetail.functionId)) {
                                    itemDetail.content = decryptValue(itemDetail.content);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
