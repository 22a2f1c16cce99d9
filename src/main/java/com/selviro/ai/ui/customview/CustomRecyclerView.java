/*
 * Adds nothing to RecyclerView; both constructors pass straight to the parent, and the attribute
 * one is what layout inflation calls.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The call translation screen's message list. */
public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
