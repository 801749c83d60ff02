/*
 * Feeds an ExpandableListView from one selected record of an info card. items holds the card's
 * records and selectedGroup is the one shown; its childItem entries become list groups, and each
 * group's showItem entries become child rows. setCard and selectGroup pick the record, then notify
 * the list and expand every group so none stays collapsed. Child rows come from a shared layout
 * and show either a text value or, for the defaultCar entry, a checkbox. Taps pass through
 * ExpandableClickListener to the ChildClickListener.
 */
package com.jd.lib.usermanager.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jingdong.common.utils.ImageUtil;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 扩展信息卡适配器
 */
public final class ExpandableSettingAdapter extends BaseExpandableListAdapter {

    public ExpandableSettingAdapter(Context context, ExpandableListView listView) {
        this.context = context;
        this.listView = listView;
    }

    private Context context;
    private List<HomeConfigFix> items;
    /**
     * Package-private so ExpandableClickListener can read it at click time; while it is null,
     * child taps are ignored.
     */
    ChildClickListener clickListener;
    private ExpandableListView listView;

    /**
     * The record whose childItem list is displayed; null when there is no card or the card has no
     * records.
     */
    private HomeConfigFix selectedGroup;
    /**
     * Position of selectedGroup in items. setCard keeps this value and re-applies it, so a
     * refreshed card shows the same position, clamped to the new size.
     */
    private int selectedGroupIndex = 0;

    public interface ChildClickListener {
        void onChildClick(View view, HomeConfigFix clickItem);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when no record is selected, the record has no groups, or the group has no
        // rows. Positions are expected to lie within the counts from getGroupCount and
        // getChildrenCount.
        if (selectedGroup != null && selectedGroup.childItem != null && selectedGroup.childItem.size() > 0) {
            HomeConfigFix group = selectedGroup.childItem.get(groupPosition);
            if (group.showItem != null && group.showItem.size() > 0) {
                return group.showItem.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder = null;
        // A fresh row hides the icon, top line and checkbox and sets the bottom divider to 1dp
        // high. These settings stay with the view when it is recycled, so binding does not repeat
        // them.
        if (convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout.personal_setting_view_item, null);
            holder = new ChildViewHolder();
            holder.root = convertView;
            holder.title = (TextView) convertView
                    .findViewById(R.id.personal_item_title);
            holder.moreMsg = (TextView) convertView
                    .findViewById(R.id.personal_item_more_msg);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.personal_item_icon);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.personal_item_checkbox);
            holder.icon.setVisibility(View.GONE);
            holder.newIcon = (ImageView) convertView
                    .findViewById(R.id.personal_item_new_icon);
            holder.topLine =  convertView.findViewById(R.id.personal_item_top_line);
            holder.bottomLine =  convertView.findViewById(R.id.personal_item_bottom_line);
            holder.bottomLine.setVisibility(View.VISIBLE);
            // 设置分割线
            ViewGroup.LayoutParams params = holder.bottomLine.getLayoutParams();
            params.height = DPIUtil.dip2px(1);

