/*
 * Shows the activity_subject layout with a working back button and a ViewPager holding two Square
 * fragments, each created with an empty URL and titled with the same two tab labels used for the
 * hot and new tabs in SubjectActivity.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import com.miletra.health.R
import com.miletra.health.bi.adapter.MyPagerAdapter
import com.miletra.health.bi.fragment.Square
import java.util.ArrayList
import java.util.Arrays

class SubjectActivity_back : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject)
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        val adapter = MyPagerAdapter(supportFragmentManager)
        val fragments = ArrayList<Fragment>()
        fragments.add(Square.new(""))
        fragments.add(Square.new(""))
        adapter.setFragments(fragments)
        adapter.setTitles(Arrays.asList("最热", "最新"))
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter

    }
}
