// Stand-in for the Jieli file-browse SDK class com.jieli.filebrowse.bean.FileStruct: only what the app uses.
package com.jieli.filebrowse.bean;

public class FileStruct {
    private String name;
    private int devIndex;
    private int cluster;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDevIndex() { return devIndex; }
    public void setDevIndex(int devIndex) { this.devIndex = devIndex; }
    public int getCluster() { return cluster; }
    public void setCluster(int cluster) { this.cluster = cluster; }
}
