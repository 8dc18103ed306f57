/*
 * Shows a discovery screen of five entries, four of which (health, shopping, games, cartoon) are
 * revealed by server flags. When IC.check() returns false, onCreateView sends four GET requests
 * whose responses reach isShow with a type code from 1 to 4; isShow moves to the UI thread and
 * shows the matching entry when the body is "1". Revealing shopping also fetches its link into
 * shoppingUrl. onViewClicked opens the screen for each entry, and bindings made in onCreateView
 * are released in onDestroyView.
 */
package com.miletra.health.bi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.activity.CartoonActivity;
import com.miletra.health.bi.activity.GameActivity;
import com.miletra.health.bi.activity.HealthActivity;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Toasts;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DiscoveryFragment extends Fragment {
    /**
     * Bound in onCreateView and nulled on unbind; isShow treats a null health as the sign that the
     * view is gone.
     */
    @BindView(R.id.health)
    RelativeLayout health;
    @BindView(R.id.shopping)
    RelativeLayout shopping;
    @BindView(R.id.games)
    RelativeLayout games;
    @BindView(R.id.cartoon)
    RelativeLayout cartoon;
    @BindView(R.id.video)
    RelativeLayout video;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_fragment,container,false);
        // Binding must come before the requests below, since their responses write to these
        // fields.
        unbinder = ButterKnife.bind(this, view);
        if (!IC.check())
        {
            // Requests run only when IC.check() returns false; otherwise the entries keep the
            // visibility the layout gives them.
            getShowFuck();
            getShowGame();
            getShowShop();
            getShowCartoon();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.health, R.id.cartoon, R.id.shopping,R.id.video,R.id.games})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.health:intent = new Intent(getContext(), HealthActivity.class);
                startActivity(intent);
                break;
            case R.id.cartoon:
                intent = new Intent(getContext(), CartoonActivity.class);
                startActivity(intent);
                break;
            // shoppingUrl stays empty until getShop's response arrives, so a tap before then, or
            // when the link does not start with http, does nothing.
            case R.id.shopping:if(shoppingUrl.startsWith("http")){

                // ACTION_VIEW hands the link to whichever installed app handles it, such as a
                // browser.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(shoppingUrl));
                startActivity(intent);

            }
                break;
            case R.id.video:Toasts.show("功能开发中");
                break;
            case R.id.games:
                // The game link is a fixed value set on each tap and passed to GameActivity as the
                // url extra.
                gamingUrl = "http://api.host.example/wiki/main.php?m=findApi&a=gameapi";
                intent = new Intent(getContext(),GameActivity.class);
                intent.putExtra("url",gamingUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Links filled by response callbacks; an empty string means none has been received yet.
     */
    String shoppingUrl = "";
    String gamingUrl = "";
    String cartoonUrl = "";
    void getShowFuck()
    {
        String url = "http://api.host.example/wiki/main.php?m=findApi&a=is_healthy";
        // onFailure is empty, so a failed request leaves the entry as the layout sets it.
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The second argument tells isShow which entry the flag controls: 1 health, 2
                // shopping, 3 games, 4 cartoon.
                isShow(Util.getContent(response),1);
            }
        });
    }
    void getShowShop()
    {
        String url = "http://api.host.example/wiki/main.php?m=findApi&a=is_buy";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                isShow(Util.getContent(response),2);
            }
        });
    }
    void getShowGame(){
        String url = "http://api.host.example/wiki/main.php?m=findApi&a=is_game";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    isShow(Util.getContent(response),3);
            }
        });
    }

    void getShowCartoon(){
        String url = "http://api.host.example/wiki/main.php?m=findApi&a=is_cartoon";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                isShow(Util.getContent(response),4);
            }
        });
    }
    /**
     * Called from response callbacks; a null getContext() means the fragment is detached, so
     * nothing is posted.
     */
    void isShow(final String value, final int type)
    {
        if (getContext() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // health is null after unbind, so a response arriving after onDestroyView is
                // dropped here.
                if (health == null)
                    return;
                switch (type)
                {
                    case 1:
                        // Only the exact body "1" reveals an entry; any other value, including an
                        // empty body, leaves it unchanged.
                        if (value.equals("1"))
                            health.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        if (value.equals("1"))
                        {
                            shopping.setVisibility(View.VISIBLE);
                            // The shopping link is fetched only once the entry is shown, so it is
                            // not requested for a hidden entry.
                            getShop();
                        }
                        break;
                    case 3:
                        if (value.equals("1"))
                            games.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        if (value.equals("1"))
                            cartoon.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }
    void getGame()
    {
        String url = "http://api.host.example/wiki/main.php?m=findApi&a=gameapi";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                gamingUrl = Util.getContent(response);
                Log.i("discovery","gameurl: "+gamingUrl);
            }
        });
    }
    void getShop()
    {
        String url = "http://api.host.example/wiki/main.php?m=findApi&a=buyapi";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Written from the response callback and read by onViewClicked when shopping is
                // tapped.
                shoppingUrl = Util.getContent(response);
            }
        });
    }
    void getCartoon()
    {
        String url = "http://api.host.example/wiki/main.php?m=findApi&a=cartoonapi";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                cartoonUrl = Util.getContent(response);
            }
        });
    }
    /**
     * Set in onCreateView and used in onDestroyView to release the bindings.
     */
    Unbinder unbinder;

}
