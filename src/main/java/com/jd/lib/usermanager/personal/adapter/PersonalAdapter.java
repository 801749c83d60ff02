/*
 * Feeds an ExpandableListView from a HomeConfig tree: the root's chindItem entries are the groups
 * and each group's showItem entries are the children. Group rows are blank spacer TextViews. Child
 * rows show an icon, a title, a colored detail text and a red dot driven by RedDotHelper versions.
 * Callers swap the tree with setHomeConfig and then call refresh, which sends a message to
 * AdapterHandler so that notifyDataSetChanged runs on the handler's thread. Setting needRefresh
 * before a rebind makes the account-safety row send one exposure event.
 */
package com.jd.lib.usermanager.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.utils.ImageUtil;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.common.utils.UpdateHelper;
import com.jingdong.common.utils.UpdateUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class PersonalAdapter extends BaseExpandableListAdapter {
    public static final String TAG = PersonalAdapter.class.getSimpleName();

    /**
     * Root of the displayed tree. setHomeConfig replaces it without redrawing, so refresh has to
     * follow.
     */
    private HomeConfig homeConfig;
    private Context context;
    /**
     * True with the two-argument constructor. The byte constructor sets it to false, which hides
     * child icons and gives the first group a spacer as well.
     */
    private boolean showIcons = true;

    private PersonalAdapter(Context context, HomeConfig homeConfig) {
        this.homeConfig = homeConfig;
        this.context = context;
        // Built in the constructor, so the handler is bound to the looper of the thread that
        // creates the adapter; refresh depends on that thread running notifyDataSetChanged.
        this.handler = new AdapterHandler(this);
    }

    public final void setHomeConfig(HomeConfig homeConfig) {
        this.homeConfig = homeConfig;
    }

    // 使用此构造方法时不显示条目图标，byte 参数的值不参与逻辑
    public PersonalAdapter(Context context, HomeConfig homeConfig, byte hideIcons) {
        this(context, homeConfig);
        this.showIcons = false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null rather than throwing for any position outside the tree. With three groups,
        // groupPosition 3 gives null, and so does any group whose showItem is null or empty.
        if (homeConfig.chindItem != null && homeConfig.chindItem.size() > 0) {
            if (groupPosition >= homeConfig.chindItem.size()) {
                return null;
            }
            HomeConfig item = homeConfig.chindItem.get(groupPosition);
            if (item == null || item.showItem == null || item.showItem.size() <= 0) {
                return null;
            }
            if (childPosition >= item.showItem.size()) {
                return null;
            }
            return item.showItem.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout.personal_view_item_title, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.personal_item_title);
            holder.moreMsgView = (TextView) convertView.findViewById(R.id.personal_item_more_msg);
            holder.iconView = (ImageView) convertView.findViewById(R.id.personal_item_icon);
            // Icon visibility is set only when a row is inflated, since showIcons does not change
            // after construction.
            holder.iconView.setVisibility(this.showIcons ? View.VISIBLE : View.GONE);
            holder.newIconView = (ImageView) convertView.findViewById(R.id.personal_item_new_icon);
            holder.topLineView = convertView.findViewById(R.id.personal_item_top_line);
            holder.bottomLineView = convertView.findViewById(R.id.personal_item_bottom_line);
            convertView.setTag(holder);
        } else {
            // A recycled view is reused only if it carries this adapter's ViewHolder tag.
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = null;
            }
        }


        Object object = getChild(groupPosition, childPosition);
        if (object != null) {
            HomeConfig item = null;
            if (object instanceof HomeConfig) {
                item = (HomeConfig) object;
            }
            // A child that is not a HomeConfig leaves the recycled row exactly as it was.
            if (item == null) {
                return convertView;
            }
            // The dedicated customer-service entry uses a bundled drawable. Every other entry
            // loads its icon from lableImage.
            if ("zhuanshukefu".equals(item.functionId)) {
                holder.iconView.setImageResource(com.jingdong.common.R.drawable.common_ic_kf_service);
            } else {
                JDImageUtils.displayImage(item.lableImage, holder.iconView);
            }
            holder.titleView.setText(item.lableName);
            holder.moreMsgView.setText(item.content);

            if (TextUtils.equals(item.functionId, "shezhi")) {
                // The settings row reads its stored version under a fixed key rather than under
                // its functionId.
                long version = RedDotHelper.getVersion("user_manager_shezhi");
                // A dot needs the flag and a newer remote version. For example, reddotversion 5
                // against a stored 4 shows it, while a stored 5 hides it.
                boolean hasNewRedDot = item.isRedDotFlag() && item.reddotversion > version;
                // 设置项红点：需要提示更新且远端版本与已记录版本不同
                boolean hasUpdate = UpdateUtil.showMyJdUserSettingsRedPoint() && !TextUtils.equals(UpdateUtil.getRemoteApkVersion(), UpdateHelper.getListVersion(
                        "UserManagerActivity"));
                // Either the item's own dot or a pending update lights the settings dot.
                boolean showRedDot = hasUpdate || hasNewRedDot;
                if (showRedDot) {
                    holder.newIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.newIconView.setVisibility(View.GONE);
                }
            } else {
                // Every other row uses the same version rule, keyed by its own functionId.
                long version = RedDotHelper.getVersion(item.functionId);
                if (item.isRedDotFlag() && item.reddotversion > version) {
                    holder.newIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.newIconView.setVisibility(View.GONE);
                }
            }
            String color = item.color;
            // Color.parseColor throws IllegalArgumentException for strings it cannot read, and the
            // row then falls back to gray. An empty color also sets gray, so a recycled row never
            // keeps the previous row's color.
            if (!TextUtils.isEmpty(color)) {
                try {
                    holder.moreMsgView.setTextColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    // 颜色格式不合法时用默认灰色
                    holder.moreMsgView.setTextColor(context.getResources().getColor(com.jingdong.common.R.color.c_848484));
                } catch (Throwable throwable) {
                }
            } else {
                holder.moreMsgView.setTextColor(context.getResources().getColor(com.jingdong.common.R.color.c_848484));
            }
            if (TextUtils.equals(item.functionId, "zhanghuanquan")) {
                // needRefresh is cleared before sending, so each refresh cycle reports the
                // account-safety exposure once even if the row is rebound while scrolling. Empty
                // content is reported as "0".
                if (needRefresh) {
                    needRefresh = false;
                    String content = item.content;
                    if (TextUtils.isEmpty(content)) {
                        content = "0";
                    }
                    // Exposure tracking needs a BaseActivity, and other contexts skip it.
                    if (context instanceof BaseActivity) {
                        ClickTracker.sendExposureData((BaseActivity) context, "MyJD_Accountset_Safe_Expo", content, "MyJD_Accountset");
                    }
                }
            }
            // The divider above the first child of each group is hidden.
            if (childPosition == 0) {
                holder.topLineView.setVisibility(View.GONE);
            } else {
                holder.topLineView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the showItem entries of the given group; a null showItem gives 0.
        List<HomeConfig> list = homeConfig.chindItem;
        if (list != null && list.size() > 0) {
            HomeConfig item = list.get(groupPosition);
            if (item.showItem != null) {
                return item.showItem.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when the root has no groups.
        List<HomeConfig> list = homeConfig.chindItem;
        if (list != null && list.size() > 0) {
            return list.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        // Null-safe for both the root and its list, so an unset tree shows no rows.
        if (homeConfig != null && homeConfig.chindItem != null) {
            return homeConfig.chindItem.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout.personal_view_item_group, null);
        }
        // The group row is only a spacer. With icons shown, the first group collapses to zero
        // height and every other group gets a dimen_10 gap. Without icons, every group, the first
        // included, gets the gap.
        if (this.showIcons && groupPosition == 0) {
            if (convertView instanceof TextView) {
                TextView textView = (TextView) convertView;
                textView.setHeight(0);
            }
        } else {
            int spacerHeight = (int) context.getResources().getDimension(R.dimen.dimen_10);
            if (convertView instanceof TextView) {
                TextView textView = (TextView) convertView;
                textView.setHeight(spacerHeight);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Holds the adapter weakly so that a queued refresh message does not keep a discarded adapter,
     * or its Context, alive. If the adapter has already been collected, the message is dropped.
     */
    public static final class AdapterHandler extends Handler {

        private final WeakReference<PersonalAdapter> adapterRef;

        public AdapterHandler(PersonalAdapter personalAdapter) {
            adapterRef = new WeakReference<PersonalAdapter>(personalAdapter);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            PersonalAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private Handler handler;

    public static final class ViewHolder {
        public TextView titleView; // 标题
        public TextView moreMsgView; // 详细信息
        public ImageView iconView; // 图标
        public ImageView newIconView; // 红点图标
        public View topLineView; // 顶部线
        public View bottomLineView; // 底部线
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Set by callers when fresh account data arrives. getChildView clears it after the first
     * account-safety exposure it sends.
     */
    public boolean needRefresh = false;

    /**
     * Sends an empty Message instead of calling notifyDataSetChanged directly, so the update runs
     * on the handler's looper even when refresh is called from another thread.
     */
    public final void refresh() {

        if (handler != null) {
            Message message = new Message();
            handler.sendMessage(message);
        }
    }
}
