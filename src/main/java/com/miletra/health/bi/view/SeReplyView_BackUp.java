/*
 * Builds one TextView row per ReplyBean.SeBean in a vertical LinearLayout. Each row reads either
 * "commenter : message" or "commenter 回复 replied-user : message". Whether the second name appears
 * depends only on whether the reply user's name is non-empty. setList stores the list, and
 * notifyDataSetChanged rebuilds every row through getView. A row tap goes to the listener with the
 * index and the entry captured at build time.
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
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletra.health.bi.bean.ReplyBean;
import com.miletra.health.bi.bean.UserBean;
import com.miletra.health.ui.circle.Reply.CircleMovementMethod;

import java.util.List;

public class SeReplyView_BackUp extends LinearLayout {

    private Context mContext;
    /**
     * Kept by reference and has no getter, so changes take effect only when notifyDataSetChanged
     * runs.
     */
    private List<ReplyBean.SeBean> mDatas;


    public SeReplyView_BackUp(Context context) {
        this(context, null);
    }

    public SeReplyView_BackUp(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeReplyView_BackUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    public void setList(List<ReplyBean.SeBean> list){
        mDatas = list;
    }

    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    public void notifyDataSetChanged(){
        removeAllViews();
        // Because children are removed before this check, a null or empty list clears the view
        // instead of leaving old rows.
        if(mDatas != null && mDatas.size() > 0){
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Gives 10 px above and below each row, or 20 px between two rows; the params object
            // is shared.
            params.setMargins(0,10,0,10);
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
        final ReplyBean.SeBean item = mDatas.get(position);
        // getReplyUser and its name must be non-null, since getName().length() is called on them
        // directly.
        final UserBean replyUser = item.getReplyUser();
        boolean hasReply;
        // An empty reply-user name marks the entry as a plain comment; any other name, even a
        // single space, counts as a reply.
        if(replyUser.getName().length() == 0)
            hasReply = false;
        else
            hasReply = true;

        TextView textView = new TextView(mContext);
        textView.setTextSize(15);
        textView.setTextColor(0xFF686868);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        //渲染评论者
        UserBean bUser = item.getCommentsUser();
        String strUser1 = bUser.getName();
        // Logs the flag at info level under the tag "hasReply" for every row built.
        Log.i("hasReply",""+hasReply);
        if(hasReply){
            ssb.append(setClickableSpan(strUser1,item.getCommentsUser()));
            // Literal word for reply, padded with spaces. For commenter "A", reply user "B" and
            // message "hi", the row reads "A 回复 B : hi".
            ssb.append(" 回复 ");
            ssb.append(setClickableSpan(replyUser.getName(),item.getReplyUser()));
        }
        else{
            // Without a reply target, the same commenter and message give "A : hi".
            ssb.append(setClickableSpan(strUser1,item.getCommentsUser()));
        }
        ssb.append(" : ");
        //渲染评论内容
        ssb.append(setClickableSpanContent(item.getMsg(),position));


        textView.setText(ssb);

        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(new CircleMovementMethod(0xFFCCCCCC,0xFFCCCCCC));

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听回调
                if(listener != null){
                    // Passes the SeBean captured for this row, not a fresh read of mDatas.
                    listener.onItemClick(position,item);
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
        // The span covers the whole message and, being exclusive at both ends, does not grow over
        // text appended later.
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
                super.updateDrawState(ds);
                // Names are drawn in 0xFF387DCC without an underline, overriding the link styling
                // that super applied.
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(clickableSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }


    public interface onItemClickListener{
        void onItemClick(int position, ReplyBean.SeBean item);
    }

}
