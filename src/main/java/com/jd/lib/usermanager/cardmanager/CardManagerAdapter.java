/*
 * Binds content cards to list rows, each with a title, an optional subtitle, an icon, an image and
 * a checkbox. A card is drawn checked unless its function id is in cancelIds, a snapshot of the
 * cancel list kept in PersonalCardUtils. A toggle goes through CardCheckedChangeListener to the
 * listener, which writes the stored list, and then back to refreshCancelIds, which reloads the
 * snapshot and redraws. setCardList also reloads the snapshot, so the first draw of new cards
 * shows the stored choices.
 */
package com.jd.lib.usermanager.cardmanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.model.state.CardManagerEntry;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.common.utils.PersonalCardUtils;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CardManagerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds its own copy: setCardList copies the elements, so later changes to the caller's list
     * do not reach the rows.
     */
    private List<CardManagerEntry.CardDetail> cardList = new ArrayList<>();
    /**
     * Stays null until the first refresh; null is treated as nothing cancelled, so every box is
     * checked.
     */
    private HashSet<String> cancelIds;
    /**
     * Package-private so that CardCheckedChangeListener can read it.
     */
    OnCardCheckedListener listener;
    /**
     * 10dp converted to pixels once; used as the image's top margin when a card has no subtitle.
     */
    private int topMarginPx = 0;

    public CardManagerAdapter(Context context) {
        super();
        this.context = context;
        topMarginPx = DPIUtil.dip2px(10);
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item and no stable id; getView reads cardList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_manager_item_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.titleView = convertView.findViewById(R.id.card_manager_item_title_left_text);
            viewHolder.iconView = convertView.findViewById(R.id.card_manager_item_title_left_icon);
            viewHolder.checkBox = convertView.findViewById(R.id.card_manager_item_title_right);
            viewHolder.subtitleView = convertView.findViewById(R.id.card_manager_item_content);
            viewHolder.imageView = convertView.findViewById(R.id.card_manager_item_iamge);
            viewHolder.footerDivider = convertView.findViewById(R.id.card_manager_item_footer_divider);
            // The image keeps a 586:312 ratio of the screen width minus 67dp. For example, at
            // width 1080px with 67dp = 201px, (1080 - 201) * 312 / 586 = 468px. The height is set
            // only when a row is first inflated, and recycled rows keep it.
            int height = (DPIUtil.getWidth() - DPIUtil.dip2px(67)) * 312 / 586;
            viewHolder.imageView.getLayoutParams().height = height;
            convertView.setTag(viewHolder);
        }
        // Guards against a convertView whose tag is not a ViewHolder; such a view is returned
        // unbound.
        if (convertView.getTag() instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (!cardList.isEmpty() && viewHolder != null) {
                final CardManagerEntry.CardDetail cardDetail = cardList.get(position);
                viewHolder.titleView.setText(PersonalCardUtils.getString(cardDetail.cardTitle));
                String cardSubTitle = cardDetail.cardSubTitle;
                // Both branches set the top margin, because a recycled row may still carry the
                // other branch's value. With no subtitle the image gets 10dp; with a subtitle it
                // gets 0.
                if (TextUtils.isEmpty(cardSubTitle)) {
                    viewHolder.subtitleView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) layoutParams).topMargin = topMarginPx;
                        viewHolder.imageView.requestLayout();
                    }
                } else {
                    viewHolder.subtitleView.setVisibility(View.VISIBLE);
                    viewHolder.subtitleView.setText(cardSubTitle);
                    ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) layoutParams).topMargin = 0;
                        viewHolder.imageView.requestLayout();
                    }
                }
                //显示图片
                JDImageUtils.displayImage(cardDetail.cardIcon, viewHolder.iconView);
                JDImageUtils.displayImage(cardDetail.cardImage, viewHolder.imageView);

                // Cleared before setChecked so that restoring state on a recycled row does not
                // fire the previous card's listener and write its id to the cancel list.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                if (cancelIds != null && cancelIds.contains(cardDetail.functionId)) {
                    viewHolder.checkBox.setChecked(false);
                } else {
                    viewHolder.checkBox.setChecked(true);
                }

                // Only the last row hides its divider.
                if (position == getCount() - 1) {
                    viewHolder.footerDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.footerDivider.setVisibility(View.VISIBLE);
                }

                // Attached only after the state is restored, so only user toggles reach the
                // listener.
                viewHolder.checkBox.setOnCheckedChangeListener(new CardCheckedChangeListener(this, cardDetail.functionId));
            }
        }
        return convertView;
    }

    public void setCardList(List<CardManagerEntry.CardDetail> cardList) {
        // A null list is ignored and the current rows stay.
        if (cardList != null) {
            refreshCancelIds();
            this.cardList.clear();
            this.cardList.addAll(cardList);
            notifyDataSetChanged();
        }
    }

    public void refreshCancelIds() {
        // Replaces the snapshot on each call; getView treats a null result as nothing cancelled.
        cancelIds = PersonalCardUtils.getCardCancelList();
        notifyDataSetChanged();
    }

    final class ViewHolder {
        public SimpleDraweeView imageView;
        public SimpleDraweeView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public CheckBox checkBox;
        private View footerDivider;
    }

    public void setOnCardCheckedListener(OnCardCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * isChecked true means the card should be shown, and false means it should be hidden.
     */
    public interface OnCardCheckedListener {
        void onCardCheckedChanged(String functionId, boolean isChecked);
    }
}
