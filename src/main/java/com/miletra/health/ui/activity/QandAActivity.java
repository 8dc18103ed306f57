/*
 * Runs a private consultation screen: a label list fetched from the server drives a tab strip with
 * a pager and a side ListView of labels, and the chosen label loads a paged doctor list into a
 * recycler view inside a refresh layout. initView sets up the views and calls pohttp. On a "200"
 * reply, pohttp fills the label lists, builds the ListView adapter and the tabs, and requests the
 * first label's doctors through liebiao. Choosing a tab or a list row clears the doctors, resets
 * paging, records the label in getId_s and requests again. liebiao keeps a reply only if its label
 * still equals getId_s. Tapping a doctor opens ChatMain with that doctor's id.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.QandBean;
import com.miletra.health.bean.QandListBean;
import com.miletra.health.ui.adapter.FamousAdapter;
import com.miletra.health.ui.adapter.MyPagerAdapter;
import com.miletra.health.view.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QandAActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.doctor)
    RelativeLayout doctor;
    @BindView(R.id.xuanzhe)
    LinearLayout xuanzhe;
    @BindView(R.id.according_to_the_disease)
    TextView according_to_the_disease;
    @BindView(R.id.according_to_the_doctor)
    TextView according_to_the_doctor;
    @BindView(R.id.commun_list)
    ListView commun_list;

    /**
     * Label names in server order, one per pager page, passed to MyPagerAdapter together with the
     * page views.
     */
    private List<String> tag = new ArrayList<>();
    /**
     * One inflated layout_recyclerview view per label, handed to MyPagerAdapter as its pages.
     */
    private List<View> mViewList = new ArrayList<>();
    private LayoutInflater mInflater;
    private List<String> mFamousList = new ArrayList<>();
    /**
     * Labels from the label response; a tab's position indexes this list to find its label id.
     */
    private List<QandBean.ContentBean> qandBean_list = new ArrayList<>();
    /**
     * Doctors loaded so far for the label in getId_s; pages are appended here, and the list is
     * cleared whenever another label is chosen.
     */
    private List<QandListBean.ContentBean> qandlistBean_list = new ArrayList<>();
    /**
     * Same labels as qandBean_list, backing the side ListView; a row position indexes it for the
     * label id.
     */
    private List<QandBean.ContentBean> commun_list_qand = new ArrayList<>();
    InsBaseAdp_list communListAdapter;
    protected BaseQuickAdapter mFamousAdapter;
    private PowerfulRecyclerView rv1;
    private BGARefreshLayout refreshLayout;
    /**
     * panduan is "1" while the xuanzhe panel is hidden and "2" while it is shown; getId_s holds
     * the label whose doctors are on screen.
     */
    String panduan = "1", getId_s;
    /**
     * Values that liebiao sends as sp and size. Each label change resets them to 0 and 20, and
     * load-more sets them from the loaded count.
     */
    int sp_num = 0, size_num = 20;
    /**
     * Stays "no" until a ListView row is tapped; while it is "no", getView keeps forcing row 0 as
     * the selected label.
     */
    String deyi = "no";

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.qand_activity;
    }

    @Override
    public void initView(View view) {
        showTitleBackButton();
        showTitleBackButton_image();
        setTitle("私密问诊");
        // Only queues the request. Its response reaches rv1 and refreshLayout through liebiao and
        // initFamous and is delivered after initView returns, so the assignments below are already
        // in place.
        pohttp();
        rv1 = (PowerfulRecyclerView) findViewById(R.id.rv_news);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        // A grid with one span lays the doctors out as a single column.
        rv1.setLayoutManager(new GridLayoutManager(QandAActivity.this, 1));
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(QandAActivity.this, true);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.transparent);
        refreshViewHolder.setPullDownRefreshText("下拉刷新");
        refreshViewHolder.setReleaseRefreshText("松开刷新");
        refreshViewHolder.setRefreshingText("刷新中");
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the xuanzhe panel between shown and hidden.
                if (panduan.equals("1")) {
                    xuanzhe.setVisibility(View.VISIBLE);
                    panduan = "2";
                } else {
                    panduan = "1";
                    xuanzhe.setVisibility(View.GONE);
                }
            }
        });
        according_to_the_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this screen with CommunityActivity, finishing this one so it leaves the
                // back stack.
                startActivity(new Intent(QandAActivity.this, CommunityActivity.class));
                finish();
            }
        });
        according_to_the_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh copy of this activity and finishes the current one, which reloads
                // labels and doctors from scratch.
                startActivity(new Intent(QandAActivity.this, QandAActivity.class));
                finish();
            }
        });
    }

    //获取标签列表
    public void pohttp() {
        // Set before the request because the response inflates one page view per label with it.
        mInflater = LayoutInflater.from(this);
        String url = "http://health-api.example/wiki/main.php?m=interrogationApi&a=label_list";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONObject json) {
                        try {
                            // Any other code leaves the screen as it was and shows no message.
                            if (json.getString("code").equals("200")) {
                                qandBean_list.clear();
                                commun_list_qand.clear();
                                mViewList.clear();
                                JSONArray jsar = json.getJSONArray("content");
                                // Builds one tag and one page view per label, keeping both lists
                                // in the label order the tabs use.
                                for (int i = 0; i < jsar.length(); i++) {
                                    JSONObject jsob = jsar.getJSONObject(i);
                                    tag.add(jsob.getString("label_name"));
                                    View view = mInflater.inflate(R.layout.layout_recyclerview, null);
                                    mViewList.add(view);
                                }
                                Gson gson = new Gson();
                                // Gson maps the same response into QandBean, whose content holds
                                // the labels in the same order as jsar.
                                QandBean qandBean = gson.fromJson(json.toString(), QandBean.class);
                                qandBean_list.addAll(qandBean.getContent());
                                commun_list_qand.addAll(qandBean.getContent());
                                communListAdapter = new InsBaseAdp_list();
                                commun_list.setAdapter(communListAdapter);
                                initTab();
                                // An empty content array makes get(0) throw, and the catch below
                                // reports that with the failure toast; otherwise the first label's
                                // doctors load first.
                                liebiao(qandBean_list.get(0).getId());
                                // getId_s is set after the request is queued, but the response
                                // arrives later on the main thread, so the check in liebiao
                                // already sees this label.
                                getId_s = qandBean_list.get(0).getId();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(QandAActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(QandAActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(request);
    }

    //按标签分页获取医生列表
    public void liebiao(final String label_id) {
        // Example: the first load for a label asks for sp=0 and size=20.
        String url = "http://health-api.example/wiki/main.php?m=interrogationApi&a=label_doctor&sp=" + sp_num + "&size=" + size_num + "&label_id=" + label_id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONObject json) {
                        try {
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                QandListBean qandListBean = gson.fromJson(json.toString(), QandListBean.class);
                                // An empty page adds nothing and keeps the current adapter. A
                                // non-empty page for the current label is appended, and initFamous
                                // builds a new adapter over all pages loaded so far.
                                if (qandListBean.getContent().size() > 0 && label_id.equals(getId_s)) {
                                    qandlistBean_list.addAll(qandListBean.getContent());
                                    initFamous();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Failures are ignored, which leaves the current doctor list on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(request);
    }

    private void initTab() {
        if (mViewList.size() > 0) {
            // Up to four labels fit as fixed tabs; five or more switch to a scrollable strip.
            tab.setTabMode(mViewList.size() <= 4 ? TabLayout.MODE_FIXED
                    : TabLayout.MODE_SCROLLABLE);
            tab.addTab(tab.newTab().setText(tag.get(0)));
            if (tag.size() > 1) {
                tab.addTab(tab.newTab().setText(tag.get(1)));
            }
            MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList, tag);
            viewpager.setAdapter(mAdapter);
            tab.setupWithViewPager(viewpager);
            tab.setTabsFromPagerAdapter(mAdapter);
            // Selecting a tab starts over for its label: it clears the loaded doctors, resets
            // paging and requests the first page.
            tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab t) {
                    t.getPosition();
                    Log.i("viewpager", "" + t.getPosition());
                    qandlistBean_list.clear();
                    sp_num = 0;
                    size_num = 20;
                    // The tab position indexes qandBean_list, which relies on the tabs following
                    // the same label order.
                    liebiao(qandBean_list.get(t.getPosition()).getId());
                    getId_s = qandBean_list.get(t.getPosition()).getId();
                    // The adapter exists only once a first page has loaded; if it does, it is told
                    // its data changed after the clear.
                    if (mFamousAdapter != null) {
                        mFamousAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    private void initFamous() {
        // A new adapter is built for every non-empty page, over all doctors loaded so far for the
        // current label.
        mFamousAdapter = new FamousAdapter(mContext, R.layout.famous_item, qandlistBean_list);
        mFamousAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ChatMain.class);
                intent.putExtra("type", "2");
                // position indexes qandlistBean_list, so the chat opens for the doctor in that
                // row, with type passed as "2".
                intent.putExtra("receive_id", qandlistBean_list.get(position).getId());
                startActivity(intent);
            }
        });
        rv1.setAdapter(mFamousAdapter);
        mFamousAdapter.setEnableLoadMore(true);
        // The delegate is replaced on each call, so only the newest one handles refresh and
        // load-more.
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
                // Pull-down only ends the refresh animation and does not reload anything.
                refreshLayout.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
                // Example: with 20 doctors loaded, the next request sends sp=20 and size=25, and a
                // non-empty reply is appended.
                sp_num = qandlistBean_list.size();
                size_num = qandlistBean_list.size() + 5;
                liebiao(getId_s);
                refreshLayout.endRefreshing();
                return false;
            }
        });
    }

    /**
     * Adapter for the side label ListView over commun_list_qand; the row at mSelectsss gets the
     * highlighted background and white text.
     */
    class InsBaseAdp_list extends BaseAdapter {
        /**
         * Starts at 100, which matches no row unless there are more than 100 labels, until
         * changeSelected picks a row.
         */
        int mSelectsss =100;

        @Override
        public int getCount() {
            return commun_list_qand.size();
        }

        /**
         * Redraws only when the selection actually changes, so getView's repeated
         * changeSelected(0) calls cause one extra redraw rather than a loop.
         */
        public void changeSelected(int positon) {
            if (positon != mSelectsss) {

                mSelectsss = positon;

                notifyDataSetChanged();

            }
        }

        @Override
        public Object getItem(int position) {
            return commun_list_qand.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates and caches the two child views only for new rows; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.communityab_zhu, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
                viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Before any tap, drawing row 0 selects it, so the first label is highlighted to match
            // the doctors loaded for it.
            if (deyi.equals("no")){
                if (position ==0){
                    viewHolder.relative.setBackgroundResource(R.drawable.communtyab);
                    communListAdapter.changeSelected(position);
                }else {
                    viewHolder.relative.setBackgroundResource(R.drawable.communty_ab);
                }
            }
            // Runs after the block above and sets the final background and text color from
            // mSelectsss.
            if (mSelectsss == position) {
                viewHolder.relative.setBackgroundResource(R.drawable.communtyab);
                viewHolder.title.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.relative.setBackgroundResource(R.drawable.communty_ab);
                viewHolder.title.setTextColor(getResources().getColor(R.color.xuanzhong));
            }
                viewHolder.title.setText(commun_list_qand.get(position).getLabel_name());
            // The listener is set again on every getView call; each copy does the same work, so
            // the newest simply replaces the previous one.
            commun_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records that the user picked a row, which stops getView from forcing row 0.
                    deyi="yes";
                    qandlistBean_list.clear();
                    sp_num = 0;
                    size_num = 20;
                    // Same reset as a tab selection: it clears the doctors, starts again from sp=0
                    // and size=20, and loads the tapped label.
                    liebiao(commun_list_qand.get(position).getId());
                    getId_s = commun_list_qand.get(position).getId();
                   communListAdapter.changeSelected(position);
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView title;
            public RelativeLayout relative;
        }
    }
}
