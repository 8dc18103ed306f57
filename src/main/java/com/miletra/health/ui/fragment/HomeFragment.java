/*
 * Runs the app's home screen: an auto-playing image banner, five shortcut entries, a popup for the
 * image entry, and three lists filled from server requests (recommended courses, community
 * articles, recommended live hosts). initView builds the banner, sends the three Volley requests,
 * and sets up pull-to-refresh and the popup; onResume stores the current time in seconds and sends
 * the three requests again. Each successful response refills its backing list in place and sends
 * the handler a message code. On the first message for a list the handler builds that list's
 * adapter and item-click listener and sets a "no"/"yes" flag; later messages only notify the
 * adapter. Tapping a live item calls panduan, whose reply code chooses which player or appointment
 * screen opens.
 */
package com.miletra.health.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.miletra.health.R;
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.InsBaseAdp_list;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.ArticleApiCommunity;
import com.miletra.health.bean.KeChengTuiJiang;
import com.miletra.health.bean.TLiveBean;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.play2.LivePlayerActivity;
import com.miletra.health.play2.MyliveBoFang;
import com.miletra.health.ui.activity.AppointmentActivity;
import com.miletra.health.ui.activity.ChatMain;
import com.miletra.health.ui.activity.CommunityDetailActivity;
import com.miletra.health.ui.activity.CourseActivity;
import com.miletra.health.ui.activity.CourseClassifyActivity;
import com.miletra.health.ui.activity.CourseDetailActivity;
import com.miletra.health.ui.activity.LiveActivity;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.activity.QandAActivity;
import com.miletra.health.utils.ImgDonwload;
import com.miletra.health.view.GlideImageLoader;
import com.miletra.health.view.MyGridView;
import com.miletra.health.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

  /**
   * Banner image addresses; initbanner appends to this list and passes it to the banner.
   */
  List<String> images = new ArrayList<>();
  List<String> titles = new ArrayList<>();
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.hearth_course)
  LinearLayout hearthCourse;
  @BindView(R.id.gongzhonghao_img)
  ImageView gongzhonghao_img;
  @BindView(R.id.list_course)
  MyListView listCourse;
  @BindView(R.id.list_AandQ)
  MyListView listAandQ;

  @BindView(R.id.swiperereshlayout)
  SwipeRefreshLayout swiperereshlayout;
  @BindView(R.id.teach_live)
  LinearLayout teachLive;
  @BindView(R.id.hearth_commuity)
  LinearLayout hearthCommuity;
  @BindView(R.id.teach_question)
  LinearLayout teachQuestion;
  @BindView(R.id.list_community)
  MyListView listCommunity;
  @BindView(R.id.list_live)
  MyGridView listLive;
  @BindView(R.id.scrollview)
  ScrollView scrollview;
  /**
   * Built on the first course message (0x111); later messages only call notifyDataSetChanged on
   * it.
   */
  InsBaseAdp_list courseAdapter;
  /**
   * Popup shown from the image entry; its view v_list holds the copy, download and cancel actions.
   */
  PopupWindow pw_list;
  View v_list;
  private CommonAdapter<TLiveBean.ContentBean> adapter2;
  private CommonAdapter<ArticleApiCommunity> adapter3;
  /**
   * These backing lists are shared with their adapters, so responses clear and refill them in
   * place; replacing the list object would leave the adapter showing stale data.
   */
  private List<KeChengTuiJiang.ContentBean> list1 = new ArrayList<>();
  private List<TLiveBean.ContentBean> list2 = new ArrayList<>();
  private List<ArticleApiCommunity> list3 = new ArrayList<>();
  private ImageLoader loader;
  private DisplayImageOptions options;
  /**
   * Screen width in pixels, stored in initlist; the live grid uses it to size item images.
   */
  int width_view;
  /**
   * Current time in seconds, set in onResume; each live item's yy_time is compared against it.
   */
  long time;
  /**
   * Receives the message codes 0x111, 0x112 and 0x113 sent by sendRequest, Community and tlive
   * once their lists have been refilled.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0x111) {
        // "no" means no adapter exists yet. Without the flag, each refresh would replace the
        // adapter and add the click listener again.
        if (sendRequest_text.equals("no")) {
          courseAdapter = new InsBaseAdp_list(mActivity, list1);
          listCourse.setAdapter(courseAdapter);
          sendRequest_text = "yes";
          // Reads list1 at click time, so the course id always comes from the latest refill.
          listCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Intent intent = new Intent();
              intent.putExtra("id", list1.get(position).getId());
              intent.setClass(getContext(), CourseDetailActivity.class);
              startActivity(intent);
            }
          });
        } else {
          courseAdapter.notifyDataSetChanged();
        }
      }
      // The community adapter and its click handling are built in Communityab, not inline here.
      if (msg.what == 0x112) {
        if (Community_text.equals("no")) {
          Communityab();
          Community_text = "yes";
        } else {
          adapter3.notifyDataSetChanged();
        }
      }
      if (msg.what == 0x113) {
        if (tlive_text.equals("no")) {
          adapter2 = new CommonAdapter<TLiveBean.ContentBean>(getContext(), list2, R.layout.home_live_item) {
            @Override
            public void convert(ViewHolder helper, TLiveBean.ContentBean item, int position) {

              ImageView tv = (ImageView) helper.getView(R.id.img);
              RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
              DecimalFormat df = new DecimalFormat("0.00");
              // The subtraction and division are integer math before the double conversion, e.g.
              // width 1080 gives (1080 - 80) / 2 = 500 px, and 1081 also gives 500.
              double num = (width_view - 80) / 2;
              linearParams.height = (int) num;
              tv.setLayoutParams(linearParams);
              // A yy_time later than the stored current time marks a scheduled item: it shows the
              // cover picture with a fixed label. Otherwise it shows the host's picture and name.
              if (Integer.parseInt(item.getYy_time()) - time > 0) {
                loader.displayImage(item.getPic(), tv, options);
                helper.setText(R.id.name_tlive, "[预约中]");
              } else {
                loader.displayImage(item.getUserpic(), tv, options);
                helper.setText(R.id.name_tlive, item.getUname());

              }


              helper.setText(R.id.user_c, item.getFollow());
              helper.setText(R.id.play, item.getPlay());
            }
          };
          listLive.setAdapter(adapter2);
          tlive_text = "yes";
          listLive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Log.i("item.getStatus()", list2.get(position).getStatus());
              // Passes the position rather than the item, so panduan reads list2 again when the
              // reply arrives.
              panduan(list2.get(position).getUid(), position);
            }
          });
        } else {
          adapter2.notifyDataSetChanged();
        }
      }


    }
  };

  /**
   * Asks the server for the host's record type and acts on the reply code. Code "3" opens
   * MyliveBoFang, "2" opens AppointmentActivity, and "1" opens LivePlayerActivity. Any other code,
   * and any request error, leaves the screen as it is.
   */
  private void panduan(String uid, final int i) {
    String url = "http://api.example/wiki/main.php?m=recordApi&a=record_type&uid=" + uid;
    Log.i("url", url);
    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

      public void onResponse(JSONObject arg0) {
        Log.i("返回数据", arg0.toString());
        try {
          if (arg0.getString("code").equals("3")) {

            Intent intent = new Intent();

            intent.setClass(mActivity, MyliveBoFang.class);

            intent.putExtra("is_follow", list2.get(i).getIs_follow());
            intent.putExtra("name", list2.get(i).getUname());
            intent.putExtra("userpic", list2.get(i).getUserpic());
            intent.putExtra("uid", list2.get(i).getUid());
            intent.putExtra("user_c", list2.get(i).getFollow());
            intent.putExtra("play2", list2.get(i).getPlay());
            intent.putExtra("title", list2.get(i).getTitle());
            intent.putExtra("type_name", list2.get(i).getType_name());
            intent.putExtra("item", list2.get(i).getScan_id());
            // Stores the file address in a static field of MainActivity before the player activity
            // starts.
            MainActivity.URL = list2.get(i).getFile_url();
            startActivity(intent);

          }
          if (arg0.getString("code").equals("2")) {
            Intent intent = new Intent();
            intent.putExtra("log_id", list2.get(i).getLog_id());
            intent.setClass(mActivity, AppointmentActivity.class);
            startActivity(intent);

          }
          if (arg0.getString("code").equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("name", list2.get(i).getUname());
            intent.putExtra("userpic", list2.get(i).getUserpic());
            // Takes the second entry of getUr1(); fewer than two entries throws and is caught
            // below, so nothing opens.
            intent.putExtra("url", list2.get(i).getUr1().get(1));
            intent.putExtra("is_follow", list2.get(i).getIs_follow());
            intent.putExtra("live_id", list2.get(i).getLive_id());
            intent.putExtra("log_id", list2.get(i).getLog_id());
            intent.putExtra("Uid_zhubo", list2.get(i).getUid());
            intent.setClass(mActivity, LivePlayerActivity.class);
            startActivity(intent);

          }

        } catch (Exception e) {
          e.printStackTrace();
        }


      }
    }, new Response.ErrorListener() {

      public void onErrorResponse(VolleyError arg0) {

      }
    });
    ((VolleyApplication) (getContext().getApplicationContext())).getRequestQueue().add(request);
  }

  /**
   * Left empty; loading is driven by initView and onResume instead.
   */
  @Override
  protected void loadData() {

  }

  @Override
  protected int provideContentViewId() {
    return R.layout.home_main;
  }

  /**
   * Banner first, then initlist sends the three requests, then initView sets up pull-to-refresh.
   * The image loader and its options are assigned in the same call.
   */
  @Override
  public void initView(View view) {
    super.initView(view);

    initbanner();
    initlist();
    initView();
    loader = ImageLoader.getInstance();
    // Every state shows the same loading placeholder. Images are cached in memory and on disk and
    // decoded as RGB_565, which uses half the memory of ARGB_8888.
    options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.common_image_loading)
        .showImageForEmptyUri(R.drawable.common_image_loading)
        .showImageOnFail(R.drawable.common_image_loading)

        .displayer(new RoundedBitmapDisplayer(0))
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565).build();
    v_list = LayoutInflater.from(mActivity).inflate(R.layout.home_pop, null);

    pw_list = new PopupWindow(v_list, 400, 280);


    // The popup that is kept spans the full width and wraps its content's height.
    pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    TextView paizao = (TextView) v_list.findViewById(R.id.paizao);
    TextView xiangcheng = (TextView) v_list.findViewById(R.id.xiangcheng);
    // Copies a fixed text to the clipboard, then restores full window alpha and closes the popup.
    paizao.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", "health_account");
        cm.setPrimaryClip(mClipData);
        setBackgroundAlpha(mActivity, 1.0f);
        pw_list.dismiss();

      }
    });
    // Hands a fixed image address to ImgDonwload with the activity, then closes the popup the same
    // way.
    xiangcheng.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ImgDonwload.donwloadImg(mActivity, "http://static.example/themes/guanzhu/f-gzh.jpg");
        setBackgroundAlpha(mActivity, 1.0f);
        pw_list.dismiss();

      }
    });
    TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
    quxiao_pop.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        setBackgroundAlpha(mActivity, 1.0f);
        pw_list.dismiss();

      }
    });
    pw_list.setTouchable(true);
    pw_list.setOutsideTouchable(false);
    pw_list.setBackgroundDrawable(new BitmapDrawable());
    // Focusable so the popup takes key input; together with the background drawable this lets it
    // be closed by the system as well as by its buttons.
    pw_list.setFocusable(true);
    // Restores full alpha however the popup is closed, since some dismiss paths skip the button
    // handlers.
    pw_list.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @Override
      public void onDismiss() {
        setBackgroundAlpha(mActivity, 1.0f);

      }
    });

  }

  /**
   * Fetches up to six recommended courses. The list is replaced and 0x111 sent only when the code
   * is "200" and the content is non-empty; an empty reply leaves the old list showing.
   */
  private void sendRequest() {
    String url = "http://api.example/wiki/main.php?m=curriculumApi&a=curr_android&type_id=0&is_rec=1&sp=0&size=6";
    Log.i("推荐课程url", url);
    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

      public void onResponse(JSONObject arg0) {
        Log.i("推荐课程的数据返回", arg0.toString());
        try {
          if (arg0.getString("code").equals("200")) {
            Gson gson = new Gson();
            KeChengTuiJiang imageInfo = gson.fromJson(arg0.toString(), KeChengTuiJiang.class);
            int a = imageInfo.getContent().size();
            if (a > 0) {
              // Clearing an empty list would change nothing, so this is the same as always
              // clearing before the refill.
              if (list1.size() >= 1) {
                list1.clear();
              }
              list1.addAll(imageInfo.getContent());

              handler.sendEmptyMessage(0x111);

            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    }, new Response.ErrorListener() {

      public void onErrorResponse(VolleyError arg0) {

      }
    });
    ((VolleyApplication) (getContext().getApplicationContext())).getRequestQueue().add(request);
  }

  /**
   * Each flag starts as "no" and becomes "yes" once the handler has built that list's adapter.
   */
  String sendRequest_text = "no";
  String Community_text = "no";

  /**
   * Fetches recommended community articles for userid. Unlike the other two requests, a "200"
   * reply always clears list3 and sends 0x112, even when no entry qualifies, so this list can
   * become empty.
   */
  private void Community() {
    String url = "http://api.example/wiki/main.php?m=articleApi&a=articles_rec&uid=" + userid + "";
    Log.i("健康社区url", url);
    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

      @RequiresApi(api = Build.VERSION_CODES.KITKAT)
      public void onResponse(JSONObject arg0) {
        Log.i("健康社区数据返回", arg0.toString());

        try {
          if (arg0.getString("code").equals("200")) {
            if (list3.size() >= 1) {
              list3.clear();
            }
            // 声明键值对数组
            JSONArray jsar = arg0.getJSONArray("content");
            // 最多取前5条
            for (int i = 0; i < 5 && i < jsar.length(); i++) {
              JSONObject jsob = jsar.getJSONObject(i);
              if (jsob.has("com_name")) {
                Gson gson = new Gson();
                ArticleApiCommunity imageInfo = gson.fromJson(jsob.toString(), ArticleApiCommunity.class);
                list3.add(imageInfo);
              }

            }
            handler.sendEmptyMessage(0x112);

          }
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    }, new Response.ErrorListener() {

      public void onErrorResponse(VolleyError arg0) {

      }
    });
    ((VolleyApplication) (getContext().getApplicationContext())).getRequestQueue().add(request);
  }

  /**
   * Builds the community adapter over list3 and the item-click handling. It must run before
   * adapter3 is used, which the Community_text flag ensures.
   */
  public void Communityab() {
    adapter3 = new CommonAdapter<ArticleApiCommunity>(getContext(), list3, R.layout.home_community_item) {
      @Override
      public void convert(ViewHolder helper, final ArticleApiCommunity item, int position) {

        // Strips the styled and plain div tags, the p tags, and then all whitespace from the
        // article text. The result is wrapped in a fixed font colour and rendered as HTML.
        String ims = item.getContents();
        String ims2 = ims.replace("<div style=\\\"text-indent:2em;\\\">", "");
        String ims3 = ims2.replace("<div>", "");
        String ims4 = ims3.replace("<p>", "");
        String ims5 = ims4.replace("</p>", "");
        String ims6 = ims5.replace(" ", "");
        String ims7 = ims6.replaceAll("\\s*", "");
        Log.i("position", "" + ims7);

        String str2 = String.format("<font color='#324242'>%s</font> ", ims7);
        TextView tv = (TextView) helper.getView(R.id.hot_text);
        tv.setText(Html.fromHtml(str2));
        helper.setText(R.id.u_name, item.getCom_name());
        helper.setText(R.id.title, item.getCom_comment());
        helper.setText(R.id.time, TCUtils.timedate(item.getUpdate_time()));
        ImageView img = (ImageView) helper.getView(R.id.image);
        // Tapping the avatar opens a chat whose receiver is the item's doctor_id, with type "2".
        img.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(getContext(), ChatMain.class);
            intent.putExtra("type", "2");
            intent.putExtra("receive_id", item.getDoctor_id());
            startActivity(intent);
          }
        });
        // An empty avatar address falls back to a fixed default image; a null one would throw
        // here.
        if (item.getCom_userpic().equals("")) {
          Glide.with(mContext).load("http://admin.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
        } else {
          Glide.with(mContext).load(item.getCom_userpic()).into(img);
        }

      }
    };
    listCommunity.setAdapter(adapter3);
    // Copies the selected article's fields from list3 into the detail screen's extras at click
    // time.
    listCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
        intent.putExtra("id", list3.get(position).getId());
        intent.putExtra("title", list3.get(position).getTitle());
        intent.putExtra("contents", list3.get(position).getContents());
        intent.putExtra("time", list3.get(position).getAdd_time());
        intent.putExtra("uid", list3.get(position).getUid());
        intent.putExtra("name", list3.get(position).getName());
        intent.putExtra("userpic", list3.get(position).getUserpic());
        intent.putExtra("c", list3.get(position).getC());
        intent.putExtra("iszan", list3.get(position).getIszan());
        intent.putExtra("tags", list3.get(position).getTags());
        startActivity(intent);


      }
    });

  }

  String tlive_text = "no";

  /**
   * Fetches recommended live hosts for userid and follows the same rule as sendRequest. It refills
   * list2 and sends 0x113 only on code "200" with non-empty content.
   */
  public void tlive() {
    String url = "http://api.example/wiki/main.php?m=articleApi&a=liver_rec&uid=" + userid + "";
    Log.i("推荐主播URL", url);
    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

      public void onResponse(JSONObject arg0) {
        Log.i("推荐主播返回数据", arg0.toString());

        try {
          if (arg0.getString("code").equals("200")) {
            Gson gson = new Gson();
            TLiveBean imageInfo = gson.fromJson(arg0.toString(), TLiveBean.class);
            int a = imageInfo.getContent().size();
            if (a > 0) {
              if (list2.size() >= 1) {
                list2.clear();
              }
              list2.addAll(imageInfo.getContent());
              handler.sendEmptyMessage(0x113);

            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    }, new Response.ErrorListener() {

      public void onErrorResponse(VolleyError arg0) {

      }
    });
    ((VolleyApplication) (mActivity.getApplicationContext())).getRequestQueue().add(request);
  }

  /**
   * Records the screen width before tlive is sent, so width_view is set before any live item is
   * sized.
   */
  private void initlist() {

    sendRequest();
    Community();
    WindowManager wm = (WindowManager) getContext()
        .getSystemService(Context.WINDOW_SERVICE);
    int width = wm.getDefaultDisplay().getWidth();
    width_view = width;
    tlive();

  }

  /**
   * Configures and starts the banner with the two fixed images; start must come after every
   * setter.
   */
  private void initbanner() {
    images.add("http://static.example/themes/images/banner-01.png");
    images.add("http://static.example/themes/images/banner-02.jpg");
    titles.add("");
    titles.add("");
    //设置banner样式
    banner.setBannerStyle(1);
    //设置图片加载器
    banner.setImageLoader(new GlideImageLoader());
    //设置图片集合
    banner.setImages(images);
    //设置banner动画效果
    banner.setBannerAnimation(Transformer.DepthPage);
    //设置自动轮播
    banner.isAutoPlay(true);
    //设置轮播时间
    banner.setDelayTime(5000);
    //设置指示器位置
    banner.setIndicatorGravity(6);
    //设置点击事件
    banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int i) {

      }
    });
    //banner设置方法全部调用完毕时最后调用
    banner.start();
  }

  /**
   * Reached through the binder's debouncing listeners for the five entry views.
   */
  @OnClick({R.id.gongzhonghao_img, R.id.hearth_course, R.id.hearth_commuity, R.id.teach_live, R.id.teach_question})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.gongzhonghao_img:
        // Toggles the popup: showing it dims the window to 0.5, and a second tap closes it.
        if (!pw_list.isShowing()) {
          setBackgroundAlpha(mActivity, 0.5f);

          pw_list.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
          pw_list.dismiss();
        }
        break;
      case R.id.hearth_commuity:
        // Opens the category screen with category id "3" and its fixed title.
        Intent intent3 = new Intent(getContext(), CourseClassifyActivity.class);
        intent3.putExtra("id", "3");
        intent3.putExtra("classify", "两性夜话");
        startActivity(intent3);
        break;
      case R.id.hearth_course://健康课堂
        startActivity(new Intent(getContext(), CourseActivity.class));
        break;
      case R.id.teach_live:
        startActivity(new Intent(getContext(), LiveActivity.class));

        break;
      case R.id.teach_question://健康问答
        startActivity(new Intent(getContext(), QandAActivity.class));

        break;
    }
  }

  /**
   * Pull-to-refresh waits 2000 ms, stops the spinner, then sends all three requests again. The
   * spinner stops before any new data has arrived.
   */
  private void initView() {
    //为SwipeRefreshLayout设置监听事件

    //设置刷新时动画的颜色，可以设置4个
    swiperereshlayout.setColorScheme(android.R.color.holo_blue_bright,
        android.R.color.holo_green_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_orange_light);
    swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        //  此方法是指在执行刷新事件时，要执行的事情。
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            // 结束刷新
            swiperereshlayout.setRefreshing(false);
            sendRequest();
            Community();
            tlive();

          }
        }, 2000);

      }
    });

  }

  /**
   * Refreshes the stored current time on every resume. The formatted string goes to
   * LiveActivity.getTime, whose result is parsed as a long and divided by 1000. All three lists
   * are then requested again.
   */
  @Override
  public void onResume() {
    super.onResume();
    Date currentTime = new Date();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String dateString = formatter.format(currentTime);
    time = Long.parseLong(LiveActivity.getTime(dateString)) / 1000;
    Community();
    sendRequest();
    tlive();
  }

  /**
   * Sets the activity window's alpha. Exactly 1 clears FLAG_DIM_BEHIND; any other value, such as
   * 0.5 when the popup opens, adds it.
   */
  public void setBackgroundAlpha(Activity activity, float bgAlpha) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = bgAlpha;
    if (bgAlpha == 1) {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    } else {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    activity.getWindow().setAttributes(lp);
  }

  public static String filetype = "1";


}
