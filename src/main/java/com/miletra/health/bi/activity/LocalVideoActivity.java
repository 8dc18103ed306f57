/*
 * Lists the device's videos by title, newest added first, and opens a tapped one in whatever
 * player handles video. onCreate queries the media store once and fills two parallel lists, one of
 * content URIs and one of titles. It then builds a ListView over the titles, and the click handler
 * uses the same position to pick the URI.
 */
package com.miletra.health.bi.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** The videos on the device (the media store), by title; one opens in the device's player. */
public class LocalVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("本地视频");
        final List<String> titles = new ArrayList<>();
        final List<Uri> uris = new ArrayList<>();
        // The projection puts _ID at index 0 and TITLE at index 1, which the loop reads by
        // position. try-with-resources closes the cursor and skips the close when query returns
        // null.
        try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // The null test sits in the loop condition, so a null cursor simply yields empty
            // lists.
            while (c != null && c.moveToNext()) {
                // Each URI is the collection URI with the row id appended, which is a form an
                // ACTION_VIEW intent can open.
                uris.add(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, c.getString(0)));
                titles.add(c.getString(1));
            }
        } catch (SecurityException e) {
            // no permission to read the media: the list stays empty
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // Both lists are filled in the same order, so the clicked position indexes them alike.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uris.get(position), "video/*")));
        setContentView(list);
    }
}
