/*
 * Shows one user's profile page: a header built from label data sits above a staggered grid of
 * shared posts, with pull-to-refresh and load-more. On resume the presenter loads the label for
 * the pin, and onLabelLoaded then requests the posts. The presenter answers through
 * showPersonalShows, showEmptyMessage, showListEnd or showErrorView. The adapter holds the same
 * entities list, so the list is changed in place and the adapter is then notified. On back the
 * page returns a result to its caller and finishes, with the result depending on isFriend.
 */
package com.jd.lib.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.homepage.model.PersonalLabel;
import com.jd.lib.homepage.model.PersonalShow;
import com.jd.lib.homepage.model.PersonalShowEmpty;
import com.jd.lib.homepage.module.personal.PersonalShowAdapter;
import com.jd.lib.homepage.module.personal.presenter.PersonalPresenter;
import com.jd.lib.homepage.ui.HomePagePullToRefreshRecyclerView;
import com.jd.lib.homepage.ui.PersonalView;
import com.jd.lib.usermanager.R;
import com.jingdong.cleanmvp.presenter.BaseNavigator;
import com.jingdong.cleanmvp.presenter.BasePresenter;
import com.jingdong.cleanmvp.ui.MvpBaseActivity;
import com.jingdong.common.baseRecycleAdapter.entity.MultiItemEntity;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人详情页
 *
 */
public class PersonalPageHomeActivity extends MvpBaseActivity<PersonalPresenter, BaseNavigator> implements PersonalView {
    /**
     * Pull-to-refresh wrapper; recyclerView is its inner refreshable view and receives the adapter
     * and layout manager.
     */
    HomePagePullToRefreshRecyclerView refreshLayout;
    PersonalShowAdapter adapter;
    //列表数据
    private ArrayList<MultiItemEntity> entities = new ArrayList<>();
    /**
     * Read from the launching intent; used to load the label and posts and returned by
     * finishWithStatus.
     */
    String pin;
    private PersonalHeaderHelper headerHelper;
    private RecyclerView recyclerView;
    StaggeredGridLayoutManager layoutManager;

    //标签数据
    private PersonalLabel personalLabel;
    private LinearLayout errorLayout;
    /**
     * Chooses the result path on the back key: true returns status and pin, false returns
     * personalParams.
     */
    boolean isFriend;
    HomeTitle titleBar;
    private View footerView;
    /**
     * -1 means no edit is pending. onResume resets any other value to -1 and skips the reload.
     * onActivityResult passes editPosition - 1 to adapter.remove and editPosition itself to the
     * change notifications.
     */
    int editPosition = -1;//编辑分享的位置
    //页面分配的一些参数
    Map<Long, Integer> personalParams = new HashMap<>();
    int scrollOffset;

    @Override
    protected int createLayout() {
        return R.layout.personal_home_page;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PersonalPresenter(this);
    }

    //列表滚动时更新导航栏样式
    static void updateTitleOnScroll(PersonalPageHomeActivity activity, int offset) {
        // titleBar stays null until onCreate finds it, so scroll events before then are ignored.
        if (activity.titleBar != null) {
            activity.titleBar.onScroll(activity, offset);
        }
    }

