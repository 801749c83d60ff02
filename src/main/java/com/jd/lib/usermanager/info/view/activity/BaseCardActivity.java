/*
 * Runs a card-management screen for the baby, car and size subclasses: a horizontal strip of cards
 * sits as a header above an expandable list of settings, and a bottom dialog holds either a value
 * wheel or a date picker for editing one setting. On resume, loadCardData asks CardViewModel for
 * records, and the results are applied through showCard, showEmpty or showError. Card selection
 * drives both adapters together, and scroll callbacks rescale the visible cards and wheel rows by
 * their distance from centre. The flags needsRefresh, hasCard, isLoading and selectionLocked are
 * shared between the callbacks and control when data is reloaded and when taps are ignored.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.CardViewModel;
import com.jd.lib.usermanager.core.a.DialogAnimator;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jd.lib.usermanager.presenter.navigator.UserManagerNavigator;
import com.jd.lib.usermanager.info.adapter.ExpandableSettingAdapter;
import com.jd.lib.usermanager.info.adapter.HorizontalCardAdapter;
import com.jd.lib.usermanager.info.adapter.ResourceAdapter;
import com.jd.lib.usermanager.info.decoration.HorizontalSpaceDecoration;
import com.jd.lib.usermanager.info.decoration.VerticalSpaceDecoration;
import com.jd.lib.usermanager.info.view.ui.DatePickerLayout;
import com.jd.lib.usermanager.info.view.ui.WheelRecyclerView;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.jdsdk.utils.DPIUtil;
import com.jingdong.jdsdk.widget.JDToast;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseCardActivity<N extends BaseNavigator> extends JDLifecycleBaseActivity<CardViewModel, N> implements View.OnClickListener, ExpandableSettingAdapter.ChildClickListener {
    /**
     * Lives inside horizontalHeader rather than the activity layout, so it only appears once
     * showCard adds that header to verticalList.
     */
    RecyclerView horizontalList;
    protected ExpandableListView verticalList;
    /**
     * Drives the dialog's vertical wheel; its first visible item is the reference point for
     * scrollToWheelPosition.
     */
    LinearLayoutManager wheelLayoutManager;
    LinearLayoutManager horizontalLayoutManager;
    protected HorizontalCardAdapter horizontalAdapter;
    protected ExpandableSettingAdapter verticalAdapter;
    /**
     * Read by onClick and the view-model calls; showCard works on its own argument and does not
     * assign this field.
     */
    protected InfoBaseCard card;
    private View horizontalHeader;
    private View verticalFooter;
    private TextView footerText;
    protected TextView homeButton;
    private View bottomButtonLayout;
    protected TextView titleText;
    protected TextView addButton;
    private View emptyLayout;
    protected TextView emptyText;
    private View errorLayout;
    protected View horizontalBg;
    protected DatePickerLayout datePicker;

    private View dialogLayout;
    private View dialogParent;
    private View dialogCancel;
    private View dialogOk;
    private TextView dialogTitle;
    protected ResourceAdapter wheelAdapter;
    WheelRecyclerView wheelList;
    private DialogAnimator dialogHelper;

    /**
     * The setting last tapped in onChildClick, kept so the dialog's result can be matched to it
     * after the dialog closes.
     */
    protected HomeConfigFix selectedConfig;

    /**
     * Ten dp converted to pixels when the activity is constructed; in scaleHorizontalItems a card
     * whose centre is within this distance of the list centre is drawn at full size.
     */
    int itemSpacing = DPIUtil.dip2px(10);

    //刷新状态
    private boolean needsRefresh = true;
    /**
     * Set by showCard; the add and home buttons in onClick do nothing until it is true.
     */
    private boolean hasCard = false;
    //交互状态
    protected boolean isLoading = false;
    //选择状态
    protected boolean selectionLocked = false;
    //分辨率
    int horizontalItemWidth = 0;
    /**
     * Screen width in pixels, used by selectCard as the horizontal centre instead of the list's
     * measured width.
     */
    int screenWidth = DPIUtil.getWidth();

    //toast
    private JDToast infoToast;
    private JDToast successToast;

    //时间选择器
    private Calendar calendar;

    /**
     * Every listener is built with this activity during field initialisation, before onCreate
     * runs, and is only registered on views in onCreate.
     */
    ResourceAdapter.OnResourceClickListener wheelListener = new WheelItemClickListener(this);
    RecyclerView.OnChildAttachStateChangeListener childAttachListener = new ChildAttachListener(this);
    private RecyclerView.OnScrollListener horizontalScrollListener = new HorizontalScrollListener(this);
    private RecyclerView.OnScrollListener wheelScrollListener = new WheelScrollListener(this);
    private HorizontalCardAdapter.ItemSelectListener cardSelectionListener = new CardSelectionListener(this);
    private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickListener(this);

    /**
     * 只有一张卡片时按选中状态显示
     */
    static void scaleSingleHorizontalItem(BaseCardActivity activity) {
        if (activity.horizontalList != null && activity.horizontalAdapter != null) {
            int cardCount = activity.horizontalAdapter.getDataCount();
            if (activity.horizontalList.getChildCount() == 1 && cardCount == 1) {
                int halfSelectedWidth = (int) activity.getResources()
                        .getDimension(R.dimen.personel_base_card_horizontal_list_item_icon_selected_width) / 2;
                int iconWidth = (int) activity.getResources()
                        .getDimension(R.dimen.personel_base_card_horizontal_list_item_icon_width);
                // The selected width is halved then doubled as an int, so an odd width loses a
                // pixel, for example 61 becomes 60.
                activity.scaleHorizontalItem(activity.horizontalList.getChildAt(0), 0, iconWidth, halfSelectedWidth * 2);
            }
        }
    }

    static void scrollWheelTo(BaseCardActivity activity, int position, boolean isSmooth) {
        activity.scrollToWheelPosition(position, isSmooth);
    }

    /**
     * 按与中心的距离设置选择列表项的透明度和文字颜色
     */
    static void updateWheelItem(BaseCardActivity activity, View item, int distance) {
        float halfHeight = activity.wheelList.getHeight() / 2.0F;
        if (halfHeight != 0) {
            int halfItemHeight = (int) activity.getResources()
                    .getDimension(R.dimen.personel_base_card_change_dialog_list_item_height) / 2;
            // Alpha falls off linearly with distance but never drops below 0.5. With a 300 px
            // wheel, so halfHeight 150, a row 30 px from centre gets 0.8 and a row 75 px or more
            // away gets 0.5.
            item.setAlpha(clampFloat(0.5f, clampFloat(0, 1 - distance / halfHeight)));
            TextView name = (TextView) item.findViewById(R.id.personal_base_card_dialog_item_name);
            TextView subName = (TextView) item.findViewById(R.id.personal_base_card_dialog_item_subname);
            // Highlight threshold is one full row height minus 3 px. With a 45 px row, half is 22
            // after truncation and the limit is 41 px, so only the row nearest the centre is drawn
            // dark and shows its sub-name.
            if (distance <= halfItemHeight * 2 - 3) {
                name.setTextColor(ContextCompat.getColor(activity, R.color.c_232326));
                subName.setTextColor(ContextCompat.getColor(activity, R.color.c_232326));
                subName.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(ContextCompat.getColor(activity, R.color.c_979797));
                subName.setTextColor(ContextCompat.getColor(activity, R.color.c_979797));
                subName.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 按与中心的距离缩放所有可见卡片
     */
    static void scaleHorizontalItems(BaseCardActivity activity) {
        int firstVisibleItemPosition = activity.horizontalLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = activity.horizontalLayoutManager.findLastVisibleItemPosition();
        int childCount = activity.horizontalList.getChildCount();
        if (firstVisibleItemPosition != lastVisibleItemPosition && childCount > 1) {
            int center = activity.horizontalList.getWidth() / 2;
            int halfSelectedWidth = (int) activity.getResources()
                    .getDimension(R.dimen.personel_base_card_horizontal_list_item_icon_selected_width) / 2;
            int halfItemWidth = activity.getResources()
                    .getDimensionPixelOffset(R.dimen.personel_base_card_horizontal_list_item_width) / 2;
            int iconWidth = (int) activity.getResources()
                    .getDimension(R.dimen.personel_base_card_horizontal_list_item_icon_width);
            for (int i = 0; i < childCount; i++) {
                View child = activity.horizontalList.getChildAt(i);
                // Distance between the child's centre and the list centre. With width 1080 the
                // centre is 540; a child at left 430 with half-width 100 has its centre at 530 and
                // is 10 px away.
                int distance = Math.abs(child.getLeft() - center + halfItemWidth);
                // Cards close enough to centre are snapped to distance 0 so the centred card
                // reaches its full size even when the scroll stops a few pixels off.
                if (distance <= activity.itemSpacing) {
                    activity.scaleHorizontalItem(child, 0, iconWidth, halfSelectedWidth * 2);
                } else {
                    activity.scaleHorizontalItem(child, distance, iconWidth, halfSelectedWidth * 2);
                }
            }
        }
    }

    /**
     * 将处于中间的选择列表项设为选中
     */
    static void snapWheelToCenter(BaseCardActivity activity) {
        int halfChildHeight = 0;
        if (activity.wheelLayoutManager != null && activity.wheelList != null) {
            int firstVisibleItemPosition = activity.wheelLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = activity.wheelLayoutManager.findLastVisibleItemPosition();
            int childCount = activity.wheelList.getChildCount();
            if (firstVisibleItemPosition != lastVisibleItemPosition && childCount > 1) {
                int center = activity.wheelList.getHeight() / 2;
                for (int i = 0; i < childCount; i++) {
                    try {
                        View child = activity.wheelList.getChildAt(i);
                        // The half height is read once from the first child, on the assumption
                        // that all rows share one height.
                        if (halfChildHeight == 0) {
                            halfChildHeight = child.getHeight() / 2;
                        }
                        // A zero height means the rows are not laid out yet, so there is nothing
                        // to measure against.
                        if (halfChildHeight == 0) {
                            return;
                        }
                        int childCenter = child.getTop() + halfChildHeight;
                        if (childCenter >= center - halfChildHeight && childCenter <= center + halfChildHeight) {
                            activity.scrollToWheelPosition(activity.wheelList.getChildAdapterPosition(child), true);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(CardViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header is inflated without a parent; it is attached to verticalList later, in
        // showCard.
        horizontalHeader = LayoutInflater.from(this).inflate(R.layout.personal_info_base_card_ver_list_head, null, false);
        horizontalItemWidth = getResources().getDimensionPixelOffset(R.dimen.personel_base_card_horizontal_list_item_width);
        horizontalBg = horizontalHeader.findViewById(R.id.personal_info_base_card_horlist_bg);
        titleText = findViewById(R.id.titleText);
        // Everything from here to the end of onCreate dereferences the looked-up views without
        // null checks, so the layout must contain each of these ids.
        setTitleBack((ImageView) findViewById(R.id.title_back));
        addButton = findViewById(R.id.common_title_tight_textView);
        addButton.setText(getString(R.string.personal_info_base_card_add));
        homeButton = findViewById(R.id.personal_info_base_card_bottom_button);

        bottomButtonLayout = findViewById(R.id.personal_info_base_card_bottom_button_layout);
        // The bottom home button stays hidden until showCard finds a card with showHomePage set.
        bottomButtonLayout.setVisibility(View.GONE);

        horizontalList = horizontalHeader.findViewById(R.id.personal_info_base_card_horlist);
        verticalList = findViewById(R.id.personal_info_base_card_verlist);

        horizontalLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        horizontalList.setLayoutManager(horizontalLayoutManager);
        horizontalList.addItemDecoration(new HorizontalSpaceDecoration(this));

        horizontalAdapter = new HorizontalCardAdapter(this);
        // The adapter is created here but only attached in showCard, after the header and footer
        // are added.
        verticalAdapter = new ExpandableSettingAdapter(this, verticalList);
        // Removes the default expand arrow from each group row.
        verticalList.setGroupIndicator(null);

        verticalFooter = LayoutInflater.from(this).inflate(R.layout.personal_base_card_ver_item_end, null, false);
        footerText = verticalFooter.findViewById(R.id.base_card_ver_item_end_text);


        dialogLayout = findViewById(R.id.base_card_dialog_layout);
        // The dialog overlay starts hidden; onChildClick shows it and hideDialog hides it again.
        dialogLayout.setVisibility(View.GONE);

        dialogParent = findViewById(R.id.base_card_dialog_parent);
        dialogCancel = findViewById(R.id.base_card_dialog_cancel);
        dialogOk = findViewById(R.id.base_card_dialog_ok);
        dialogTitle = findViewById(R.id.base_card_dialog_title);
        wheelList = findViewById(R.id.base_card_dialog_list);

        wheelLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        wheelList.setLayoutManager(wheelLayoutManager);
        wheelList.addItemDecoration(new VerticalSpaceDecoration(this));

        wheelAdapter = new ResourceAdapter(this);
        wheelList.setAdapter(wheelAdapter);

        datePicker = findViewById(R.id.base_card_dialog_picker);

        emptyLayout = findViewById(R.id.base_card_empty_layout);
        emptyText = findViewById(R.id.base_card_empty_layout_text);
        emptyLayout.setVisibility(View.GONE);
        errorLayout = findViewById(R.id.base_card_error_layout);
        //复用jd_tip布局
        ImageView jd_tip_image = errorLayout.findViewById(R.id.jd_tip_image);
        TextView jd_tip_tv1 = errorLayout.findViewById(R.id.jd_tip_tv1);
        TextView jd_tip_tv2 = errorLayout.findViewById(R.id.jd_tip_tv2);
        Button jd_tip_button = errorLayout.findViewById(R.id.jd_tip_button);
        jd_tip_image.setImageResource(R.drawable.y_03);
        jd_tip_tv1.setText(getString(R.string.browser_history_request_fail));
        jd_tip_tv2.setText(getString(R.string.browser_history_check_net));
        jd_tip_button.setText(getString(R.string.browser_history_retry));
        // The retry button is the only way out of the error state apart from a later onResume with
        // needsRefresh set.
        jd_tip_button.setOnClickListener(new RetryClickListener(this));
        errorLayout.setVisibility(View.GONE);
        bottomButtonLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        horizontalAdapter.setItemClickListener(cardSelectionListener);
        verticalList.setOnGroupClickListener(groupClickListener);
        verticalAdapter.setChildClickListener(this);

        footerText.setOnClickListener(this);
        // Tapping the dimmed backdrop is handled in onClick and closes the dialog the same way as
        // cancel.
        dialogLayout.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);
        dialogOk.setOnClickListener(this);

        horizontalList.addOnScrollListener(horizontalScrollListener);
        wheelList.addOnScrollListener(wheelScrollListener);
        wheelAdapter.setOnResourceClickListener(wheelListener);
        // Rescaling also runs when a card view is attached, so newly bound cards get their size
        // before any scroll happens.
        horizontalList.addOnChildAttachStateChangeListener(childAttachListener);

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
    }

    /**
     * 按与列表中心的距离缩放卡片
     *
     * @param target
     * @param distance
     * @param min
     * @param max
     */
    final void scaleHorizontalItem(View target, int distance, int min, int max) {
        float halfWidth = ((float) horizontalList.getWidth()) / 2;
        int itemWidth = getResources().getDimensionPixelOffset(R.dimen.personel_base_card_horizontal_list_item_width);
        // A width of 0 means the list has not been measured; the method returns without touching
        // the card.
        if (halfWidth != 0) {
            float factor = clampFloat(0, 1 - distance / halfWidth);

            View icon = target.findViewById(R.id.base_card_hor_item_icon);
            View iconBg = target.findViewById(R.id.base_card_hor_item_icon_bg);
            View iconLayout = target.findViewById(R.id.base_card_hor_item_icon_layout);
            View text = target.findViewById(R.id.base_card_hor_item_text);

            icon.setAlpha(clampFloat(0.4f, factor));
            iconBg.setAlpha(clampFloat(0.4f, factor));
            // Text fades much faster than the icon, reaching 0 about one card width from centre,
            // so only the centred card's label is readable.
            text.setAlpha(clampFloat(0, 1 - distance / (itemWidth - 3f)));


            // The icon is kept at 77% of its background so a margin of background always shows
            // around it.
            icon.getLayoutParams().height = (int) Math.max(min * 0.77f, max * factor * 0.77f);
            icon.getLayoutParams().width = (int) Math.max(min * 0.77f, max * factor * 0.77f);

            iconBg.getLayoutParams().height = (int) Math.max(min, max * factor);
            iconBg.getLayoutParams().width = (int) Math.max(min, max * factor);

            iconLayout.getLayoutParams().height = (int) Math.max(min, max * factor);
            iconLayout.getLayoutParams().width = (int) Math.max(min, max * factor);

            // The LayoutParams fields were changed in place, which does not trigger a layout by
            // itself; without these calls the new sizes would not appear.
            icon.requestLayout();
            iconBg.requestLayout();
            iconLayout.requestLayout();
        }
    }

    /**
     * Clamps input into the range min to 1; the upper bound is always 1.
     */
    private static float clampFloat(float min, float input) {
        return Math.min(1, Math.max(min, input));
    }

    /**
     * 滚动选择列表，使下标为position的item显示在中间
     *
     * @param position
     * @param isSmooth
     */
    private void scrollToWheelPosition(int position, boolean isSmooth) {
        if (position >= 0 && position < wheelAdapter.getItemCount()) {
            horizontalList.stopScroll();
            //平滑滚动到指定位置
            int firstVisibleItemPosition = wheelLayoutManager.findFirstVisibleItemPosition();
            View firstVisibleItem = wheelLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (null != firstVisibleItem) {
                //刷新当前占中的item
                wheelAdapter.setSelectedPosition(position);
                //计算偏移位置
                int firstItemHeight = firstVisibleItem.getHeight();
                int margins = VerticalSpaceDecoration.EDGE_OFFSET;
                // The offset assumes every row has the first row's height plus EDGE_OFFSET of
                // spacing. For example, with row height 40, spacing 10, wheel height 300 and first
                // row 3 at top -10, target 6 gives 3 × 50 − (150 + 10 − 20) = 10 px to scroll.
                int heightOffset = position - firstVisibleItemPosition;
                int moveY = heightOffset * (firstItemHeight + margins) - ((wheelList.getHeight()) / 2 - firstVisibleItem.getTop() - firstItemHeight / 2);
                // The scroll itself only runs when the first visible position is a real position,
                // not -1.
                if (firstVisibleItemPosition >= 0) {
                    if (isSmooth) {
                        wheelList.smoothScrollBy(0, moveY);
                    } else {
                        wheelList.scrollBy(0, moveY);
                    }
                }
            }
        }
    }

    /**
     * Layout resource for the card screen; protected so a subclass can supply its own.
     */
    protected int createLayout() {
        return R.layout.personal_info_base_card_activity;
    }

    /**
     * 加载子类数据
     */
    public final void loadCardData() {
        // Hides a previous error so the retry button and onResume both clear it before the request
        // starts.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        String functionId = "manageSizeRecord";
        if (this instanceof CardBabyActivity) {
            functionId = "manageChildRecord";
        } else if (this instanceof CardCarActivity) {
            functionId = "manageCarRecord";
        }
        CardParam param = new CardParam();
        param.functionId = functionId;
        // The activity is passed along with the parameters, so the request keeps a reference to
        // this screen.
        param.setActivity(this);
        getViewModel().initListData(param);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when needed, so returning from a screen that did not set needsRefresh keeps
        // the data already shown.
        if (needsRefresh) {
            loadCardData();
            needsRefresh = false;
        }
    }


    /**
     * ExpandableSettingItem点击回调
     *
     * @param config
     */
    @Override
    public void onChildClick(View view, HomeConfigFix config) {
        boolean showDialog = false;
        if (horizontalAdapter != null
                && horizontalAdapter.getSelectedItem() != null
                && !isLoading
                && dialogLayout != null
                && config != null) {
            selectedConfig = config;
            // The resource for this setting supplies the dialog title and, for wheel settings, the
            // selectable options.
            InfoBaseCard.BaseResource baseResource = getViewModel().getEntityBaseResource(card, config.functionId);
            //日期
            if ("birthDay".equalsIgnoreCase(config.functionId)) {
                String title = "";
                if (this instanceof CardBabyActivity) {
                    JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_BabyManagement_Birthday", this.getPageName(), this.getPageId());
                    //宝宝日期
                    title = getString(R.string.personal_info_base_card_birthday_baby);
                    String sex = horizontalAdapter.getContentCodeByFunctionId("sex");
                    if (TextUtils.equals(sex, "0")) {
                        //女孩
                        title = getString(R.string.personal_info_base_card_birthday_baby);
                    }
                }else{
                    JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_SizeManagement_Birthday", this.getPageName(), this.getPageId());
                    //尺码 日期
                    title = getString(R.string.personal_info_base_card_birthday_size);
                }
                // A non-empty labelName from the server always overrides the built-in title.
                if (null != baseResource && !TextUtils.isEmpty(baseResource.labelName)) {
                    title = baseResource.labelName;
                }
                dialogTitle.setText(title);
                // 初始定位（服务器当前生日的定位）
                Calendar calendar = null;
                if (!TextUtils.isEmpty(config.content)) {
                    try {
                        // Dates arrive as text with year, month and day followed by their Chinese
                        // unit characters; text in any other format fails to parse and the picker
                        // falls back to the activity's calendar.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                        Date date = formatter.parse(config.content);
                        calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // The selectable years run from 100 before to 100 after the current year,
                        // whatever date is preselected.
                        datePicker.configure(this, "date", Calendar.getInstance().get(Calendar.YEAR) - 100, Calendar.getInstance().get(Calendar.YEAR) + 100, calendar);
                    } catch (Exception e) {
                        e.printStackTrace();
                        datePicker.configure(this, "date", Calendar.getInstance().get(Calendar.YEAR) - 100, Calendar.getInstance().get(Calendar.YEAR) + 100, this.calendar);
                    }
                } else {
                    datePicker.configure(this, "date", Calendar.getInstance().get(Calendar.YEAR) - 100, Calendar.getInstance().get(Calendar.YEAR) + 100, this.calendar);
                }
                datePicker.setVisibility(View.VISIBLE);
                wheelList.setVisibility(View.GONE);
                showDialog = true;
            } else {
                //尺码信息
                if (baseResource == null || baseResource.showItem == null || baseResource.showItem.size() == 0) {
                    showDialog = false;
                } else {

                    // The code of the value the selected card holds now, used to preselect it in
                    // the wheel.
                    String sizeName = horizontalAdapter.getContentCodeByFunctionId(config.functionId);

                    //如果labelName为null 则标题显示为空
                    dialogTitle.setText(baseResource.labelName == null ? "" : baseResource.labelName);
                    // updateResource loads the options and returns the index to preselect.
                    int position = wheelAdapter.updateResource(baseResource, sizeName);

                    datePicker.setVisibility(View.GONE);
                    wheelList.setVisibility(View.VISIBLE);

                    // The scroll is deferred by 500 ms rather than run at once;
                    // scrollToWheelPosition does nothing while the freshly shown wheel has no
                    // laid-out row.
                    wheelList.postDelayed(new ScrollToIndexTask(this, position), 500);
                    showDialog = true;
                }
            }
        }
        if (showDialog) {
            //显示遮罩层
            dialogLayout.setVisibility(View.VISIBLE);
            //透明度变换
            if (dialogHelper == null) {
                // The animator is created once on first use and shared with hideDialog.
                dialogHelper = new DialogAnimator();
            }
            dialogHelper.showWithAnimation(this, dialogLayout, dialogParent);
        }
    }

    /**
     * Applies a loaded result. An absent card or an empty record list goes to showEmpty; otherwise
     * both adapters get the card. Header, footer and adapters are attached only on the first call,
     * so repeated loads do not add duplicate views.
     */
    public void showCard(InfoBaseCard card) {
        // Clearing needsRefresh here keeps the next onResume from reloading data that has just
        // arrived.
        needsRefresh = false;
        hasCard = true;
        verticalList.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (card == null || card.childRecordList == null || card.childRecordList.size() == 0) {
            showEmpty();
        } else {
            if (card.showHomePage) {
                homeButton.setText(card.homePageText);
                homeButton.setVisibility(View.VISIBLE);
                bottomButtonLayout.setVisibility(View.VISIBLE);
            } else {
                homeButton.setVisibility(View.GONE);
                bottomButtonLayout.setVisibility(View.GONE);
            }
            addButton.setVisibility(View.VISIBLE);
            // Falls back to the built-in delete label when the server sends none.
            footerText.setText(card.deleteText == null ? getString(R.string.personal_info_base_card_delete_default_text) : card.deleteText);

            // Header and footer are added before the adapter is set on the first pass, which older
            // ListView versions require.
            if (verticalList.getFooterViewsCount() <= 0) {
                verticalList.addFooterView(verticalFooter);
            }

            if (verticalList.getHeaderViewsCount() <= 0) {
                verticalList.addHeaderView(horizontalHeader);
            }

            if (horizontalList.getAdapter() == null) {
                horizontalList.setAdapter(horizontalAdapter);
            }
            if (verticalList.getAdapter() == null) {
                verticalList.setAdapter(verticalAdapter);
            }
            horizontalAdapter.setCard(card);
            verticalAdapter.setCard(card);

            // Posted so that it runs after the new data has been laid out.
            horizontalList.post(new ScrollToCardTask(this, card));
        }
    }

    /**
     * Clears both adapters and swaps the list for the empty view; the add button stays visible so
     * a first record can still be created.
     */
    private void showEmpty() {
        needsRefresh = false;
        verticalAdapter.setCard(null);
        horizontalAdapter.setCard(null);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        addButton.setVisibility(View.VISIBLE);
        if (verticalList != null) {
            verticalList.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Marks data as stale so the next onResume retries even if the user never taps retry.
     */
    public final void showError() {
        needsRefresh = true;
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the dialog with the shared animator. When the wheel was showing, a task is posted on
     * it before the overlay is hidden.
     */
    protected final void hideDialog() {
        if (dialogLayout != null) {
            if (wheelList != null && wheelList.isShown()) {
                wheelList.post(new ScrollIntoViewTask(this));
            }
            dialogLayout.setVisibility(View.GONE);
            //透明度变换
            if (dialogHelper == null) {
                dialogHelper = new DialogAnimator();
            }
            dialogHelper.hideWithAnimation(this, dialogLayout, dialogParent);
        }
    }

    /**
     * 键盘事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        //显示遮罩层
        if (dialogLayout != null && dialogLayout.isShown()) {
            hideDialog();
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_card_dialog_cancel) {
            //取消显示
            hideDialog();
        } else if (id == R.id.base_card_dialog_layout) {
            //取消显示
            hideDialog();
        } else if (id == R.id.common_title_tight_textView) {
            // Adding is allowed only after a card has loaded; the view model decides from the card
            // whether to navigate to the add page or show its refusal message.
            if (hasCard) {
                if (getViewModel().getNoIsCanAdd(card)) {
                    String addUrl = getViewModel().getNoRecordAddUrl(card);
                    UserManagerNavigator.jumpToM(this, addUrl, "");
                    // Navigation leaves this screen, so the flag makes the next onResume reload
                    // and pick up any record added there.
                    needsRefresh = true;
                } else {
                    String toast = getViewModel().getNoAddToast(card);
                    // An empty refusal message shows no toast at all.
                    if (!TextUtils.isEmpty(toast)) {
                        showInfoToast("", toast);
                    }
                }
                //埋点
                if (this instanceof CardCarActivity) {
                    JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_CarManagement_AddFiles", this.getPageName(), this.getPageId());
                }else if (this instanceof CardBabyActivity) {
                    JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_BabyManagement_AddFiles", this.getPageName(), this.getPageId());
                }else if (this instanceof CardSizeActivity) {
                    JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_SizeManagement_AddFiles", this.getPageName(), this.getPageId());
                }
            }
        } else if (id == R.id.personal_info_base_card_bottom_button_layout) {
            if (hasCard) {
                // The home-page event is only logged when navigation really happens.
                if (getViewModel().getHomeEnable(card)) {
                    String url = getViewModel().getHomePageUrl(card);
                    UserManagerNavigator.jumpToM(this, url, "");
                    //埋点
                    if (this instanceof CardCarActivity) {
                        JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_CarManagement_HomePage", this.getPageName(), this.getPageId());
                    }else if (this instanceof CardBabyActivity) {
                        JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_BabyManagement_HomePage", this.getPageName(), this.getPageId());
                    }else if (this instanceof CardSizeActivity) {
                        JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_SizeManagement_HomePage", this.getPageName(), this.getPageId());
                    }
                }
            }
        }
    }

    /**
     * Called with the outcome of an update. On success data is reloaded at once and needsRefresh
     * is cleared so the next resume does not reload again; msg, when not empty, replaces the
     * default text in either toast.
     */
    public final void onUpdateResult(boolean success, String msg) {
        if (success) {
            //更新成功提示刷新
            loadCardData();
            needsRefresh = false;
            showSuccessToast(getString(R.string.personal_info_base_card_update_success), msg);
        } else {
            showInfoToast(getString(R.string.personal_info_base_card_update_error), msg);
        }
    }

    /**
     * On success the selected card is removed from both adapters. If no selection remains the
     * screen switches to the empty state, otherwise the newly selected card is centred. Adding is
     * re-enabled because a slot was freed, and the settings list scrolls back to the top.
     */
    public void onDeleteResult(boolean success, String msg) {
        if (success) {
            horizontalAdapter.removeSelected();
            verticalAdapter.removeSelectedGroup();
            if(horizontalAdapter.getSelectedItem()==null){
                showEmpty();
            } else {
                // the first card is now selected: centre it, as after a load
                horizontalList.post(new ScrollToCardTask(this, card));
            }
            getViewModel().setNoIsCanAdd(card, true);
            showSuccessToast(getString(R.string.personal_info_base_card_delete_success), msg);
            if (verticalList != null) {
                verticalList.smoothScrollToPosition(0);
            }
        } else {
            showInfoToast(getString(R.string.personal_info_base_card_delete_error), msg);
        }
    }

    /**
     * Reuses a single toast instance; a non-empty body always wins over head, so head only shows
     * when body is empty.
     */
    public final void showInfoToast(String head, String body) {
        if (infoToast == null) {
            infoToast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        }
        infoToast.setText(TextUtils.isEmpty(body) ? head : body);
        infoToast.setImage((byte) 1);
        infoToast.setDuration(Toast.LENGTH_SHORT);
        infoToast.show();
    }

    /**
     * Same as showInfoToast but with its own instance and a different image code.
     */
    public final void showSuccessToast(String head, String body) {
        if (successToast == null) {
            successToast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        }
        successToast.setText(TextUtils.isEmpty(body) ? head : body);
        successToast.setImage((byte) 2);
        successToast.setDuration(Toast.LENGTH_SHORT);
        successToast.show();
    }

    /**
     * Analytics page id by subclass; any other subclass gets an empty string.
     */
    public final String getPageId() {
        String pageId = "";
        if (this instanceof CardCarActivity) {
            pageId = "MyJD_CarManagement";
        } else if (this instanceof CardBabyActivity) {
            pageId = "MyJD_BabyManagement";
        } else if (this instanceof CardSizeActivity) {
            pageId = "MyJD_SizeManagement";
        }

        return pageId;
    }

    /**
     * Uses the concrete subclass's class name as the page name, or an empty string for other
     * subclasses.
     */
    public final String getPageName() {
        String name = "";
        if (this instanceof CardCarActivity) {
            name = CardCarActivity.class.getName();
        } else if (this instanceof CardBabyActivity) {
            name = CardBabyActivity.class.getName();
        } else if (this instanceof CardSizeActivity) {
            name = CardSizeActivity.class.getName();
        }
        return name;
    }

    /**
     * 选中下标为position的卡片并滚动到中间
     */
    static void selectCard(BaseCardActivity activity, int position, boolean isSmooth) {
        if (position >= 0 && position < activity.horizontalAdapter.getItemCount()) {
            if (activity.verticalAdapter.getSelectedGroupIndex() != position && !activity.selectionLocked) {
                //埋点
                if (activity instanceof CardCarActivity) {
                    JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_CarManagement_OtherCars",
                            activity.getPageName(), activity.getPageId());
                } else if (activity instanceof CardBabyActivity) {
                    JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_BabyManagement_OtherBabies",
                            activity.getPageName(), activity.getPageId());
                } else if (activity instanceof CardSizeActivity) {
                    JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_SizeManagement_OtherSizes",
                            activity.getPageName(), activity.getPageId());
                }
            }
            activity.selectionLocked = false;
            activity.horizontalList.stopScroll();
            int firstVisibleItemPosition = activity.horizontalLayoutManager.findFirstVisibleItemPosition();
            View firstVisibleItem = activity.horizontalLayoutManager.findViewByPosition(firstVisibleItemPosition);
            // Without a laid-out first card neither adapter is updated, so selection and scrolling
            // happen together or not at all.
            if (firstVisibleItem != null) {
                activity.horizontalAdapter.selectIndex(position);
                activity.verticalAdapter.selectGroup(position);
                // Same idea as the wheel, with card width plus EDGE_SPACING per step and the
                // screen centre as target. For example, with width 200, spacing 20, screen 1080
                // and card 0 at left 440, position 2 gives 2 × 220 − (540 − 440 − 100) = 440 px.
                int moveX = (position - firstVisibleItemPosition) * (activity.horizontalItemWidth + HorizontalSpaceDecoration.EDGE_SPACING)
                        - (activity.screenWidth / 2 - firstVisibleItem.getLeft() - activity.horizontalItemWidth / 2);
                // Offsets of one pixel either way come from integer rounding and are not scrolled.
                if (firstVisibleItemPosition >= 0 && moveX != 1 && moveX != -1) {
                    if (isSmooth) {
                        activity.horizontalList.smoothScrollBy(moveX, 0);
                    } else {
                        activity.horizontalList.scrollBy(moveX, 0);
                    }
                }
            }
        }
    }
}
