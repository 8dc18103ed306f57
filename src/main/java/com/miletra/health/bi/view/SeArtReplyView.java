/*
 * Renders a list of ArtReply entries as a vertical stack of TextViews, one row per entry, each
 * reading the commenter name, " : " and the comment. setList only stores the list, so
 * notifyDataSetChanged must be called afterwards to clear the children and rebuild every row
 * through getView. The name and the comment each carry a full-length ClickableSpan for styling. A
 * tap on a row is passed to the listener with the row index and the entry captured when the row
 * was built.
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

import com.miletra.health.bi.bean.ArtReply;
import com.miletra.health.bi.bean.UserBean;
import com.miletra.health.ui.circle.Reply.CircleMovementMethod;

import java.util.List;

public class SeArtReplyView extends LinearLayout {

    private Context mContext;
    /**
     * Held by reference, so edits the caller makes to this list show only after the next
     * notifyDataSetChanged.
     */
    private List<ArtReply> mDatas;


    public SeArtReplyView(Context context) {
        this(context, null);
    }

    public SeArtReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeArtReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    public void setList(List<ArtReply> list){
        mDatas = list;
    }

    /**
     * Returns the very list given to setList, or null if setList has not been called.
     */
    public List getList(){
        return mDatas;
    }


    /**
     * Read when a row is tapped, so a listener set after the rows were built still gets the taps.
     */
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    public void notifyDataSetChanged(){
        // Clearing first stops repeated calls from stacking duplicate rows, and a null or empty
        // list leaves the view empty.
        removeAllViews();
        if(mDatas != null && mDatas.size() > 0){
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Margins are in pixels and are not merged, so neighbouring rows sit 20 px apart and
            // the outer rows sit 10 px from the edges. This one params object is shared by all
            // rows.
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
        final ArtReply moment = mDatas.get(position);

        TextView textView = new TextView(mContext);
        textView.setTextSize(15);
        textView.setTextColor(0xFF686868);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        //渲染评论者
        ssb.append(setClickableSpan(moment.getUname()));
        // Both spans are EXCLUSIVE_EXCLUSIVE, so this separator takes neither style. Name "Li" and
        // comment "ok" give "Li : ok", with spans on 0-2 and 5-7.
        ssb.append(" : ");
        //渲染评论内容
        ssb.append(setClickableSpanContent(moment.getComments(),position));

        textView.setText(ssb);

        // A transparent highlight color means no tinted band is drawn over text the TextView
        // highlights.
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(new CircleMovementMethod(0xFFCCCCCC,0xFFCCCCCC));

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听回调
                if(listener != null){
                    // position and moment are fixed at build time and can drift from mDatas if the
                    // list changes without a rebuild.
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
                // This is the TextView's own text color, so the comment reads as plain text; super
                // had applied the link color and an underline.
                ds.setColor(0xFF686868);
                ds.setUnderlineText(false);
            }
        };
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
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(clickableSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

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
        void onItemClick(int position, ArtReply item);
    }

}
