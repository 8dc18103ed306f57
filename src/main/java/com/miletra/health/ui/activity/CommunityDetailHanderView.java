/*
 * Header view for a community detail page. As a FrameLayout it inflates its layout directly into
 * itself and then binds the title, body web view, time, avatar and name fields, so those fields
 * are usable right after construction.
 */
package com.miletra.health.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityDetailHanderView extends FrameLayout {
    @BindView(R.id.ask_title)
    TextView askTitle;
    @BindView(R.id.ask_main)
    WebView askMain;
    @BindView(R.id.ask_time)
    TextView askTime;
    @BindView(R.id.ask_img)
    CircleImageView askImg;
    @BindView(R.id.ask_name)
    TextView askName;
    private Context mContext;
    private String id;
    private String title;
    private String contents;
    private String time;
    private String uid;

    /**
     * Each constructor chains to the three-argument one, so inflation and binding happen the same
     * way whether the view is built in code or from XML.
     */
    public CommunityDetailHanderView(Context context) {
        this(context, null);
    }

    public CommunityDetailHanderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityDetailHanderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.community_detail_hander, this);
        // Binding must follow inflate, since the bound ids exist only once the layout is attached
        // as children.
        ButterKnife.bind(this, this);

    }
}
