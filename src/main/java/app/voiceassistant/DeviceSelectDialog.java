/*
 * Shows a list of devices in a RecyclerView inside an undecorated alert dialog. The caller sets
 * devices before the dialog is created. onCreateDialog checks the needed child views, builds a
 * MultiTypeAdapter, gives it a d_2 payload that holds this dialog, and submits the list.
 * onDestroyView clears devices and deviceAdapter, so each show needs them set again.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.camera.lifecycle.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chat.adapter.DiffCallback;
import app.chat.adapter.MultiTypeAdapter;
import app.util.AppUtils;

public class DeviceSelectDialog extends DialogFragment {

    public ArrayList devices;

    public DeviceSelectListener deviceAdapter;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(com.talvelia.audio.R.layout.ai_dialog_device_select, null, false);

        // Every required child must be present, otherwise the missing id is reported
        int missingId = com.talvelia.audio.R.id.msg_header_container;
        // missingId tracks the id being checked, so the exception below names the first absent
        // view. The header and title views are checked but never written to.
        if ((ConstraintLayout) AppUtils.findChildViewById(root, missingId) != null) {
            missingId = com.talvelia.audio.R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) AppUtils.findChildViewById(root, missingId);
            if (rvContent != null) {
                missingId = com.talvelia.audio.R.id.tv_msg_title;
                if ((TextView) AppUtils.findChildViewById(root, missingId) != null) {
                    ConstraintLayout layout = (ConstraintLayout) root;
                    builder.setView(layout);

                    DiffCallback diffCallback = new DiffCallback(11);
                    MultiTypeAdapter adapter = new MultiTypeAdapter(diffCallback, 6);

                    rvContent.setLayoutManager(new LinearLayoutManager(layout.getContext()));
                    rvContent.setAdapter(adapter);

                    adapter.payload = new d_2(5, this);
                    // When devices is null nothing is submitted and the list stays empty.
                    if (devices != null) {
                        adapter.submitList(devices);
                    }

                    Dialog dialog = builder.create();
                    // A touch outside does not close it. The window background is made transparent
                    // and the screen behind is dimmed by 40%.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setDimAmount(0.4f);

                    return dialog;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed both references are dropped, so a later show starts with no
        // list and no listener unless they are set again.
        deviceAdapter = null;
        devices = null;
        setCancelable(true);
    }
}
