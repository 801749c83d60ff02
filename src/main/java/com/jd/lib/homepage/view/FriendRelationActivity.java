/*
 * Screen showing a user's follow list or fan list, switched by two tabs. onCreate wires the views
 * and listeners, reads the target pin and starting tab from the intent, then loads through the
 * presenter, passing followMessage or fansMessage to choose the list. The presenter reports back
 * through showMessages, showEmpty, showError and showEnd. These keep the messages list and the
 * presenter's page number in step. An empty pin labels the lists as the viewer's own; any other
 * pin labels them as another user's.
 */
package com.jd.lib.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.jd.lib.homepage.friend.relation.FriendRelationAdapter;
import com.jd.lib.homepage.friend.relation.presenter.FriendRelationPresenter;
import com.jd.lib.homepage.model.BaseMessage;
import com.jd.lib.homepage.model.FansMessage;
import com.jd.lib.homepage.model.FollowMessage;
import com.jd.lib.homepage.ui.FriendRelationView;
import com.jd.lib.usermanager.R;
import com.jingdong.cleanmvp.presenter.BaseNavigator;
import com.jingdong.cleanmvp.presenter.BasePresenter;
import com.jingdong.cleanmvp.ui.MvpBaseActivity;
import com.jingdong.common.listui.WrapContentLinearLayoutManager;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendRelationActivity extends MvpBaseActivity<FriendRelationPresenter, BaseNavigator> implements FriendRelationView {
    /**
     * Shared by every instance and only handed to the presenter to pick a list. parseObject on
     * them builds new objects, so they are not filled in by it.
     */
    static final FansMessage fansMessage = new FansMessage();
    static final FollowMessage followMessage = new FollowMessage();
    private LinearLayout errorLayout;
    private PullToRefreshRecyclerView refreshView;
    private RelativeLayout fansLayout, attentionLayout;
    FriendRelationAdapter adapter;
    String pin;
    private View footerView;
    /**
     * True for the follow tab, false for fans. loadData and refreshData branch on it, so it must
     * be set before they run.
     */
    boolean followShow = true;
    /**
     * Rows of the current tab. It is cleared by a page-0 result or an empty result, and later
     * pages are appended to it.
     */
    private List<BaseMessage> messages = new ArrayList<BaseMessage>();
    private TextView emptyText;
    RecyclerView recyclerView;
    long pageCursor = 0;
    /**
     * The row opened for 818, set by FriendItemActionListener; onActivityResult redraws it.
     */
    int changedPosition = -1;
    private LinearLayoutManager layoutManager;
    private TextView attentionBtn, fansBtn;
    private ImageView attentionLine, fansLine;
    private TextView titleText;
    private SimpleDraweeView backButton;
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    // 刷新当前选中列表（关注或粉丝）
    void refreshData() {
        if (followShow) {
            getPresenter().refreshList(pin, followMessage);
        } else {
            getPresenter().refreshList(pin, fansMessage);
        }
    }

    /**
     * With page 0, the next showMessages replaces the rows instead of appending to them.
     */
    void resetPage() {
        getPresenter().setPage(0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new FriendRelationPresenter(getThisActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached first, because loadData at the end of onCreate calls the presenter.
        getPresenter().attachUI(this);
        setPageId("MyJD_Friends");
        fansLine = this.findViewById(R.id.select_my_fans_line);
        attentionLine = this.findViewById(R.id.select_my_attention_line);
        backButton = this.findViewById(R.id.friend_title_back);
        backButton.setOnClickListener(new BackClickListener(this));
        titleText = this.findViewById(R.id.friend_title_text);
        attentionLayout = findViewById(R.id.select_my_attention);
        fansLayout = findViewById(R.id.select_my_fans);
        attentionBtn = findViewById(R.id.select_my_attention_btn);
        fansBtn = findViewById(R.id.select_my_fans_btn);
        refreshView = findViewById(R.id.friend_recycler_view);
        attentionLayout.setOnClickListener(tabClickListener);
        fansLayout.setOnClickListener(tabClickListener);
        recyclerView = refreshView.getRefreshableView();
        layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FriendRelationAdapter(R.layout.friend_item, messages);
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        errorLayout = this.findViewById(R.id.friend_error_layout);
        ImageView imageView = findViewById(com.jingdong.common.R.id.jd_tip_image);
        TextView tipTitle = findViewById(com.jingdong.common.R.id.jd_tip_tv1);
        TextView tipMessage = findViewById(com.jingdong.common.R.id.jd_tip_tv2);
        Button reloadButton = findViewById(com.jingdong.common.R.id.jd_tip_button);
        imageView.setImageResource(com.jingdong.common.R.drawable.y_03);
        tipTitle.setText(getResources().getString(R.string.http_fail));
        tipMessage.setText(getResources().getString(R.string.check_http));
        reloadButton.setText(getResources().getString(R.string.new_loading));
        reloadButton.setOnClickListener(new RetryClickListener(this));
        // Inflated once with no parent; showEnd reuses it each time the end is reached.
        footerView = LayoutInflater.from(this).inflate(R.layout.friend_footer_view, null, false);
        // A missing pin extra gives null, which TextUtils.isEmpty treats as empty below. A missing
        // tab extra defaults to follows.
        pin = getIntent().getStringExtra("pin");
        followShow = getIntent().getBooleanExtra("isFollowShow", true);
        adapter.setPin(pin);
        adapter.setFollowShow(followShow);
        // An empty pin picks the my_ labels; any other pin picks the ta_ labels.
        if (TextUtils.isEmpty(pin)) {
            attentionBtn.setText(getResources().getString(R.string.my_follow));
            fansBtn.setText(getResources().getString(R.string.my_fans));
            titleText.setText(getResources().getString(R.string.friend_list));
        } else {
            attentionBtn.setText(getResources().getString(R.string.ta_follow));
            fansBtn.setText(getResources().getString(R.string.ta_fans));
            titleText.setText(getResources().getString(R.string.ta_friend_list));
        }
        // The tab is set before loadData so the right list is requested.
        if (followShow) {
            selectFollow();
        } else {
            selectFans();
        }
        adapter.setOnLoadMoreListener(new FriendLoadMoreListener(this));
        refreshView.setOnRefreshListener(new FriendRefreshListener(this));
        adapter.setOnItemActionListener(new FriendItemActionListener(this));
        this.loadData();
    }

    public String getPageParam() {
        // Returns "1" when no pin was passed and "2" otherwise.
        return TextUtils.isEmpty(pin) ? "1" : "2";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 818 together with result code 919 is handled. The extras read are
        // "status" and "pin".
        if (requestCode == 818 && resultCode == 919) {
            int status = data.getIntExtra("status", -1);
            String targetPin = data.getStringExtra("pin");
            // Only the first row whose pin matches is updated, and then the loop stops.
            for (int i = 0, size = messages.size(); i < size; i++) {
                BaseMessage message = messages.get(i);
                if (targetPin.equals(message.pin)) {
                    // A status of 4, or one equal to the row's current state, returns without any
                    // redraw.
                    if (status == 4 || status == message.states) return;
                    message.states = status;
                    break;
                }
            }
            // changedPosition is the opened row.
            adapter.notifyItemChanged(changedPosition);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the list of the selected tab. Callers change the tab through selectFollow or
     * selectFans first.
     */
    final void loadData() {
        if (followShow) {
            getPresenter().loadList(pin, followMessage);
        } else {
            getPresenter().loadList(pin, fansMessage);
        }
    }
    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.friend_relation_list;
    }

    /**
     * Sets the tab flag and its visuals together. It loads nothing by itself.
     */
    final void selectFollow() {
        followShow = true;
        attentionLayout.setSelected(true);
        attentionLine.setVisibility(View.VISIBLE);
        fansLine.setVisibility(View.GONE);
        fansLayout.setSelected(false);
    }

    final void selectFans() {
        followShow = false;
        attentionLayout.setSelected(false);
        attentionLine.setVisibility(View.GONE);
        fansLine.setVisibility(View.VISIBLE);
        fansLayout.setSelected(true);
    }

    final void refreshList() {
        try {
            // Clearing the recycled pool keeps old row views from being reused before the full
            // rebind.
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // 刷新失败时忽略
        }
    }
    @Override
    public void showProgress() {

    }

    public void hideProgress() {

    }

    public boolean isRetain() {
        return false;
    }

    @Override
    public final void showMessages(List<BaseMessage> items) {
        // Hiding the error layout undoes an earlier showError once data arrives.
        if (errorLayout != null && errorLayout.getVisibility() != View.GONE)
            errorLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        // The page is checked before new rows are added. Page 0 marks a fresh load, so the end
        // footer and old rows are removed first.
        if (getPresenter().getPage() == 0) {
            if (adapter.getFooterLayoutCount() != 0) {
                adapter.removeAllFooterView();
            }
            messages.clear();
            adapter.setNewData(messages);
        }
        messages.addAll(items);
        // The page count is the number of 20-row batches, rounded up. With 45 rows, 45/20 = 2 and
        // 40 < 45, so the page becomes 3; with 40 rows it stays at 2.
        int page = messages.size() / 20;
        if (page * 20 < messages.size()) {
            page += 1;
        }
        // The next call sees a nonzero page and appends.
        getPresenter().setPage(page);
        refreshList();
        // Stops any pull-to-refresh indicator still running.
        refreshView.onRefreshComplete();
    }

    @Override
    public final void showEmpty(String desc) {
        if (errorLayout != null && errorLayout.getVisibility() != View.GONE)
            errorLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        // The rows are dropped so only the empty view shows.
        messages.clear();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.friend_empty_layout, refreshView, false);
        // The height is DPIUtil.getHeight() less 85dp converted to pixels, at full width.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DPIUtil.getHeight() - DPIUtil.dip2px(85)));
        adapter.setEmptyView(emptyView);
        emptyText = emptyView.findViewById(R.id.empty_text);
        // A blank desc falls back to the default empty text.
        if(!TextUtils.isEmpty(desc)){
            emptyText.setText(desc);
        }else {
            emptyText.setText(getResources().getString(R.string.friend_empty_text));
        }
        refreshList();
        refreshView.onRefreshComplete();
    }

    @Override
    public final void showToast(String text) {
        // Posted with a delay argument of 200 instead of shown inline.
        post(new ShowToastRunnable(this, text), 200);
    }

    @Override
    public final void showError() {
        // The error layout and the list swap visibility; showMessages and showEmpty swap them
        // back.
        errorLayout.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
    }

    @Override
    public final void showPage(final int action) {
        // LoadStateRunnable takes the action and runs from post, not inline.
        post(new LoadStateRunnable(this, action));
    }

    @Override
    public final void showEnd() {
        // The old footer is removed first, so this method never leaves two footers attached.
        if (adapter.getFooterLayoutCount() != 0) {
            adapter.removeAllFooterView();
        }
        showToast("reach_end_invisible");
        // The end footer is added only after a batch has raised the page above 0. With page 0,
        // only the toast is shown.
        if (getPresenter().getPage() != 0) {
            adapter.addFooterView(footerView);
        }
    }
}
