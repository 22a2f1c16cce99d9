package app.ui.attrs;

import android.view.View;

import com.luck.picture.lib.entity.LocalMediaFolder;

import app.picker.adapter.PickerAdapter;
import config.SelectorState;

/** A tap on a folder of the picture picker's folder list: that folder becomes the one shown. */
public final class FolderClickListener implements View.OnClickListener {
    public final PickerAdapter adapter;
    public final int position;
    public final LocalMediaFolder folder;

    public FolderClickListener(PickerAdapter adapter, int position, LocalMediaFolder folder) {
        this.adapter = adapter;
        this.position = position;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        ((SelectorState) adapter.provider).currentFolder = folder;
        adapter.notifyDataSetChanged();
    }
}
