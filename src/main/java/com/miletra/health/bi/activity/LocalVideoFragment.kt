/*
 * Builds a tab that lists the titles of the device's videos, newest added first. It queries the
 * media store when the view is created and hands the titles to showTitles.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.miletra.health.R

/** 本地电影: the videos on the device (MediaStore), newest first, by title. */
class LocalVideoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment, container, false)
        val titles = arrayListOf<String>()
        // A null cursor skips the block and leaves the list empty, and use closes the cursor. Only
        // titles are read, so the rows here carry nothing that could open a video.
        inflater.context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media.TITLE),
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) titles.add(c.getString(0))
        }
        showTitles(v.findViewById(R.id.recyclerView), titles)
        return v
    }
}
