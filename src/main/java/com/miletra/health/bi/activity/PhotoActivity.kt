/*
 * Full-screen image viewer that reads an image list and a start index from the launching intent.
 * It hands the list to a PhotoPagerAdapter and opens the ViewPager at that index.
 */
package com.miletra.health.bi.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.miletra.health.R
import com.miletra.health.bi.adapter.PhotoPagerAdapter
import kotlinx.android.synthetic.main.activity_photo.*

class PhotoActivity : AppCompatActivity() {
     var list = ArrayList<String>()
    var i = 0;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Above API 19 the layout extends under the hidden status and navigation bars, which come
        // back only briefly when the user swipes from an edge.
        if (Build.VERSION.SDK_INT > 19) window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        setContentView(R.layout.activity_photo)
        i=intent.getIntExtra("position",0)
        list= intent.getStringArrayListExtra("list")
        val adapter=PhotoPagerAdapter(supportFragmentManager)
        adapter.setImage(list)
        view_pager.adapter=adapter
        view_pager.setCurrentItem(i)
    }
}
