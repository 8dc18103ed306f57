/*
 * Binds each private-doctor entry into a recycled row of the given layout: name, optional résumé
 * with its divider, skill text and avatar, with the horizontal tag list hidden. The context given
 * to the constructor is used for Glide image loads and for opening the doctor's profile page. A
 * tap on the profile link passes that page the entry's id, picture, name, info, skill and hospital
 * name, so that page needs no extra lookup.
 */
package com.miletra.health.base;

import android.app.Activity;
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
import com.miletra.health.bean.PrivateDoctorLiebiao;
import com.miletra.health.ui.activity.DoctorIntroduction;
import com.miletra.health.view.HorizontalListView;

import java.util.List;

public class PrvivateAdapter extends BaseQuickAdapter<PrivateDoctorLiebiao.ContentBean, BaseViewHolder> {
    /**
     * Must be an Activity, because the profile click handler casts it; any other Context type
     * would throw ClassCastException when the link is tapped.
     */
    private Context mContext;

    public PrvivateAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PrivateDoctorLiebiao.ContentBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PrivateDoctorLiebiao.ContentBean item) {

        helper.setText(R.id.famous_name, item.getName());
        // Empty info hides both the résumé and its divider. Both branches set visibility
        // explicitly because a reused row keeps whatever state the entry it showed before left
        // behind.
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
        TextView personal_data = helper.getView(R.id.personal_data);
        final TextView personal_data_h = helper.getView(R.id.personal_data_h);
        // Reset to visible on every bind, so the profile link is shown whatever state a reused row
        // held.
        personal_data.setVisibility(View.VISIBLE);
        personal_data_h.setVisibility(View.VISIBLE);
        //查看个人资料
        personal_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到医生的个人资料显示的界面
                DoctorIntroduction.show((Activity) mContext, 1, item.getId(), item.getUserpic(), item.getName(), item.getInfo(), item.getSkill(), item.getHospital_name());
            }
        });
        TextView famous_tatol = helper.getView(R.id.famous_tatol);
        famous_tatol.setText(item.getSkill());


        // Backslashes are stripped from the picture string before loading, so a\/b.jpg becomes
        // a/b.jpg. With no picture, a null model is loaded into the same view so it does not keep
        // another doctor's avatar.
        if (item.getUserpic() != null && !item.getUserpic().toString().isEmpty()) {
            String url = item.getUserpic().toString().replace("\\", "");
            Glide.with(mContext).load(url).into((ImageView) helper.getView(R.id.near_icon));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.near_icon));
        }
        // For doctor entries this layout's tag strip is hidden on every bind.
        HorizontalListView listView = helper.getView(R.id.grid);
        listView.setVisibility(View.GONE);

    }
}
