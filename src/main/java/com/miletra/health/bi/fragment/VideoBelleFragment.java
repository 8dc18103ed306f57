/*
 * Builds a tabbed video screen whose tabs come from a server label list. onCreateView inflates the
 * layout and calls initView, which wires the avatar and search icons and starts gettitle.
 * gettitle's Volley response builds one _VideoFragment per label after a fixed recommended first
 * page, then binds MyPagerAdapter, the ViewPager and the SlidingTabLayout on the UI thread. A
 * receiver for the "isPlaying" broadcast is registered in onAttach and unregistered in onDetach.
 * The static mask flag and Constant.m let other code ask for an avatar reload or a page jump,
 * which onResume applies once.
 */
package com.miletra.health.bi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.miletra.health.R;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.BroadcastReceiver.IsPlayingReceiver;
import com.miletra.health.bi.Listener.MusicPlayStatusListener;
import com.miletra.health.bi.Listener.ViewPagerChangeListener;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.SearchActivity;
import com.miletra.health.bi.activity.SelectCourseActivity;
import com.miletra.health.bi.adapter.MyPagerAdapter;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.constants.Constant;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.utils.SPUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoBelleFragment extends Fragment implements ViewPagerChangeListener,View.OnClickListener,MusicPlayStatusListener{

    /**
     * Pages in tab order, filled only by gettitle's response; index 0 is always the recommended
     * page, so tab i shows fragment i.
     */
    ArrayList<Fragment> _fragments;
    SlidingTabLayout tab;
    ViewPager viewPager;
    ImageView search_img,me;
    MyPagerAdapter adapter;
    private final static String TAG = "CourseFragment";
    /**
     * Static, so it is shared by every instance; setting it to 1 makes the next onResume reload
     * the avatar once and reset it to 0.
     */
    public static int mask = 0;

    View root_view;
    IsPlayingReceiver receiver;
    boolean isPlaying=false;
    Animation animation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_belle, container, false);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_icon);
        // A linear interpolator keeps the loaded rotation at constant speed instead of easing in
        // and out.
        animation.setInterpolator(new LinearInterpolator());
        initView(view);
        root_view = view;
        return view;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.me:
                // The avatar tap is handed to MainActivity by posting empty message 19 on its
                // static handler.
                MainActivity.mHandler.sendEmptyMessage(19);
                break;
            case R.id.course_type /**选择课程**/:
                // An empty "userid" in Prefs blocks course selection and shows the login prompt
                // instead.
                if(Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                }
                else {
                    Intent intent = new Intent(getContext(), SelectCourseActivity.class);
                    startActivity(intent);
                    // The host activity is finished after SelectCourseActivity starts, so Back
                    // does not return to this screen.
                    getActivity().finish();
                }
                break;
            case R.id.search_img /**搜索**/:
                Intent intent2 = new Intent(getContext(), SearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.music_icon:
                // With no current music in Constant, the tap does nothing; otherwise the player
                // opens for that music id.
                if (Constant.music != null) {
                    Intent mIntent = new Intent(getContext(), PlayMusicActivity.class);
                    mIntent.putExtra("id", Constant.music.getId());
                    startActivity(mIntent);
                }
                break;
        }
    }

    private void initView(View view){
        me = (ImageView) view.findViewById(R.id.me);
        _fragments = new ArrayList<>();
        tab = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.video_view_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        // The request is asynchronous, so the adapter is attached later, after the listeners below
        // are already set.
        gettitle();
        search_img = (ImageView) view.findViewById(R.id.search_img);
        // The avatar loads from SPUtils "img" only when a user id is stored; onResume reloads it
        // from Prefs "img".
        if(!Prefs.get("userid").equals(""))
            Glide.with(getContext()).load(SPUtils.get(getContext(),"img","")).into(me);
        me.setOnClickListener(this);
        search_img.setOnClickListener(this);
    }

    void gettitle(){

        String url = "http://api.health.example/wiki/main.php?m=homeApi&a=video_label_list";

        Log.i("titleurl",url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("课程的数据返回",response.toString());

                try {

                    // The code is compared as the string "200"; any other code leaves the pager
                    // with no adapter and no tabs.
                    if(response.getString("code").equals("200")){
                        JSONArray labelList = response.getJSONArray("content");
                        final ArrayList<String> titlestrlist = new ArrayList<>();
                        titlestrlist.add("推荐");
                        // The first page uses id "0" with recommend true, ahead of every label
                        // page.
                        _fragments.add(_VideoFragment.newInstance("0",true));
                        for(int i = 0;i<labelList.length();i++){
                            JSONObject jsonObject = labelList.getJSONObject(i);
                            // label 141 is hidden when the check is on
                            if(IC.check()&&jsonObject.get("id").equals("141")){

                            }
                            else {
                                titlestrlist.add(jsonObject.getString("name"));
                                _fragments.add(_VideoFragment.newInstance(jsonObject.getString("id"),false));
                            }

                        }
                        // The fragment may be detached before the response arrives; without an
                        // activity the UI update is skipped.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setTitles(titlestrlist);
                                adapter.setFragments(_fragments);
                                viewPager.setAdapter(adapter);
                                // A limit equal to the page count keeps all pages alive, so
                                // switching tabs does not re-create them and re-fetch; with five
                                // labels the limit is 6.
                                viewPager.setOffscreenPageLimit(_fragments.size());
                                tab.setViewPager(viewPager);
                            }
                        });
                    }


                } catch (JSONException e) {
                    // A malformed response is only printed, leaving the pager empty.
                    e.printStackTrace();
                }
            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        });
        ((VolleyApplication) getActivity().getApplicationContext()).getRequestQueue().add(request);
    }

    @Override
    public void change(int i){
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the avatar from Prefs and clears the flag, so each request triggers exactly one
        // reload.
        if(mask==1){
            Glide.with(getContext()).load(Prefs.get("img")).into(me);
            mask=0;
        }
        // A value other than -1 in Constant.m is applied as the page index, then reset so later
        // resumes leave the current page alone.
        if(Constant.m != -1){
            viewPager.setCurrentItem(Constant.m);
            Constant.m = -1;
        }
    }



    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
        // The receiver gets this fragment as its listener; each attach registers one receiver and
        // the matching detach removes it.
        receiver = new IsPlayingReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("isPlaying");
        getContext().registerReceiver(receiver,filter);
    }



    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach: ");
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onStatus() {

    }

}
