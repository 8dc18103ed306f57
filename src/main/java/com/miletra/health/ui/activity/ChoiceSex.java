/*
 * Shows the sex choice as two radio buttons and saves each change at once through ChoiceName.save,
 * which sends the whole profile with the new sex.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miletra.health.R;
import com.miletra.health.utils.SPUtils;

/** Choosing the sex, kept as "0" (男) or "1" (女); choosing saves at once. See ChoiceName. */
public class ChoiceSex extends ChoiceName {
    @Override
    public int bindLayout() {
        return R.layout.choice_sex;
    }

    @Override
    public void initView(View view) {
        setTitle("修改性别");
        showTitleBackButton_image();
        // Any stored value but "0", including none, checks the woman button; the check is set
        // before the listener is attached, so showing it saves nothing.
        boolean man = "0".equals(SPUtils.get(this, "sex", ""));
        ((RadioButton) findViewById(man ? R.id.man : R.id.woman)).setChecked(true);
        ((RadioGroup) findViewById(R.id.sex_group)).setOnCheckedChangeListener(
                (group, checkedId) -> save("sex", checkedId == R.id.man ? "0" : "1"));
    }
}
