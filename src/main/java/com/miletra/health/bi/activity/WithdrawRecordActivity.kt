/*
 * Shows the current user's withdrawal history. onCreate sets the back button and the title and
 * then calls initData once. initData requests the records and, on code 200, parses the JSON array
 * in content into Record objects for a RecordAdapter in a vertical list. On any other code it
 * shows the server message. The list does not refresh again while the activity stays open.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.miletra.health.R
import com.miletra.health.bi.Listener.HttpListener
import com.miletra.health.bi.kotlin.toast
import com.miletra.health.bi.util.HttpCall
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Prefs

import org.json.JSONArray

class WithdrawRecordActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_record)
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.it).text = "提现记录"
        initData()

    }

    fun initData() {
        val url = "http://health.example/wiki/main.php?m=withdrawApi&a=withdrawRecord&uid=${Prefs.get("userid")}"
        HttpCall.get(this,url,object : HttpListener{
            override fun data(code: String?, message: String?, content: String?) {
                if (code == "200") {
                    findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this@WithdrawRecordActivity)
                    // The list returned by Util.handleJsonArrayWithNoKey, which is given a fresh
                    // ArrayList to fill, becomes the adapter's data.
                    findViewById<RecyclerView>(R.id.recyclerView).adapter = RecordAdapter(Util.handleJsonArrayWithNoKey(JSONArray(content),ArrayList<Record>(),Record::class.java),this@WithdrawRecordActivity)
                }else {
                    toast(message!!)
                }
            }
        })
    }
}
