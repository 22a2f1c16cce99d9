// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.file.op.DeleteFileParam: only the members the app calls.
package com.jieli.bluetooth.bean.file.op;

public class DeleteFileParam {
}
