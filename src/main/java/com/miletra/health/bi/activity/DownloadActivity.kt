/*
 * Hosts the download screens as three swipeable tabs: downloads in progress, finished downloads
 * and local videos. Each tab is a fragment held by MyPagerAdapter, and the titles list uses the
 * same order, so title i labels fragment i. The SlidingTabLayout is attached only once the pager
 * has its adapter.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import com.flyco.tablayout.SlidingTabLayout
import com.miletra.health.R
import com.miletra.health.bi.adapter.MyPagerAdapter

class DownloadActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)
        val myadapter = MyPagerAdapter(supportFragmentManager)
        val fs = arrayListOf<Fragment>()
        fs.add(DownloadingFragment())
        fs.add(DownloadedFragment())
        fs.add(LocalVideoFragment())
        val ts = listOf("正在下载", "下载完成", "本地电影")
        myadapter.titles = ts
        myadapter.fragments = fs
        val vp = findViewById<ViewPager>(R.id.vps)
        vp.adapter = myadapter
        val tab = findViewById<SlidingTabLayout>(R.id.tab)
        tab.setViewPager(vp)
    }

}
