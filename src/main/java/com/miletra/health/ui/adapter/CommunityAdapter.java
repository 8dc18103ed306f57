/*
 * Binds MyBBSBean items to forum question rows. BaseQuickAdapter calls convert for each row as it
 * is bound: the text fields come from the bean, missing counts default to 0, and the avatar loads
 * through Glide or falls back to a placeholder.
 */
package com.miletra.health.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletra.health.R;
import com.miletra.health.bean.MyBBSBean;
import com.miletra.health.utils.DateUtils;

import java.util.List;

/**
 * Question rows of the private-consultation forum (communtiy_item): title, summary (the post's
 * text when it has none), author and avatar, time, disease tag, and comment/collect counts.
 */
public class CommunityAdapter extends BaseQuickAdapter<MyBBSBean, BaseViewHolder> {
    private final Context mContext;

    public CommunityAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MyBBSBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBBSBean item) {
        String info = item.getInfo();
        // When info is null or empty, the HTML in contents is turned into plain text, so "<p> hi
        // </p>" becomes "hi". With both fields missing the summary is null.
        if ((info == null || info.isEmpty()) && item.getContents() != null) {
            info = Html.fromHtml(item.getContents()).toString().trim();
        }
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.info, info)
                .setText(R.id.name, item.getName())
                .setText(R.id.time, DateUtils.timedate(item.getAdd_time()))
                .setText(R.id.tag, item.getTags())
                .setText(R.id.zan, (item.getCom_num() == null ? "0" : item.getCom_num()) + "评论 · "
                        + (item.getCol_num() == null ? "0" : item.getCol_num()) + "收藏");
        ImageView avatar = helper.getView(R.id.bbs_avatar);
        if (item.getUserpic() != null && !item.getUserpic().isEmpty()) {
            // Backslashes are stripped from the URL before loading, so an escaped path like
            // "a\/b.jpg" loads as "a/b.jpg".
            Glide.with(mContext).load(item.getUserpic().replace("\\", "")).into(avatar);
        } else {
            // The placeholder is set explicitly because row views are recycled. Without it, a row
            // with no avatar would keep the previous row's picture.
            avatar.setImageResource(R.drawable.common_image_loading);
        }
    }
}
