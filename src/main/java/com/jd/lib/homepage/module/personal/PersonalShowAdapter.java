/*
 * Binds the personal page's share list. Type 1 rows are share cards and type 2 rows hold an
 * empty-state text. A card picks the video or the image fields by materialType. It sizes its image
 * to half the screen width minus 9dp and to the material's aspect ratio, and shows comment and
 * like counts. Only the comment count is registered as a child click target.
 */
package com.jd.lib.homepage.module.personal;

import android.view.View;
import android.widget.ImageView;

import com.jd.lib.homepage.model.MaterialInfo;
import com.jd.lib.homepage.model.PersonalShow;
import com.jd.lib.homepage.model.PersonalShowEmpty;
import com.jd.lib.usermanager.R;
import com.jingdong.common.baseRecycleAdapter.BaseMultiItemQuickAdapter;
import com.jingdong.common.baseRecycleAdapter.BaseViewHolder;
import com.jingdong.common.baseRecycleAdapter.entity.MultiItemEntity;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 个人详情页的分享列表：类型1为分享卡片（图片或视频），类型2为空数据文字
 */
public class PersonalShowAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //素材类型：视频
    private static final int MATERIAL_VIDEO = 2;

    public PersonalShowAdapter(List<MultiItemEntity> data) {
        super(data);
        // The entity's type value picks the layout; only 1 and 2 are registered here.
        addItemType(1, R.layout.personal_show_item);
        addItemType(2, R.layout.personal_show_empty_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The empty row is recognised by class, and every other entry is cast to PersonalShow
        // below.
        if (item instanceof PersonalShowEmpty) {
            helper.setText(R.id.show_empty_text, ((PersonalShowEmpty) item).text);
            return;
        }
        PersonalShow show = (PersonalShow) item;
        // A null material becomes an empty MaterialInfo, so the field reads below need no null
        // check on material itself.
        MaterialInfo material = show.material == null ? new MaterialInfo() : show.material;
        // materialType is an Integer, so the null check comes first to avoid unboxing null; only 2
        // selects the video fields.
        boolean video = show.materialType != null && show.materialType == MATERIAL_VIDEO;
        Integer width = video ? material.videoWidth : material.imgWidth;
        Integer height = video ? material.videoHeight : material.imgHeight;
        //图片按素材宽高比显示在一列的宽度里
        ImageView image = helper.getView(R.id.show_image);
        int columnWidth = DPIUtil.getWidth() / 2 - DPIUtil.dip2px(9f);
        // Keeps the material's aspect ratio. For example, a 500px column with a 1000x1500 image
        // gives 500*1500/1000 = 750px. Null sizes or a non-positive width give a square.
        // Multiplying before the integer divide keeps precision.
        image.getLayoutParams().height = width != null && height != null && width > 0
                ? columnWidth * height / width : columnWidth;
        JDImageUtils.displayImage(video ? material.videoCover : material.imgUrl, image);
        helper.getView(R.id.show_video_mark).setVisibility(video ? View.VISIBLE : View.GONE);
        helper.setText(R.id.show_content, show.content);
        helper.setText(R.id.show_comment_count, String.valueOf(show.commentCount == null ? 0 : show.commentCount));
        helper.setText(R.id.show_laud_count, String.valueOf(show.laudCount == null ? 0 : show.laudCount));
        helper.getView(R.id.show_laud_count).setSelected(show.hasLaud);
        // Taps on the comment count go to the adapter's child click listener instead of the item
        // click listener.
        helper.addOnClickListener(R.id.show_comment_count);
    }
}
