/*
 * Runs a firmware upgrade of the connected Bluetooth device over an RFCOMM socket, using firmware
 * downloaded from the cloud or bundled in the app's assets/s7 folder. Each request is framed by
 * writeFrame, tagged with a 7-bit sequence number and registered in pendingRequests. sendRequest
 * then blocks on that entry until parseFrames matches a received frame by sequence, closeChannel
 * fails it, or the timeout passes. openChannel must succeed before any request, because
 * sendRequest refuses when socket is null and writeFrame needs outputStream. The volatile flags
 * released, cancelled, upgrading and finished are shared by the caller, worker and main threads,
 * and finished lets only the first of completeUpgrade, failUpgrade or notifyCancelled post a
 * result to the main looper.
 */
package app.device2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import api.ApiClient;
import app.bridge.ApiCall;
import app.core.AppContext;
import app.device.AppState;
import app.device.ConnectionState2;
import app.device.DispatchRunnable;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.device.SettingsHolder;
import app.dispatch2.TaskDispatcher;
import app.fragment.ConnectionView;
import util.Logger2;
import app.model.FileHeader;
import app.net.CallbackDispatcher;
import product.ProductType;
import app.format.FileNames;
import app.util.StringUtils;
import metrics.VersionUtils;

import com.bumptech.glide.manager.s_2;
import com.jieli.bluetooth.bean.base.BaseError;

import androidx.lifecycle.MutableLiveData;

