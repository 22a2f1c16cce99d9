// Stand-in for the Jieli file-browse SDK interface com.jieli.filebrowse.interfaces.DeleteCallback.
package com.jieli.filebrowse.interfaces;

import com.jieli.filebrowse.bean.FileStruct;

public interface DeleteCallback {
    void onError(int code, FileStruct fileStruct);

    void onFinish();
}
