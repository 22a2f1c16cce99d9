/*
 * Runs one of two background jobs for a QcSppOtaModel, chosen by mode. Mode 0 performs a whole
 * upgrade. It waits for pending queries, then gets a firmware image either from the cloud
 * (downloaded and cached, resuming partial files) or from a bundled asset. It then drives the
 * device through header check, upgrade mode, block transfer, status check, sync and reset. Any
 * other mode is the receive loop, which feeds socket bytes into the model's rxBuffer for
 * parseFrames. Both jobs share the model's flags (cancelled, released, upgrading) and report
 * results only through the model's notify, fail and complete methods.
 */
package app.device2;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import app.bridge.ApiCall;
import app.bridge.CallbackAdapter;

import fenveto.UpgradeCallbackProxy;

import app.model.FileHeader;

import app.voice.HttpResponse;
import okhttp3.ResponseBody;

import app.dispatch4.LoginTypeUtil;

import app.core.AppContext;

import app.format.FileNames;

import util.Logger2;

import app.util.StringUtils;

import api.ApiClient;

public final class OtaWorker implements Runnable {
    /**
     * 0 selects the upgrade job; every other value selects the receive loop.
     */
    public final int mode;
    public final QcSppOtaModel owner;

    public OtaWorker(QcSppOtaModel model, int mode) {
        this.mode = mode;
        this.owner = model;
    }

