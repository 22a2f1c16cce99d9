/*
 * One object acts as both the prompt's dialog listener and the permission request's result
 * callback. It carries the permissions from the prompt into the request and then reacts to the
 * outcome.
 */
package app.bridge;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talvelia.audio.ui.DeviceScanSelectActivity;

import app.dialog.CommonDialogListener;
import app.dispatch3.TaggedHandler;
import app.login.PermissionResultCallback;
import app.permission.PermissionRequest;

/**
 * Answer of the permission prompt. Kind 16 (add a device): on confirm the missing permissions are
 * requested for the device list (owner.target); once granted the model picker opens.
 */
public final class MultiArgHandler implements CommonDialogListener, PermissionResultCallback {
    public final int kind;
    public final Object owner;
    public final String[] permissions;
    public final boolean flag;

    public MultiArgHandler(int kind, Object owner, String[] permissions, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.permissions = permissions;
        this.flag = flag;
    }

    @Override
    public void onConfirm() {
        // owner must be a TaggedHandler whose target is a Fragment, or the casts throw.
        // requireActivity throws IllegalStateException if the fragment is detached.
        Fragment fragment = (Fragment) ((TaggedHandler) owner).target;
        new PermissionRequest(fragment.requireActivity(), permissions).request(this);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onGranted() {
        Fragment fragment = (Fragment) ((TaggedHandler) owner).target;
        // The grant can arrive after the fragment is removed. isAdded guards requireContext and
        // startActivity, which would fail on a detached fragment.
        if (fragment.isAdded()) {
            fragment.startActivity(new Intent(fragment.requireContext(), DeviceScanSelectActivity.class));
        }
    }

    @Override
    public void onDenied() {
    }
}
