/*
 * Base screen for a step-by-step car selection flow. It reads old, new and extra HomeConfigFix
 * records from the launching intent, asks CardViewModel for the current step's data, and passes
 * the same three records to the next step's screen. The concrete subclass decides both the
 * selectFunctionId sent with the request and which screen goNext opens. On the model step, goNext
 * sends an update instead of opening a screen. onCreate must run initViews before initListeners
 * and loadCardData, because both need the views and observers those create.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.CardViewModel;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.LoveCarEntity;
import com.jd.lib.usermanager.info.adapter.CarListAdapter;
import com.jd.lib.usermanager.info.view.ui.BladeView;
import com.jd.lib.usermanager.info.view.ui.PinnedHeaderListView;
import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.widget.JDToast;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCarActivity extends JDLifecycleBaseActivity<CardViewModel, BaseNavigator> {

    protected HomeConfigFix oldData;
    protected HomeConfigFix newData;
    protected HomeConfigFix extraData;
    /**
     * Snapshot of extraData cloned in onCreate; it stays null when no extra_data record was
     * passed.
     */
    protected HomeConfigFix clonedData;

    protected View errorLayout;
    protected PinnedHeaderListView pinnedListView;
    protected BladeView bladeView;
    protected View bladeViewLayout;
    protected TextView titleView;

    protected CarListAdapter adapter;
    /**
     * These list and map fields start empty and are not filled anywhere in this class.
     */
    protected List<HomeConfigFix> itemList = new ArrayList<>();
    protected List<String> sectionTitles = new ArrayList<>();
    protected Map<String, List<HomeConfigFix>> sectionItems = new HashMap<>();
    protected List<Integer> sectionIndexes = new ArrayList<>();
    protected Map<String, Integer> sectionPositions = new HashMap<>();

    protected HomeConfigFix selectedConfig;

    private boolean errorDismissed = false;
    /**
     * The observers are created once as fields, so initViews registers these same instances.
     */
    private Observer<CardEntity> cardObserver = new CardEntityObserver(this);
    private Observer<LoveCarEntity> loveCarObserver = new LoveCarObserver(this);



    @Override
    public BaseViewModel createViewModel(){
        return getViewModel(CardViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra is kept only if it is a HomeConfigFix; a missing or differently typed extra
        // leaves the field null.
        Serializable oldExtra = getIntent().getSerializableExtra("extra_item_data_old");
        if (oldExtra instanceof HomeConfigFix) {
            oldData = (HomeConfigFix) oldExtra;
        }

        Serializable newExtra = getIntent().getSerializableExtra("extra_item_data_new");
        if (newExtra instanceof HomeConfigFix) {
            newData = (HomeConfigFix) newExtra;
        }

        Serializable extra = getIntent().getSerializableExtra("extra_data");
        if (extra instanceof HomeConfigFix) {
            extraData = (HomeConfigFix) extra;
        }

        if (extraData != null) {
            clonedData = (HomeConfigFix) extraData.clone();
        }

        // Without a passed new record, newData is derived from oldData through copyHomeConfigFix,
        // so goNext and loadCardData still have a record to read.
        if (newData == null) {
            newData = HomeConfigFix.copyHomeConfigFix(oldData);
        }

        // initListeners calls methods on bladeView and pinnedListView, so it needs initViews to
        // have looked them up first.
        initViews();
        initListeners();
        loadCardData();
    }

    @Override
    protected int createLayout() {
        return R.layout.personal_info_base_card_car_activity;
    }

    protected void initViews() {
        setTitleBack((ImageView) findViewById(R.id.title_back));
        titleView = (TextView) findViewById(R.id.titleText);
        pinnedListView = (PinnedHeaderListView) findViewById(R.id.personal_base_card_car_pinned_list);
        bladeView = (BladeView) findViewById(R.id.personal_base_card_car_bladeview);
        bladeViewLayout = findViewById(R.id.personal_base_card_car_bladeview_layout);
        errorLayout = findViewById(R.id.base_card_car_error_layout);
        // All four widgets are looked up inside errorLayout, so the layout must contain the shared
        // tip views with these ids.
        ImageView icon = (ImageView) errorLayout.findViewById(R.id.jd_tip_image);
        TextView title = (TextView) errorLayout.findViewById(R.id.jd_tip_tv1);
        TextView desc = (TextView) errorLayout.findViewById(R.id.jd_tip_tv2);
        Button retry = (Button) errorLayout.findViewById(R.id.jd_tip_button);
        icon.setImageResource(R.drawable.y_03);
        title.setText(getString(R.string.browser_history_request_fail));
        desc.setText(getString(R.string.browser_history_check_net));
        retry.setText(getString(R.string.browser_history_retry));
        retry.setOnClickListener(new BaseCarClickListener(this));
        errorLayout.setVisibility(View.GONE);
        // Both LiveData streams are observed with this activity as lifecycle owner, so they are
        // registered before loadCardData issues its first request.
        this.getViewModel().getCardEntityLiveData().observe(this, this.cardObserver);
        this.getViewModel().getLoveCarLiveData().observe(this, this.loveCarObserver);
    }

    protected void initListeners() {
        bladeView.setListener(new BladeItemClickListener(this));
        pinnedListView.setOnItemClickListener(new PinnedItemClickListener(this));
    }

    /**
     * loadCardData also runs for retries, so it hides the error view first. It sends nothing when
     * newData is null. Example: in CarSeriesActivity the request carries seriesId =
     * newData.itemId, functionId "manageCarRecord" and selectFunctionId "seriesName". A subclass
     * outside the four checked types sends an empty selectFunctionId.
     */
    protected final void loadCardData() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (newData == null) {
            return;
        }
        String selectFunctionId = "";
        if (this instanceof CarBrandActivity) {
            selectFunctionId = "brandName";
        } else if (this instanceof CarSeriesActivity) {
            selectFunctionId = "seriesName";
        } else if (this instanceof CarYearActivity) {
            selectFunctionId = "seriesYear";
        } else if (this instanceof CarModelActivity) {
            selectFunctionId = "modelName";
        }

        CardParam cardParam = new CardParam();
        cardParam.seriesId = newData.itemId;
        cardParam.functionId = "manageCarRecord";
        cardParam.selectFunctionId = selectFunctionId;
        cardParam.setActivity(this);
        
        getViewModel().loadLoveCarPageData(cardParam);
    }

    /**
     * Only this method sets errorDismissed, and showErrorView does not clear it again.
     */
    protected void hideErrorView() {
        errorDismissed = true;
        errorLayout.setVisibility(View.GONE);
    }

    protected final void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private JDToast toast;

    /**
     * One toast is reused across calls; body wins when it is non-empty, otherwise head is shown.
     */
    public final void showToast(String head, String body) {
        if (toast == null) {
            toast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        }

        toast.setText(TextUtils.isEmpty(body) ? head : body);
        toast.setImage((byte) 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected BaseNavigator createNavigator() {
        // No navigator is supplied; goNext moves between steps with explicit intents instead.
        return null;
    }

    /**
     * The three records go forward under the same keys onCreate reads, so each step restores them.
     * The order runs brand, series, year, then model. Any other subclass does nothing here.
     */
    protected final void goNext() {

        Intent intent = new Intent();
        intent.putExtra("extra_item_data_old", oldData);
        intent.putExtra("extra_item_data_new", newData);
        intent.putExtra("extra_data", extraData);

        if (this instanceof CarBrandActivity) {
            intent.setClass(this, CarSeriesActivity.class);
            startActivity(intent);

        } else if (this instanceof CarSeriesActivity) {
            intent.setClass(this, CarYearActivity.class);
            startActivity(intent);

        } else if (this instanceof CarYearActivity) {
            intent.setClass(this, CarModelActivity.class);
            startActivity(intent);

        } else if (this instanceof CarModelActivity) {
            //完成car更新
            if (extraData != null && newData != null) {
                // The update uses extraData.functionId as the record id and newData.itemId as the
                // model id. When either record is null, no request is sent and the screen stays as
                // it is.
                CardParam cardParam = new CardParam();
                cardParam.manageType = "update";
                cardParam.recordId = extraData.functionId;
                cardParam.modelId = newData.itemId;
                cardParam.functionId = "manageCarRecord";

                getViewModel().updateCard(cardParam);
            }
        }
    }
}
