/*
 * Shows a question-and-answer screen with a header, a search box and two tabbed pages of
 * AnswerFragment, one of kind "hot" and one of kind "rec". onCreate binds the header and search
 * views, fetches the tab layout and pager by hand, and calls initTab with an empty query to build
 * the adapter. A click on the search icon later hands that same adapter a new pair of fragments
 * built from the typed text. initTab must run before any search click, because the click handler
 * uses the adapter field that initTab sets.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;
import com.miletra.health.bi.adapter.MyPagerAdapter;
import com.miletra.health.bi.fragment.AnswerFragment;

import java.util.ArrayList;
import java.util.List;

public class AnswerMoreActivity extends AppCompatActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;


    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.search_image)
    ImageView search_image;


    /**
     * These fields have no binding annotation, so ButterKnife leaves them alone; onCreate assigns
     * tab and viewPager with findViewById after setContentView.
     */
    TabLayout tab;
    ViewPager viewPager;
    List<String> titles;
     ArrayList<Fragment> _fragments;
    MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_more);
        // Binding has to follow setContentView, since every lookup searches the layout that was
        // just inflated.
        ButterKnife.bind(this);
        tab = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        title.setText("有问必答");
        back.setOnClickListener(v -> finish());
        more.setVisibility(View.GONE);
        initTab("");

        search_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(input.getText().toString().trim()!=null){
                    // The new fragments keep the kinds and order used in initTab ("hot" first,
                    // then "rec"), so they still line up with the unchanged tab titles.
                    List<Fragment> new_fragments=new ArrayList<Fragment>();
                    new_fragments.add(AnswerFragment.newInstance("hot",input.getText().toString().trim()));
                    new_fragments.add(AnswerFragment.newInstance("rec",input.getText().toString().trim()));
                    adapter.setFragmentschanged(new_fragments);
                }
            }
        });


    }



    /**
     * The title parameter is the search text given to each fragment, not a screen title; inside
     * this method it shadows the title TextView field.
     */
    void initTab(String title){
        _fragments = new ArrayList<>();
        _fragments.add(AnswerFragment.newInstance("hot",title));
        _fragments.add(AnswerFragment.newInstance("rec",title));


        titles=new ArrayList<String>();
        titles.add("热门问题");
        titles.add("推荐问题");
        adapter=new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(_fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);

        // The limit equals the page count (2 here), so the pager keeps both pages alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(_fragments.size());
        tab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager runs after setAdapter, so the tabs are built from the adapter's
        // pages.
        tab.setupWithViewPager(viewPager);
    }



}
