/*
 * Screen where the user picks which content cards are shown. onCreate wires the adapter to a
 * CardCancelListener, sets up the error panel whose button calls loadData again, then starts a
 * load through the view model and observes its entry LiveData. CardManagerEntryObserver sends a
 * non-null entry to showCardList and a null one to showErrorTips. Each loadData hides the error
 * panel before it requests, so a retry starts with the panel gone.
 */
package com.jd.lib.usermanager.cardmanager;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.CardManagerViewModel;
import com.jd.lib.usermanager.model.state.CardManagerEntry;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.utils.ImageUtil;
import com.jingdong.common.utils.PersonalCardUtils;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;

//内容管理页面CardManagerActivity.class
public class CardManagerActivity extends JDLifecycleBaseActivity<CardManagerViewModel, BaseNavigator> {
    private ListView listView;
    private CardManagerAdapter adapter;
    private View loadingErrorLayout;
    /**
     * Created at field initialisation and bound to this activity, so each activity instance has
     * its own observer.
     */
    private Observer<CardManagerEntry> entryObserver = new CardManagerEntryObserver(this);

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(CardManagerViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same page id is passed as the tracking page in CardCancelListener.
        setPageId("MyJD_Customized");
        listView = findViewById(R.id.card_manager_list);
        TextView titleView = findViewById(R.id.titleText);
        titleView.setText(getString(R.string.card_manager_title));
        ImageView backView = findViewById(R.id.title_back);
        setTitleBack(backView);

        adapter = new CardManagerAdapter(this);
        // Must be set before rows bind, because CardCheckedChangeListener does nothing while
        // adapter.listener is null.
        adapter.setOnCardCheckedListener(new CardCancelListener(this));

        loadingErrorLayout = findViewById(R.id.loading_error_tips_layout);
        ImageView tipImage = findViewById(R.id.jd_tip_image);
        TextView tipsTv1 = findViewById(R.id.jd_tip_tv1);
        TextView tipsTv2 = findViewById(R.id.jd_tip_tv2);
        Button tipBtn = findViewById(R.id.jd_tip_button);
        tipImage.setImageResource(R.drawable.y_03);
        tipsTv1.setText(R.string.network_request_failed);
        tipsTv2.setText(R.string.check_network);
        tipBtn.setText(R.string.click_reload);
        tipBtn.setOnClickListener(new ReloadClickListener(this));

        // The request is started before observing. LiveData still delivers its latest value once
        // this lifecycle is active, so a result set in between reaches the observer.
        loadData();
        getViewModel().getCardManagerEntryLiveData().observe(this, entryObserver);
    }

    //加载数据
    public final void loadData() {
        // Null-checked because loadData is public and may run before the layout is looked up.
        if (loadingErrorLayout != null) {
            loadingErrorLayout.setVisibility(View.GONE);
        }
        BaseParam baseParam = new BaseParam();
        baseParam.setActivity(this);
        // The BaseParam carries this activity into the view model's request.
        getViewModel().initListData(baseParam);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_card_manger_layout;
    }

    /**
     * 显示内容管理专区list
     *
     * @param cardManagerEntry 内容管理专区实体
     */
    public final void showCardList(CardManagerEntry cardManagerEntry) {
        // A null entry, a missing list or an empty list shows nothing here and does not show the
        // error panel either.
        if (cardManagerEntry != null && cardManagerEntry.cardSetList != null && !cardManagerEntry.cardSetList.isEmpty()) {
            if (adapter != null) {
                PersonalCardUtils.isRefreshCardSet = true;
                String customizationText = cardManagerEntry.customizationText;
                if (!TextUtils.isEmpty(customizationText)) {
                    // The header is added only when the server text is non-empty. It is inflated
                    // against listView without attaching, so addHeaderView can place it.
                    View headView = ImageUtil.inflate(this, R.layout.card_manager_head_layout, listView, false);
                    TextView textView = headView.findViewById(R.id.common_notify_text);
                    textView.setText(customizationText);
                    listView.addHeaderView(headView);
                }

                // The header is added before setAdapter, which older Android versions require.
                listView.setAdapter(adapter);
                adapter.setCardList(cardManagerEntry.cardSetList);
            }
        }
    }

    /**
     * Called by the observer when the LiveData value is null; the panel's button then retries
     * through loadData.
     */
    public final void showErrorTips() {
        if (loadingErrorLayout != null) {
            loadingErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
