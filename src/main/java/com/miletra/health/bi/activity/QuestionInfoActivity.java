/*
 * Shows a question screen: it inflates the layout, binds nine views and takes clicks on the back,
 * store and head views through one handler.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionInfoActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.store)
    ImageView store;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.qt)
    TextView qt;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.answer_num)
    TextView answerNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_info);
        // Binding fills the fields and attaches the click listeners that call onViewClicked, so it
        // must come after setContentView.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.store, R.id.head})
    public void onViewClicked(View view) {
        // Switches on the clicked view's id; each of the three cases breaks without further
        // action.
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.store:
                break;
            case R.id.head:
                break;
        }
    }
}
