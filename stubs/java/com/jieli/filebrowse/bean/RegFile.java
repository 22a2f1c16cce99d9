// Stand-in for the Jieli file-browse SDK class com.jieli.filebrowse.bean.RegFile.
package com.jieli.filebrowse.bean;

public class RegFile extends FileStruct {
}
