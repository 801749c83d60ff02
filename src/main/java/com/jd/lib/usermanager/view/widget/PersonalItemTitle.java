/*
 * A list-row header that inflates a fixed layout into itself and fills an icon, title, trailing
 * message, arrow and top and bottom divider lines from XML attributes. Views are looked up and
 * attributes applied only outside the layout editor. After construction, callers change the title,
 * message and arrow through the setters. The message view is made visible whenever it receives
 * text, and this class never hides it again.
 */
package com.jd.lib.usermanager.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.usermanager.R;

/**
 *  个人中心标题
 */
public class PersonalItemTitle extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView moreMessageView;
    private ImageView newIconView;
    private ImageView arrowView;
    private View topLine;
    private View bottomLine;

    int iconRes;
    int titleRes;
    int messageRes;
    boolean arrowVisible;

    int messageColorRes;

    boolean topLineVisible = false;
    boolean bottomLineVisible = false;

    public PersonalItemTitle(final Context context) {
        this(context, null);
    }

    public PersonalItemTitle(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true, the inflated views become direct children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.personal_view_item_title , this, true);

        if (!isInEditMode()) {
            iconView = findViewById(R.id.personal_item_icon);
            titleView = findViewById(R.id.personal_item_title);
            moreMessageView =  findViewById(R.id.personal_item_more_msg);
            newIconView =  findViewById(R.id.personal_item_new_icon);
            arrowView =  findViewById(R.id.personal_item_arrow);
            topLine = findViewById(R.id.personal_item_top_line);
            bottomLine = findViewById(R.id.personal_item_bottom_line);


            final TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.PersonalItemTitle);
            // -1 marks an attribute that was not given, and every resource check below compares
            // against it.
            iconRes = array.getResourceId(R.styleable.PersonalItemTitle_personalTitleIcon , -1);
            titleRes = array.getResourceId(R.styleable.PersonalItemTitle_personalTitle , -1);
            messageRes = array.getResourceId(R.styleable.PersonalItemTitle_personalMessage , -1);
            // Defaults when absent: arrow shown, both divider lines hidden.
            arrowVisible = array.getBoolean(R.styleable.PersonalItemTitle_personalArrowVisible , true);
            messageColorRes = array.getResourceId(R.styleable.PersonalItemTitle_personalMessageTextColor , -1);
            topLineVisible = array.getBoolean(R.styleable.PersonalItemTitle_personalTopLineVisible , false);
            bottomLineVisible = array.getBoolean(R.styleable.PersonalItemTitle_personalBottomVisible , false);

            if (iconRes != -1) {
                iconView.setImageResource( iconRes);
            } else {
                // With no icon attribute the icon becomes GONE, so it takes no space in the row.
                iconView.setVisibility(GONE);
            }

            if(titleRes != -1){
                titleView.setText(titleRes);
            }

            if(messageRes != -1){
                moreMessageView.setVisibility(VISIBLE);
                moreMessageView.setText(messageRes);
            }

            if(messageColorRes != -1){
                // The attribute must reference a color resource, which is resolved to a color
                // value here.
                moreMessageView.setTextColor(getResources().getColor(messageColorRes));
            }

            if(arrowVisible){
                arrowView.setVisibility(VISIBLE);
            }else{
                // INVISIBLE keeps the arrow's space in the row, unlike the GONE used for the icon
                // and lines.
                arrowView.setVisibility(INVISIBLE);
            }

            if(topLineVisible){
                topLine.setVisibility(VISIBLE);
            }else{
                topLine.setVisibility(GONE);
            }

            if(bottomLineVisible){
                bottomLine.setVisibility(VISIBLE);
            }else{
                bottomLine.setVisibility(GONE);
            }

            // The TypedArray is recycled only after every attribute has been read; it must not be
            // read afterwards.
            array.recycle();
        }
    }

    public final void setTitle(final CharSequence s) {
        titleView.setText(s);
    }

    public final void setMoreMessage(final CharSequence msg){
        // Null or empty text is ignored, so this cannot clear a message: setMoreMessage("") leaves
        // the earlier text showing.
        if(!TextUtils.isEmpty(msg)){
            moreMessageView.setVisibility(VISIBLE);
            moreMessageView.setText(msg);
        }
    }

    public final void setArrowVisibility(final int visibility){
        arrowView.setVisibility(visibility);
    }

    public final String getMoreMessage(){
        // Returns whatever text the view holds now: from the attribute, from setMoreMessage, or
        // the layout's own text if neither set it.
        return moreMessageView.getText().toString();
    }
}
