/*
 * Binds the header views, sets the title text, makes back finish the screen and hides the more
 * view. It then places an AnswerFragment built with newInstanceanswerstar(true) into the
 * answer_fragment container.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;
import com.miletra.health.bi.fragment.AnswerFragment;

public class AnswerStarActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_star);
        ButterKnife.bind(this);
        title.setText("我的收藏");
        back.setOnClickListener(v -> finish());
        more.setVisibility(View.GONE);
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // lets the commit go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.answer_fragment,AnswerFragment.newInstanceanswerstar(true)).commitAllowingStateLoss();

    }

}
