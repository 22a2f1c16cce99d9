// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.rcsp.file.BrowseParam: only the members the app calls.
package com.jieli.bluetooth.impl.rcsp.file;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.file.BrowseResult;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnFlowStateCallback;
import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.Folder;

import java.util.ArrayList;
import java.util.List;

public class BrowseParam {
    private final BluetoothDevice device;
    private final Folder folder;
    private final int startNumber;
    private final int count;
    private final OnFlowStateCallback<BrowseResult> callback;
    private final List<FileStruct> files = new ArrayList<>();

    public BrowseParam(BluetoothDevice device, Folder folder, int startNumber, int count, OnFlowStateCallback<BrowseResult> callback) {
        this.device = device;
        this.folder = folder;
        this.startNumber = startNumber;
        this.count = count;
        this.callback = callback;
    }

    public BluetoothDevice getDevice() { return device; }
    public Folder getFolder() { return folder; }
    public int getStartNumber() { return startNumber; }
    public int getCount() { return count; }
    public OnFlowStateCallback<BrowseResult> getCallback() { return callback; }
    public List<FileStruct> getFiles() { return files; }
}
