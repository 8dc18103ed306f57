/*
 * Shows a post's comments as a vertical stack of TextViews built by hand. setList stores the list,
 * and notifyDataSetChanged removes every row and builds one per comment with row. Each row joins
 * colored names and the text in a SpannableStringBuilder, and a tap on a row passes its position
 * and bean to the registered listener, if there is one.
 */
package com.miletra.health.ui.circle.Reply;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletra.health.ui.circle.model.Connect;

import java.util.List;

/**
 * The comments under a square post, one TextView per comment: "name: text", or
 * "name 回复 other: text" when the comment answers someone. setList only keeps the list;
 * notifyDataSetChanged rebuilds the rows. A tap on a row reports its position and comment.
 */
public class CommentsView extends LinearLayout {
    /**
     * Names are drawn in NAME_COLOR; everything else in a row uses TEXT_COLOR.
     */
    private static final int NAME_COLOR = 0xFF3D5A99;
    private static final int TEXT_COLOR = 0xFF686868;

    private List<Connect.ContentBean.CommentsBean> mDatas;
    private onItemClickListener listener;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Only the reference is kept. Changes to the list, or a new list, appear only after
     * notifyDataSetChanged.
     */
    public void setList(List<Connect.ContentBean.CommentsBean> list) {
        mDatas = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        // Rows are rebuilt from scratch on every call, and a null list leaves the view empty.
        removeAllViews();
        if (mDatas == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            addView(row(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View row(final int position) {
        // position and bean are final so that the click listener reports the row that was tapped.
        final Connect.ContentBean.CommentsBean bean = mDatas.get(position);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        appendName(ssb, bean.getCommentsUser());
        // With commentsUser "A", replyUser "B" and content "hi", the row reads "A 回复 B: hi", with
        // A and B colored. Without a replyUser it reads "A: hi".
        if (bean.getReplyUser() != null) {
            ssb.append(" 回复 ");
            appendName(ssb, bean.getReplyUser());
        }
        ssb.append(": ");
        ssb.append(bean.getContent() == null ? "" : bean.getContent());

        TextView textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setTextColor(TEXT_COLOR);
        // Text size 14 is in sp, while this padding is in raw pixels.
        textView.setPadding(0, 4, 0, 4);
        textView.setText(ssb);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }
        });
        return textView;
    }

    private static void appendName(SpannableStringBuilder ssb, UserBean user) {
        // A null user or a null name gives an empty name, and the color span then covers zero
        // characters.
        String name = user == null || user.getUserName() == null ? "" : user.getUserName();
        int start = ssb.length();
        ssb.append(name);
        ssb.setSpan(new ForegroundColorSpan(NAME_COLOR), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface onItemClickListener {
        void onItemClick(int position, Connect.ContentBean.CommentsBean bean);
    }
}
