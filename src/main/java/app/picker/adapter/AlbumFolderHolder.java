/*
 * Holds one album-folder row's cover, name and selection-tag views; PickerAdapter fills these
 * null-initialised fields by view id after construction.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumFolderHolder extends RecyclerView.ViewHolder {
    public ImageView firstImage;
    public TextView folderName;
    public TextView selectTag;
    public AlbumFolderHolder(View itemView) {
        super(itemView);
    }
}
