/*
 * Completes an InfoCardAction request by posting a non-null InfoBaseCard to the action's liveData,
 * replacing a null result with an empty card. The state is set to functionId plus
 * "net_list_success" or "net_list_error". On success, the card first goes through
 * CardFieldDecryptor.decryptCard. Then each base resource with useIncrementRange set has its
 * incrementRange string expanded into selectable showItem entries.
 */
package com.jd.lib.usermanager.action;

import android.text.TextUtils;

import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jd.lib.usermanager.info.decoration.CardFieldDecryptor;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.common.network.CommandCallBack;
import com.jingdong.corelib.utils.Log;

final class InfoCardCallBack implements CommandCallBack<InfoBaseCard> {

    final InfoCardAction action;
    final CardParam param;

    InfoCardCallBack(InfoCardAction action, CardParam param) {
        this.action = action;
        this.param = param;
    }

    @Override
    public void executeErrorCommand(InfoBaseCard object) {
        InfoBaseCard card = object;
        if (card == null) {
            card = new InfoBaseCard();
        }
        if (param != null) {
            card.state = param.functionId + "net_list_error";
        }
        if (action.liveData != null) {
            action.liveData.postValue(card);
        }
    }

    @Override
    public void executeSucCommand(InfoBaseCard object) {
        InfoBaseCard card = object;
        if (card == null) {
            card = new InfoBaseCard();
        }

        if (card != null) {
            CardFieldDecryptor.decryptCard(card);


            // expand "start_end_step_unit" ranges into selectable items
            for (InfoBaseCard.BaseResource resource : card.baseResourceList) {
                try {
                    if (resource.useIncrementRange && !TextUtils.isEmpty(resource.incrementRange)) {
                        String[] split = resource.incrementRange.split("_");
                        // Only exactly four parts are accepted: start, end, step and unit. For
                        // example, "1_10_3_kg" sets unit "kg" and adds items 1, 4, 7 and 10, each
                        // used as both label id and label value.
                        if (split != null && split.length > 0 && split.length == 4) {//number_number_number_unit
                            for (InfoBaseCard.BaseResource temp : card.baseResourceList) {
                                if (TextUtils.equals(temp.functionId, resource.functionId)) {
                                    temp.unit = split[3];
                                    int start = Integer.parseInt(split[0]);
                                    int end = Integer.parseInt(split[1]);
                                    int increment = Integer.parseInt(split[2]);

                                    // A step of zero or less adds no items, so the loop cannot run
                                    // forever. Items are appended to any existing showItem
                                    // entries.
                                    for (int i = start; increment > 0 && i <= end; i = i + increment) {
                                        InfoBaseCard.ResourceItem item = new InfoBaseCard.ResourceItem();
                                        item.labelId = String.valueOf(i);
                                        item.labelValue = item.labelId;
                                        temp.showItem.add(item);
                                    }

                                    // Only the first matching resource receives the items.
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric part throws here after unit has already been set, so that
                    // resource gets the unit but no items. The remaining resources are still
                    // processed.
                    if (Log.D) {
                        Log.d("LoadCardAction", "fixData in exception \n" + e.getMessage());
                    }
                }
            }

        }
        if (param != null) {
            card.state = param.functionId + "net_list_success";
        }
        if (action.liveData != null) {
            action.liveData.postValue(card);
        }
    }
}
