/*
 * Shows one doctor's profile. onCreate wires the back button to finish, builds a GET address from
 * the "did" extra and queues a Volley JSON request tagged with this activity. The response
 * listener fills the title, name, place, skills and introduction texts and loads the photo with
 * Glide. onDestroy cancels every request carrying that tag, so a reply that arrives late is not
 * delivered to a closed screen.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.base.VolleyApplication;

import org.json.JSONObject;

/**
 * A doctor's details, opened from DoctorListActivity with the doctor's id in extra "did": photo,
 * name, department and hospital, what the doctor is good at and the introduction
 * (healthApi doctorInfo, the same fields as a row of doctorListWhere).
 */
public class DoctorDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra is concatenated as the text "null", so the request still goes out and
        // the server decides the answer.
        String url = "http://api.clinic.example/wiki/main.php?m=healthApi&a=doctorInfo&did=" + getIntent().getStringExtra("did");
        // The error listener passed at the end is null, so a network failure is ignored and the
        // screen keeps its layout defaults.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject doctor = response.optJSONObject("content");
                // The reply needs both code "200" and a content object; any other reply returns
                // early with no message.
                if (!"200".equals(response.optString("code")) || doctor == null) {
                    return;
                }
                ((TextView) findViewById(R.id.title)).setText(doctor.optString("name"));
                ((TextView) findViewById(R.id.doctor_name)).setText(doctor.optString("name"));
                ((TextView) findViewById(R.id.doctor_place)).setText(doctor.optString("hname") + " " + doctor.optString("dname"));
                ((TextView) findViewById(R.id.doctor_goods)).setText(doctor.optString("goods"));
                ((TextView) findViewById(R.id.doctor_info)).setText(doctor.optString("info"));
                // optString gives an empty string for a missing pic, so Glide is handed "" rather
                // than null.
                Glide.with(DoctorDetailActivity.this).load(doctor.optString("pic")).into((ImageView) findViewById(R.id.doctor_pic));
            }
        }, null);
        // The tag is the activity itself, which is the same object onDestroy passes to cancelAll.
        request.setTag(this);
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(request);
    }

    @Override
    protected void onDestroy() {
        ((VolleyApplication) getApplicationContext()).getRequestQueue().cancelAll(this);
        // Requests are cancelled before the superclass teardown, so Volley drops their callbacks
        // instead of updating views that are going away.
        super.onDestroy();
    }
}
