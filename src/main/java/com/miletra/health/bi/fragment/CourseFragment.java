/*
 * Hosts the main screen: a ViewPager of content pages with a sliding tab strip, a search entry, a
 * course-selection entry, an avatar, and a music indicator that opens the player. initView builds
 * the page list and its titles, both sized by IC.check(): three pages when it returns true, five
 * otherwise. The static viewPager and handler let other code switch pages by message, and onResume
 * applies a pending page from Constant.m and reloads the avatar when the static mask is 1. A
 * receiver registered in onAttach and unregistered in onDetach reports play status through
 * onStatus, which stops the music animation.
 */
package com.miletra.health.bi.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.miletra.health.R;
import com.miletra.health.bi.BroadcastReceiver.IsPlayingReceiver;
import com.miletra.health.bi.Listener.MusicPlayStatusListener;
import com.miletra.health.bi.Listener.ViewPagerChangeListener;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.SearchActivity;
import com.miletra.health.bi.activity.SelectCourseActivity;
import com.miletra.health.bi.adapter.MyPagerAdapter;
import com.miletra.health.bi.kotlin.ArtFragment;
import com.miletra.health.bi.kotlin.AudioFragment;
import com.miletra.health.bi.kotlin.LiveFragment;
import com.miletra.health.bi.kotlin.VideoFragment;
import com.miletra.health.bi.newg.G_Fragment;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.MusicAnimationView;
import com.miletra.health.constants.Constant;
import com.miletra.health.liveplay.Create_a_live_studio;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;

/*
 *主页
 */

public class CourseFragment extends Fragment implements ViewPagerChangeListener ,View.OnClickListener, MusicPlayStatusListener {

    /**
     * Pages in tab order, built once in initView and handed to the adapter; its size also sets the
     * offscreen page limit.
     */
    ArrayList<Fragment> _fragments;
    private static final String TAG = "CourseFragment";

    ImageView me;
    RelativeLayout more;
    LinearLayout put;
    LinearLayout search;
    PopupWindow reply_pop;
    /**
     * Flag set outside this class; a value of 1 makes the next onResume reload the avatar, after
     * which it is reset to 0.
     */
    public static int mask = 0;

