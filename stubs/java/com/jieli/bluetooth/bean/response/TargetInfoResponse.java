// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.response.TargetInfoResponse: only the members the app calls.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class TargetInfoResponse extends CommonResponse {
    private final FileOpConfiguration fileOpConfiguration = new FileOpConfiguration();
    private final SysExpandFunc sysExpandFunc = new SysExpandFunc();

    public FileOpConfiguration getFileOpConfiguration() { return fileOpConfiguration; }
    public SysExpandFunc getSysExpandFunc() { return sysExpandFunc; }

    public static class FileOpConfiguration {
        public boolean supportPackageCrc16;

        public boolean isSupportPackageCrc16() { return supportPackageCrc16; }
    }

    public static class SysExpandFunc {
        public boolean supportDevConfigure;

        public boolean isSupportDevConfigure() { return supportDevConfigure; }
    }
}
