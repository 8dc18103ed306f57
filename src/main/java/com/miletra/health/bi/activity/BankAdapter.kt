/*
 * Shows each Card as a row with its bank name and the last four digits of its number. Tapping a
 * row passes that card to the BankListener.
 */
package com.miletra.health.bi.activity

import android.content.Context
import android.view.View
import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter

class BankAdapter(val list: ArrayList<Card>, val ctx: Context,val listener:BankListener)
    : RvAdapter<Card>(list, ctx) {
    override fun getLayout(viewType: Int) = R.layout.item_bank

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val car = list[position]
        holder.setText(R.id.bank,car.bank)
        // If bankno has fewer than four characters, takeLast returns the whole string.
        holder.setText(R.id.lastNum,"尾号:${car.bankno.takeLast(4)}")
        holder.setItemClick(View.OnClickListener{
            listener.callBack(car)
        })

    }
}
