// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.file_op.ReadFileFromDeviceCmd: only the members the app calls.
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;

/** Reads a file from the device, id 36; the op byte of the param tells start, stop and cancel apart. */
public class ReadFileFromDeviceCmd extends CommandBase<ReadFileFromDeviceCmd.Param, CommonResponse> {
    public static final int OP_START = 0;
    public static final int OP_STOP = -128;
    public static final int OP_CANCEL = -127;

    public ReadFileFromDeviceCmd(Param param) {
        super(36, "ReadFileFromDeviceCmd", 2);
        setParam(param);
    }

    public static class Param extends BaseParameter {
        public final int op;

        public Param(int op) { this.op = op; }
    }

    public static class StartWithNameParam extends Param {
        public final int offset;
        public final String fileName;
        public final boolean unicode;

        public StartWithNameParam(int offset, String fileName, boolean unicode) {
            super(OP_START);
            this.offset = offset;
            this.fileName = fileName;
            this.unicode = unicode;
        }
    }

    public static class StartWithDevAndNameParam extends StartWithNameParam {
        public final int devHandle;

        public StartWithDevAndNameParam(int devHandle, int offset, String fileName, boolean unicode) {
            super(offset, fileName, unicode);
            this.devHandle = devHandle;
        }
    }

    public static class StartWithClusterParam extends Param {
        public final int devHandle;
        public final int offset;
        public final int cluster;

        public StartWithClusterParam(int devHandle, int offset, int cluster) {
            super(OP_START);
            this.devHandle = devHandle;
            this.offset = offset;
            this.cluster = cluster;
        }
    }

    public static class StopParam extends Param {
        public final int ret;

        public StopParam(int ret) {
            super(OP_STOP);
            this.ret = ret;
        }
    }

    public static class CancelParam extends Param {
        public final int reason;

        public CancelParam(byte reason) {
            super(OP_CANCEL);
            this.reason = reason;
        }
    }

    public static class StartResponse extends CommonResponse {
        public int size;
    }
}
