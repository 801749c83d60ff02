/*
 * RecyclerView adapter for the floor list. It holds a copied list of entities, turns each distinct
 * mId into a view type, asks the template creator for a holder per type and binds each holder with
 * its entity and the shared floor data. setFloorTemplateCreator must be called before holders are
 * created.
 */
package com.jd.lib.usermanager.platform.floor.usermanager;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jd.lib.usermanager.platform.base.BaseFloor;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.base.UserManagerFloorTemplateCreator;
import com.jingdong.sdk.platform.utils.PlatformEventUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层列表: 每个楼层由模板创建器按 mId 创建模板并绑定数据
 */
public class UserManagerFloorAdapter extends RecyclerView.Adapter<BaseFloor> {
    private final UserManagerFloorData floorData;
    private final RecyclerView recyclerView;
    private UserManagerFloorTemplateCreator templateCreator;
    /**
     * Maps view type index to mId. The table only grows, so types keep their numbers across
     * swapAdapter.
     */
    private final List<String> floorIds = new ArrayList<>();
    private List<BaseFloorEntity> dataList = new ArrayList<>();

    public UserManagerFloorAdapter(Activity activity, UserManagerFloorData floorData, RecyclerView recyclerView) {
        this.floorData = floorData;
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    public void setFloorTemplateCreator(UserManagerFloorTemplateCreator templateCreator) {
        this.templateCreator = templateCreator;
    }

    /**
     * 换成新的楼层列表
     */
    public void swapAdapter(List<? extends BaseFloorEntity> list) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; a
        // null list becomes empty.
        dataList = list == null ? new ArrayList<BaseFloorEntity>() : new ArrayList<BaseFloorEntity>(list);
        notifyDataSetChanged();
    }

    public List<BaseFloorEntity> getDataList() {
        return dataList;
    }

    @Override
    public int getItemViewType(int position) {
        String mId = dataList.get(position).mId;
        if (!floorIds.contains(mId)) {
            floorIds.add(mId);
        }
        // Types follow first-seen order: settingsUserInfo, settingsAccount, settingsUserInfo give
        // 0, 1, 0, and onCreateViewHolder maps type 1 back to settingsAccount.
        return floorIds.indexOf(mId);
    }

    @Override
    public BaseFloor onCreateViewHolder(ViewGroup parent, int viewType) {
        return templateCreator.createFloor(parent, floorIds.get(viewType));
    }

    @Override
    public void onBindViewHolder(BaseFloor holder, int position) {
        holder.bind(dataList.get(position), floorData);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void onDestroy() {
        // Removes the event handler registered under this floor data's key, then detaches the
        // adapter from the view.
        PlatformEventUtils.unregister(floorData.mManageKey);
        recyclerView.setAdapter(null);
    }
}