    @Override
    public final void run() {
        QcSppOtaModel model;
        switch (this.mode) {
            case 0:
                QcSppOtaModel qcSppOtaModel = this.owner;
                // Wait up to 3 s each for pending version and cloud queries to finish.
                long versionDeadline = System.currentTimeMillis() + 3000;
                // Once interrupted, the restored flag makes each later sleep throw at once, so
                // this wait still ends only when the flag clears or the deadline passes.
                while (qcSppOtaModel.versionQuerying && System.currentTimeMillis() < versionDeadline) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                long cloudDeadline = System.currentTimeMillis() + 3000;
                // This second wait runs only while cloudQueried stays true and has its own 3 s
                // deadline, so the two waits together can take up to 6 s.
                while (qcSppOtaModel.cloudQueried && System.currentTimeMillis() < cloudDeadline) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                // A cancel or release seen after the waits stops before any download. In that case
                // upgrading is cleared and the channel closed before the cancel notification goes
                // out.
                if (qcSppOtaModel.cancelled || qcSppOtaModel.released) {
                    qcSppOtaModel.upgrading = false;
                    qcSppOtaModel.closeChannel();
                    qcSppOtaModel.notifyCancelled();
                    return;
                }
                String error = null;
                // Three cases follow. A non-empty URL means download. An empty URL with an empty
                // version means the bundled asset. An empty URL with a version set is an error.
                String url = qcSppOtaModel.cloudUrl;
                String version = qcSppOtaModel.cloudVersion;
                if (!StringUtils.isEmpty(url)) {
                    File firmwareFile = null;
                    Context context = AppContext.context;
                    // With no context, firmwareFile stays null and the download-failed error below
                    // is reported.
                    if (context != null) {
                        File dir = new File(context.getFilesDir(), "s7");
                        if (dir.exists() || dir.mkdirs()) {
                            // The cache name joins "s7_" with the version, or with the URL's
                            // hashCode in hex when there is no version. Each version or URL
                            // therefore gets its own .bin and .bin.part pair.
                            String baseName = FileNames.concat("s7_", StringUtils.isEmpty(version) ? Integer.toHexString(url.hashCode()) : version);
                            File binFile = new File(dir, FileNames.concat(baseName, ".bin"));
                            File partFile = new File(dir, FileNames.concat(baseName, ".bin.part"));
                            // A non-empty finished .bin is reused as is, with no network request.
                            if (binFile.exists() && binFile.length() > 0) {
                                firmwareFile = binFile;
                                Logger2.info("OtaModelQcSppImpl", "use downloaded firmware = " + firmwareFile);
                            } else {
                                // Resume a partial download through an HTTP Range header.
                                long resumeOffset = partFile.exists() ? partFile.length() : 0L;
                                // The call is published on the model while it runs and cleared in
                                // the finally below.
                                ApiCall call = qcSppOtaModel.cancelable = ApiClient.getService().download(url, resumeOffset > 0 ? "bytes=" + resumeOffset + "-" : null);
                                try {
                                    CallbackAdapter pair = call.execute();
                                    HttpResponse httpResponse = (HttpResponse) pair.primary;
                                    int code = httpResponse.code;
                                    ResponseBody body = (ResponseBody) pair.secondary;
                                    // A non-success status or a missing body leaves firmwareFile
                                    // null; any body that did arrive is closed first.
                                    if (!httpResponse.isSuccessful() || body == null) {
                                        Logger2.error("OtaModelQcSppImpl", "download firmware fail, http = " + code + ", url = " + url);
                                        if (body != null) {
                                            body.close();
                                        }
                                    } else {
                                        // partial is true only for a 206 reply to a request that
                                        // carried a Range offset. A 200 reply after a Range
                                        // request is passed on with partial false.
                                        boolean partial = code == 206 && resumeOffset > 0;
                                        long contentLength = body.contentLength();
                                        boolean saved;
                                        try (InputStream stream = body.source().inputStream()) {
                                            saved = qcSppOtaModel.downloadToFile(stream, partFile, resumeOffset, partial, contentLength);
                                        }
                                        // Only a successful save followed by a successful rename
                                        // yields a .bin, so a present .bin always comes from a
                                        // completed save. If the rename fails, the .part file is
                                        // left for the next attempt.
                                        if (saved && partFile.renameTo(binFile)) {
                                            Logger2.info("OtaModelQcSppImpl", "download firmware success = " + binFile + ", size = " + binFile.length());
                                            firmwareFile = binFile;
                                        } else {
                                            Logger2.error("OtaModelQcSppImpl", "save firmware fail, " + partFile + " -> " + binFile);
                                        }
                                    }
                                } catch (Throwable e) {
                                    Logger2.error("OtaModelQcSppImpl", "download firmware error = " + e);
                                } finally {
                                    qcSppOtaModel.cancelable = null;
                                }
                            }
                        } else {
                            Logger2.error("OtaModelQcSppImpl", "create firmware dir fail = " + dir);
                        }
                    }
                    // A null here covers every download failure path: no context, no directory,
                    // HTTP failure, save or rename failure, or an exception.
                    if (firmwareFile == null) {
                        error = LoginTypeUtil.concat("download firmware failed, url = ", url);
                    } else {
                        qcSppOtaModel.cachedFirmware = firmwareFile;
                        // targetVersion is replaced only when the cloud gave a version; otherwise
                        // it keeps its earlier value.
                        if (!StringUtils.isEmpty(version)) {
                            qcSppOtaModel.targetVersion = version;
                        }
                        Logger2.info("OtaModelQcSppImpl", "prepare cloud firmware success, version = " + qcSppOtaModel.targetVersion + ", file = " + firmwareFile);
                    }
                } else if (StringUtils.isEmpty(version)) {
                    // The asset path needs an asset file name. The actual bytes are read later by
                    // loadFirmware.
                    if (StringUtils.isEmpty(qcSppOtaModel.assetFileName)) {
                        error = "no firmware available";
                    } else {
                        qcSppOtaModel.targetVersion = qcSppOtaModel.assetVersion;
                        Logger2.info("OtaModelQcSppImpl", "prepare asset firmware, version = " + qcSppOtaModel.targetVersion + ", asset = " + qcSppOtaModel.assetFileName);
                    }
                } else {
                    error = LoginTypeUtil.concat("cloud firmware url is empty, version = ", version);
                }
                // Cancellation is checked again because the download may have taken a long time.
                if (qcSppOtaModel.cancelled || qcSppOtaModel.released) {
                    qcSppOtaModel.upgrading = false;
                    qcSppOtaModel.closeChannel();
                    qcSppOtaModel.notifyCancelled();
                    return;
                }
                if (error != null) {
                    qcSppOtaModel.upgrading = false;
                    qcSppOtaModel.closeChannel();
                    qcSppOtaModel.failUpgrade(error);
                    return;
                }
                try {
                    try {
                        // Closing first means the upgrade always starts on a freshly opened
                        // channel.
                        qcSppOtaModel.closeChannel();
                        if (!qcSppOtaModel.openChannel()) {
                            qcSppOtaModel.failUpgrade("ota channel(0x7034) not available");
                        } else {
                            UpgradeCallbackProxy callback = qcSppOtaModel.callback;
                            if (callback != null) {
                                // The start event goes through the main handler using
                                // CallbackRunnable mode 1.
                                qcSppOtaModel.mainHandler.post(new CallbackRunnable(callback, 1));
                            }
                            byte[] firmware = qcSppOtaModel.loadFirmware();
                            if (firmware == null) {
                                qcSppOtaModel.failUpgrade("read firmware failed");
                            } else {
                                DeviceInfo2 deviceInfo = qcSppOtaModel.queryDeviceInfo();
                                if (deviceInfo == null) {
                                    qcSppOtaModel.failUpgrade("query device info failed");
                                } else {
                                    int mtu = deviceInfo.mtu;
                                    // A device that reports no usable MTU gets 647 as the
                                    // fallback.
                                    if (mtu <= 0) {
                                        mtu = 647;
                                    }
                                    Logger2.info("OtaModelQcSppImpl", "device info, version = " + deviceInfo.majorVersion + "." + deviceInfo.minorVersion + ", otaVersion = " + ((int) deviceInfo.otaVersion) + ", mtu = " + mtu + ", vid = " + deviceInfo.vendorId + ", pid = " + deviceInfo.productId);
                                    FileHeader fileHeader = qcSppOtaModel.queryFileHeader();
                                    if (fileHeader == null) {
                                        qcSppOtaModel.failUpgrade("query file header offset failed");
                                    } else {
                                        int headerOffset = fileHeader.offset;
                                        // The offset is the exclusive end of the header slice sent
                                        // next, so it must lie between 1 and the image length. For
                                        // example, offset 512 on a 10000-byte image sends bytes 0
                                        // to 511.
                                        if (headerOffset <= 0 || headerOffset > firmware.length) {
                                            qcSppOtaModel.failUpgrade("invalid firmware header offset = " + headerOffset);
                                        } else {
                                            com.bumptech.glide.manager.s_2 checkResult = qcSppOtaModel.sendRequest((byte) -30, Arrays.copyOfRange(firmware, 0, headerOffset), 5000L);
                                            int upgradeCode;
                                            byte[] data;
                                            // Masking with 255 turns the signed byte into 0..255,
                                            // so byte -1 reads as 255. When b is false or d is
                                            // empty, the fallback -1 is used. That value never
                                            // equals 0 or 3, so the upgrade fails.
                                            if (checkResult.b && (data = (byte[]) checkResult.d).length >= 1) {
                                                upgradeCode = data[0] & 255;
                                            } else {
                                                Logger2.error("OtaModelQcSppImpl", "query device status fail, " + ((String) checkResult.c));
                                                upgradeCode = -1;
                                            }
                                            Logger2.info("OtaModelQcSppImpl", "device upgrade code = " + upgradeCode);
                                            // Only reply codes 0 and 3 let the upgrade continue.
                                            if (upgradeCode != 0 && upgradeCode != 3) {
                                                qcSppOtaModel.failUpgrade("device can not upgrade, code = " + upgradeCode);
                                            } else {
                                                UpgradeModeInfo modeInfo = qcSppOtaModel.enterUpgradeMode();
                                                if (modeInfo == null) {
                                                    qcSppOtaModel.failUpgrade("enter upgrade mode failed");
                                                } else if (!modeInfo.accepted) {
                                                    qcSppOtaModel.failUpgrade("device refused upgrade");
                                                } else {
                                                    int offset = modeInfo.offset;
                                                    // An out-of-range offset from the device restarts
                                                    // the transfer from byte 0. For example, offset
                                                    // 12000 on a 10000-byte image becomes 0.
                                                    if (offset < 0 || offset > firmware.length) {
                                                        offset = 0;
                                                    }
                                                    int blockSize = modeInfo.blockSize;
                                                    // A non-positive block size falls back to 4096.
                                                    if (blockSize <= 0) {
                                                        blockSize = 4096;
                                                    }
                                                    Logger2.info("OtaModelQcSppImpl", "enter upgrade mode, offset = " + offset + ", block = " + blockSize + ", crc = " + modeInfo.crcEnabled);
                                                    // A false result counts as cancellation when the
                                                    // cancelled flag is set, and as a send failure
                                                    // otherwise.
                                                    if (qcSppOtaModel.sendFirmware(offset, modeInfo.crcEnabled, blockSize, mtu, firmware)) {
                                                        // After the transfer, a status request with an empty
                                                        // payload must return first byte 0. Anything else,
                                                        // including the -1 fallback, fails verification.
                                                        com.bumptech.glide.manager.s_2 statusResult = qcSppOtaModel.sendRequest((byte) -26, new byte[0], 5000L);
                                                        int fileStatus;
                                                        byte[] statusData;
                                                        if (statusResult.b && (statusData = (byte[]) statusResult.d).length >= 1) {
                                                            fileStatus = statusData[0] & 255;
                                                        } else {
                                                            Logger2.error("OtaModelQcSppImpl", "query file status fail, " + ((String) statusResult.c));
                                                            fileStatus = -1;
                                                        }
                                                        Logger2.info("OtaModelQcSppImpl", "file status = " + fileStatus);
                                                        if (fileStatus != 0) {
                                                            qcSppOtaModel.failUpgrade("firmware verify failed, code = " + fileStatus);
                                                        } else if (qcSppOtaModel.syncDevice()) {
                                                            qcSppOtaModel.reportProgress(100.0f);
                                                            Logger2.info("OtaModelQcSppImpl", "device reset, " + ((String) qcSppOtaModel.sendRequest((byte) 3, new byte[]{0}, 5000L).c));
                                                            qcSppOtaModel.completeUpgrade();
                                                        } else {
                                                            qcSppOtaModel.failUpgrade("device sync timeout");
                                                        }
                                                    } else if (qcSppOtaModel.cancelled) {
                                                        qcSppOtaModel.notifyCancelled();
                                                    } else {
                                                        qcSppOtaModel.failUpgrade("send firmware failed");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.error("OtaModelQcSppImpl", "ota error = " + e);
                        if (qcSppOtaModel.cancelled) {
                            qcSppOtaModel.notifyCancelled();
                        } else {
                            qcSppOtaModel.failUpgrade("ota error = " + e.getMessage());
                        }
                    }
                } catch (Throwable e) {
                    qcSppOtaModel.upgrading = false;
                    qcSppOtaModel.closeChannel();
                    throw e;
                }
                // Normal exit from the sequence, whether it succeeded or failed, ends here with
                // the same cleanup.
                qcSppOtaModel.upgrading = false;
                qcSppOtaModel.closeChannel();
                return;
            default:
                model = this.owner;
                // Each read takes up to 4096 bytes.
                byte[] buffer = new byte[4096];
                try {
                    // Append incoming bytes to the receive buffer and let the model parse them.
                    while (!model.released && model.socket != null) {
                        InputStream input = model.inputStream;
                        if (input == null) {
                            // A null stream ends the loop at once; the finally below still fails
                            // pending requests.
                            return;
                        }
                        int read = input.read(buffer);
                        // End of stream ends the loop.
                        if (read < 0) {
                            break;
                        }
                        if (read == 0) {
                            continue;
                        }
                        // Only the append holds the rxBuffer monitor; parseFrames runs after the
                        // lock is released.
                        synchronized (model.rxBuffer) {
                            model.rxBuffer.write(buffer, 0, read);
                        }
                        model.parseFrames();
                    }
                    return;
                } catch (IOException e) {
                    // Read errors are logged only when the model was neither released nor
                    // cancelled.
                    if (!model.released && !model.cancelled) {
                        Logger2.error("OtaModelQcSppImpl", "ota read error = " + e);
                    }
                } finally {
                    // This runs on every exit from the loop, whether by end of stream, a null
                    // stream, the loop condition or an exception, so waiting requests are failed
                    // rather than left pending.
                    model.failPendingRequests("read loop exited");
                }
                break;
        }
    }
}
