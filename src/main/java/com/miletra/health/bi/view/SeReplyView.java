/*
 * Builds one TextView row per CdReply in a vertical LinearLayout, showing the commenter name
 * followed by " : " and the reply content. Rows exist only after notifyDataSetChanged, which
 * throws away all children and recreates them, in list order, from the list stored by setList.
 * Each row's text is assembled from two spans: the name in 0xFF387DCC and the content in the
 * default row color. A row tap calls the registered listener with the captured index and CdReply.
 */
package com.miletra.health.bi.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletra.health.bi.bean.CdReply;
import com.miletra.health.bi.bean.UserBean;
import com.miletra.health.ui.circle.Reply.CircleMovementMethod;

import java.util.List;

public class SeReplyView extends LinearLayout {

    private Context mContext;
    /**
     * Not copied: setList stores the caller's list, and getList hands the same reference back.
     */
    private List<CdReply> mDatas;


    public SeReplyView(Context context) {
        this(context, null);
    }

    public SeReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    public void setList(List<CdReply> list){
        mDatas = list;
    }

    public List getList(){
        return mDatas;
    }


    /**
     * Looked up on each tap, so taps are ignored while no listener is set.
     */
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    public void notifyDataSetChanged(){
        removeAllViews();
        if(mDatas != null && mDatas.size() > 0){
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(0,10,0,10);
            // Reads the list size on each pass and adds one row per entry, so entry i's row lands
            // at child index i.
            for(int i = 0; i < mDatas.size(); ++i){
                View v = getView(i);
                if(v == null){
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                addView(v,i,params);
            }
        }
    }

    private View getView(final int position){
        final CdReply moment = mDatas.get(position);

        TextView textView = new TextView(mContext);
        // Interpreted in sp, the default unit of TextView.setTextSize(float).
        textView.setTextSize(15);
        textView.setTextColor(0xFF686868);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        //渲染评论者
        ssb.append(setClickableSpan(moment.getUname()));
        ssb.append(" : ");
        //渲染评论内容
        ssb.append(setClickableSpanContent(moment.getContent(),position));
        textView.setText(ssb);

        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(new CircleMovementMethod(0xFFCCCCCC,0xFFCCCCCC));

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听回调
                if(listener != null){
                    // Reports the index and item as they were when this row was built, not a fresh
                    // lookup in mDatas.
                    listener.onItemClick(position,moment);
                }
            }
        });
        return textView;

    }

    public SpannableString setClickableSpanContent(String item, final int position) {
        SpannableString sp = new SpannableString(item);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF686868);
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting this span; an empty
        // content string yields a zero-length span.
        sp.setSpan(clickableSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    public SpannableString setClickableSpan(String item, final UserBean mUserBean) {
        SpannableString sp = new SpannableString(item);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // ClickableSpan's default draw state sets the link color and an underline, so both
                // are replaced after super.
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(clickableSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * One-argument form used for the name at the start of each row; its output matches the
     * UserBean overload above.
     */
    public SpannableString setClickableSpan(String item) {
        SpannableString sp = new SpannableString(item);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(clickableSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }


    public interface onItemClickListener{
        void onItemClick(int position, CdReply item);
    }

}
