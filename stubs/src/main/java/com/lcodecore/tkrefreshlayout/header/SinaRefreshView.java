// Stand-in for TwinklingRefreshLayout's SinaRefreshView header (com.lcodecore.tkrefreshlayout),
// which no registry here serves. An arrow and a line of text that say "pull down", "release" or
// "refreshing"; TwinklingRefreshLayout switches it between those states.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends FrameLayout {
    private final ImageView arrow;
    private final TextView text;
    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放刷新";
    private String refreshingStr = "正在刷新";

    public SinaRefreshView(Context context) {
        super(context);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, pad, 0, pad);
        arrow = new ImageView(context);
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        row.addView(arrow);
        row.addView(text);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onPullingDown(false);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setPullDownStr(String s) {
        pullDownStr = s;
        onPullingDown(false);
    }

    public void setReleaseRefreshStr(String s) {
        releaseRefreshStr = s;
    }

    public void setRefreshingStr(String s) {
        refreshingStr = s;
    }

    /** While pulled: "release" (arrow up) once far enough, else "pull down" (arrow down). */
    public void onPullingDown(boolean releaseToRefresh) {
        arrow.setVisibility(View.VISIBLE);
        arrow.setRotation(releaseToRefresh ? 180f : 0f);
        text.setText(releaseToRefresh ? releaseRefreshStr : pullDownStr);
    }

    public void onRefreshing() {
        arrow.setVisibility(View.GONE);
        text.setText(refreshingStr);
    }
}
