/*
 * Shows a paged list of doctors fetched from a JSON API, filtered by sex, city and a set of chosen
 * symptom ids or by a typed search term, plus a dropdown grid of symptoms to choose from. Filter
 * clicks in onViewClicked and the city result in onActivityResult call getdoctordate, which builds
 * a base query into the shared url field; getRequestByurl then appends the start offset, sends it
 * through the application's Volley queue, parses the content array with Gson and refreshes the
 * list. Scrolling to the bottom reuses url to fetch the next page. The symptom adapter edits
 * illid, whose keys become the symptom filter, while loading and requestSeq keep only the latest
 * response and stop overlapping page loads.
 */
package com.miletra.health.bi.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miletra.health.R;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.bean.Symptom;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.photo.ToastUtils;
import com.miletra.health.ui.fragment.auxiliary.DQD;
import com.miletra.health.view.RecyclerItemDecoration;
import com.sendtion.xrichtext.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DoctorListActivity extends AppCompatActivity {

    @BindView(R.id.address_triangle)
    ImageView address_triangle;
    @BindView(R.id.sex_triangle)
    ImageView sex_triangle;
    @BindView(R.id.symptom_triangle)
    ImageView symptom_triangle;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.address)
    TextView address;
    /**
     * sexlinearlayou and symptomlinearlayou are the dropdown panels; the similarly named
     * sexLinearlayout and symptomLinearlayout ids handled in onViewClicked are the header bars
     * that toggle them.
     */
    @BindView(R.id.sexlinearlayou)
    LinearLayout sexlinearlayou;
    @BindView(R.id.symptomlinearlayou)
    LinearLayout symptomlinearlayou;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.symptom)
    TextView symptom;
    @BindView(R.id.filter_linearlayout)
    LinearLayout filter_linearlayout;
    @BindView(R.id.doctorlistRecyclerview)
    RecyclerView doctorlistRecyclerview;
    @BindView(R.id.symptomRecyclerview)
    RecyclerView symptomRecyclerview;
    /**
     * Chosen symptoms, keyed by symptom id with the symptom name as value; only the keys reach the
     * query, and the symptom grid reads the map to highlight cells.
     */
    Map<String, String> illid;
    /**
     * Rows shown by doctorListAdapter; a fresh query replaces them and load-more appends to them,
     * and its size is also the next page's start offset.
     */
    List<Doctor> doctorList;
    DoctorListAdapter doctorListAdapter;
    /**
     * Base query of the current list without the start parameter, set by getdoctordate or the
     * search button and reused by the scroll listener for later pages.
     */
    String url;
    List<Symptom> symptomList;
    SymptomAdapter symptomAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        // Must run after setContentView, since it looks the views up in the inflated layout, and
        // before any bound field below is touched.
        ButterKnife.bind(this);

        //初始化数据源
        illid=new HashMap<>();
        //生成适配器
        doctorList=new ArrayList<>();
        doctorListAdapter=new DoctorListAdapter();
        //将适配器和recyclerview关联起来
        doctorlistRecyclerview.setLayoutManager(new MyLinearLayoutManager(this));
        doctorlistRecyclerview.setAdapter(doctorListAdapter);

        // A saved city from Prefs.get("address") replaces the layout's default text. Null or empty
        // keeps the default. Whatever the TextView then shows is sent as the city.
        String addressstr= Prefs.get("address");
        if(addressstr!=null&&!addressstr.equals("")){
            address.setText(addressstr);
        }
        // The first load uses the same sex text the man button sets, the city now shown and the
        // still-empty illid, so no symptom filter is sent.
        getdoctordate("男性",address.getText().toString(),illid);

        symptomList=new ArrayList<>();
        symptomAdapter=new SymptomAdapter();
        // Symptoms are laid out three per row in a grid.
        symptomRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
        symptomRecyclerview.addItemDecoration(new RecyclerItemDecoration(this,2,3));
        symptomRecyclerview.setAdapter(symptomAdapter);
        doctorlistRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // its end is visible; the check runs on every scroll state change, including when
                // the user lifts a finger at the bottom.
                if(!recyclerView.canScrollVertically(1)){
                    // A full page is 20 rows, so a size that is a multiple of 20 may have more
                    // behind it: with 40 rows the next request starts at 40, while 37 rows means
                    // the last page came back short and nothing is asked. An empty list, size 0,
                    // also passes. loading stops a second request while one is in flight.
                    if(doctorList.size()%20==0&&!loading){
                        getRequestByurl(url,true);
                    }
                }
            }
        });
    }
    /**
     * Builds the filter query and fetches its first page. Keys of illid are joined with commas in
     * the map's iteration order, which HashMap does not fix; for keys 3 and 7 the parameter reads
     * 3,7 or 7,3, and with no keys it is empty. The sex text the man button sets is sent as 1, any
     * other text as 2.
     */
    private void getdoctordate(String sex,String city,Map<String,String> illid){
        StringBuffer illidString=new StringBuffer();
        for (String key : illid.keySet()) {
            illidString.append(key+",");
        }
        // Drops the trailing comma the loop leaves; the length check keeps an empty map from
        // calling deleteCharAt(-1).
        if(illidString.length()>0){
            illidString.deleteCharAt(illidString.length()-1);
        }
        // size=20 must stay in step with the 20 in the scroll listener's page test. The url field
        // is overwritten, so a later scroll continues this query rather than an earlier search.
        url = "http://api.clinic.example/wiki/main.php?m=healthApi&a=doctorListWhere" +
                "&search=select_search" +
                "&sex="+(sex.equals("男性")?"1":"2") +
                "&city=" + city +
                "&illid=" + illidString+
                "&size=20";
        getRequestByurl(url,false);
    }

    /**
     * True while a doctor request is in flight; it gates load-more in the scroll listener. It is
     * reset after a page has been shown, or when the latest request fails.
     */
    Boolean loading=false;
    /**
     * Counts doctor requests; only the response to the latest one is applied.
     */
    int requestSeq=0;
    /**
     * Sends one page request for url. loadmore true appends start equal to the current row count
     * and adds the results to doctorList; false starts at 0 and replaces the list. Only the local
     * url parameter is reassigned, so the field keeps its start-free form. Each call takes a new
     * sequence number, and both listeners compare it with requestSeq so only the latest call may
     * change the list or clear loading.
     */
    void getRequestByurl(String url,Boolean loadmore){
        loading=true;
        // Incremented before the request is sent, so a filter change while an earlier page is
        // pending makes that earlier response stale.
        final int seq=++requestSeq;
        if(loadmore){
            url=url+"&start="+doctorList.size();
        }else{
            url=url+"&start=0";
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A stale response is dropped without touching loading, since the newer request
                // that superseded it owns that flag now.
                if(seq!=requestSeq){
                    return;
                }
                try {
                    // Any code other than 200 leaves the list unchanged; getString throws
                    // JSONException when code is missing, which the catch below handles the same
                    // way.
                    if(response.getString("code").equals("200")){
                        Gson gson=new Gson();
                        Type listType = new TypeToken<ArrayList<Doctor>>(){}.getType();
                        // content is read as a JSON array of Doctor objects; Gson matches JSON
                        // keys to Doctor's field names.
                        ArrayList<Doctor> list=gson.fromJson(response.get("content").toString(), listType);
                        if(!loadmore){
                            doctorList.clear();
                        }
                        doctorList.addAll(list);
                        // loading is cleared only after the adapter is told of the change, so a
                        // scroll event cannot start the next page before the new rows are counted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doctorListAdapter.notifyDataSetChanged();
                                loading=false;
                            }
                        });

                    }else{
                        loading=false;
                    }
                } catch (Exception e) {
                    // Parse failures, such as a missing content key or malformed rows, land here;
                    // the list keeps its old rows and loading is released so scrolling can try
                    // again.
                    e.printStackTrace();
                    loading=false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the latest request may release loading; a failing older one must not let
                // load-more start while the newer one is pending.
                if(seq==requestSeq){
                    loading=false;
                }
            }
        });
        // The cast requires the application object to be a VolleyApplication, whose shared queue
        // runs the request.
        VolleyApplication application = (VolleyApplication) getApplicationContext();
        application.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * One handler for all nine bound views; it opens and closes the sex and symptom panels,
     * keeping at most one of them open, flips each panel's triangle icon to match, and starts the
     * queries.
     */
    @OnClick({R.id.addressLinearlayout, R.id.man, R.id.woman,R.id.reselect,
            R.id.right, R.id.symptomLinearlayout,R.id.searchImg,R.id.back,R.id.sexLinearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sexLinearlayout:
                symptomlinearlayou.setVisibility(View.GONE);
                // Toggles the sex panel; the triangle is then chosen from the new visibility,
                // triangle for open and downtriangle for closed.
                sexlinearlayou.setVisibility(sexlinearlayou.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                symptom_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                sex_triangle.setImageDrawable(sexlinearlayou.getVisibility()==View.VISIBLE?getResources().getDrawable(R.drawable.triangle):getResources().getDrawable(R.drawable.downtriangle));
                break;
            case R.id.searchImg:
                sexlinearlayou.setVisibility(View.GONE);
                symptomlinearlayou.setVisibility(View.GONE);
                symptom_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                // A blank or whitespace-only term does nothing beyond closing the panels;
                // otherwise the trimmed term is URL-encoded as UTF-8 so spaces and non-ASCII text
                // survive in the query.
                if(!input.getText().toString().trim().equals("")){
                    String searchContent=input.getText().toString().trim();
                    try {
                        searchContent=URLEncoder.encode(searchContent,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The search query carries no sex, city or symptom filter, and replacing url
                    // means later pages continue the search until another filter click rebuilds
                    // it.
                    url = "http://api.clinic.example/wiki/main.php?m=healthApi&a=doctorListWhere" +
                            "&search=input_search" +
                            "&search_content="+searchContent+"" +
                            "&size=20";
                    getRequestByurl(url,false);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.addressLinearlayout:
                sexlinearlayou.setVisibility(View.GONE);
                symptomlinearlayou.setVisibility(View.GONE);
                // Request code 1949 is the one onActivityResult checks before reading the chosen
                // city.
                startActivityForResult(new Intent(this, DQD.class), 1949);
                sex_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                symptom_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                break;
            case R.id.man:
                sexlinearlayou.setVisibility(View.GONE);
                sex.setText("男性");
                // Clearing illid on a sex change drops symptoms picked from the other sex's
                // symptom list, which getsymptom fetches by sex type.
                illid.clear();
                sex_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                getdoctordate(sex.getText().toString(),address.getText().toString(),illid);
                break;
            case R.id.woman:
                sexlinearlayou.setVisibility(View.GONE);
                sex.setText("女性");
                illid.clear();
                sex_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                getdoctordate(sex.getText().toString(),address.getText().toString(),illid);
                break;
            // Clears the chosen symptoms and closes the panel without sending a request; the list
            // changes only on the next query, for example a click on right.
            case R.id.reselect:
                illid.clear();;
                symptomlinearlayou.setVisibility(View.GONE);
                symptom_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                break;
            case R.id.right:
                // Applies the current sex, shown city and chosen symptoms as a fresh first-page
                // query, then closes the panel.
                getdoctordate(sex.getText().toString(),address.getText().toString(),illid);
                symptomlinearlayou.setVisibility(View.GONE);
                symptom_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                break;
            case R.id.symptomLinearlayout:
                sexlinearlayou.setVisibility(View.GONE);
                sex_triangle.setImageDrawable(getResources().getDrawable(R.drawable.downtriangle));
                symptomlinearlayou.setVisibility(symptomlinearlayou.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                symptom_triangle.setImageDrawable(symptomlinearlayou.getVisibility()==View.VISIBLE?getResources().getDrawable(R.drawable.triangle):getResources().getDrawable(R.drawable.downtriangle));
                // The symptom list is fetched for the current sex on each tap of this header,
                // whether the tap opened or closed the panel; the man button's text maps to 1, any
                // other text to 2.
                getsymptom(sex.getText().toString().equals("男性")?"1":"2");
                break;
            default:
                break;
        }
    }
    /**
     * Loads the symptom grid for a sex type, replacing symptomList with the content array on code
     * 200; other codes and failures leave the grid as it was. Responses are applied in arrival
     * order, so with overlapping taps the last one to arrive fills the grid.
     */
    private void getsymptom(String type) {
        String url = "http://api.clinic.example/wiki/main.php?m=healthApi&a=symptomLables"+
                "&type=" + type;

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if(response.getString("code").equals("200")){
                        Gson gson=new Gson();
                        Type listType = new TypeToken<ArrayList<Symptom>>(){}.getType();
                        ArrayList<Symptom> list=gson.fromJson(response.get("content").toString(), listType);
                        // The highlight in the grid comes from illid, not from this list, so
                        // choices kept in illid show again on matching ids after a reload.
                        symptomList.clear();
                        symptomList.addAll(list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                symptomAdapter.notifyDataSetChanged();

                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        VolleyApplication application = (VolleyApplication) getApplicationContext();
        application.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Builds a 500 ms decelerating vertical slide measured in multiples of the view's own height;
     * for example fromy -1 and toy 0 move the view down from one height above its place into its
     * place.
     */
    private Animation createVerticalAnimation(float fromy, float toy) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, toy);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * Horizontal counterpart of createVerticalAnimation, with fromX and toX in multiples of the
     * view's own width; for example 1 to 0 slides the view in from one width to the right.
     */
    private Animation createHorizontalAnimation(float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * Handles the city picker started with code 1949. The list is reloaded only when data holds
     * both city and province as non-empty strings; a cancelled pick or a missing value leaves the
     * shown city and the list unchanged. Only the city reaches the query; the province is just
     * logged.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1949) {
            return;
        }
        if (data != null) {
            String city = data.getStringExtra("city");
            String province = data.getStringExtra("province");
            if (city != null && province != null) {
                if (!city.equals("") && !province.equals("")) {
                    Log.i("city", "---c---" + city + "---p---" + province);
                    address.setText(city);
                    // The city is passed directly rather than re-read from address, together with
                    // the current sex text and chosen symptoms.
                    getdoctordate(sex.getText().toString(),city,illid);
                }
            }
        }
    }
    /**
     * Adapter over the activity's own doctorList, so changes there show only after a notify call;
     * each row's buttons open questions, dialing, online chat or the detail page for that row's
     * doctor.
     */
    class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Any exception thrown while binding is caught and printed here, so one malformed
            // doctor does not crash the list, though its row may be left partly bound.
            try {
                Doctor doctor=doctorList.get(position);
                // Online consult is hidden when swt_url is empty; the visible state is set back
                // explicitly because holders are reused for other rows.
                if (doctor.getSwt_url().equals("")) {
                    holder.onlinezixun.setVisibility(View.GONE);
                } else {
                    holder.onlinezixun.setVisibility(View.VISIBLE);
                }
                holder.doctorname.setText(doctor.getName());
                holder.doctordname.setText(doctor.getDname());
                holder.doctorhname.setText(doctor.getHname());
                holder.doctorgoods.setText(doctor.getGoods());
                // Each label is made visible and then filled; a missing index or a null label list
                // throws, and the catch hides that label. With two labels, label1 and label2 show
                // and label3 is hidden.
                try {
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.label1.setText(doctor.getLabel().get(0));
                } catch (Exception e) {
                    holder.label1.setVisibility(View.GONE);
                }
                try {
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(doctor.getLabel().get(1));
                } catch (Exception e) {
                    holder.label2.setVisibility(View.GONE);
                }
                try {
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(doctor.getLabel().get(2));
                } catch (Exception e) {
                    holder.label3.setVisibility(View.GONE);
                }
                // Listeners are replaced on every bind so that a reused holder acts on the doctor
                // now in this row, which each listener captures.
                holder.artzixun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DoctorListActivity.this, AskProblemActivity.class);
                        intent.putExtra("doc_id", doctor.getId());
                        startActivity(intent);
                    }
                });
                holder.phonezixun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(doctor.getPhone()==null||doctor.getPhone().equals("")){
                            return;
                        }
                        Intent phoneNumintent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + doctor.getPhone());
                        phoneNumintent.setData(data);
                        // ACTION_DIAL only opens the dialer with the number filled in, so it needs
                        // no permission.
                        startActivity(phoneNumintent);
                    }
                });
                holder.onlinezixun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!doctor.getSwt_url().equals("")) {
                            Intent intent = new Intent(DoctorListActivity.this, WebViewActivity.class);
                            // The page opened is built from the doctor id alone; swt_url only
                            // decides whether the button is available.
                            intent.putExtra("url", "http://api.clinic.example/wiki/main.php?m=web&a=swt_page&doc_id=" + doctor.getId());
                            intent.putExtra("doc_id", doctor.getId());
                            intent.putExtra("title", doctor.getHname() + "在线咨询");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast("在线咨询未开通");
                        }
                    }
                });
                // Glide shows the npnt placeholder while the picture loads; loading into the
                // holder's view lets Glide handle that view being reused for another row.
                GlideApp.with(DoctorListActivity.this).load(doctor.getPic()).placeholder(R.drawable.npnt).into(holder.doctorimage);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DoctorListActivity.this, DoctorDetailActivity.class);
                        intent.putExtra("did", doctor.getId());
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if(doctorList==null)
                return 0;
            return doctorList.size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.doctorimage)
            CircleImageView doctorimage;
            @BindView(R.id.doctorname)
            TextView doctorname;
            @BindView(R.id.doctordname)
            TextView doctordname;
            @BindView(R.id.doctorhname)
            TextView doctorhname;
            @BindView(R.id.doctorgoods)
            TextView doctorgoods;
            @BindView(R.id.label1)
            TextView label1;
            @BindView(R.id.label2)
            TextView label2;
            @BindView(R.id.label3)
            TextView label3;
            @BindView(R.id.artzixun)
            TextView artzixun;
            @BindView(R.id.phonezixun)
            TextView phonezixun;
            @BindView(R.id.onlinezixun)
            TextView onlinezixun;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Adapter for the symptom grid; the selection lives in illid, so a cell's highlight is
     * recomputed from illid on every bind rather than stored in the holder.
     */
    class SymptomAdapter extends RecyclerView.Adapter<SymptomAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.symptom_name_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                Symptom symptom=symptomList.get(position);
                // Both branches set the background because holders are recycled; without the else
                // a reused cell would keep an earlier row's highlight.
                if(illid.containsKey(symptom.getId())){
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }else{
                    holder.itemView.setBackground(null);
                }
                holder.symptom_name.setText(symptom.getIllname());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping toggles membership: a chosen symptom is removed and
                        // un-highlighted, otherwise its id is added with its name. Only this cell
                        // is repainted, and no query runs until right is clicked.
                        if(illid.containsKey(symptom.getId())){
                            illid.remove(symptom.getId());
                            holder.itemView.setBackground(null);
                        }else{
                            illid.put(symptom.getId(),symptom.getIllname());
                            holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if(symptomList==null)
                return 0;
            return symptomList.size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.symptom_name)
            TextView symptom_name;
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Row model that Gson fills from each object in the response's content array by matching JSON
     * keys to these field names, so renaming a field stops it being filled. The adapter reads id,
     * name, dname, hname, goods, label, pic, swt_url and phone; nothing here reads the other
     * fields.
     */
    class Doctor {
        private String id;
        private String name;
        private String job;
        private String learning;
        private String hname;
        private String hid;
        private String dname;
        private String did;
        private String province_no;
        private String province;
        private String city_no;
        private String city;
        private String goods_ids;
        private String goods;
        /**
         * Only the first three entries of label are displayed in a row.
         */
        private List<String> label;
        private String pic;
        private String pic_image1;
        private String pic_image2;
        private String pic_image3;
        private String pic_image4;
        private String swt;
        private String dh;
        private String zx;
        private String is_push;
        /**
         * An empty swt_url hides the online consult button in the row.
         */
        private String swt_url;
        private String phone;
        private String info;
        private String pic1;
        private String pic2;
        private String paper_pic;
        private String qt_pic;
        private String zx_price;
        private String zx_num;
        private String login_name;
        private String pwd;
        private String email;
        private String status;
        private String reason;
        private String apply_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getLearning() {
            return learning;
        }

        public void setLearning(String learning) {
            this.learning = learning;
        }

        public String getHname() {
            return hname;
        }

        public void setHname(String hname) {
            this.hname = hname;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getProvince_no() {
            return province_no;
        }

        public void setProvince_no(String province_no) {
            this.province_no = province_no;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity_no() {
            return city_no;
        }

        public void setCity_no(String city_no) {
            this.city_no = city_no;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public void setGoods_ids(String goods_ids) {
            this.goods_ids = goods_ids;
        }

        public String getGoods() {
            return goods;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic_image1() {
            return pic_image1;
        }

        public void setPic_image1(String pic_image1) {
            this.pic_image1 = pic_image1;
        }

        public String getPic_image2() {
            return pic_image2;
        }

        public void setPic_image2(String pic_image2) {
            this.pic_image2 = pic_image2;
        }

        public String getPic_image3() {
            return pic_image3;
        }

        public void setPic_image3(String pic_image3) {
            this.pic_image3 = pic_image3;
        }

        public String getPic_image4() {
            return pic_image4;
        }

        public void setPic_image4(String pic_image4) {
            this.pic_image4 = pic_image4;
        }

        public String getSwt() {
            return swt;
        }

        public void setSwt(String swt) {
            this.swt = swt;
        }

        public String getDh() {
            return dh;
        }

        public void setDh(String dh) {
            this.dh = dh;
        }

        public String getZx() {
            return zx;
        }

        public void setZx(String zx) {
            this.zx = zx;
        }

        public String getIs_push() {
            return is_push;
        }

        public void setIs_push(String is_push) {
            this.is_push = is_push;
        }

        public String getSwt_url() {
            return swt_url;
        }

        public void setSwt_url(String swt_url) {
            this.swt_url = swt_url;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public String getPaper_pic() {
            return paper_pic;
        }

        public void setPaper_pic(String paper_pic) {
            this.paper_pic = paper_pic;
        }

        public String getQt_pic() {
            return qt_pic;
        }

        public void setQt_pic(String qt_pic) {
            this.qt_pic = qt_pic;
        }

        public String getZx_price() {
            return zx_price;
        }

        public void setZx_price(String zx_price) {
            this.zx_price = zx_price;
        }

        public String getZx_num() {
            return zx_num;
        }

        public void setZx_num(String zx_num) {
            this.zx_num = zx_num;
        }

        public String getLogin_name() {
            return login_name;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }
    }
}
