package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two-line text item: a title and a subtitle.
 */
public final class TwoTextViewHolder extends RecyclerView.ViewHolder {
    /**
     * Both views start null; nothing here looks them up from itemView.
     */
    public TextView title;
    public TextView subtitle;
    public TwoTextViewHolder(@NonNull View itemView) { super(itemView); }
}
