/*
 * Binds each hospital entry into a recycled row that uses the same view ids as the doctor list:
 * name, optional info with its divider, picture, and a hidden horizontal tag list. It has no click
 * handling. The info text fills both the résumé and the secondary text field.
 */
package com.miletra.health.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletra.health.R;
import com.miletra.health.bean.PrivateYiYuan;
import com.miletra.health.view.HorizontalListView;

import java.util.List;

public class YiYuan extends BaseQuickAdapter<PrivateYiYuan.ContentBean, BaseViewHolder> {
    private Context mContext;

    public YiYuan(Context context, @LayoutRes int layoutResId, @Nullable List<PrivateYiYuan.ContentBean> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PrivateYiYuan.ContentBean item) {

        helper.setText(R.id.famous_name, item.getName());
        // Empty info hides the résumé and its divider. Visibility is set in both branches because
        // reused rows keep their earlier state.
        if (item.getInfo().length() > 0) {
            helper.setText(R.id.resume, item.getInfo());
            helper.getView(R.id.resume).setVisibility(View.VISIBLE);
            helper.getView(R.id.henxian).setVisibility(View.VISIBLE);
        } else {
            TextView henxian = helper.getView(R.id.henxian);
            TextView resume = helper.getView(R.id.resume);
            resume.setVisibility(View.GONE);
            henxian.setVisibility(View.GONE);
        }
        TextView famous_tatol = helper.getView(R.id.famous_tatol);
        // The secondary line gets the info again rather than a skill field, so a row with empty
        // info shows an empty line here instead of stale text.
        famous_tatol.setText(item.getInfo());
        // Backslashes are removed from the picture string before loading. Without a picture, a
        // null model replaces the reused view's old image.
        if (item.getPic() != null && !item.getPic().toString().isEmpty()) {
            String url = item.getPic().toString().replace("\\", "");
            Glide.with(mContext).load(url).into((ImageView) helper.getView(R.id.near_icon));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.near_icon));
        }
        HorizontalListView listView = helper.getView(R.id.grid);
        listView.setVisibility(View.GONE);
    }
}
