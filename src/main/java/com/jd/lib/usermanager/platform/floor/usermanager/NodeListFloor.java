/*
 * Renders the account floor and the common notice floor as inflated rows, one per non-null node,
 * each with a title, right text in its colour and a red dot. Clicks go through the shared floor
 * data, which passes them to the page's listener if one is set.
 */
package com.jd.lib.usermanager.platform.floor.usermanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.a.ConfigUtil;
import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.platform.base.BaseFloor;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorCommonSettingEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorNotiEntity;

import java.util.List;

/**
 * 通用设置楼层和通知楼层: 每个节点一行(标题、右侧文案、红点)
 */
public class NodeListFloor extends BaseFloor {

    public NodeListFloor(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseFloorEntity entity, final UserManagerFloorData floorData) {
        // The notice floor's getter does not return null, but the common-setting floor's getter
        // may, hence the check below.
        List<? extends FloorCommonSettingEntity.CommonSettingNode> nodes = entity instanceof FloorNotiEntity
                ? ((FloorNotiEntity) entity).getNodeList() : ((FloorCommonSettingEntity) entity).getNodeList();
        ViewGroup container = (ViewGroup) itemView;
        // Holders are recycled, so rows from the previous bind are removed first; without this,
        // rows would pile up.
        container.removeAllViews();
        if (nodes == null) {
            return;
        }
        for (final FloorCommonSettingEntity.CommonSettingNode node : nodes) {
            if (node == null) {
                continue;
            }
            View row = LayoutInflater.from(container.getContext()).inflate(R.layout.usermanager_floor_node_item, container, false);
            ((TextView) row.findViewById(R.id.personal_item_title)).setText(node.title);
            TextView textView = row.findViewById(R.id.personal_item_more_msg);
            textView.setText(node.text);
            ConfigUtil.setTextColor(textView, node.textColor);
            row.findViewById(R.id.personal_item_new_icon).setVisibility(
                    node.updateRedDotTime > RedDotHelper.getVersion(node.functionId) ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floorData.onClickNode(node);
                }
            });
            container.addView(row);
        }
    }
}
