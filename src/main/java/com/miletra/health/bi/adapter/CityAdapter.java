/*
 * Binds City entries to item_city rows through the RvAdapter base, which supplies the data list,
 * the context and the chainable holder setters. Each row shows name, avatar, gender icon, city and
 * a signature line. Tapping the avatar routes to the user's page by id and user type, while
 * tapping anywhere else on the row opens CityActivity for that uid.
 */
package com.miletra.health.bi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.miletra.health.R;
import com.miletra.health.bi.Global.RvAdapter;
import com.miletra.health.bi.activity.CityActivity;
import com.miletra.health.bi.bean.City;
import com.miletra.health.bi.util.UserRouter;

import java.util.List;

public class CityAdapter extends RvAdapter<City> {

    public CityAdapter(List<City> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_city;
    }

    @Override
    public void onBindViewHolder(RvAdapter.ViewHolder holder, int position) {
        final City city = data.get(position);
        // An empty info string is replaced by the placeholder text before it is formatted into the
        // sign resource.
        CharSequence text = String.format(context.getResources().
                getString(R.string.sign), city.getInfo().equals("") ? "主人太懒了--" : city.getInfo());
        SpannableString spannableString = new SpannableString(text);
        // Colour the leading label of the signature line
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0,
                5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Sex "0" picks the boy icon; any other value picks the girl icon.
        holder.setText(R.id.name, city.getUsername()).
                setImage(R.id.image, city.getUserpic()).
                setImage(R.id.gender, city.getSex().equals("0") ?
                        R.drawable.boy : R.drawable.girl).setText(R.id.city, city.getCity()).
                setText(R.id.sign, spannableString).
                setClick(R.id.image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserRouter.jump(context, city.getId(), city.getUsertype());
                    }
                }).setItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CityActivity.class);
                intent.putExtra("uid", city.getId());
                context.startActivity(intent);
            }
        });
    }
}
