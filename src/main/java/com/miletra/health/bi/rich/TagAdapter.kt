/*
 * Binds each Tag.Select to an item_tag row and turns a tap into the pick result. s has to match
 * the mode of the hosting SelectTagActivity: in mode 3 the row shows and returns agg_name,
 * otherwise name.
 */
package com.miletra.health.bi.rich

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter
import com.miletra.health.bi.bean.Tag

class TagAdapter(val list: List<Tag.Select>, val context: Context, val activity: Activity, val s: Int) : RvAdapter<Tag.Select>(list, context) {
    override fun getLayout(viewType: Int): Int {
        return R.layout.item_tag
    }

    override fun onBindViewHolder(holder: RvAdapter.ViewHolder, position: Int) {
        val tag = list[position]
        holder.setText(R.id.tag,if (s == 3)tag.agg_name else tag.name)
                .setClick(R.id.tag, View.OnClickListener {
                    val intent = Intent()
                    intent.putExtra("id",tag.id)
                    intent.putExtra("tag",
                            if (s == 3) {
                                tag.agg_name
                            } else {
                                tag.name
                            }
                    )
                    // The caller gets RESULT_OK with "id" and "tag" extras, and the picker closes
                    // at once, so one tap ends the selection.
                    activity.setResult(Activity.RESULT_OK,intent)
                    activity.finish()
                })
    }
}
