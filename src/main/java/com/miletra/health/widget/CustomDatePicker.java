package com.miletra.health.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and time) picker dialog of wheels, limited to the range [startDate, endDate] given as
 * "yyyy-MM-dd HH:mm"; an end before the start leaves the range open for ten years. The chosen
 * moment goes to the ResultHandler in the same format ("yyyy-MM-dd" without the time wheels).
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private boolean showTime;
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start = parse(startDate, Calendar.getInstance());
        Calendar last = parse(endDate, null);
        if (last == null || last.before(start)) {
            last = (Calendar) start.clone();
            last.add(Calendar.YEAR, 10);
        }
        end = last;
    }

    /** true adds hour and minute wheels. */
    public void showSpecificTime(boolean show) {
        showTime = show;
    }

    /** true lets each wheel run round from its last value to its first. */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    /** Opens the dialog on time (or on the start of the range if time cannot be read). */
    public void show(String time) {
        Calendar selected = parse(time, start);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker year = wheel(wheels, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        final NumberPicker month = wheel(wheels, 1, 12, selected.get(Calendar.MONTH) + 1);
        final NumberPicker day = wheel(wheels, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthLength = (picker, oldValue, newValue) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        final NumberPicker hour = showTime ? wheel(wheels, 0, 23, selected.get(Calendar.HOUR_OF_DAY)) : null;
        final NumberPicker minute = showTime ? wheel(wheels, 0, 59, selected.get(Calendar.MINUTE)) : null;

        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(year.getValue(), month.getValue() - 1, day.getValue(),
                            hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue());
                    if (chosen.before(start)) chosen = start;
                    if (chosen.after(end)) chosen = end;
                    String pattern = showTime ? PATTERN : "yyyy-MM-dd";
                    handler.handle(new SimpleDateFormat(pattern, Locale.CHINA).format(chosen.getTime()));
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
        parent.addView(picker);
        return picker;
    }

    private static Calendar parse(String text, Calendar fallback) {
        if (text != null) {
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text));
                return c;
            } catch (ParseException e) {
                // falls back below
            }
        }
        return fallback == null ? null : (Calendar) fallback.clone();
    }
}
