// Stand-in for AndroidPicker's OptionWheelLayout (com.github.gzuliyujiang:WheelPicker): a layout
// holding one WheelView of options. Look settings the platform picker cannot show are kept only.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/**
 * Keeps the look settings in fields without drawing them, unlike the library, whose wheel draws
 * them.
 */
public class OptionWheelLayout extends LinearLayout {

    private final WheelView wheelView;
    public boolean indicatorEnabled;
    public boolean curtainEnabled;
    public boolean atmosphericEnabled;
    public int curtainColor;
    public int curtainCorner;
    public float curtainRadius;
    public boolean selectedTextBold;
    public int selectedTextColor;
    public int selectedTextSize;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    /**
     * The requested count is ignored, unlike the library, which shows that many rows.
     */
    public void setVisibleItemCount(int count) {
        // the platform picker always shows three rows
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
    }

    public void setAtmosphericEnabled(boolean enabled) {
        atmosphericEnabled = enabled;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setSelectedTextSize(int size) {
        selectedTextSize = size;
    }

    /**
     * Text colour and size reach the wheel only on Android 10 (API 29) and later, where
     * NumberPicker has these setters; on older versions both calls do nothing, unlike the library.
     */
    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheelView.setTextColor(color);
        }
    }

    public void setTextSize(int size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheelView.setTextSize(size);
        }
    }
}
