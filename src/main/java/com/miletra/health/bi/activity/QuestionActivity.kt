/*
 * Lists the current user's health questions in a RecyclerView and loads them from the server in
 * pages of 25. getData takes its offset from list.size, so each call asks for the rows after those
 * already held, passes the response to Util.handContent with the shared list, and refreshes the
 * adapter. A scroll listener calls it again when the list reaches the bottom. A non-200 code shows
 * the server message.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.miletra.health.R
import com.miletra.health.bi.Listener.HttpListener
import com.miletra.health.bi.adapter.QuestionAdapter
import com.miletra.health.bi.bean.QuestionBean
import com.miletra.health.bi.util.HttpCall
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.bi.util.Util
import kotlinx.android.synthetic.main.activity_question.*

class QuestionActivity: AppCompatActivity() {
    val list=ArrayList<QuestionBean>()
    val adapter=QuestionAdapter(list)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question)
        back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        recyclerView.layoutManager= LinearLayoutManager(this)
        recyclerView.adapter=adapter
        it.text="我的提问"
        getData()
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) being false means the bottom is reached. A list of fewer
                // than 10 rows is treated as complete, so it never pages. After a first page of 25
                // rows, the next call uses start=25.
                if (!recyclerView.canScrollVertically(1)){
                    if (list.size>=10){
                        getData()

                    }
                }
            }
        })

    }
    private fun getData() {
        val url = "http://api.clinic.example/wiki/main.php?m=userApi&a=my_health_question" +
                "&uid=${Prefs.get("userid")}&start=${list.size}&size=25"
        HttpCall.get(this, url, object : HttpListener {
            override fun data(code: String?, message: String?, content: String?) {
                if (code == "200") {
                    Util.handContent(content, list, QuestionBean::class.java)
                    adapter.notifyDataSetChanged()
                } else {
                    Toasts.show(message)
                }
            }
        })

    }
}
