// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang:WheelView): a scrolling list of
// options with one selected, here built on the platform NumberPicker.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on NumberPicker, unlike the library's WheelView, which draws its own wheel.
 */
public class WheelView extends NumberPicker {

    private final List<Object> data = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // With null or empty data, one blank row stays selectable.
        String[] labels = new String[Math.max(data.size(), 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < data.size() ? String.valueOf(data.get(i)) : "";
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public void setDefaultPosition(int position) {
        if (position >= getMinValue() && position <= getMaxValue()) {
            setValue(position);
        }
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public Object getCurrentItem() {
        int position = getValue();
        return position < data.size() ? data.get(position) : null;
    }
}