    //导航栏切换为非顶部样式
    static void updateTitleNotAtTop(PersonalPageHomeActivity activity) {
        if (activity.titleBar != null) {
            activity.titleBar.updateStyle(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base activity's setup already sees it.
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);
        // Lets the presenter call back into this activity through the PersonalView methods.
        getPresenter().attachUI(this);
        setPageId("MyJD_Personal");

        pin = getIntent().getStringExtra("pin");
        isFriend = getIntent().getBooleanExtra("isFriend", false);

        headerHelper = new PersonalHeaderHelper(getThisActivity(), pin);
        errorLayout = findViewById(R.id.page_home_error_layout);

        ImageView tipImg = findViewById(com.jingdong.common.R.id.jd_tip_image);
        TextView tip1 = findViewById(com.jingdong.common.R.id.jd_tip_tv1);
        TextView tip2 = findViewById(com.jingdong.common.R.id.jd_tip_tv2);
        Button tipBtn = findViewById(com.jingdong.common.R.id.jd_tip_button);
        // Fills the shared error tip shown by showErrorView; its button retries through
        // RetryClickListener.
        tipImg.setImageResource(com.jingdong.common.R.drawable.y_03);
        tip1.setText(getResources().getString(R.string.http_fail));
        tip2.setText(getResources().getString(R.string.check_http));
        tipBtn.setText(getResources().getString(R.string.new_loading));
        tipBtn.setOnClickListener(new RetryClickListener(this));

        refreshLayout = findViewById(R.id.personal_recycler_view);
        recyclerView = refreshLayout.getRefreshableView();
        // Only pulling down refreshes; loading further pages is left to the adapter's load-more.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // With no item animator, removals and full refreshes redraw without animation.
        recyclerView.setItemAnimator(null);

        // Two columns for posts; showEmptyMessage switches to one column and showPersonalShows
        // switches back.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PersonalShowAdapter(entities);
        SpacingItemDecoration decoration = new SpacingItemDecoration(
                DPIUtil.dip2px(14f),
                DPIUtil.dip2px(6.5f),
                DPIUtil.dip2px(5f),
                DPIUtil.dip2px(6.5f));
        recyclerView.addItemDecoration(decoration);
        adapter.setEnableLoadMore(true);

        recyclerView.setAdapter(adapter);

        // Inflated once and reused by showListEnd whenever the list end is reached.
        footerView = LayoutInflater.from(this).inflate(R.layout.friend_footer_view, null, false);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setColorKey("#ffffff");
        titleBar.initStatusBar(this);

        adapter.setOnLoadMoreListener(new LoadMoreListener(this));

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        adapter.setOnItemClickListener(new ItemClickListener(this));

        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));

        recyclerView.addOnScrollListener(new ScrollListener(this));