import fenveto.OtaViewModel;
import fenveto.UpgradeCallbackProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public final class QcSppOtaModel implements DeviceCallbacks {
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when openChannel connects.
     */
    public static final UUID SPP_UUID = UUID.fromString("00007034-0000-1000-8000-00805F9B34FB");
    /**
     * Opening bytes of every frame in both directions; parseFrames scans for this exact three-byte
     * run to find where a frame starts.
     */
    public static final byte[] FRAME_HEADER = new byte[]{(byte) 0x70, 7, 110};
    public static final Pattern VERSION_PATTERN = Pattern.compile("\\d+(\\.\\d+)+");
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ConnectionState2 channel;
    public final DeviceEventHandler listener;
    /**
     * Held for each whole-frame write, so a frame sent by sendFirmware and one sent by sendRequest
     * from another thread cannot interleave on the socket.
     */
    public final Object writeLock = new Object();
    /**
     * Raw received bytes not yet parsed; every access synchronizes on the buffer itself, and
     * closeChannel empties it so bytes from one connection never mix with the next.
     */
    public final ByteArrayOutputStream rxBuffer = new ByteArrayOutputStream();
    /**
     * Waiting requests keyed by the sequence byte they were sent with; parseFrames completes an
     * entry and sendRequest removes it when it stops waiting.
     */
    public final ConcurrentHashMap<Byte, TransferState> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Guards sppVersion and versionPending; querySppVersion waits on it and release notifies it to
     * end that wait early.
     */
    public final Object versionLock = new Object();
    public UpgradeCallbackProxy callback;
    public ConnectionView otaRequest;
    /**
     * loadFirmware reads this file first when it exists and is non-empty, and only falls back to
     * the asset copy otherwise.
     */
    public volatile File cachedFirmware;
    public String cachedVersion;
    public volatile boolean released;
    public volatile boolean upgrading;
    public volatile boolean cancelled;
    public volatile boolean finished;
    public volatile boolean cloudQueried;
    public volatile boolean versionQuerying;
    public volatile ApiCall cancelable;
    public volatile String cloudUrl;
    public volatile String cloudVersion;
    public String assetFileName;
    public String assetVersion;
    public String targetVersion;
    public String displayVersion;
    public volatile String sppVersion;
    public OutputStream outputStream;
    public volatile boolean versionPending;
    public InputStream inputStream;
    public BluetoothSocket socket;
    /**
     * Starts at -1 so the first progress value always clears the 0.5-point threshold in
     * reportProgress, for example |0 - (-1)| = 1.
     */
    public float lastProgress = -1F;
    /**
     * Shared 7-bit counter updated under synchronized(this) by both sendRequest and sendFirmware;
     * after 127 it wraps to 0 because of the 0x7F mask.
     */
    public byte sequence;

    /**
     * Registers listener on the shared channel for the object's lifetime; release is the only
     * place that unregisters it.
     */
    public QcSppOtaModel() {
        UUID uuid = ConnectionState2.serviceUuid;
        channel = SettingsHolder.settings;
        listener = new DeviceEventHandler(6, this);
        channel.register(listener);
    }

    /**
     * Sizes the buffer from the file length, capped at Integer.MAX_VALUE, then copies in 16 KB
     * reads; any IOException is logged and returns null rather than throwing.
     */
    public static byte[] readFileBytes(File file) {
        try (InputStream is = new FileInputStream(file);
             ByteArrayOutputStream baos = new ByteArrayOutputStream((int) Math.min(
                     file.length(), Integer.MAX_VALUE))) {
            byte[] buffer = new byte[16384];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            Logger2.info("OtaModelQcSppImpl", "firmware loaded, file = "
                    + file + ", size = " + file.length());
            return baos.toByteArray();
        } catch (IOException e) {
            Logger2.error("OtaModelQcSppImpl", "read firmware error = " + e);
            return null;
        }
    }

    // Big-endian 32-bit write.
    public static void putInt32(long value, byte[] target, int offset) {
        // Only the low 32 bits of the long are written, which is why it takes a long: a CRC32
        // value such as 0xFFFFFFFF fits, and 0x12345678 becomes 12 34 56 78.
        target[offset] = (byte) ((value >> 24) & 0xFF);
        target[offset + 1] = (byte) ((value >> 16) & 0xFF);
        target[offset + 2] = (byte) ((value >> 8) & 0xFF);
        target[offset + 3] = (byte) (value & 0xFF);
    }

    /**
     * Returns 0 when fewer than four bytes remain, which cannot be told apart from a real zero;
     * the result is signed, so bytes FF FF FF FF read as -1.
     */
    public static int readInt32(byte[] target, int offset) {
        if (offset + 4 > target.length) {
            return 0;
        }
        return ((target[offset] & 0xFF) << 24) | ((target[offset + 1] & 0xFF) << 16)
                | ((target[offset + 2] & 0xFF) << 8) | (target[offset + 3] & 0xFF);
    }

    /**
     * Offset comes first here, unlike readInt32; reads big-endian, so bytes 01 2C give 300, and it
     * returns 0 when fewer than two bytes remain.
     */
    public static int readUint16(int offset, byte[] target) {
        if (offset + 2 > target.length) {
            return 0;
        }
        return ((target[offset] & 0xFF) << 8) | (target[offset + 1] & 0xFF);
    }

    /**
     * Returns the repository's current MAC, or "" when it is null or empty, so callers need to
     * test only for emptiness.
     */
    public static String getDeviceMac() {
        LinkedHashMap stateMap = AppState.stateMap;
        String mac = RepositoryHolder.repository.currentMac;
        return StringUtils.isEmpty(mac) ? "" : mac;
    }

    @Override
    public final String getName() {
        // Returns the in-memory version first, otherwise the per-device value that completeUpgrade
        // stores under the same "[qcFirmwareVersion]" key, and "" when no MAC is known or nothing
        // is stored.
        if (!StringUtils.isEmpty(cachedVersion)) {
            return cachedVersion;
        }
        String mac = getDeviceMac();
        if (!StringUtils.isEmpty(mac)) {
            TaskDispatcher dispatcher = TaskDispatcher.getInstance();
            String key = FileNames.buildKey(mac, "[qcFirmwareVersion]");
            String stored = ((SharedPreferences) dispatcher.primary).getString(key, "");
            if (!StringUtils.isEmpty(stored)) {
                cachedVersion = stored;
            }
            if (!StringUtils.isEmpty(cachedVersion)) {
                return cachedVersion;
            }
        }
        return "";
    }

    /**
     * Resolves the bundled firmware, posts displayVersion to progressLive and
     * otaRepository.getName() to resultLive when both a request view and a version exist, then
     * starts the cloud and device version queries, each guarded against repeats.
     */
    @Override
    public final void onStart() {
        resolveAssetFirmware();
        ConnectionView request = otaRequest;
        if (request != null && !StringUtils.isEmpty(displayVersion)) {
            OtaViewModel viewModel = (OtaViewModel) request.viewModel;
            MutableLiveData liveData = viewModel.progressLive;
            if (liveData != null) {
                liveData.postValue(displayVersion);
            }
            liveData = viewModel.resultLive;
            if (liveData != null) {
                String name = viewModel.otaRepository.getName();
                liveData.postValue(name);
            }
        }
        queryCloudFirmware();
        startVersionQuery();
    }

    /**
     * Ignored after release or once a result is reported. Closing the channel fails pending
     * requests so a blocked sendRequest returns at once; while upgrading, no cancel callback is
     * posted here and the result is left to the code running the upgrade.
     */
    @Override
    public final void onStop() {
        if (released || finished) {
            return;
        }
        Logger2.info("OtaModelQcSppImpl", "cancelOta, upgrading = " + upgrading);
        cancelled = true;
        ApiCall request = cancelable;
        cancelable = null;
        if (request != null) {
            request.cancel();
        }
        closeChannel();
        if (!upgrading) {
            notifyCancelled();
        }
    }

    /**
     * Rejections here call onError directly on the caller's thread, while every later result is
     * posted to the main looper.
     */
    @Override
    public final void startOta(UpgradeCallbackProxy upgradeCallback) {
        if (released || upgrading) {
            upgradeCallback.onError(new BaseError(-1,
                    "upgrade is running or released"));
            return;
        }
        // Asset resolution runs first so a bundled file counts as a firmware source even when no
        // cloud information has arrived.
        resolveAssetFirmware();
        if (StringUtils.isEmpty(cloudUrl) && StringUtils.isEmpty(cloudVersion)
                && StringUtils.isEmpty(assetFileName)) {
            Logger2.error("OtaModelQcSppImpl",
                    "startOta fail, no cloud firmware and no firmware in assets/s7");
            upgradeCallback.onError(new BaseError(-1, "no firmware available"));
            return;
        }
        String mac = getDeviceMac();
        if (StringUtils.isEmpty(mac)) {
            Logger2.error("OtaModelQcSppImpl", "startOta fail, device mac is empty");
            upgradeCallback.onError(new BaseError(-1, "device mac is empty"));
            return;
        }
        // All state flags are reset before the thread starts, so a previous run's finished or
        // cancelled value cannot end this run early.
        callback = upgradeCallback;
        upgrading = true;
        cancelled = false;
        finished = false;
        lastProgress = -1F;
        Logger2.info("OtaModelQcSppImpl",
                "startOta, cloudUrl = " + cloudUrl + ", asset = " + assetFileName
                        + ", version = " + targetVersion);
        Thread thread = new Thread(new OtaWorker(this, 0), "QC-OTA-SPP");
        thread.start();
    }

    /**
     * Same sequence as onStart, but stores the view first so the version values are posted to this
     * view's view model.
     */
    @Override
    public final void setListener(ConnectionView view) {
        otaRequest = view;
        resolveAssetFirmware();
        ConnectionView request = otaRequest;
        if (request != null && !StringUtils.isEmpty(displayVersion)) {
            OtaViewModel viewModel = (OtaViewModel) request.viewModel;
            MutableLiveData liveData = viewModel.progressLive;
            if (liveData != null) {
                liveData.postValue(displayVersion);
            }
            liveData = viewModel.resultLive;
            if (liveData != null) {
                String name = viewModel.otaRepository.getName();
                liveData.postValue(name);
            }
        }
        queryCloudFirmware();
        startVersionQuery();
    }

    /**
     * Sets released and cancelled before anything else, so every loop that checks them (sync,
     * send, download) stops at its next check.
     */
    @Override
    public final void release() {
        Logger2.info("OtaModelQcSppImpl", "onClean");
        released = true;
        cancelled = true;
        // Drops callbacks already posted but not yet run, so no progress or result reaches the UI
        // after release.
        mainHandler.removeCallbacksAndMessages(null);
        callback = null;
        otaRequest = null;
        channel.unregister(listener);
        // Wakes a thread blocked in querySppVersion; with versionPending false it returns whatever
        // sppVersion holds instead of waiting out its two seconds.
        synchronized (versionLock) {
            versionPending = false;
            versionLock.notifyAll();
        }
        ApiCall request = cancelable;
        cancelable = null;
        if (request != null) {
            request.cancel();
        }
        closeChannel();
    }

    // Picks the highest versioned .bin file from assets/s7; the version is the part after the last '_'.
    public final void resolveAssetFirmware() {
        // The scan runs once; after a file is chosen, later calls return here, so assets added
        // later are not seen.
        if (!StringUtils.isEmpty(assetFileName)) {
            return;
        }
        try {
            Context appContext = AppContext.context;
            if (appContext == null) {
                return;
            }
            String[] names = appContext.getAssets().list("s7");
            if (names == null || names.length == 0) {
                Logger2.error("OtaModelQcSppImpl", "no firmware in assets/s7");
                return;
            }
            String bestFile = "";
            String bestVersion = "";
            Locale locale = Locale.ENGLISH;
            for (String name : names) {
                if (!name.toLowerCase(locale).endsWith(".bin")) {
                    continue;
                }
                String version = "";
                if (!StringUtils.isEmpty(name)) {
                    int extIndex = name.toLowerCase(locale).lastIndexOf(".bin");
                    // extIndex above 0 rejects a bare ".bin". A name such as "fw_1.2.10.bin"
                    // yields "1.2.10", "3.1.bin" with no '_' yields "3.1", and "fw_beta.bin" fails
                    // the digit check and is skipped.
                    if (extIndex > 0) {
                        version = name.substring(0, extIndex);
                        int separator = version.lastIndexOf('_');
                        if (separator >= 0) {
                            version = version.substring(separator + 1);
                        }
                        if (!version.matches("\\d+(\\.\\d+)*")) {
                            version = "";
                        }
                    }
                }
                if (StringUtils.isEmpty(version)) {
                    continue;
                }
                // The first valid version is taken, and a later one replaces it only when
                // VersionUtils.compare ranks it higher.
                if (StringUtils.isEmpty(bestVersion)
                        || VersionUtils.compare(version, bestVersion) > 0) {
                    bestVersion = version;
                    bestFile = name;
                }
            }
            if (StringUtils.isEmpty(bestVersion)) {
                return;
            }
            assetVersion = bestVersion;
            assetFileName = bestFile;
            // Target and display versions are set from the asset only while no cloud version is
            // known, so a cloud version recorded earlier is not overwritten.
            if (StringUtils.isEmpty(cloudVersion)) {
                targetVersion = bestVersion;
                displayVersion = bestVersion;
            }
            Logger2.info("OtaModelQcSppImpl",
                    "asset firmware = " + assetFileName + ", version = " + assetVersion);
        } catch (IOException e) {
            Logger2.error("OtaModelQcSppImpl", "resolve firmware error = " + e);
        }
    }

    // Prefers the downloaded firmware, otherwise copies the asset firmware into the cache and reads it.
    public final byte[] loadFirmware() {
        File file = cachedFirmware;
        // An unreadable cached file (readFileBytes returning null) falls through to the asset copy
        // instead of failing.
        if (file != null && file.exists() && file.length() > 0L) {
            byte[] bytes = readFileBytes(file);
            if (bytes != null) {
                return bytes;
            }
        }

        Context appContext = AppContext.context;
        if (appContext == null || StringUtils.isEmpty(assetFileName)) {
            return null;
        }

        // The asset is copied into cache/s7 under its own name, replacing any earlier copy, and
        // the copy is then read back through readFileBytes.
        File cacheDir = new File(appContext.getCacheDir(), "s7");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Logger2.error("OtaModelQcSppImpl", "create cache dir fail = " + cacheDir);
            return null;
        }

        File target = new File(cacheDir, assetFileName);
        try (InputStream is = appContext.getAssets().open("s7/" + assetFileName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];

            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            out.flush();
        } catch (IOException e) {
            Logger2.error("OtaModelQcSppImpl", "copy firmware error = " + e);
            return null;
        }

        return readFileBytes(target);
    }

    /**
     * Uses the same finished guard as completeUpgrade and failUpgrade, so the cancel callback is
     * posted at most once and never after success or failure.
     */
    public final void notifyCancelled() {
        if (finished) {
            return;
        }
        finished = true;
        Logger2.info("OtaModelQcSppImpl", "upgrade cancelled");
        UpgradeCallbackProxy upgradeCallback = callback;
        if (upgradeCallback != null) {
            mainHandler.post(new CallbackRunnable(upgradeCallback, 0));
        }
    }

    /**
     * Makes up to eight attempts, each a request with a 5 s timeout followed by a 3 s pause, so
     * the worst case is about 8 × (5 + 3) = 64 s. A failed request or empty payload gives code -1,
     * and only code 0 counts as success.
     */
    public final boolean syncDevice() throws IOException {
        int i = 0;
        while (i < 8 && !cancelled && !released) {
            s_2 request = sendRequest((byte) -24, new byte[0], 5000L);
            int code = -1;
            if (request.b && ((byte[]) request.d).length >= 1) {
                code = ((byte[]) request.d)[0] & 255;
            }
            Logger2.info("OtaModelQcSppImpl",
                    "sync info code = " + code + ", attempt = " + (i + 1));
            if (code == 0) {
                return true;
            }

            // After an interrupt the flag is restored, so the next sendRequest wait throws at once
            // and returns "request interrupted"; the remaining attempts then pass quickly.
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            ++i;
        }

        return false;
    }

    /**
     * Needs at least eight bytes: byte 0 equal to 0 means accepted, bytes 1–4 give the resume
     * offset, bytes 5–6 the block size, and byte 7 equal to 1 turns on per-slice CRC. Anything
     * shorter returns null.
     */
    public final UpgradeModeInfo enterUpgradeMode() throws IOException {
        s_2 request = sendRequest((byte) -29, new byte[0],
                10000L);
        if (request.b && ((byte[]) request.d).length >= 8) {
            byte[] data = (byte[]) request.d;
            UpgradeModeInfo info = new UpgradeModeInfo();
            info.accepted = data[0] == 0;
            info.offset = readInt32(data, 1);
            info.blockSize = readUint16(5, data);
            info.crcEnabled = data[7] == 1;
            return info;
        }
        Logger2.error("OtaModelQcSppImpl", "enter upgrade mode fail, " + (String) request.c);
        return null;
    }

    // Parses the length/type/value entries of the device info response.
    public final DeviceInfo2 queryDeviceInfo() throws IOException {
        // Sends four 0xFF bytes as the payload; any successful response, even an empty one, yields
        // a DeviceInfo2 whose unreported fields keep their defaults.
        s_2 request = sendRequest((byte) 2,
                new byte[]{-1, -1, -1, -1}, 5000L);
        if (!request.b) {
            Logger2.error("OtaModelQcSppImpl", "query device info fail, " + (String) request.c);
            return null;
        }
        DeviceInfo2 info = new DeviceInfo2();
        byte[] data = (byte[]) request.d;
        int offset = 0;
        // Each entry uses len + 1 bytes: the length byte, then len bytes of type and value. For
        // example, [5, 0, 00 02, 00 01] sets major 2 and minor 1 and moves offset by 6; unknown
        // types are skipped by the same step.
        while (offset + 1 < data.length) {
            int len = data[offset] & 0xFF;
            int type = data[offset + 1] & 0xFF;
            switch (type) {
                case 0:
                    info.majorVersion = readUint16(offset + 2, data);
                    if (len >= 5) {
                        info.minorVersion = readUint16(offset + 4, data);
                    }

                    if (len >= 6) {
                        info.otaVersion = data[offset + 6];
                    }
                    break;
                case 1:
                    info.vendorId = readUint16(offset + 2, data);
                    info.productId = readUint16(offset + 4, data);
                    break;
                case 2:
                    info.protocolType = data[offset + 2];
                    break;
                case 3:
                    info.hasSecurity = data[offset + 2] == 1;
                    break;
                case 4:
                    byte cmdSet = data[offset + 2];
                    break;
                case 5:
                    info.compressed = data[offset + 2] == 1;
                    break;
                case 6:
                    info.mtu = readUint16(offset + 2, data);
            }

            // A zero length would leave offset unchanged and loop forever, so parsing stops there.
            if (len <= 0) {
                break;
            }

            offset += len + 1;
        }

        return info;
    }

    /**
     * Needs at least six bytes of response data; header.offset comes from bytes 4–5, and a shorter
     * or failed reply returns null.
     */
    public final FileHeader queryFileHeader() throws IOException {
        s_2 request = sendRequest((byte) -31, new byte[0],
                5000L);
        if (request.b && ((byte[]) request.d).length >= 6) {
            FileHeader header = new FileHeader();
            readInt32((byte[]) request.d, 0);
            header.offset = readUint16(4, (byte[]) request.d);
            return header;
        }
        Logger2.error("OtaModelQcSppImpl", "query file header offset fail, "
                + (String) request.c);
        return null;
    }

    // Sends the firmware block by block; only the last slice of a block waits for an acknowledgement.
    public final boolean sendFirmware(int offset, boolean crcEnabled, int block,
                                      int mtu, byte[] data) throws IOException {
        // Each slice frame costs 9 framing bytes plus a 4-byte offset, and 4 more with CRC. For
        // example, mtu 512 with CRC gives 512 − 17 = 495, capped by block; a small mtu of 40 gives
        // max(32, 23) = 32.
        int frameOverhead = 13 + (crcEnabled ? 4 : 0);
        int chunkSize = Math.max(32, mtu - frameOverhead);
        chunkSize = Math.min(chunkSize, block);
        Logger2.info("OtaModelQcSppImpl", "send firmware, realMtu = "
                + chunkSize + ", block = " + block + ", crc = " + crcEnabled
                + ", total = " + data.length);
        int retryCount = 0;

        while (offset < data.length) {
            if (cancelled || released) {
                return false;
            }

            // A block is the unit the device acknowledges; it is split into slices of chunkSize,
            // and only a fully acknowledged block advances offset.
            int blockEnd = Math.min(offset + block, data.length);
            byte[] blockData = Arrays.copyOfRange(data, offset, blockEnd);
            boolean blockDone = false;
            int inBlockOffset = 0;

            while (inBlockOffset < blockData.length) {
                if (cancelled || released) {
                    break;
                }

                int sliceEnd = Math.min(inBlockOffset + chunkSize, blockData.length);
                byte[] slice = Arrays.copyOfRange(blockData, inBlockOffset, sliceEnd);
                boolean isBlockEnd = sliceEnd >= blockData.length;
                int currentOffset = offset + inBlockOffset;
                // Each slice carries its absolute position in the firmware, not its position in
                // the block, followed by the optional CRC32 of just that slice.
                byte[] payload = new byte[4 + slice.length + (crcEnabled ? 4 : 0)];
                putInt32(currentOffset, payload, 0);
                System.arraycopy(slice, 0, payload, 4, slice.length);
                if (crcEnabled) {
                    int crcPos = 4 + slice.length;
                    CRC32 crc32 = new CRC32();
                    crc32.update(slice, 0, slice.length);
                    putInt32(crc32.getValue(), payload, crcPos);
                }

                StatusBlock ackState = null;
                s_2 fileAck;
                // Middle slices use a fresh sequence number but no pendingRequests entry, so any
                // reply to them is dropped by parseFrames and sending never waits on them.
                if (!isBlockEnd) {
                    byte sequenceValue;
                    synchronized (this) {
                        sequenceValue = sequence;
                        sequence = (byte) ((sequence + 1) & 0x7F);
                    }

                    writeFrame((byte) -27, sequenceValue, payload);
                } else {
                    // The block's last slice waits up to 15 s. Of the reply, byte 0 must be 0,
                    // bytes 1–4 are logged on rejection, and bytes 7–8 give a pause in
                    // milliseconds before the next block.
                    fileAck = sendRequest((byte) -27, payload,
                            15000L);
                    if (fileAck.b) {
                        byte[] ackData = (byte[]) fileAck.d;
                        if (ackData.length < 9) {
                            Logger2.error("OtaModelQcSppImpl",
                                    "send file fail at offset = " + currentOffset + ", "
                                            + (String) fileAck.c);
                        } else {
                            ackState = new StatusBlock();
                            ackState.flags = ackData[0];
                            ackState.length = readInt32(ackData, 1);
                            readUint16(5, (byte[]) fileAck.d);
                            ackState.offset = readUint16(7, (byte[]) fileAck.d);
                        }
                    } else {
                        Logger2.error("OtaModelQcSppImpl",
                                "send file fail at offset = " + currentOffset + ", "
                                        + (String) fileAck.c);
                    }
                }

                if (!isBlockEnd) {
                    inBlockOffset = sliceEnd;
                    continue;
                }

                // A failed request, a short reply, a rejection or a cancel all leave blockDone
                // false and fall through to the retry path below.
                if (ackState != null) {
                    if (ackState.flags == 0) {
                        blockDone = true;
                        int delayMs = ackState.offset;
                        if (delayMs > 0) {
                            try {
                                Thread.sleep(delayMs);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } else {
                        Logger2.error("OtaModelQcSppImpl",
                                "device reject data, code = " + ackState.flags
                                        + ", offset = " + ackState.length);
                    }
                }
                break;
            }

            // After three failed re-syncs of the same block the send gives up. Cancelling
            // mid-block still sends one enterUpgradeMode request before the top-of-loop check
            // returns false.
            if (!blockDone) {
                ++retryCount;
                if (retryCount > 3) {
                    Logger2.error("OtaModelQcSppImpl", "send chunk failed at offset = " + offset);
                    return false;
                }

                UpgradeModeInfo modeInfo = enterUpgradeMode();
                if (modeInfo == null) {
                    return false;
                }

                // Resumes where the device reports and clamps an out-of-range offset to 0; the
                // block size may also change. Progress is recomputed from the new offset only
                // after the next good block.
                offset = modeInfo.offset;
                if (offset < 0 || offset > data.length) {
                    offset = 0;
                }

                if (modeInfo.blockSize > 0) {
                    block = modeInfo.blockSize;
                }

                Logger2.info("OtaModelQcSppImpl",
                        "resume upgrade at offset = " + offset + ", retry = " + retryCount);
                continue;
            }

            offset = blockEnd;
            retryCount = 0;
            // Progress is the share of bytes acknowledged, for example 8192 of 65536 gives 12.5,
            // and retryCount resets so each block gets its own three retries.
            reportProgress((float) offset * 100.0F / (float) data.length);
        }

        return true;
    }

    /**
     * Only the RandomAccessFile is closed here; the caller's inputStream stays open and is the
     * caller's to close.
     */
    public final boolean downloadToFile(InputStream inputStream, File dest, long resumeOffset,
                                        boolean resumed, long startTime) throws IOException {
        long progressInterval;
        // With startTime 1000 and resumed from 400, progressInterval is 1400 and downloaded starts
        // at 400; a non-positive startTime gives -1, which skips the completeness check at the
        // end.
        if (startTime > 0) {
            progressInterval = startTime + (resumed ? resumeOffset : 0L);
        } else {
            progressInterval = -1L;
        }

        // A resumed download seeks to resumeOffset and keeps the existing bytes; a fresh one
        // truncates the file to zero first.
        try (RandomAccessFile file = new RandomAccessFile(dest, "rw")) {
            if (resumed) {
                file.seek(resumeOffset);
            } else {
                file.setLength(0L);
            }

            byte[] buffer = new byte[16384];
            long downloaded = resumed ? resumeOffset : 0L;
            long lastLog = 0L;

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                // The flags are checked after each read and before writing it, so the chunk read
                // when a cancel arrives is discarded.
                if (cancelled || released) {
                    Logger2.info("OtaModelQcSppImpl",
                            "download cancelled, downloaded = " + downloaded);
                    return false;
                }

                file.write(buffer, 0, len);
                downloaded += len;
                long now = System.currentTimeMillis();
                if (now - lastLog >= 1000L) {
                    lastLog = now;
                    Logger2.info("OtaModelQcSppImpl",
                            "download progress = " + downloaded + "/" + progressInterval);
                }
            }

            // Ending short of the expected size returns false, but the partial file remains on
            // disk.
            if (progressInterval > 0L && downloaded < progressInterval) {
                Logger2.error("OtaModelQcSppImpl", "download incomplete, "
                        + downloaded + "/" + progressInterval);
                return false;
            }

            return true;
        }
    }

    /**
     * An already connected socket is reused as is, so a second call does not open a second channel
     * or reader thread.
     */
    public final boolean openChannel() {
        if (socket != null && socket.isConnected()) {
            return true;
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            String mac = getDeviceMac();
            if (StringUtils.isEmpty(mac)) {
                Logger2.error("OtaModelQcSppImpl", "open channel fail, mac is empty");
                return false;
            }

            // Discovery is cancelled before connecting because an ongoing discovery slows an
            // RFCOMM connect.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }

            try {
                BluetoothDevice device = adapter.getRemoteDevice(mac);
                ParcelUuid[] uuids = device.getUuids();
                if (uuids != null) {

                    for (ParcelUuid uuid : uuids) {
                        Logger2.info("OtaModelQcSppImpl", "sdp uuid = " + uuid.getUuid());
                    }
                }

                // socket is assigned before connect, so the catch block's closeChannel can close a
                // socket whose connect failed.
                BluetoothSocket sock = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket = sock;
                sock.connect();
                inputStream = sock.getInputStream();
                outputStream = sock.getOutputStream();
                // The reader thread starts only after both streams are set, and closeChannel nulls
                // them when the channel goes down.
                Thread readThread = new Thread(new OtaWorker(this, 1), "QC-OTA-RX");
                readThread.start();
                Logger2.info("OtaModelQcSppImpl", "ota channel connected, mac = " + mac);
                return true;
            } catch (Exception e) {
                Logger2.error("OtaModelQcSppImpl", "open ota channel error = " + e);
                closeChannel();
                return false;
            }
        } else {
            Logger2.error("OtaModelQcSppImpl", "open channel fail, bluetooth is not enabled");
            return false;
        }
    }

    /**
     * Fields are nulled before closing, so other threads see a closed channel at once: writeFrame
     * throws "output stream is null" and sendRequest returns "channel is not connected".
     */
    public final void closeChannel() {
        OutputStream out = outputStream;
        outputStream = null;
        inputStream = null;
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }

        BluetoothSocket sock = socket;
        socket = null;
        if (sock != null) {
            try {
                sock.close();
            } catch (IOException ignored) {
            }
        }

        synchronized (rxBuffer) {
            rxBuffer.reset();
        }

        // Any request still waiting completes with "channel closed" instead of running to its
        // timeout.
        failPendingRequests("channel closed");
    }

    // Frame layout: header(3), 0xC0, opCode, length(2, payload + 1), sequence, payload, 0x33.
    public final void writeFrame(byte opCode, byte seq, byte[] payload) throws IOException {
        OutputStream out = outputStream;
        if (out == null) {
            throw new IOException("output stream is null");
        } else {
            // The length field counts the sequence byte plus the payload; a 4-byte payload gives
            // lenField 5 and a 13-byte frame.
            int lenField = payload.length + 1;
            int total = 9 + payload.length;
            byte[] frame = new byte[total];
            frame[0] = FRAME_HEADER[0];
            frame[1] = FRAME_HEADER[1];
            frame[2] = FRAME_HEADER[2];
            frame[3] = (byte) 192;
            frame[4] = opCode;
            frame[5] = (byte) ((lenField >> 8) & 0xFF);
            frame[6] = (byte) (lenField & 0xFF);
            frame[7] = seq;
            System.arraycopy(payload, 0, frame, 8, payload.length);
            frame[8 + payload.length] = (byte) 51;
            synchronized (writeLock) {
                out.write(frame);
                out.flush();
            }

        }
    }

    // Sends a frame and blocks until the matching response arrives or the timeout passes.
    public final s_2 sendRequest(byte opCode, byte[] payload, long timeoutMs)
            throws IOException {
        // The check runs before a sequence number is taken, so a closed channel uses up no
        // sequence number and registers nothing.
        if (socket == null) {
            return s_2.g("channel is not connected");
        } else {
            byte seq;
            synchronized (this) {
                seq = sequence;
                sequence = (byte) ((sequence + 1) & 0x7F);
            }

            // The entry is registered before the frame is written, so a reply that arrives before
            // the wait begins still finds its waiter.
            TransferState state = new TransferState();
            pendingRequests.put(seq, state);
            try {
                writeFrame(opCode, seq, payload);
                // Testing success under the lock before waiting covers a reply that was parsed
                // between the write and this point; one wait of timeoutMs follows, with no
                // re-check loop.
                synchronized (state.lock) {
                    if (!state.success) {
                        state.lock.wait(timeoutMs);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return s_2.g("request interrupted");
            } finally {
                // Removal happens on every path, including an IOException thrown by writeFrame,
                // which then propagates to the caller.
                pendingRequests.remove(seq);
            }

            // Order of outcomes: no reply, then a failure reason from failPendingRequests, then a
            // non-zero status byte, and only then the payload.
            if (!state.success) {
                return s_2.g("request timeout, opCode = "
                        + String.format(Locale.ENGLISH, "0x%02X", opCode));
            } else if (state.errorMessage != null) {
                return s_2.g(state.errorMessage);
            } else if (state.length != 0) {
                return s_2.g("device error state = " + state.length);
            } else {
                byte[] data = state.buffer;
                s_2 result = new s_2(6);
                result.b = true;
                result.d = data;
                return result;
            }

        }
    }

    /**
     * Iterates over a copy, so sendRequest removing entries in its finally block cannot disturb
     * the loop. Setting success together with errorMessage makes the waiter leave its wait and
     * report the reason.
     */
    public final void failPendingRequests(String reason) {
        for (TransferState state : new ArrayList<>(pendingRequests.values())) {
            synchronized (state.lock) {
                state.success = true;
                state.errorMessage = reason;
                state.lock.notifyAll();
            }
        }

    }

    // Extracts complete frames from the receive buffer and hands them to the waiting requests.
    public final void parseFrames() {
        // Works on a snapshot and rewrites the buffer after each step, and returns whenever a
        // frame is still incomplete, so it must be called again after more bytes arrive.
        while (true) {
            byte[] data;
            synchronized (rxBuffer) {
                data = rxBuffer.toByteArray();
            }

            int index = 0;
            boolean found = false;

            while (index + FRAME_HEADER.length <= data.length) {
                if (data[index] == FRAME_HEADER[0] && data[index + 1] == FRAME_HEADER[1]
                        && data[index + 2] == FRAME_HEADER[2]) {
                    found = true;
                    break;
                }
                ++index;
            }

            // With one byte or fewer received, nothing is kept and the buffer is simply emptied.
            if (!found) {
                // Keep the tail in case a header is split across reads.
                int keep = FRAME_HEADER.length - 1;
                synchronized (rxBuffer) {
                    rxBuffer.reset();
                    if (data.length >= keep) {
                        rxBuffer.write(data, data.length - keep, keep);
                    }
                }

                return;
            }

            // Bytes before a header are discarded and the loop restarts, so the header then sits
            // at index 0.
            if (index > 0) {
                synchronized (rxBuffer) {
                    rxBuffer.reset();
                    rxBuffer.write(data, index, data.length - index);
                }
            } else {
                // Nine bytes is the smallest prefix that holds the header, length, status and
                // sequence.
                if (data.length < 9) {
                    return;
                }

                // Received frames count the status and sequence bytes plus the data in this field.
                // For example, 4 data bytes give payloadLen 6, total 14, trailer at index 13 and
                // data at indexes 9–12.
                int payloadLen = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
                int total = payloadLen + 8;
                // A length below 2 cannot hold status and sequence, so one byte is dropped and the
                // header search repeats from the next position.
                if (total < 10) {
                    synchronized (rxBuffer) {
                        rxBuffer.reset();
                        rxBuffer.write(data, 1, data.length - 1);
                    }
                    continue;
                }

                if (data.length < total) {
                    return;
                }

                // A wrong trailer byte means the header match was accidental; dropping a single
                // byte keeps any real header that starts inside the rejected bytes.
                if (data[7 + payloadLen] != 51) {
                    synchronized (rxBuffer) {
                        rxBuffer.reset();
                        rxBuffer.write(data, 1, data.length - 1);
                    }
                    continue;
                }

                // sendRequest turns a non-zero status into an error, even when data is present.
                int status = data[7] & 0xFF;
                byte seq = data[8];
                byte[] payload = Arrays.copyOfRange(data, 9, payloadLen + 7);
                // A frame whose sequence has no waiter, such as a reply to a middle slice or a
                // late reply after a timeout, is consumed and discarded.
                TransferState state = pendingRequests.get(seq);
                if (state != null) {
                    state.buffer = payload;
                    state.length = status;
                    synchronized (state.lock) {
                        state.success = true;
                        state.lock.notifyAll();
                    }
                }

                synchronized (rxBuffer) {
                    rxBuffer.reset();
                    if (data.length - total > 0) {
                        rxBuffer.write(data, total, data.length - total);
                    }
                }
            }
        }
    }

    /**
     * Posts only changes of at least half a point: after 12.0, 12.3 is dropped and 12.5 is posted.
     * Nothing is posted once a result is reported.
     */
    public final void reportProgress(float value) {
        if (finished) {
            return;
        } else if (Math.abs(value - lastProgress) < 0.5F) {
            return;
        } else {
            lastProgress = value;
            UpgradeCallbackProxy upgradeCallback = callback;
            if (upgradeCallback != null) {
                mainHandler.post(new ProgressNotifier(upgradeCallback, value));
            }
        }
    }

    /**
     * Sets finished before posting, so a later failUpgrade or notifyCancelled posts nothing.
     */
    public final void completeUpgrade() {
        if (finished) {
            return;
        }

        finished = true;
        // Saves the new version both in memory and under the per-device key, so getName returns it
        // later even in a new instance.
        if (!StringUtils.isEmpty(targetVersion)) {
            cachedVersion = targetVersion;
            String mac = getDeviceMac();
            if (!StringUtils.isEmpty(mac)) {
                TaskDispatcher dispatcher = TaskDispatcher.getInstance();
                String key = FileNames.buildKey(mac, "[qcFirmwareVersion]");
                dispatcher.putString(key, cachedVersion);
            }
        }

        Logger2.info("OtaModelQcSppImpl", "upgrade success");
        UpgradeCallbackProxy upgradeCallback = callback;
        if (upgradeCallback != null) {
            mainHandler.post(new CallbackRunnable(upgradeCallback, 2));
        }
    }

    /**
     * The reason is logged even when a result was already reported; only the callback is
     * suppressed.
     */
    public final void failUpgrade(String reason) {
        Logger2.error("OtaModelQcSppImpl", reason);
        if (finished) {
            return;
        }

        finished = true;
        UpgradeCallbackProxy upgradeCallback = callback;
        if (upgradeCallback != null) {
            mainHandler.post(new DispatchRunnable(upgradeCallback, 6,
                    new BaseError(-1, reason)));
        }
    }

    /**
     * Runs at most once per instance: with no product type cloudQueried stays false and a later
     * call tries again, but once a request is sent a failed request is not retried here.
     */
    public final void queryCloudFirmware() {
        if (released || cloudQueried) {
            return;
        }
        LinkedHashMap stateMap = AppState.stateMap;
        ProductType productType = RepositoryHolder.repository.getProductType();
        if (productType == null) {
            Logger2.info("OtaModelQcSppImpl", "query cloud firmware skip, product is null");
            return;
        }
        int productId = productType.getProductId();
        // Product id 14 is sent as 5; all other ids are sent unchanged.
        if (productType.getProductId() == 14) {
            productId = 5;
        }

        String pid = String.valueOf(productId);
        // The flag is set before enqueueing, so a second call made while the request is in flight
        // does not send another.
        cloudQueried = true;
        Logger2.info("OtaModelQcSppImpl", "query cloud firmware, pid = " + pid);
        ApiClient.getService().getFirmwareInfo(pid).enqueue(new CallbackDispatcher(18, this));
    }

    /**
     * versionQuerying keeps this to a single thread, and no thread starts while upgrading or when
     * no MAC is known.
     */
    public final void startVersionQuery() {
        if (!released && !upgrading && !versionQuerying) {
            String mac = getDeviceMac();
            if (!StringUtils.isEmpty(mac)) {
                versionQuerying = true;
                Thread re = new Thread(new DispatchRunnable(this, 5, mac),
                        "QC-OTA-VERSION");
                re.start();
            }
        }
    }

    // Asks the device for its version over the main connection and waits up to two seconds for the reply.
    public final String querySppVersion() {
        String mac = getDeviceMac();
        // Skipped unless the MAC is known and the shared channel reports the device as supported;
        // null then means nothing was asked.
        if (released || StringUtils.isEmpty(mac) || !channel.isDeviceSupported(mac)) {
            Logger2.info("OtaModelQcSppImpl",
                    "query spp version skip, spp not ready, mac = " + mac);
            return null;
        } else {
            // The old value is cleared and the pending flag set before the command goes out, so a
            // reply cannot be mistaken for a previous one.
            synchronized (versionLock) {
                sppVersion = null;
                versionPending = true;
            }

            Logger2.info("OtaModelQcSppImpl", "query spp version, mac = " + mac);
            channel.send(QcCommand.encodeFrame(81, null));
            synchronized (versionLock) {
                long deadline = System.currentTimeMillis() + 2000L;

                // The loop recomputes the remaining time after each wake-up, so spurious wake-ups
                // do not lengthen the two-second limit.
                while (versionPending) {
                    long remaining = deadline - System.currentTimeMillis();
                    if (remaining <= 0L) {
                        break;
                    }

                    try {
                        versionLock.wait(remaining);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }

                // Clearing the flag on timeout makes a late reply arrive with nothing waiting; a
                // null result means the device did not answer in time.
                versionPending = false;
                return sppVersion;
            }
        }
    }
}