    /**
     * Static so the static handler can switch pages; it holds the pager of the most recently
     * created view, assigned in initView.
     */
    public static ViewPager viewPager;
    ObjectAnimator animator;
    ProgressBar progressBar;
    InputMethodManager imm;
    PopupWindow popup;
    TabLayout tab;
    /**
     * Started in onResume while Constant.isPlaying is true, and stopped on other resumes or when
     * onStatus is called.
     */
    MusicAnimationView mv;//动态框架
    Animation animation;
    View root_view;
    /**
     * Created in onAttach with this fragment as its listener; registration in onAttach and
     * unregistration in onDetach are paired.
     */
    IsPlayingReceiver receiver;
    boolean isPlaying = false;
    /*
     *显式 根布局
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.course_fragment, container, false);

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_icon);
        // 设置匀速旋转
        animation.setInterpolator(new LinearInterpolator());
        initView(view);
        // Kept so showPop can find the put button to anchor its drop-down.
        root_view = view;

        return view;

    }

    /*
     *设置点击事件
     */
  @Override
  public void onClick(final View v) {

        // The music indicator and the put button share one case: both open the player for
        // Constant.music's id, and only when Constant.music is set, otherwise the tap does
        // nothing.
        switch (v.getId()) {
            case R.id.music_animator:
            case R.id.put:
                if (Constant.music != null)
                {
                    Intent mIntent = new Intent(getContext(), PlayMusicActivity.class);
                    mIntent.putExtra("id", Constant.music.getId());
                    startActivity(mIntent);
                }
                break;
            case R.id.search:
                Intent intent2 = new Intent(getContext(), SearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.rela:
                // With no stored user id, Toasts.askLogin() runs and course selection is not opened.
                if (Prefs.get("userid").equals(""))
                {
                    Toasts.askLogin();
                    return;
                }

                Intent intent = new Intent(getContext(), SelectCourseActivity.class);
                startActivity(intent);
                // The host activity is finished after course selection is launched, so going back
                // from that screen does not return here.
                getActivity().finish();

                break;
            case R.id.me:

                // The avatar tap is handed to MainActivity's static handler as message 19 instead
                // of being handled in this fragment.
                MainActivity.mHandler.sendEmptyMessage(19);
                break;

        }
    }
                 /*
       *初始化默认加载的项目
       */
    private void initView(View v)
    {

        me = v.findViewById(R.id.me);
        SlidingTabLayout tab = v.findViewById(R.id.tab_layout);
        viewPager = v.findViewById(R.id.vp);
        mv = v.findViewById(R.id.music_animator);
        put = v.findViewById(R.id.put);
        animator = ObjectAnimator.ofFloat(put,"rotation", 0f, 360f);
        RelativeLayout more = v.findViewById(R.id.rela);
        // The avatar loads only when a user id is stored; here the image source is read through
        // SPUtils under key img, while onResume later reads it from Prefs.
        if (!Prefs.get("userid").equals("")){
            Glide.with(getContext()).load(SPUtils.get(getContext(),"img","")).into(me);
        }
        me.setOnClickListener(this);

        put.setOnClickListener(this);

        LinearLayout search = v.findViewById(R.id.search);
        search.setOnClickListener(this);
        more.setOnClickListener(this);
        mv.setOnClickListener(this);
        // Page order must match the titles set below: with IC.check() false the five pages are
        // G_Fragment, ArtFragment, VideoFragment, AudioFragment, LiveFragment; with it true,
        // VideoFragment and LiveFragment are skipped, leaving three.
        _fragments = new ArrayList<>();
        _fragments.add(new G_Fragment());
        _fragments.add(new ArtFragment());
        if (!IC.check())
            _fragments.add(new VideoFragment());
        _fragments.add(new AudioFragment());
        if (!IC.check())
            _fragments.add(new LiveFragment());


        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        // Titles follow the same IC.check() test as the page list, so three titles pair with three
        // pages and five with five.
        if (IC.check())
            adapter.setTitles(Arrays.asList("精选", "图文", "音频"));
            else
            adapter.setTitles(Arrays.asList("精选", "图文", "视频", "音频","小视频"));

        adapter.setFragments(_fragments);
        viewPager.setAdapter(adapter);
        // Offscreen limit equals the page count, so built pages are kept rather than recreated
        // when swiped away.
        viewPager.setOffscreenPageLimit(_fragments.size());
        tab.setViewPager(viewPager);

    }

    /**
     * Maps message codes to page indexes that depend on the page list: 121 selects index 1; 122
     * selects 1 when IC.check() is true and 2 otherwise; 123 selects 2 or 3 the same way; 124
     * selects index 4, present only in the five-page list. For example, with five pages, 123 lands
     * on AudioFragment at index 3.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("messagewhat", "" + msg.what);
            switch (msg.what) {
                case 121:
                    viewPager.setCurrentItem(1);
                    break;
                case 122:
                    if (IC.check())
                        viewPager.setCurrentItem(1);
                    else
                        viewPager.setCurrentItem(2);
                    break;
                case 123:
                    if (IC.check())
                        viewPager.setCurrentItem(2);
                    else
                        viewPager.setCurrentItem(3);
                    break;
                case 124:
                    viewPager.setCurrentItem(4);
                    break;
            }
        }
    };

    /**
     * Anchored to the put button in the host activity's layout; items are matched by title, and
     * any title not matched by the first three tests falls to the last toast.
     */
    void showPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(getActivity(), getActivity().findViewById(R.id.put));
        popupMenu.getMenuInflater().inflate(R.menu.pop_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().equals("发视频"))
                    Toasts.show("发视频");
                else if (item.getTitle().equals("图文"))
                    Toasts.show("发图文");
                else if (item.getTitle().equals("发直播"))
                    Toasts.show("发直播");
                else Toasts.show("提问");
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Builds a drop-down under the put button with video and live entries; the live entry is
     * hidden when IC.check() is true.
     */
    void showPop() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.pop_push, null);
        LinearLayout push_video = v.findViewById(R.id.push_video);
        LinearLayout push_live = v.findViewById(R.id.push_live);
        if (IC.check())
            push_live.setVisibility(View.GONE);
        push_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries share one gate: no stored user id asks for login, a stored type of
                // 1 shows the authentication prompt, and every path dismisses the popup.
                if (Prefs.get("userid").equals(""))
                {
                    Toasts.askLogin();
                    popup.dismiss();
                    return;
                }
                // For any type other than 1 the video entry only closes the popup.
                if (!Prefs.get("type").equals("1"))
                    popup.dismiss();
                else {
                    Toasts.show("请去认证");
                    popup.dismiss();
                }

            }
        });
        push_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.get("userid").equals(""))
                {
                    Toasts.askLogin();
                    popup.dismiss();
                    return;
                }
                if (!Prefs.get("type").equals("1"))
                {
                    // Only the live entry starts an activity, opening the live studio screen.
                    Intent intent = new Intent(getContext(), Create_a_live_studio.class);
                    CourseFragment.this.startActivity(intent);
                    popup.dismiss();
                }
                else {
                    Toasts.show("请去认证");
                    popup.dismiss();
                }
            }
        });
        // The popup field is assigned before the window is shown, so the click handlers above,
        // which read it when tapped, find it set; the last argument makes the window focusable.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(false);
        popup.showAsDropDown(root_view.findViewById(R.id.put));

    }

    /**
     * Shows a full-width, 800 pixel tall window at the bottom of the view with the matisse root id
     * inside v, and dims the host window to half opacity until it is dismissed.
     */
    public void popup(View v) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_select_course, null, false);
        TextView hello = view.findViewById(R.id.tv_my_chanel);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 800);
        pop.setOutsideTouchable(false);
        pop.showAtLocation((View) v.findViewById(com.zhihu.matisse.R.id.root), Gravity.BOTTOM, 0, 0);
        // Outside touches are turned off, so tapping the channel label is the dismiss path wired
        // here.
        hello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        // Restores full window opacity on dismiss, undoing the 0.5 alpha set above.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void change(int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Animation state is re-synced from Constant.isPlaying on every resume, since playback may
        // have changed while the fragment was not shown.
        if (Constant.isPlaying)
        {
            mv.start(100);
        }
        else
            mv.stop();
        if (mask == 1) {
            Glide.with(getContext()).load(Prefs.get("img")).into(me);
            mask = 0;
        }
        // Constant.m holds a pending page index, with -1 meaning none; it is applied once and
        // reset so later resumes keep the page the user chose.
        if (Constant.m!=-1){
        viewPager.setCurrentItem(Constant.m);
        Constant.m = -1;}
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
        // Registering in onAttach and unregistering in onDetach keeps one registration for each
        // attachment.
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

        mv.stop();

    }
}
