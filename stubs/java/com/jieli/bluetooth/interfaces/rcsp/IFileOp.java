// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.IFileOp: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.file.BrowseResult;
import com.jieli.bluetooth.bean.file.op.CreateFileParam;
import com.jieli.bluetooth.bean.file.op.DeleteFileParam;
import com.jieli.bluetooth.bean.file.op.ReadFileParam;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnFlowStateCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;
import com.jieli.filebrowse.bean.Folder;
import com.jieli.filebrowse.bean.RegFile;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.filebrowse.interfaces.DeleteCallback;

import java.util.List;

public interface IFileOp {
    List<SDCardBean> getOnlineStorage();

    Folder getCurrentFolder(SDCardBean sdCard);

    boolean isFileOperating(BluetoothDevice device);

    boolean isFileTransferring(BluetoothDevice device);

    void listFiles(BluetoothDevice device, Folder folder, int startNumber, int count, OnFlowStateCallback<BrowseResult> callback);

    void formatStorage(SDCardBean storage, OnFlowStateCallback<Integer> callback);

    void cancelBigFileTransfer(BluetoothDevice device, int reason, OnRcspActionCallback<Boolean> callback);

    void createBigFile(CreateFileParam param, OnTaskStateListener callback);

    void readBigFile(ReadFileParam param, OnTaskStateListener callback);

    void deleteFile(DeleteFileParam param, DeleteCallback callback);

    void playMusic(BluetoothDevice device, RegFile path, OnRcspActionCallback<Boolean> callback);

    void destroy();
}
