/*
 * Shows the user's saved items as tabbed pages: a Square list fed by the collection URL, then Art,
 * then Video when the IC check allows it, then Audio, each built with argument 1.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.miletra.health.R
import com.miletra.health.bi.adapter.MyPagerAdapter
import com.miletra.health.bi.fragment.Square
import com.miletra.health.bi.tech.Art
import com.miletra.health.bi.tech.Audio
import com.miletra.health.bi.tech.Video
import com.miletra.health.bi.util.IC
import kotlinx.android.synthetic.main.activity_star.*

class StarActivity : AppCompatActivity() {
    var fragments = ArrayList<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_star)
        back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        it.text="我的收藏"
        init()

    }

    // Fragments and titles are added in the same order and under the same IC.check() condition, so
    // each tab matches its page: 4 tabs when the check is false and 3 when it is true. Setting
    // offscreenPageLimit to the page count keeps every page alive while switching tabs.
    internal fun init() {
        fragments.add(Square.new_("http://api.clinic.example/wiki/main.php?m=userApi&a=my_collection&type=4"))
        fragments.add(1, Art.newInstance(1))
        if (!IC.check()){
            fragments.add(Video.newInstance(1))
        }
        fragments.add(Audio.newInstance(1))
        val title= ArrayList<String>()
            title.add("广场")
            title.add("图文")
        if (!IC.check()){
            title.add("视频")

        }
            title.add("音频")
        val adapter= MyPagerAdapter(supportFragmentManager)
        adapter.setFragments(fragments)
        adapter.setTitles(title)
        viewPager.adapter=adapter
        viewPager.offscreenPageLimit=fragments.size
        tab.tabMode= TabLayout.MODE_FIXED
        tab.setupWithViewPager(viewPager)
    }
}
