/*
 * Keeps the root and five views of one screen in final fields and returns the ConstraintLayout
 * root from getRoot. Its first four fields match CallTransInfoBinding's, with two TextViews added.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_record_list: the views its screen looks up, by id. */
public final class RecordListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout llNoRecord;
    public final RecyclerView rvContent;
    public final TextView tvImportAudio;
    public final TextView tvStartRecord;

    /**
     * tvImportAudio and tvStartRecord are both TextViews at the end of the list, so swapping them
     * compiles but crosses the fields.
     */
    public RecordListBinding(ConstraintLayout rootView, ImageView ivBack, LinearLayout llNoRecord, RecyclerView rvContent, TextView tvImportAudio, TextView tvStartRecord) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llNoRecord = llNoRecord;
        this.rvContent = rvContent;
        this.tvImportAudio = tvImportAudio;
        this.tvStartRecord = tvStartRecord;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
