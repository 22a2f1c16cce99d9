// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.file.BrowseResult: only the members the app calls.
package com.jieli.bluetooth.bean.file;

import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.Folder;

import java.util.List;

public class BrowseResult {
    public final Folder folder;
    public final List<FileStruct> files;
    public final boolean complete;

    public BrowseResult(Folder folder, List<FileStruct> files, boolean complete) {
        this.folder = folder;
        this.files = files;
        this.complete = complete;
    }
}
