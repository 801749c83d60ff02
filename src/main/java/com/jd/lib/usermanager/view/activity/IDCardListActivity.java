/*
 * Shows the ID-card list as floors in a RecyclerView, backed by IDCardListViewModel. onCreate sets
 * up the title, the floor adapter and an error layout. The error layout's retry button shares one
 * IDCardRequestClickListener with the first load, and IDCardFloorsObserver watches the floors
 * LiveData. When the modal hides, loadFailed decides whether the error layout or the list is
 * shown. The adapter is released in onDestroy.
 */
package com.jd.lib.usermanager.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.aac.viewmodel.IDCardListViewModel;
import com.jd.lib.usermanager.platform.base.UserManagerFloorTemplateCreator;
import com.jd.lib.usermanager.platform.floor.usermanager.UserManagerFloorAdapter;
import com.jd.lib.usermanager.platform.floor.usermanager.UserManagerFloorData;
import com.jd.lib.usermanager.platform.floor.usermanager.common.UserManagerFloorManager;
import com.jingdong.sdk.aac.model.BaseViewModel;
import com.jingdong.sdk.aac.navigator.BaseNavigator;
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity;

/**
 * 身份证信息列表
 */
public class IDCardListActivity extends JDLifecycleBaseActivity<IDCardListViewModel, BaseNavigator> {
    static {
        // Runs once, when the class loads, so the floor types are registered before onCreate
        // builds any adapter.
        UserManagerFloorManager.getInstance().registerFloors();
    }

    UserManagerFloorAdapter idCardAdapter;

    /**
     * onHideModal reads this to choose between the error layout and the list; it is false by
     * default, so the list shows unless something sets it.
     */
    boolean loadFailed;

    RecyclerView recyclerView;

    View errorView;

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(IDCardListViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.titleText)).setText(R.string.id_card_list_title);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        recyclerView = findViewById(R.id.id_card_list);
        // The adapter starts from an empty UserManagerFloorData, and its template creator is set
        // before it is attached to the list.
        idCardAdapter = new UserManagerFloorAdapter(this, new UserManagerFloorData(), recyclerView);
        idCardAdapter.setFloorTemplateCreator(new UserManagerFloorTemplateCreator());
        recyclerView.setAdapter(idCardAdapter);
        errorView = findViewById(R.id.loading_error_tips_layout);
        ((ImageView) findViewById(R.id.jd_tip_image)).setImageResource(com.jingdong.common.R.drawable.y_03);
        ((TextView) findViewById(R.id.jd_tip_tv1)).setText(R.string.network_request_failed);
        ((TextView) findViewById(R.id.jd_tip_tv2)).setText(R.string.check_network);
        Button retryButton = findViewById(R.id.jd_tip_button);
        retryButton.setText(R.string.click_reload);
        IDCardRequestClickListener retryListener = new IDCardRequestClickListener(this);
        retryButton.setOnClickListener(retryListener);
        // Observing before the first request below means an observer is already registered when
        // the floors answer arrives.
        getViewModel().getFloorsLiveData().observe(this, new IDCardFloorsObserver(this));
        // Calling the retry listener directly sends the first load, so the first request and every
        // retry take the same path.
        retryListener.onClick(retryButton);
    }

    @Override
    public void onHideModal() {
        // The two views always get opposite visibilities, so exactly one of them is on screen.
        errorView.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loadFailed ? View.GONE : View.VISIBLE);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.usermanager_id_card_list_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released after the base activity's teardown has run.
        idCardAdapter.onDestroy();
    }
}
