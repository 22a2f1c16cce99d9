// Stand-in for the Jieli file-browse SDK class com.jieli.filebrowse.FileBrowseManager: only what the app uses.
package com.jieli.filebrowse;

import com.jieli.filebrowse.bean.Folder;
import com.jieli.filebrowse.bean.PathData;
import com.jieli.filebrowse.bean.RegFile;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.filebrowse.interfaces.FileObserver;
import com.jieli.filebrowse.interfaces.OperatCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Browses the earphone's storage. Listing and playing need the earphone's file protocol, which the
 * stand-in link does not carry: with no storage online those calls return an error code.
 */
public class FileBrowseManager {
    public static final int ERR_NO_STORAGE = 0x1016;
    private static final FileBrowseManager INSTANCE = new FileBrowseManager();
    private final List<FileObserver> observers = new CopyOnWriteArrayList<>();
    private final List<SDCardBean> onlineDevices = new CopyOnWriteArrayList<>();
    private int pageSize = 10;

    public static FileBrowseManager getInstance() {
        return INSTANCE;
    }

    public void addFileObserver(FileObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeFileObserver(FileObserver observer) {
        observers.remove(observer);
    }

    /** Records where the app is browsing on a storage. */
    public void a(PathData path, SDCardBean storage) {
        if (storage != null && !onlineDevices.contains(storage)) onlineDevices.add(storage);
    }

    public List<SDCardBean> getOnlineDev() {
        return new ArrayList<>(onlineDevices);
    }

    public Folder getCurrentReadFile(SDCardBean storage) {
        return null;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isReading() {
        return false;
    }

    public int listFiles(Folder folder, int startNumber) {
        return ERR_NO_STORAGE;
    }

    public int playFile(RegFile file) {
        return ERR_NO_STORAGE;
    }

    public int formatDevice(SDCardBean storage, OperatCallback callback) {
        return ERR_NO_STORAGE;
    }
}
