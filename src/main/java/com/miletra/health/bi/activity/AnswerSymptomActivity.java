/*
 * Reads "title" and "tid" from the launching intent, shows the title in the header and loads an
 * AnswerFragment built from tid into the answer_fragment container. It reuses the
 * activity_answer_star layout, so that layout must hold the back, title, more and answer_fragment
 * views.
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

public class AnswerSymptomActivity extends AppCompatActivity {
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

        // If the launcher left out these extras, both values are null and are passed on unchanged
        // to setText and the fragment factory.
        String symptom=getIntent().getStringExtra("title");
        String tid=getIntent().getStringExtra("tid");
        title.setText(symptom);
        back.setOnClickListener(v -> finish());
        more.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.answer_fragment,AnswerFragment.newInstanceanAnswerSymptom(tid)).commitAllowingStateLoss();

    }
}
