package com.miletra.health.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Rich-text editor of the forum form and the course editor: an EditText of fixed height whose
 * text carries paragraph alignments and inline pictures. Sizes are in dp, as in setEditorHeight:
 * Scorllheight is the height of the whole content and getclientHeight() the visible part, so a
 * caller can tell when the editor has to scroll itself.
 */
public class RichEdit extends EditText {
    /** Height of the content in dp, updated by getclientHeight() and on each layout. */
    public int Scorllheight;

    public RichEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** The editor's height in dp; longer content scrolls inside it. */
    public void setEditorHeight(int height) {
        setHeight((int) (height * density()));
    }

    public void setEditorFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    /** Visible height in dp; also refreshes Scorllheight. */
    public int getclientHeight() {
        int paddings = getCompoundPaddingTop() + getCompoundPaddingBottom();
        Layout layout = getLayout();
        Scorllheight = (int) (((layout == null ? 0 : layout.getHeight()) + paddings) / density());
        return (int) ((getHeight() - paddings) / density());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getclientHeight();
    }

    /**
     * Inserts the picture at url at the cursor, on a line of its own; alt is the text it stands
     * for. A grey box holds its place until the picture has loaded.
     */
    public void insertImage(final String url, String alt) {
        final Editable text = getText();
        final String label = alt == null || alt.isEmpty() ? "\uFFFC" : alt;
        int at = Math.max(getSelectionStart(), 0);
        String before = at > 0 && text.charAt(at - 1) != '\n' ? "\n" : "";
        text.insert(at, before + label + "\n");
        final int start = at + before.length();
        final int width = Math.max(getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                (int) (100 * density()));
        Drawable box = new ColorDrawable(Color.LTGRAY);
        box.setBounds(0, 0, width, width / 2);
        final ImageSpan placeholder = new ImageSpan(box, url);
        text.setSpan(placeholder, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + label.length() + 1);
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int s = text.getSpanStart(placeholder);
                int e = text.getSpanEnd(placeholder);
                if (s < 0) {
                    return;
                }
                Drawable picture = new BitmapDrawable(getResources(), bitmap);
                int w = Math.min(width, bitmap.getWidth());
                picture.setBounds(0, 0, w, bitmap.getWidth() == 0 ? 0 : w * bitmap.getHeight() / bitmap.getWidth());
                text.removeSpan(placeholder);
                text.setSpan(new ImageSpan(picture, url), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });
    }

    public void setAlignLeft() {
        align(Layout.Alignment.ALIGN_NORMAL);
    }

    public void setAlignCenter() {
        align(Layout.Alignment.ALIGN_CENTER);
    }

    public void setAlignRight() {
        align(Layout.Alignment.ALIGN_OPPOSITE);
    }

    /** Aligns the paragraphs that the selection (or the cursor) touches. */
    private void align(Layout.Alignment alignment) {
        Editable text = getText();
        int selStart = Math.max(getSelectionStart(), 0);
        int selEnd = Math.max(getSelectionEnd(), selStart);
        int start = selStart;
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        int end = selEnd;
        while (end < text.length() && text.charAt(end) != '\n') {
            end++;
        }
        for (AlignmentSpan old : text.getSpans(start, end, AlignmentSpan.class)) {
            int oldStart = text.getSpanStart(old);
            int oldEnd = text.getSpanEnd(old);
            int flags = text.getSpanFlags(old);
            text.removeSpan(old);
            if (oldStart < start) {
                text.setSpan(new AlignmentSpan.Standard(old.getAlignment()), oldStart, start, flags);
            }
            if (oldEnd > end + 1) {
                text.setSpan(new AlignmentSpan.Standard(old.getAlignment()), end + 1, oldEnd, flags);
            }
        }
        text.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
