/*
 * Lists saved drafts and returns the one the user taps. onCreate loads rows from LitePal according
 * to the type extra. RubbishAdapter numbers each title from 1 and gives each row a click handler
 * that returns the row's id with RESULT_OK and finishes. The publish screen reads that id under
 * CHOOSE_RUBBISH.
 */
package com.miletra.health.bi.ugc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hdl.hricheditorview.R;
import com.miletra.health.bi.Global.RvAdapter;
import com.miletra.health.bi.ugc.bean.AggRubbish;
import com.miletra.health.bi.ugc.bean.ArtRubbish;
import com.miletra.health.bi.ugc.bean.MediaRubbish;
import com.miletra.health.bi.view.MyLinearLayoutManager;

import java.util.List;

import org.litepal.LitePal;

public class RubbishActivity extends AppCompatActivity {

    @BindView(com.miletra.health.R.id.header_title)
    TextView it;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Raw list, because its element type depends on type: MediaRubbish, ArtRubbish or AggRubbish
     * rows.
     */
    List list;

    RubbishAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.miletra.health.R.layout.activity_rubbish);
        ButterKnife.bind(this);
        // type selects the table. 1 or 2 load MediaRubbish rows with that mediaType, 3 loads every
        // ArtRubbish row, and any other value loads every AggRubbish row. A missing extra defaults
        // to 1.
        int type = getIntent().getIntExtra("type", 1);
        it.setText("草稿箱");
        if (type == 1 || type == 2) {
            list = LitePal.where("mediaType=?", String.valueOf(type)).find(MediaRubbish.class);
        } else if (type == 3) {
            list = LitePal.findAll(ArtRubbish.class);
        } else {
            list = LitePal.findAll(AggRubbish.class);
        }
        adapter = new RubbishAdapter(list, this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Finishing without setResult returns RESULT_CANCELED, which the publish screen's RESULT_OK
     * check skips.
     */
    @OnClick(com.miletra.health.R.id.back)
    public void onViewClicked() {
        finish();
    }

    class RubbishAdapter extends RvAdapter<Object> {

        private RubbishAdapter(List<Object> data, Context context) {
            super(data, context);
        }

        @Override
        protected int getLayout(int viewType) {
            return com.miletra.health.R.layout.item_rubbish;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each element is tested by class because the list may hold any of the three draft
            // types. An element of another class gets no text and no click handler.
            Object o = data.get(position);
            if (o instanceof MediaRubbish) {
                MediaRubbish rubbish = (MediaRubbish) o;
                // The int sum is evaluated before the string join, so position 0 reads "1、"
                // followed by its title.
                holder.setText(org.litepal.R.id.title, position + 1 + "、" + rubbish.getTitle())
                        .setItemClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("id", rubbish.getId());
                                // The id goes back under the key "id", which the publish screen
                                // reads in onActivityResult.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            } else if (o instanceof ArtRubbish) {
                ArtRubbish rubbish = (ArtRubbish) o;
                holder.setText(org.litepal.R.id.title, position + 1 + "、" + rubbish.getTitle())
                        .setItemClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("id", rubbish.getId());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            } else if (o instanceof AggRubbish) {
                AggRubbish rubbish = (AggRubbish) o;
                holder.setText(org.litepal.R.id.title, position + 1 + "、" + rubbish.getTitle())
                        .setItemClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("id", rubbish.getId());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }

        }
    }
}
