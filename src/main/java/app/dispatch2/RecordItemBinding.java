/*
 * Holds a record row's root and three child views as a view binding, so getRoot hands the row's
 * root layout to whoever shows it.
 */
package app.dispatch2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of a call translation record row: root, duration, date and title. */
public final class RecordItemBinding implements ViewBinding {
    /**
     * Set by the creator and never read by this class.
     */
    public final int kind;
    public final View rootLayout;
    public final View durationView;
    public final View dateView;
    public final View thirdView;

    public RecordItemBinding(View rootLayout, View durationView, View dateView, View thirdView, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.durationView = durationView;
        this.dateView = dateView;
        this.thirdView = thirdView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
