/*
 * Keeps references to the four views of one screen in final fields and returns the top-level
 * ConstraintLayout from getRoot, as ViewBinding requires.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_call_trans_list: the views its screen looks up, by id. */
public final class CallTransInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout llNoRecord;
    public final RecyclerView rvContent;

    /**
     * Each argument lands unchecked in its same-named field, so a null view passed here only fails
     * later, where a caller uses that field.
     */
    public CallTransInfoBinding(ConstraintLayout rootView, ImageView ivBack, LinearLayout llNoRecord, RecyclerView rvContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llNoRecord = llNoRecord;
        this.rvContent = rvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
