/*
 * Drives a RecyclerView in one of two layouts fixed by the constructor: a media picker grid of
 * LocalMedia cells with an optional leading camera cell, or a list of Bluetooth devices for dual
 * pairing. The public fields items, host and showCamera are assigned from outside, and the types
 * they must hold depend on viewMode: host is cast to DelegatingCallback in the grid and to
 * DeviceDualpairActivity in the device list. getItemViewType picks the cell kind,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it,
 * shifting media positions by one when the camera cell is shown.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import eventbus.DelegatingCallback;

import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceDualpairActivity;

import callback.DismissCallback;
import config.SelectorState;

import app.ui.list.DeviceRowViewHolder;
import app.ui.list.ItemClickListener;

import holders.CameraGridHolder;
import holders.GridHolder;
import holders.GridMediaHolder;
import holders.ImageGridHolder;

import app.view.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import app.chat.adapter.ActionClickListener;

import app.util.StringUtils;

/**
 * Adapter for the media grid (mode 0) or the device pairing list (mode 1).
 */
public final class GridAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the media grid (SelectorState constructor), 1 for the device list (no-arg
     * constructor); every switch treats any non-zero value as the device list.
     */
    public final int viewMode;
    /**
     * In the grid, adds a camera cell at position 0 and shifts media indexes by one; in the device
     * list it instead switches rows to delete mode, hiding the status text and showing the delete
     * icon.
     */
    public boolean showCamera;
    /**
     * LocalMedia in an ArrayList for the grid, DeviceBtInfo for the device list; only the device
     * list tolerates null here.
     */
    public List items;
    /**
     * Holds the SelectorState in grid mode, which is handed to each media holder created.
     */
    public Object provider;
    public Object host;

    /**
     * Device-list mode; items and host stay null until assigned, and getItemCount reports 0
     * meanwhile.
     */
    public GridAdapter() {
        viewMode = 1;
    }

    /**
     * Grid mode starting with an empty media list.
     */
    public GridAdapter(Context context, SelectorState selectorState) {
        viewMode = 0;
        items = new ArrayList<>();
        this.provider = selectorState;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder result;
        switch (viewMode) {
            case 0:
                int layoutId;
                // The view type from getItemViewType picks the layout; image cells (type 2) fall
                // to the default.
                switch (viewType) {
                    case 1:
                        layoutId = R.layout.ps_item_grid_camera;
                        break;
                    case 3:
                        layoutId = R.layout.ps_item_grid_video;
                        break;
                    case 4:
                        layoutId = R.layout.ps_item_grid_audio;
                        break;
                    default:
                        layoutId = R.layout.ps_item_grid_image;
                        break;
                }
                SelectorState selectorState = (SelectorState) this.provider;
                View itemView = ViewInflater.inflate(
                        parent, layoutId, parent, false);
                switch (viewType) {
                    case 1:
                        GridHolder gridHolder = new CameraGridHolder(itemView);
                        TextView tvCamera = itemView.findViewById(R.id.tvCamera);
                        // The camera cell reads its config from the DismissCallback singleton
                        // rather than from provider.
                        gridHolder.config = DismissCallback.getInstance().getSelectorState();
                        gridHolder.config.selectorStyle.getClass();
                        // When AppUtils.hasNonEmptyText() returns true the label is cleared;
                        // otherwise only audio mode swaps in the ps_tape text, and other modes
                        // keep the layout's own label.
                        if (AppUtils.hasNonEmptyText()) {
                            tvCamera.setText(null);
                        } else {
                            // chooseMode 3 is audio recording
                            if (gridHolder.config.chooseMode == 3) {
                                tvCamera.setText(itemView.getContext().getString(R.string.ps_tape));
                            }
                        }
                        result = gridHolder;
                        break;
                    case 3:
                        result = new GridMediaHolder(itemView, selectorState, 1);
                        break;
                    case 4:
                        result = new GridMediaHolder(itemView, selectorState, 0);
                        break;
                    default:
                        result = new ImageGridHolder(itemView, selectorState);
                        break;
                }
                break;
            default:
                // Every device row uses the same layout, since getItemViewType returns the default
                // type outside grid mode.
                View itemView_holder = ViewInflater.inflate(
                        parent, R.layout.item_dualpair_devicelist, parent, false);
                DeviceRowViewHolder myViewHolder = new DeviceRowViewHolder(
                        itemView_holder);
                myViewHolder.title = itemView_holder.findViewById(R.id.tv_device_name);
                myViewHolder.icon = itemView_holder.findViewById(R.id.iv_delete_sel);
                myViewHolder.status = itemView_holder.findViewById(R.id.tv_status);
                result = myViewHolder;
                break;
        }
        return result;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (viewMode) {
            case 0:
                GridHolder viewHolder = (GridHolder) holder;
                // The camera cell has no media to bind, only a click handler.
                if (getItemViewType(position) == 1) {
                    viewHolder.itemView.setOnClickListener(new a_2(6, this));
                } else {
                    // Example: with showCamera on, position 3 binds items index 2 and passes 2 as
                    // the holder's index.
                    int index = showCamera ? position - 1 : position;
                    // host is cast to DelegatingCallback right after, so in grid mode it must
                    // implement that type or binding throws ClassCastException.
                    viewHolder.bind((LocalMedia) ((ArrayList) items).get(index), index);
                    ((GridHolder) holder).listener = ((DelegatingCallback) host);
                }
                break;
            default:
                DeviceRowViewHolder rowViewHolder = (DeviceRowViewHolder) holder;
                DeviceBtInfo btInfo = (DeviceBtInfo) items.get(position);

                TextView title = rowViewHolder.title;
                TextView status = rowViewHolder.status;
                ImageView icon = rowViewHolder.icon;
                title.setText(btInfo.getBtName());
                // host must be the DeviceDualpairActivity in this mode; it supplies the connect
                // label.
                status.setText(((DeviceDualpairActivity) host).getString(R.string.device_dualpair_connect));
                status.setTextColor(Color.parseColor("#A69D99"));
                status.getPaint().setFakeBoldText(true);
                // showCamera acts as a delete-mode flag here, so the status text and delete icon
                // are never visible together.
                status.setVisibility(showCamera ? View.GONE : View.VISIBLE);
                icon.setVisibility(showCamera ? View.VISIBLE : View.GONE);
                // Leaving delete mode clears any selection left on a recycled icon.
                if (!showCamera) {
                    icon.setSelected(false);
                }
                // Both listeners receive the row's DeviceBtInfo; 17 and 1 are passed through as
                // codes to those listener classes.
                status.setOnClickListener(new ActionClickListener(this,
                        17, btInfo));
                icon.setOnClickListener(new ItemClickListener(this, rowViewHolder, btInfo, 1));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        int count;
        switch (viewMode) {
            case 0:
                // Example: three media with showCamera on gives 4 cells; without the camera, 3.
                count = showCamera ? ((ArrayList<LocalMedia>) items).size() + 1 : ((ArrayList<LocalMedia>) items).size();
                break;
            default:
                count = items == null ? 0 : items.size();
                break;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        switch (viewMode) {
            case 0:
                // 1 = camera, 2 = image, 3 = video, 4 = audio
                if (showCamera && position == 0) {
                    result = 1;
                } else {
                    int index = showCamera ? position - 1 : position;
                    String mimeType = ((ArrayList<LocalMedia>) items).get(index).getMimeType();
                    if (StringUtils.isVideo(mimeType)) {
                        result = 3;
                    } else {
                        result = StringUtils.isAudio(mimeType) ? 4 : 2;
                    }
                }
                break;
            default:
                // Device rows all share the default type 0.
                result = super.getItemViewType(position);
        }
        return result;
    }
}
