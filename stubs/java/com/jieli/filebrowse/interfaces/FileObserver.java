// Stand-in for the Jieli file-browse SDK's file observer: told about the device's file listing.
package com.jieli.filebrowse.interfaces;

import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.SDCardBean;
import java.util.List;

public interface FileObserver {
    void onFileReceiver(List<FileStruct> files);

    void onFileReadStop(boolean isEnd);

    void onFileReadStart();

    void onFileReadFailed(int reason);

    void onSdCardStatusChange(List<SDCardBean> devices);

    void OnFlayCallback(boolean success);
}
