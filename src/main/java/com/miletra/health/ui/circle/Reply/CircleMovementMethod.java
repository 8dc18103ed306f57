/*
 * Handles touches on comment text. ACTION_DOWN finds the ClickableSpan under the finger with
 * spanAt and either highlights that span or tints the whole view. ACTION_UP or ACTION_CANCEL calls
 * release to undo both, and ACTION_UP also fires the span's onClick when the finger is still over
 * it. pressedSpan and pressedBackground carry the state from one event of a gesture to the next.
 */
package com.miletra.health.ui.circle.Reply;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of the comment rows: a ClickableSpan under the finger gets a background of
 * spanPressedColor while pressed and its onClick on release; a press elsewhere in the text tints
 * the whole TextView with textPressedColor until release (the row's own click listener still
 * fires through the view).
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int spanPressedColor;
    private final int textPressedColor;
    /**
     * These hold the span pressed in the current gesture and its highlight. Both are set on
     * ACTION_DOWN and cleared by release.
     */
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBackground;

    public CircleMovementMethod(int spanPressedColor, int textPressedColor) {
        this.spanPressedColor = spanPressedColor;
        this.textPressedColor = textPressedColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = spanAt(widget, buffer, event);
                // On a hit, the highlight covers exactly the span's range, and returning true
                // claims the rest of the gesture.
                if (pressedSpan != null) {
                    pressedBackground = new BackgroundColorSpan(spanPressedColor);
                    buffer.setSpan(pressedBackground, buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return true;
                }
                // On a miss, the whole view is tinted and false is returned, so this method does
                // not claim the event.
                widget.setBackgroundColor(textPressedColor);
                return false;
            case MotionEvent.ACTION_UP:
                // The span is saved before release clears the field. onClick fires only if the
                // finger lifts over the same span it went down on, so a press dragged off the link
                // does nothing.
                ClickableSpan span = pressedSpan;
                release(widget, buffer);
                if (span != null && span == spanAt(widget, buffer, event)) {
                    span.onClick(widget);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                release(widget, buffer);
                return false;
            default:
                // While a span is pressed, move events are claimed so the gesture stays with this
                // method.
                return pressedSpan != null;
        }
    }

    private void release(TextView widget, Spannable buffer) {
        if (pressedBackground != null) {
            buffer.removeSpan(pressedBackground);
            pressedBackground = null;
        }
        pressedSpan = null;
        widget.setBackgroundColor(Color.TRANSPARENT);
        // Clears any selection the touch left in the buffer.
        Selection.removeSelection(buffer);
    }

    /** The ClickableSpan under the touch point, or null. */
    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts view coordinates to layout coordinates: getX 50 with a total left padding of 10
        // and scrollX 0 gives x 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A tap left or right of the line's text returns null, so tapping the blank space after a
        // short line does not hit the span on its last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // When spans overlap at the offset, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
