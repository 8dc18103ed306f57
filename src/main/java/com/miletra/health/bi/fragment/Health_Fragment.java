/*
 * Builds the health home screen from three parts: a two-column grid of problem categories that can
 * switch between two fixed lists, a list of wiki entries, and two question pages under tabs.
 * onCreateView inflates the layout and binds the views with ButterKnife. It then fills types1 and
 * types2, sets up both RecyclerViews, and builds the tabs. initType must run before
 * initRecyclerView, because the grid adapter is created with types1. The question and find views
 * open other activities, the man and woman views swap the grid's list, and onDestroyView releases
 * the bindings.
 */
package com.miletra.health.bi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.health.R;
import com.miletra.health.bi.activity.AskQuickActivity;
import com.miletra.health.bi.activity.FindDocActivity;
import com.miletra.health.bi.adapter.DiseaseTypeAdapter;
import com.miletra.health.bi.adapter.MyPagerAdapter;
import com.miletra.health.bi.adapter.WikiAdapter;
import com.miletra.health.bi.bean.DiseaseType;
import com.miletra.health.bi.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class Health_Fragment extends Fragment {


    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.h_search)
    LinearLayout hSearch;
    @BindView(R.id.h_msg)
    ImageView hMsg;
    @BindView(R.id.question)
    LinearLayout question;
    @BindView(R.id.find)
    LinearLayout find;
    @BindView(R.id.h_man)
    TextView hMan;
    @BindView(R.id.h_women)
    TextView hWomen;
    @BindView(R.id.type_recycler_view)
    RecyclerView typeRecyclerView;
    @BindView(R.id.h_usually)
    LinearLayout hUsually;
    @BindView(R.id.wiki_more)
    LinearLayout wikiMore;
    @BindView(R.id.wiki_recycler_view)
    RecyclerView wikiRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Categories shown in the grid at first and again after the h_man view is tapped; types2 is
     * shown after the h_women view is tapped.
     */
    List<DiseaseType> types1 = new ArrayList<>();
    List<DiseaseType> types2 = new ArrayList<>();
    DiseaseTypeAdapter typeAdapter;
    List wikis = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        // Must come before the init calls, since each of them uses bound fields.
        unbinder = ButterKnife.bind(this, view);
        initType();
        initRecyclerView();
        initTabAndViewPager();
        return view;
    }

    void initRecyclerView() {
        // Two columns, so each six-entry list fills three rows.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        typeAdapter = new DiseaseTypeAdapter(types1);
        typeRecyclerView.setAdapter(typeAdapter);
        // The wiki list is built from twenty equal Integer entries, so its adapter receives twenty
        // items.
        List list = new ArrayList();
        for (int i = 0; i < 20; i++) {
            list.add(1);
        }
        wikiRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        wikiRecyclerView.setAdapter(new WikiAdapter(list));
    }

    void initType() {
        // Clearing first means a repeated call, such as when the view is created again for the
        // same fragment, rebuilds six entries per list instead of appending duplicates.
        types1.clear();
        types2.clear();
        //男性问题类型
        types1.add(new DiseaseType(R.drawable.z1, "过度手淫", "频繁手淫或伴有不适"));
        // Each entry holds a drawable, a title and a short description.
        types1.add(new DiseaseType(R.drawable.z2, "尿频尿痛", "前列腺肥大 尿淋漓不尽"));
        types1.add(new DiseaseType(R.drawable.z3, "射精过快", "坚挺时间总<2分钟"));
        types1.add(new DiseaseType(R.drawable.z4, "疲软不坚", "硬度不够 自甘软弱"));
        types1.add(new DiseaseType(R.drawable.z5, "长期压抑", "性交不理想  不自信"));
        types1.add(new DiseaseType(R.drawable.z6, "长期不育", "弱精少精 成活率低"));
        //女性问题类型
        types2.add(new DiseaseType(R.drawable.x1, "月经不调", "月经周期或出血量紊乱"));
        types2.add(new DiseaseType(R.drawable.x2, "阴道炎", "阴道分泌物增多、异味"));
        types2.add(new DiseaseType(R.drawable.x3, "痛经", "月经期出现下腹部疼痛"));
        types2.add(new DiseaseType(R.drawable.x4, "宫颈炎", "脓性白带、宫颈充血"));
        types2.add(new DiseaseType(R.drawable.x5, "盆腔炎", "下腹痛、寒战、高热"));
        types2.add(new DiseaseType(R.drawable.x6, "更年期综合症", "潮热、出汗   月经少"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the click listeners once the view is gone; unbinder
        // is set only in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.h_search, R.id.h_msg, R.id.question, R.id.find, R.id.h_man, R.id.h_women, R.id.wiki_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question:
                start(AskQuickActivity.class);
                break;
            case R.id.find:
                start(FindDocActivity.class);
                break;
            case R.id.h_man:
                // The field itself is handed to the adapter, so switching back and forth reuses
                // the two lists built by initType.
                typeAdapter.setList(types1);
                break;
            case R.id.h_women:
                typeAdapter.setList(types2);
                break;
        }
    }

    void initTabAndViewPager() {
        // Two pages of the same fragment class; the titles list gives their labels by matching
        // position.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new QuestionFragment());
        fragments.add(new QuestionFragment());
        List<String> titles = new ArrayList<>();
        titles.add("热门问题");
        titles.add("推荐问题");
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // The child fragment manager is used because the pages are nested inside this fragment.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        // Links the tabs to the pager so that tab selection and page swipes stay in step, with
        // labels taken from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    void start(Class<?> clz) {
        // Builds an explicit Intent for the given activity class from this fragment's context.
        Intent intent = new Intent(getContext(), clz);
        startActivity(intent);
    }

}
