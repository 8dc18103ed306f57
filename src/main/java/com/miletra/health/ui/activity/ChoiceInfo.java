package com.miletra.health.ui.activity;

import android.view.View;

/** Editing the personal introduction (may be left empty); see ChoiceName. */
public class ChoiceInfo extends ChoiceName {
    @Override
    public void initView(View view) {
        super.initView(view);
        edit.setSingleLine(false);
        edit.setMinLines(4);
        edit.setHint("介绍一下自己");
    }

    @Override
    protected String title() {
        return "个人简介";
    }

    @Override
    protected String key() {
        return "intro";
    }
}
