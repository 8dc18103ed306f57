package com.miletra.health.ui.circle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.miletra.health.R;

/**
 * Picks the place shown with a new post. The choice is left in the static address ("" for no
 * place), which the publishing screen reads when it comes back to the front.
 */
public class MyPosition extends AppCompatActivity {
    public static String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_position);
        final EditText input = findViewById(R.id.position_input);
        input.setText(address);
        input.setSelection(input.length());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.position_none).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address = "";
                finish();
            }
        });
        findViewById(R.id.position_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address = input.getText().toString().trim();
                finish();
            }
        });
    }
}
