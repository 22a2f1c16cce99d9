package app.holders;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a root and three views, by kind: 3 product guide card (image, item layout, name),
 * 4 question row (item, content, split), 11 audio record row (duration, time, title), 12 language
 * row (area, selected mark, name), 13 chat row (play button, playing animation, text). The three
 * views are firstView/secondView/lastView, also named image/actionView/text.
 */
public final class FenveToHolder implements ViewBinding {
    public final int kind;
    public final View rootView;
    public final View firstView;
    public final View secondView;
    public final View lastView;
    public final View image;
    public final View actionView;
    public final View text;

    public FenveToHolder(View rootView, View firstView, View secondView, View lastView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.lastView = lastView;
        this.image = firstView;
        this.actionView = secondView;
        this.text = lastView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
