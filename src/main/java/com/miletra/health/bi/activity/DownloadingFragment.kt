package com.miletra.health.bi.activity

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter

/** 正在下载: the system DownloadManager's downloads that have not finished (pending, running or paused). */
class DownloadingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment, container, false)
        val statuses = DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED
        showTitles(v.findViewById(R.id.recyclerView), downloads(inflater.context, statuses))
        return v
    }
}

/** The titles of the DownloadManager's downloads whose status is one of the given flags. */
fun downloads(ctx: Context, statuses: Int): List<String> {
    val dm = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val titles = arrayListOf<String>()
    dm.query(DownloadManager.Query())?.use { c ->
        while (c.moveToNext()) {
            if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) and statuses != 0) {
                titles.add(c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE)))
            }
        }
    }
    return titles
}

/** Lists the titles, one a row, in a download tab's list. */
fun showTitles(list: RecyclerView, titles: List<String>) {
    list.layoutManager = LinearLayoutManager(list.context)
    list.adapter = object : RvAdapter<String>(titles, list.context) {
        override fun getLayout(holder: Int) = R.layout.item_download
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.setText(R.id.title, data[position])
        }
    }
}
