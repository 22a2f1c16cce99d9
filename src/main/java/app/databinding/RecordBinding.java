/*
 * Bundles the root and ten views of one screen into final fields and returns the ConstraintLayout
 * root through getRoot; callers read the views straight from the fields. Nothing here holds state
 * beyond those references.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_record: the views its screen looks up, by id. */
public final class RecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivControl;
    public final ImageView ivVoiceLevel;
    /**
     * llControl, llNoRecord and llSave are all LinearLayouts, just as tvControl, tvRecordMsg and
     * tvRecordTime are all TextViews, so each trio relies on constructor order alone.
     */
    public final LinearLayout llControl;
    public final LinearLayout llNoRecord;
    public final LinearLayout llSave;
    public final RecyclerView rvContent;
    public final TextView tvControl;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;

    /**
     * Arguments go into their same-named fields unchanged; a null passed for any view is kept and
     * only fails where that field is later used.
     */
    public RecordBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivControl, ImageView ivVoiceLevel, LinearLayout llControl, LinearLayout llNoRecord, LinearLayout llSave, RecyclerView rvContent, TextView tvControl, TextView tvRecordMsg, TextView tvRecordTime) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivControl = ivControl;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llControl = llControl;
        this.llNoRecord = llNoRecord;
        this.llSave = llSave;
        this.rvContent = rvContent;
        this.tvControl = tvControl;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
