// Stand-in for the SDK class com.jieli.filebrowse.bean.PathData: only the members the app calls.
package com.jieli.filebrowse.bean;

public class PathData {
}
