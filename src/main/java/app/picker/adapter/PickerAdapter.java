/*
 * Backs a RecyclerView in one of three modes fixed at construction: mode 0 lists album folders,
 * mode 1 pages media previews, and any other mode (the no-arg constructor uses 2) lists connected
 * Bluetooth devices. The untyped public fields change meaning with the mode: items is the folder
 * list, the media list or the DeviceDualpairActivity, and provider is the SelectorState, a
 * CallbackDispatcher or the device list, so callers must assign them to match. In mode 1 each
 * bound PreviewHolder is recorded by position so callers can fetch it with getHolder, and attach,
 * detach and releaseHolders forward lifecycle events to those holders.
 */
package app.picker.adapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceDualpairActivity;

import app.ui.attrs.FolderClickListener;

import config.SelectorState;

import app.ui.list.TwoTextViewHolder;

import app.magical.PreviewHolder;

import app.view.ViewInflater;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.chat.adapter.ActionClickListener;

import app.net.CallbackDispatcher;

import app.util.StringUtils;

/**
 * Adapter for album folders (mode 0), media previews (mode 1) or connected devices (other modes).
 */
public final class PickerAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0 needs a non-null ArrayList here; mode 1 treats null as empty; device mode uses it
     * only as the activity that supplies strings.
     */
    public Object items;
    /**
     * Mode 1 only: the PreviewHolder last bound at each position, kept in first-insertion order.
     */
    public Object previewHolders;
    /**
     * Nothing here sets it for mode 1, so the CallbackDispatcher must be assigned before binding;
     * device mode reads its device list here and counts null as empty.
     */
    public Object provider;
    public final int mode;

    /**
     * Device-list mode; provider and items start null, so the list is empty until both are
     * assigned.
     */
    public PickerAdapter() {
        mode = 2;
    }

    public PickerAdapter(SelectorState selectorState, int mode) {
        this.mode = mode;
        // Only mode 1 creates the holder map; every other mode stores the SelectorState in
        // provider, where device mode later expects a list instead.
        switch (mode) {
            case 1:
                previewHolders = new LinkedHashMap<>();
                break;
            default:
                provider = selectorState;
                break;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder result;
        switch (mode) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ps_album_folder_item, parent, false);
                SelectorState selectorState = (SelectorState) provider;
                AlbumFolderHolder albumFolderHolder = new AlbumFolderHolder(itemView);
                albumFolderHolder.firstImage = itemView.findViewById(R.id.first_image);
                albumFolderHolder.folderName = itemView.findViewById(R.id.tv_folder_name);
                albumFolderHolder.selectTag = itemView.findViewById(R.id.tv_select_tag);
                selectorState.selectorStyle.getClass();
                result = albumFolderHolder;
                break;
            case 1:
                // 2 = video, 3 = audio, anything else = image
                if (viewType == 2) {
                    result = PreviewHolder.create(parent, viewType, R.layout.ps_preview_video);
                } else if (viewType == 3) {
                    result = PreviewHolder.create(parent, viewType, R.layout.ps_preview_audio);
                } else {
                    result = PreviewHolder.create(parent, viewType, R.layout.ps_preview_image);
                }
                break;
            default:
                // Reuses the dual-pair row layout, binding only its name and status text views.
                View itemView_holder = ViewInflater.inflate(
                        parent, R.layout.item_dualpair_devicelist, parent, false);
                TwoTextViewHolder myViewHolder = new TwoTextViewHolder(
                        itemView_holder);
                myViewHolder.title = itemView_holder.findViewById(R.id.tv_device_name);
                myViewHolder.subtitle = itemView_holder.findViewById(R.id.tv_status);
                result = myViewHolder;
                break;
        }
        return result;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (mode) {
            case 0:
                SelectorState selectorState = (SelectorState) provider;
                AlbumFolderHolder albumFolderHolder = (AlbumFolderHolder) holder;

                LocalMediaFolder folder = ((ArrayList<LocalMediaFolder>) items).get(position);
                String folderName = folder.getFolderName();
                int imageNum = folder.getFolderTotalNum();
                boolean isChecked = folder.isSelectTag();
                // INVISIBLE rather than GONE keeps the tag's layout space reserved.
                albumFolderHolder.selectTag.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                LocalMediaFolder currentFolder = selectorState.currentFolder;
                // Highlights the folder whose bucket id matches the selector's current folder;
                // with no current folder nothing is highlighted.
                albumFolderHolder.itemView.setSelected(currentFolder != null && folder.getBucketId() == currentFolder.getBucketId());
                // Audio folders get a placeholder cover; other covers are left untouched by this
                // method.
                if (StringUtils.isAudio(folder.getFirstMimeType())) {
                    albumFolderHolder.firstImage.setImageResource(R.drawable.ps_audio_placeholder);
                }
                Context context = albumFolderHolder.itemView.getContext();
                // The name and total count fill the ps_camera_roll_num format string, e.g. a
                // folder name with 12.
                albumFolderHolder.folderName.setText(context.getString(R.string.ps_camera_roll_num, folderName, Integer.valueOf(imageNum)));
                albumFolderHolder.itemView.setOnClickListener(new FolderClickListener(this, position, folder));
                break;
            case 1:
                PreviewHolder previewHolder = (PreviewHolder) holder;
                CallbackDispatcher callback = (CallbackDispatcher) provider;
                // A position above the list size binds a null item instead of indexing the list.
                LocalMedia previewItem = position > ((List<LocalMedia>) items).size() ? null : ((List<LocalMedia>) items).get(position);
                // The dispatcher is set before bind; the holder is then recorded under its
                // position, replacing whichever holder that position had, so getHolder and
                // releaseHolders see the latest one.
                previewHolder.callbackDispatcher = callback;
                ((LinkedHashMap<Integer, PreviewHolder>) previewHolders).put(position, previewHolder);
                previewHolder.bind(previewItem, position);
                break;
            default:
                TwoTextViewHolder myViewHolder = (TwoTextViewHolder) holder;
                // Device mode: provider holds the DeviceBtInfo list and items the activity.
                DeviceBtInfo btInfo = (DeviceBtInfo) ((List<DeviceBtInfo>) provider).get(position);
                myViewHolder.title.setText(btInfo.getBtName());
                myViewHolder.subtitle.setText(((DeviceDualpairActivity) items)
                        .getString(R.string.device_dualpair_connected));
                Context viewContext = myViewHolder.itemView.getContext();
                // Looks up this phone's own Bluetooth name; if the service or adapter is missing,
                // deviceName stays null and every row stays clickable.
                BluetoothManager bluetoothManager =
                        (BluetoothManager) viewContext.getSystemService(Context.BLUETOOTH_SERVICE);
                String deviceName = null;
                if (bluetoothManager != null) {
                    BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                    if (bluetoothAdapter != null) {
                        deviceName = bluetoothAdapter.getName();
                    }
                }
                // the row for this phone itself is not clickable
                if (btInfo.getBtName().equals(deviceName)){
                    // Greyed text marks this phone's own row; clearing the listener also drops one
                    // left on a recycled holder.
                    myViewHolder.subtitle.setTextColor(Color.parseColor("#DFDFDF"));
                    myViewHolder.subtitle.setOnClickListener(null);
                }else{
                    // Other devices get the active colour and an ActionClickListener carrying code
                    // 16 and the device.
                    myViewHolder.subtitle.setTextColor(Color.parseColor("#A69D99"));
                    myViewHolder.subtitle.setOnClickListener(new ActionClickListener(this,
                            16,btInfo));
                }
                break;
        }
    }

    @Override
    public final int getItemCount() {
        int size;
        // Mode 0 assumes items is set; mode 1 and device mode report 0 for a null list.
        switch (mode) {
            case 0:
                size = ((ArrayList<LocalMediaFolder>) items).size();
                break;
            case 1:
                size = ((List<LocalMedia>) items) != null ? ((List<LocalMedia>) items).size() : 0;
                break;
            default:
                size = ((List<DeviceBtInfo>) provider) == null ? 0 : ((List<DeviceBtInfo>) provider).size();
                break;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (mode) {
               // Video wins over audio, and any other MIME type is an image, matching the layouts
               // chosen in onCreateViewHolder.
               case 1:
                // 2 = video, 3 = audio, 1 = image
                type = StringUtils.isVideo(((List<LocalMedia>) items).get(position).getMimeType()) ? 2
                        : StringUtils.isAudio(((List<LocalMedia>) items).get(position).getMimeType())
                        ? 3 :
                        1;
                break;
            default:
                // Folder and device rows all use default type 0.
                type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 1:
                PreviewHolder previewHolder = (PreviewHolder) holder;
                // The RecyclerView callback runs before the holder's own onAttached; the detach
                // path keeps the same order.
                super.onViewAttachedToWindow(previewHolder);
                previewHolder.onAttached();
                break;
            default:
                super.onViewAttachedToWindow(holder);
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 1:
                PreviewHolder previewHolder = (PreviewHolder) holder;
                super.onViewDetachedFromWindow(previewHolder);
                previewHolder.onDetached();
                break;
            default:
                super.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Calls release on each recorded holder; the map itself is not cleared, so getHolder still
     * returns released holders afterwards.
     */
    public void releaseHolders() {
        Set<Integer> holderKeys = ((LinkedHashMap<Integer, PreviewHolder>) previewHolders).keySet();
        for (int position : holderKeys) {
            PreviewHolder holder = ((LinkedHashMap<Integer, PreviewHolder>) previewHolders).get(position);
            if (holder != null) {
                holder.release();
            }
        }
    }

    public ArrayList<LocalMedia> getItems() {
        ArrayList<LocalMedia> items = (ArrayList<LocalMedia>) this.items;
        // A null list yields a new empty list that is not stored, so adding to it leaves the
        // adapter unchanged.
        return items != null ? items : new ArrayList<LocalMedia>();
    }

    public PreviewHolder getHolder(int position) {
        // Returns null when nothing has been bound at that position; the map exists only in mode
        // 1.
        return ((LinkedHashMap<Integer, PreviewHolder>) previewHolders).get(position);
    }
}