            holder.topLine.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            // A recycled view whose tag is not a ChildViewHolder leaves holder null, and the row
            // is returned unbound.
            if (convertView.getTag() instanceof ChildViewHolder) {
                holder = (ChildViewHolder) convertView.getTag();
            }
        }
        // getChild can return null, and instanceof is false for null, so such a position keeps
        // whatever the recycled row last showed.
        Object child = getChild(groupPosition, childPosition);
        if (child instanceof HomeConfigFix) {
            HomeConfigFix fix = (HomeConfigFix) child;
            if (holder != null && fix != null) {

                holder.title.setText(TextUtils.isEmpty(fix.labelName) ? "" : fix.labelName);
                holder.moreMsg.setText(TextUtils.isEmpty(fix.content) ? "" : fix.content);
                // A new listener on every bind ties the tap to the item now shown, so a recycled
                // row never reports the item it showed before.
                holder.root.setOnClickListener(new ExpandableClickListener(this, fix));
                // The defaultCar row shows a checkbox in place of the text value: content "true"
                // checks it and "false" unchecks it. Any other content falls through to the text
                // display. Each branch sets both visibilities, because a recycled row may arrive
                // in the other state.
                if (TextUtils.equals(fix.functionId, "defaultCar") && TextUtils.equals("true", fix.content)) {
                    holder.checkBox.setChecked(true);
                    holder.moreMsg.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(fix.functionId, "defaultCar") && TextUtils.equals("false", fix.content)) {
                    holder.checkBox.setChecked(false);
                    holder.moreMsg.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.moreMsg.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.GONE);
                }
            }

        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the showItem rows of the group at groupPosition; a group without showItem has no
        // children.
        List<HomeConfigFix> groups = selectedGroup.childItem;
        if (groups != null && groups.size() > 0) {
            HomeConfigFix group = groups.get(groupPosition);
            if (group.showItem != null) {
                return group.showItem.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The size check rejects positions past the end. For example, with 3 groups, position 3
        // fails 3 >= 4 and yields null.
        if (selectedGroup != null && selectedGroup.childItem != null &&
                selectedGroup.childItem.size() > 0 &&
                selectedGroup.childItem.size() >= groupPosition + 1) {
            return selectedGroup.childItem.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        // Groups are the selected record's childItem entries, so the count stays zero until a
        // record is selected.
        return selectedGroup != null && selectedGroup.childItem != null
                ? selectedGroup.childItem.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Group headers are plain spacer views built in code rather than inflated; they start at
        // zero height.
        if (convertView == null) {
            convertView = new RelativeLayout(context);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            convertView.setLayoutParams(layoutParams);
        }
        // The first group gets a zero-height white header, so the list opens directly on its rows.
        // Each later group gets a 10dp gap in the divider colour above it.
        if (groupPosition == 0) {
            convertView.getLayoutParams().height = 0;
            convertView.requestLayout();
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            convertView.getLayoutParams().height = DPIUtil.dip2px(10);
            convertView.requestLayout();
            convertView.setBackgroundResource(R.color.personal_grid_view_divider_color);
        }
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow items across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setCard(InfoBaseCard card) {
        // A missing card or record list clears both items and the selection. Otherwise the card's
        // own list is adopted and the stored index is re-applied, clamped to the new size.
        if (card == null || card.childRecordList == null) {
            items = null;
            selectedGroup = null;
        } else {
            items = card.childRecordList;
            selectGroup(selectedGroupIndex);
        }
        // Groups are expanded after notifying, so the expansion applies to the new group set; each
        // call expands all of them.
        notifyDataSetChanged();
        // 刷新数据后展开所有分组
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public void setChildClickListener(ChildClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Removes the shown record from items, which is the card's own list from setCard. It then
     * selects the first remaining record, or no record if the list is empty.
     */
    public void removeSelectedGroup() {
        if (selectedGroup != null) {
            items.remove(selectedGroup);
        }
        selectGroup(0);
    }

    public void selectGroup(int groupNumber) {
        int newIndex = -1;
        if (items != null && items.size() != 0) {
            // Clamps into [0, size-1]: with 3 records, 5 becomes 2 and -1 becomes 0. A null or
            // empty list yields -1, which resets the index to 0 and clears the selection.
            newIndex = Math.max(0, Math.min(items.size() - 1, groupNumber));
        }
        if (newIndex != -1) {
            selectedGroupIndex = newIndex;
            selectedGroup = items.get(newIndex);
        } else {
            selectedGroupIndex = 0;
            selectedGroup = null;
        }
        notifyDataSetChanged();
        // 切换记录后展开所有分组
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public int getSelectedGroupIndex() {
        return selectedGroupIndex;
    }

    /**
     * Stored in the row's tag so recycled rows skip the view lookups; newIcon is found but never
     * changed by this adapter.
     */
    public static final class ChildViewHolder {
        public TextView title;
        public TextView moreMsg;
        public ImageView icon;
        public ImageView newIcon;
        public CheckBox checkBox;
        public View bottomLine;
        public View topLine;
        public View root;
    }
}
