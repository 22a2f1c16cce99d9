package app.items;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a root and three text views. Kind 0: a simultaneous-interpretation row
 * (tvSrc, tvTime, tvTrans); kind 1: a log file row (fileName, newBadge, timeText).
 */
public final class ItemLogFileBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final View rootLayout;
    public final TextView tvSrc;
    public final TextView tvTime;
    public final TextView tvTrans;
    public final TextView fileName;
    public final TextView newBadge;
    public final TextView timeText;

    public ItemLogFileBinding(View root, TextView first, TextView second, TextView third, int kind) {
        this.kind = kind;
        this.root = root;
        this.rootLayout = root;
        this.tvSrc = first;
        this.tvTime = second;
        this.tvTrans = third;
        this.fileName = first;
        this.newBadge = second;
        this.timeText = third;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
