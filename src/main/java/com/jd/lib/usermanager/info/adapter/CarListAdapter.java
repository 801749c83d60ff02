/*
 * Backs a sectioned list of HomeConfigFix rows for the car brand, series, year and model pickers.
 * It adds a pinned section header and one "HotBrand" row that hosts a grid of header items. The
 * constructor builds that grid once from headerConfig and reads the selected id from
 * selectedConfig. getView then titles each section's first row, attaches or detaches the grid, and
 * marks the selected row with an icon. Section lookups need sectionTitles and sectionPositions to
 * be parallel with ascending starts, and grid cell clicks reach OnCarItemClickListener with the
 * tapped view.
 */
package com.jd.lib.usermanager.info.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.info.view.activity.CarBrandActivity;
import com.jd.lib.usermanager.info.view.activity.CarModelActivity;
import com.jd.lib.usermanager.info.view.activity.CarSeriesActivity;
import com.jd.lib.usermanager.info.view.activity.CarYearActivity;
import com.jd.lib.usermanager.info.view.ui.PinnedHeaderListView;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.Arrays;
import java.util.List;

public final class CarListAdapter extends BaseAdapter implements View.OnClickListener, AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<HomeConfigFix> items;
    private List<String> sectionTitles;
    /**
     * Start position of each section in items, parallel to sectionTitles. It must be ascending
     * because findSectionPos binary-searches it. Title i labels the rows from sectionPositions[i]
     * up to the next start.
     */
    private List<Integer> sectionPositions;

    /**
     * Each entry of showItem becomes one grid cell. A null config or a null showItem leaves
     * headerLayout null, so the HotBrand row shows nothing of its own.
     */
    private HomeConfigFix headerConfig;
    /**
     * Read with a key chosen by the hosting activity to get the id of the checked row; kept so
     * refreshSelection can read it again.
     */
    private HomeConfigFix selectedConfig;

    private LinearLayout headerLayout; // "常用品牌"的view

    private String selectedFunctionId = ""; // 记录选中的id

    public CarListAdapter(Context context, List<HomeConfigFix> items, List<String> sectionTitles, List<Integer> sectionPositions, HomeConfigFix headerConfig, HomeConfigFix selectedConfig) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.sectionTitles = sectionTitles;
        this.sectionPositions = sectionPositions;
        this.headerConfig = headerConfig;
        this.selectedConfig = selectedConfig;
        // Must run after inflater and headerConfig are assigned, since building the grid inflates
        // cells and reads headerConfig.showItem.
        buildHeaderView();

        selectedFunctionId = getSelectedId(context, selectedConfig);
    }

    /**
     * Re-reads the id from the same selectedConfig object and rebinds the rows, so the check icon
     * moves to whichever row now matches.
     */
    public final void refreshSelection() {
        selectedFunctionId = getSelectedId(context, selectedConfig);
        this.notifyDataSetChanged();
    }

    /**
     * The key depends on the activity type (brandName, seriesName, seriesYear or modelName) and is
     * passed to HomeConfigFix.getItemId at index 0. Any other context yields "", which getView
     * treats as no selection.
     */
    private static String getSelectedId(Context context, HomeConfigFix selectedConfig) {
        String selectedFunctionId = "";
        if (context instanceof CarBrandActivity) {
            final String key = "brandName";
            selectedFunctionId = HomeConfigFix.getItemId(selectedConfig, key, 0);
        } else if (context instanceof CarSeriesActivity) {
            final String key = "seriesName";
            selectedFunctionId = HomeConfigFix.getItemId(selectedConfig, key, 0);
        } else if (context instanceof CarYearActivity) {
            final String key = "seriesYear";
            selectedFunctionId = HomeConfigFix.getItemId(selectedConfig, key, 0);
        } else if (context instanceof CarModelActivity) {
            final String key = "modelName";
            selectedFunctionId = HomeConfigFix.getItemId(selectedConfig, key, 0);
        }
        return selectedFunctionId;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Section of this row; -1 when the position is outside the list or before the first
        // section start.
        int section = getSectionForPosition(position);
        CarItemViewHolder holder;

        // New rows store their holder as the view tag, so recycled rows skip the findViewById
        // calls. Inflating with no parent drops the root element's layout_ attributes.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.personal_base_card_car_listview_item, null);
            holder = new CarItemViewHolder();

            holder.headerParent = convertView.findViewById(R.id.friends_item_header_parent);
            holder.headerText = (TextView) convertView.findViewById(R.id.friends_item_header_text);
            holder.labelText = (TextView) convertView.findViewById(R.id.personal_base_card_car_listview_item);
            holder.iconView = (ImageView) convertView.findViewById(R.id.personal_base_card_car_listview_item_def);
            holder.headerContainer = (ViewGroup) convertView.findViewById(R.id.personal_base_card_car_listview_head_layout);

            convertView.setTag(holder);
        } else if (convertView.getTag() instanceof CarItemViewHolder) {
            holder = (CarItemViewHolder) convertView.getTag();
        } else {
            holder = null;
        }

        if (holder != null) {
            // The title shows only on a section's first row, and only if that title is non-empty.
            // With starts [0, 5, 9], row 5 shows title 1 while rows 6 to 8 hide the header.
            if (getPositionForSection(section) == position && !TextUtils.isEmpty(sectionTitles.get(section))) {
                holder.headerText.setText(sectionTitles.get(section));
                holder.headerParent.setVisibility(View.VISIBLE);
            } else {
                holder.headerParent.setVisibility(View.GONE);
            }

            HomeConfigFix config = items.get(position);
            if (TextUtils.equals("HotBrand", config.functionId)) {
                holder.labelText.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
                // A view can have only one parent, and addView throws if it already has one. The
                // grid is therefore attached only while it is detached.
                if (headerLayout != null && headerLayout.getParent() == null) {
                    if (headerLayout != null) {
                        holder.headerContainer.addView(headerLayout);
                    }
                }
            } else {
                holder.labelText.setText(config.labelName);
                holder.labelText.setVisibility(View.VISIBLE);
                // A recycled view may come from the HotBrand row and still hold the grid, so every
                // ordinary row detaches it. Removing a view that is not a child changes nothing.
                if (headerLayout != null) {
                    holder.headerContainer.removeView(headerLayout);
                }
                // An empty selected id marks no row, not even one whose functionId is also empty.
                if (!TextUtils.isEmpty(selectedFunctionId) && TextUtils.equals(selectedFunctionId, config.functionId)) {
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    public static final class CarItemViewHolder {
        public View headerParent;
        public TextView headerText;

        public TextView labelText;
        public ImageView iconView;

        public ViewGroup headerContainer;
    }

    // scroll
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Each scroll passes the first visible row to PinnedHeaderListView.configureHeaderView; other
     * list types are ignored.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    // header section
    private int lastPinnedPosition = -1;

    /**
     * Returns GONE for a negative position and PUSHED_UP when the row is the last of its section.
     * Every other row gets VISIBLE, including all rows of the last section.
     */
    @Override
    public final int getPinnedHeaderState(int position) {
        if (position < 0) {
            return PINNED_HEADER_GONE;
        }

        if (lastPinnedPosition == -1 || lastPinnedPosition != position) {
            lastPinnedPosition = -1;

            // With starts [0, 5, 9], row 4 is in section 0 and the next start is 5; since 4 == 5 -
            // 1, the result is PUSHED_UP. Row 10 is in section 2, section 3 does not exist and
            // gives -1, so the result is VISIBLE.
            int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
            if (nextSectionPosition == -1) {
                return PINNED_HEADER_VISIBLE;
            } else {
                if (position == nextSectionPosition - 1) {
                    return PINNED_HEADER_PUSHED_UP;
                }
            }
            return PINNED_HEADER_VISIBLE;
        }

        return PINNED_HEADER_GONE;
    }

    @Override
    public final void configurePinnedHeader(View header, int position, int alpha) {
        // Sets the pinned header's text to the title of the section holding the row; only String
        // entries set text.
        int section = getSectionForPosition(position);
        Object item = getSections()[section];
        if (item instanceof String) {
            TextView textView = (TextView) header.findViewById(R.id.friends_list_header_text);
            String text = (String) item;
            textView.setText(text);
        }
    }

    @Override
    public final Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public final int getPositionForSection(int section) {
        // Returns -1 for a section outside the title list, which getPinnedHeaderState reads as
        // there being no next section.
        return section < 0 || section >= sectionTitles.size() ? -1 : sectionPositions.get(section);
    }

    @Override
    public final int getSectionForPosition(int position) {
        return !isValidPosition(position) ? -1 : findSectionPos(sectionPositions, position);
    }

    private boolean isValidPosition(int pos) {
        return pos >= 0 && pos < getCount();
    }

    private int findSectionPos(List<Integer> sectionPositions, int position) {
        // An exact hit is that section. A miss returns -(insertion point) - 1, so -pos - 2 is the
        // section starting just before the position. With starts [0, 5, 9] and position 7, the
        // search returns -3 and 3 - 2 = 1.
        int pos = Arrays.binarySearch(sectionPositions.toArray(), position);
        return pos < 0 ? -pos - 2 : pos;
    }

    /**
     * Cells per row in the hot-brand grid; it is also each row's weight sum and the divisor for
     * row height.
     */
    private static final int HEAD_COLUMN = 4;

    private void buildHeaderView() {
        if (headerConfig == null || headerConfig.showItem == null) {
            headerLayout = null;
            return;
        }

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerLayout.setLayoutParams(params);
        }

        LinearLayout rowLayout = null; // 行layout
        for (int i = 0, count = headerConfig.showItem.size(); i < count; ++i) {
            HomeConfigFix config = headerConfig.showItem.get(i);
            // A new row starts at every fourth item, so rowLayout is already set at i = 0 before
            // any cell uses it. Six items make two rows, and the second row has two cells filling
            // half its width.
            if (i % HEAD_COLUMN == 0) {
                // Row height is a quarter of DPIUtil.getWidth(); for example, 1080 gives 270.
                int itemHeight = DPIUtil.getWidth() / HEAD_COLUMN; // 每行有4个item

                rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                    rowLayout.setLayoutParams(lp);
                }
                rowLayout.setWeightSum(HEAD_COLUMN);
                headerLayout.addView(rowLayout);
            }
            {
                int columnIndex = i % HEAD_COLUMN;
                int itemHeight = DPIUtil.getWidth() / HEAD_COLUMN; // 每行有4个item
                View item = inflater.inflate(R.layout.personal_base_card_car_listview_head_item, null, false);
                {
                    // Zero width with weight 1 against a weight sum of 4 gives each cell a quarter
                    // of the row, whatever its content.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = 1;
                    item.setLayoutParams(lp);
                }
                TextView text = (TextView) item.findViewById(R.id.personal_base_card_car_listview_head_item_text);
                ImageView icon = (ImageView) item.findViewById(R.id.personal_base_card_car_listview_head_item_image);
                View dividerBottom = item.findViewById(R.id.personal_base_card_car_listview_head_item_divider_bottom);
                View dividerRight = item.findViewById(R.id.personal_base_card_car_listview_head_item_divider_right);

                // Only the last column hides its right divider, so no line is drawn on the grid's
                // right edge.
                if (columnIndex != 0) {
                    if (columnIndex == HEAD_COLUMN - 1) {
                        dividerRight.setVisibility(View.INVISIBLE);
                    }
                }
                // The icon side is 45% of the row height, truncated: 270 gives 121.
                icon.getLayoutParams().height = (int) (itemHeight * 0.45f);
                icon.getLayoutParams().width = (int) (itemHeight * 0.45f);
                String labelName = config.labelName;
                if (TextUtils.isEmpty(labelName)) {
                    labelName = "";
                }
                text.setText(labelName);
                JDImageUtils.displayImage(config.labelImage, icon);

                // The tag carries this cell's HomeConfigFix, so a listener can tell from the view
                // alone which entry was tapped.
                item.setTag(config);
                item.setOnClickListener(this);

                rowLayout.addView(item);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onCarItemClick(view);
        }
    }

    /**
     * Read on each click, so it can be set or replaced after the grid is built.
     */
    private OnCarItemClickListener listener;

    public final void setOnCarItemClickListener(OnCarItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCarItemClickListener {
        void onCarItemClick(View view);
    }

}
