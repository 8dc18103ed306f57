/*
 * Drives a profile screen of tiles that open other activities, plus a music animation kept in step
 * with playback. onCreateView binds the layout through Butter Knife and, when IC.check() returns
 * false, reveals three tiles at once and sends four requests asking whether to reveal the health,
 * shopping, game and cartoon tiles; isShow applies each reply on the UI thread. Clicks on every
 * bound tile land in onViewClicked, which picks a target activity by view id and, for some tiles,
 * first requires a stored user id. A broadcast receiver registered from onAttach to onDetach
 * reaches onStatus, while onResume syncs the animation with Constant.isPlaying.
 */
package com.miletra.health.bi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.BroadcastReceiver.IsPlayingReceiver;
import com.miletra.health.bi.Listener.MusicPlayStatusListener;
import com.miletra.health.bi.activity.BoughtActivity;
import com.miletra.health.bi.activity.CartoonActivity;
import com.miletra.health.bi.activity.GameActivity;
import com.miletra.health.bi.activity.HealthActivity;
import com.miletra.health.bi.activity.HistoryActivity;
import com.miletra.health.bi.activity.LocalVideoActivity;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.QuestionActivity;
import com.miletra.health.bi.activity.ShopActivity;
import com.miletra.health.bi.activity.StarActivity;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.MusicAnimationView;
import com.miletra.health.constants.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NewMyFragment extends Fragment implements MusicPlayStatusListener{

    private static final String TAG = "NewMyFragment";
    @BindView(R.id.music_animator)
    MusicAnimationView mv;
    /**
     * Set in onCreateView and used in onDestroyView; after unbind every bound view field is null.
     */
    Unbinder unbinder;
    @BindView(R.id.health)
    RelativeLayout health;
    @BindView(R.id.shopping)
    RelativeLayout shopping;
    @BindView(R.id.cartoon)
    RelativeLayout cartoon;
    @BindView(R.id.myorders)
    RelativeLayout myorders;
    @BindView(R.id.local_video)
    RelativeLayout localVideo;
    @BindView(R.id.history)
    RelativeLayout history;
    @BindView(R.id.star)
    RelativeLayout star;
    @BindView(R.id.question)
    RelativeLayout question;
    @BindView(R.id.bought)
    RelativeLayout bought;
    @BindView(R.id.game)
    RelativeLayout game;
    @BindView(R.id.snakeFoot)
    LinearLayout snakeFoot;

    /**
     * Lives from onAttach to onDetach, so it stays registered after onDestroyView has nulled the
     * views.
     */
    IsPlayingReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_my, container, false);
        // Binding has to come before the visibility changes below, which use the bound fields.
        unbinder = ButterKnife.bind(this, view);

        if (!IC.check()) {
            // Each call hands one request to HttpUtil.sendGet with a callback; the matching tile
            // is revealed later only if that reply reads "1".
            getShowFuck(1);
            getShowFuck(2);
            getShowFuck(3);
            getShowFuck(4);
            myorders.setVisibility(View.VISIBLE);
            snakeFoot.setVisibility(View.VISIBLE);
            question.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the click listeners and nulls every bound field, which is why isShow and
        // onStatus check their views for null.
        unbinder.unbind();
    }

    @OnClick({R.id.local_video, R.id.history, R.id.star, R.id.question, R.id.bought, R.id.health, R.id.shopping, R.id.game, R.id.cartoon, R.id.myorders , R.id.music_animator})
    public void onViewClicked(View view) {

        // Tiles opened through start with true (star, question, bought) need a stored user id; the
        // others open directly.
        switch (view.getId()) {
            case R.id.local_video:
                start(LocalVideoActivity.class,false);
                break;
            case R.id.history:
                start(HistoryActivity.class,false);
                break;
            case R.id.star:
                start(StarActivity.class,true);
                break;
            case R.id.question:
                start(QuestionActivity.class,true);
                break;
            case R.id.bought:
                start(BoughtActivity.class,true);
                break;
            case R.id.health:
                start(HealthActivity.class,false);
                break;
            case R.id.shopping:
                // Built here instead of through start so the "shop" extra can be set; no login is
                // checked.
                Intent intent = new Intent(getActivity() , ShopActivity.class);
                intent.putExtra("shop" , true);
                startActivity(intent);
                break;
            case R.id.game:
                start(GameActivity.class,false);
                break;
            case R.id.cartoon:
                start(CartoonActivity.class,false);
                break;
            case R.id.myorders:
                // An empty stored user id means no login, so Toasts.askLogin() is called instead of opening
                // the order page.
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    break;
                }
                Intent intent1 = new Intent(getActivity() , ShopActivity.class);
                // The stored user id is appended to the link passed as the "link" extra; for
                // example a user id of 42 gives a link ending in uid=42.
                intent1.putExtra("link" , "http://shop.app.example/?url=shop-my-orders&channel=android&uid=" + Prefs.get("userid"));
                getActivity().startActivity(intent1);
                break;
            case R.id.music_animator:
                // Nothing opens when Constant.music holds no track; otherwise its id is passed as
                // the "id" extra.
                if (Constant.music != null) {
                    Intent mIntent = new Intent(getContext() , PlayMusicActivity.class);
                    mIntent.putExtra("id" , Constant.music.getId());
                    startActivity(mIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens cls. When isLogin is true and the stored user id is empty, Toasts.askLogin() is called and no
     * activity starts.
     */
    void start(Class<?> cls, boolean isLogin){
        if (isLogin && Prefs.get("userid").equals("")) {
            Toasts.askLogin();
            return;
        }
        // Reached only when no login is needed or a user id is stored.
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }
    /**
     * Maps i to one query: 1 is_healthy, 2 is_buy, 3 is_game, 4 is_cartoon; the same i goes on to
     * isShow so the reply reaches the matching tile (2 controls the shopping tile).
     */
    void getShowFuck(final int i){
        String url = "";
        switch (i){
            case 4 :
                url = "http://api.app.example/wiki/main.php?m=findApi&a=is_cartoon";
                break;
            case 3 :
                url = "http://api.app.example/wiki/main.php?m=findApi&a=is_game";
                break;
            case 2 :
                url = "http://api.app.example/wiki/main.php?m=findApi&a=is_buy";
                break;
            case 1 :
                url  = "http://api.app.example/wiki/main.php?m=findApi&a=is_healthy";
                break;
            default: break;
        }
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body text is read here, and all view changes are left to isShow, which posts
                // them to the UI thread.
                final String s = Util.getContent(response);
                isShow(s,i);
            }
        });
    }
    /**
     * Does nothing once the fragment has no activity, since a reply can arrive after detach. The
     * body must equal "1" exactly; any other text leaves the tile unchanged, and the null checks
     * cover replies that arrive after onDestroyView.
     */
    void isShow(final String s , final int i){
        if (getActivity() != null){
            getActivity().runOnUiThread(() -> {
                switch (i){
                    case 1 :
                        if (s.equals("1") && health != null){
                            health.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2 :
                        if (s.equals("1") && shopping != null){
                            shopping.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3 :
                        if (s.equals("1") && game != null){
                            game.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4 :
                        if (s.equals("1") &cartoon != null){
                            cartoon.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:break;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back, so the animation matches playback that may have
        // changed while the screen was hidden.
        if (Constant.isPlaying) {
            mv.start(100);
        }else {
            mv.stop();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
        // The receiver gets this fragment as its MusicPlayStatusListener, and the filter admits
        // only the "isPlaying" action.
        receiver = new IsPlayingReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("isPlaying");
        getContext().registerReceiver(receiver,filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach: ");
        // Must pair with the registration in onAttach, because unregistering a receiver that is
        // not registered throws.
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onStatus() {
        // mv can already be null here, because the receiver outlives the views between
        // onDestroyView and onDetach.
        if (mv != null) {
            mv.stop();
        }
    }
}
