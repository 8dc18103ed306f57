package com.miletra.health.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.miletra.health.utils.SPUtils;

/**
 * Base of the older fragments. onCreateView inflates provideContentViewId(), binds the fragment's
 * committed {@code $$ViewBinder} (ButterKnife), reads the logged-in user into userid, then calls
 * initView and loadData.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    /** The logged-in user's id, "" when nobody is logged in; subclasses refresh it on resume. */
    protected String userid = "";

    protected abstract int provideContentViewId();

    protected abstract void loadData();

    /** Called with the inflated layout once its views are bound. */
    public void initView(View view) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, view);
        userid = (String) SPUtils.get(mActivity, "userid", "");
        initView(view);
        loadData();
        return view;
    }
}
