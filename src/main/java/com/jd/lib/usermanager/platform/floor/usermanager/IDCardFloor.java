/*
 * Shows the ID card floor as one row per record, with the name as title and the masked number as
 * right text, and with no click handling.
 */
package com.jd.lib.usermanager.platform.floor.usermanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.platform.base.BaseFloor;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.model.usermanager.IDCardFloorEntity;

/**
 * 身份证信息楼层: 每条记录一行(姓名、证件号)
 */
public class IDCardFloor extends BaseFloor {

    public IDCardFloor(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseFloorEntity entity, UserManagerFloorData floorData) {
        // The entity must be an IDCardFloorEntity, which holds when its mId is idCardRecords as
        // registered.
        IDCardFloorEntity.IDCardData data = ((IDCardFloorEntity) entity).data;
        ViewGroup container = (ViewGroup) itemView;
        // Old rows are cleared before the null check, so a recycled holder bound to empty data
        // shows nothing instead of the previous rows.
        container.removeAllViews();
        if (data == null || data.recordList == null) {
            return;
        }
        for (IDCardFloorEntity.IDCardRecord record : data.recordList) {
            View row = LayoutInflater.from(container.getContext()).inflate(R.layout.usermanager_floor_node_item, container, false);
            ((TextView) row.findViewById(R.id.personal_item_title)).setText(record.name);
            ((TextView) row.findViewById(R.id.personal_item_more_msg)).setText(record.idNumber);
            // The arrow is hidden but keeps its space, while the new-badge is removed from the
            // layout.
            row.findViewById(R.id.personal_item_arrow).setVisibility(View.INVISIBLE);
            row.findViewById(R.id.personal_item_new_icon).setVisibility(View.GONE);
            container.addView(row);
        }
    }
}
