// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout: an hour
// and a minute wheel (NumberPickers) with their labels; e, f and g are the hour, minute and second
// labels, l(start, end, default) sets the range, k() tells whether hours show in 12-hour form.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.time.TimeValue;

/**
 * Has no second wheel, so g stays an unused label; the library builds hour, minute and second
 * wheels.
 */
public class TimeWheelLayout extends LinearLayout {
    public final TextView e;
    public final TextView f;
    public final TextView g;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private TimeValue start = TimeValue.of(0, 0, 0);
    private TimeValue end = TimeValue.of(23, 59, 59);
    private int timeMode;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = new NumberPicker(context);
        e = new TextView(context);
        minuteWheel = new NumberPicker(context);
        f = new TextView(context);
        g = new TextView(context);
        addView(hourWheel);
        addView(e);
        addView(minuteWheel);
        addView(f);
        addView(g);
        hourWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateMinuteRange());
        l(start, end, null);
    }

    /** Sets the selectable range; a null default keeps the current selection inside it. */
    public void l(TimeValue startValue, TimeValue endValue, TimeValue defaultValue) {
        start = startValue;
        end = endValue;
        hourWheel.setMinValue(start.hour);
        hourWheel.setMaxValue(end.hour);
        updateMinuteRange();
        if (defaultValue != null) {
            setDefaultValue(defaultValue);
        }
    }

    private void updateMinuteRange() {
        int hour = hourWheel.getValue();
        minuteWheel.setMinValue(hour == start.hour ? start.minute : 0);
        minuteWheel.setMaxValue(hour == end.hour ? end.minute : 59);
    }

    public void setDefaultValue(TimeValue value) {
        hourWheel.setValue(Math.max(start.hour, Math.min(end.hour, value.hour)));
        updateMinuteRange();
        minuteWheel.setValue(value.minute);
    }

    public boolean k() {
        return timeMode == 1;
    }

    /**
     * The mode only changes what k() returns; the hour wheel still runs from the start hour to the
     * end hour on the 24-hour clock, with no 12-hour display.
     */
    public void setTimeMode(int mode) {
        timeMode = mode;
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public TextView getHourLabelView() {
        return e;
    }

    public TextView getMinuteLabelView() {
        return f;
    }

    public void setTextColor(int color) {
        e.setTextColor(color);
        f.setTextColor(color);
    }

    /**
     * This and the other look setters below ignore their arguments in this stub, unlike the
     * library, which applies them to its wheels.
     */
    public void setSelectedTextColor(int color) {
    }

    public void setTextSize(int px) {
        e.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px);
        f.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setSelectedTextSize(int px) {
    }

    public void setSelectedTextBold(boolean bold) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setCurtainEnabled(boolean enabled) {
    }

    public void setAtmosphericEnabled(boolean enabled) {
    }

    public void setCurtainColor(int color) {
    }

    public void setCurtainRadius(int radius) {
    }

    public void setCurtainCorner(int corner) {
    }
}