        titleBar.setBackListener(new TitleBarListener(this));
    }

    //设置页面参数，并结束页面
    final void setResultAndFinish() {
        //分配的一些页面参数，返回前存入result中
        Intent intent = new Intent();
        // The cast selects the Serializable overload of putExtra; the map is a HashMap, which is
        // Serializable.
        intent.putExtra("personalParams", (Serializable) personalParams);
        setResult(RESULT_OK, intent);
        finish();
    }

    final void finishWithStatus() {
        Intent intent = new Intent();
        if (personalLabel != null && personalLabel.status != null) {
            // The status is added only once a label with a status has loaded.
            intent.putExtra("status", personalLabel.status);
        }
        intent.putExtra("pin", pin);
        // Result code 919 lets the caller tell this path apart from RESULT_OK.
        setResult(919, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set and finish requested, and the event still goes on to super, whose
        // return value is passed back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFriend) {
                finishWithStatus();
            } else {
                setResultAndFinish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //更新列表
    private void refreshList() {
        try {
            // The recycled pool is emptied before the full notify, so every item gets a fresh
            // holder after a span count change; any exception here is ignored.
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    //第一个子View的高度
    public final int getFirstChildHeight() {
        // Returns 0 when there is no recycler or no laid-out child; child 0 is whatever view is
        // first laid out, which may be the header.
        int height = 0;
        if(recyclerView != null) {
            View view = recyclerView.getLayoutManager().getChildAt(0);
            if (view != null) {
                height = view.getHeight();
            }
        }
        return height;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from an edit, onActivityResult has already patched the list, so only the
        // marker is cleared.
        if (editPosition != -1) {
            editPosition = -1;
        } else {
            getPresenter().loadPersonalLabel(pin);
            reloadPage();
        }
    }

    final void reloadPage() {
        // Page index 0 makes the next showPersonalShows replace the list instead of appending.
        getPresenter().setPageIndex(0);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public final void showDelayedMessage(final String text) {
        // The text is shown 200 ms later through DelayedMessageRunnable.
        post(new DelayedMessageRunnable(this, text), 200);
    }

    @Override
    public final void showPersonalShows(List<PersonalShow> list) {
        if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }
        if (refreshLayout != null && refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        //切换成两列
        layoutManager.setSpanCount(2);

        if (personalLabel != null) {
            updateHeader(personalLabel);
            if (!TextUtils.isEmpty(personalLabel.nickName)) {
                showTitle(personalLabel.nickName);
            }
        }
        // On the first page, old footers and items are dropped before the new list is appended.
        if (getPresenter().getPageIndex() == 0) {
            //第一页加载，移除之前可能的FootView
            if (adapter.getFooterLayoutCount() != 0) {
                adapter.removeAllFooterView();
            }
            entities.clear();
            adapter.setNewData(entities);
        }
        entities.addAll(list);
        //设置页数
        int page = entities.size() / 20;
        if (page * 20 < entities.size()) {
            page += 1;
        }
        getPresenter().setPageIndex(page);
        refreshList();
        // Both the load-more spinner and the pull-to-refresh state are cleared after each page.
        adapter.loadMoreComplete();
        refreshLayout.onRefreshComplete();
    }

    @Override
    public final void showEmptyMessage(String message) {
        // With an empty message the current items are kept, and only the layout switches to one
        // column.
        errorLayout.setVisibility(View.GONE);
        //清空并显示空数据
        if (!TextUtils.isEmpty(message)) {
            entities.clear();
            PersonalShowEmpty personalShowEmpty = new PersonalShowEmpty(message);
            entities.add(personalShowEmpty);
        }
        //切换成一列
        layoutManager.setSpanCount(1);
        refreshList();
        refreshLayout.onRefreshComplete();
        if (personalLabel != null) {
            updateHeader(personalLabel);
            if (!TextUtils.isEmpty(personalLabel.nickName)) {
                showTitle(personalLabel.nickName);
            }
        }
    }

    @Override
    public final void showErrorView() {
        // Hides the whole list, header included, until a later show call makes it visible again.
        errorLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void updateHeader(PersonalLabel label) {
        if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }
        if (refreshLayout != null && refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout headerLayout = adapter.getHeaderLayout();
        // The header view is added to the adapter only once; later calls just rebind it with the
        // new label.
        if (headerLayout == null || headerLayout.indexOfChild(headerHelper.getView()) == -1) {
            headerHelper.bind(label);
            adapter.addHeaderView(headerHelper.getView());
        } else {
            headerHelper.bind(label);
        }
    }

    private void showTitle(String text) {
        titleBar.setTitle(text);
    }

    @Override
    public final void showListEnd() {
        // Old footers are removed first so the footer never appears twice.
        if (adapter.getFooterLayoutCount() != 0) {
            adapter.removeAllFooterView();
        }
        adapter.loadMoreEnd();
        showDelayedMessage("reach_end_invisible");
        //不是第一页才加入footerView
        if (getPresenter().getPageIndex() != 0) {
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public final void onLabelLoaded(PersonalLabel label) {
        // The label is stored before posts are requested, so the show methods can build the header
        // from it.
        personalLabel = label;
        //拿到标签之后，再根据pin拉取分享列表
        getPresenter().loadPersonalShows(pin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 717 with RESULT_OK; data is read without a null check.
        if (requestCode == 717 && resultCode == RESULT_OK) {
            //编辑返回之后刷新
            String showId = data.getStringExtra("showId");
            long commentCount = data.getLongExtra("comment_count", 0);
            boolean isVoted = data.getBooleanExtra("is_voted", false);
            long laudCount = data.getLongExtra("vote_count", 0);
            boolean isDelete = data.getBooleanExtra("is_delete", false);
            // The follow status defaults to -1 when absent and is applied only once a label has
            // loaded.
            int followStatus = data.getIntExtra("follow_status", -1);
            if (personalLabel != null) {
                headerHelper.setFollowStatus(followStatus, personalLabel);
            }
            try {
                //更新对应Item
                int size = entities.size();
                for (int i = 0; i < size; i++) {
                    MultiItemEntity entity = entities.get(i);
                    if (entity instanceof PersonalShow) {
                        PersonalShow show = (PersonalShow) entity;
                        // The ids are compared as strings, and only the first matching post is
                        // updated.
                        if (String.valueOf(show.showId).equals(showId)) {
                            show.commentCount = commentCount;
                            show.hasLaud = isVoted;
                            show.laudCount = laudCount;
                            break;
                        }
                    }
                }
                if (isDelete) {
                    // Example: editPosition 3 removes adapter item 2, provided the list holds more
                    // than 2 entries.
                    if (entities.size() > editPosition - 1) {
                        adapter.remove(editPosition - 1);
                        adapter.notifyItemRangeChanged(editPosition, entities.size());
                        View view = layoutManager.getChildAt(0);
                        // If the first laid-out child now sits at offset 0, the title returns to
                        // its top style and footers are removed.
                        if (view != null && view.getTop() == 0) {
                            if (titleBar != null) {
                                titleBar.updateStyle(true);
                            }
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                        }
                    }
                } else {
                    adapter.notifyItemChanged(editPosition);
                }
            } catch (Exception e) {
                // Any failure while patching falls back to a full list refresh.
                refreshList();
            }

        }
    }
}
