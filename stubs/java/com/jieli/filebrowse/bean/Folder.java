// Stand-in for the Jieli file-browse SDK class com.jieli.filebrowse.bean.Folder.
package com.jieli.filebrowse.bean;

public class Folder extends FileStruct {
}
