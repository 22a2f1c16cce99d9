// Stands in for an earphone that talks Jieli RCSP (the S5-01): the RCSP SDK stand-in reaches it
// through RcspOpImpl.setDeviceLink, and it answers each command from its state, on the main
// thread a moment later, as the SDK delivers a device's replies.
package earphone;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's RCSP commands and connection requests from the shared earphone state, through
 * the nested Link, whose constructor must run before anything else because it gives each earphone
 * the op that every notification and reply goes through. A connect takes effect 600 ms later on
 * the main looper, or reports connection state 2 when the earphone is out of reach. A command that
 * comes with a callback is answered 50 ms later on that looper, and one without a callback gets no
 * answer. Any settings that an answer carries then go out one field at a time as custom reports,
 * but only while a device is still connected.
 */
final class RcspEarphone extends Earphone {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RcspOpImpl op;
    private volatile BluetoothDevice device;
    /** The band centres it reports its EQ at, and its built-in presets' gains (modes 0-5). */
    private static final int[] FREQS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    private static final int[][] PRESETS = {
        {2, 1, 0, 0, 0, 0, 0, 1, 1, 1}, {5, 4, 2, -1, -2, -2, 0, 3, 5, 5}, {2, 1, 1, 3, 4, 4, 3, 1, 0, 0},
        {1, 1, 0, 0, 0, 0, -1, -2, -4, -5}, {0, 0, 0, 0, 0, 1, 3, 5, 6, 6}, {4, 3, 2, 0, 0, 1, 2, 2, 1, 0}};
    /** Other phones near it: a tablet that can take its second connection, and an old phone that is not in reach. */
    static final String TABLET = "02:00:00:AA:00:01", OLD_PHONE = "02:00:00:AA:00:02";

    RcspEarphone(String model, int pid, String mac) {
        super(model, pid, mac, mac, "");
    }

    @Override
    boolean connected() {
        return device != null;
    }

    void connect(BluetoothDevice d) {
        main.postDelayed(() -> {
            if (!inReach) {
                op.notifyConnection(d, 2);
                return;
            }
            device = d;
            audioLink(d, true);
            log("connected over RCSP");
            op.notifyConnection(d, 1);
            op.getDeviceInfo(d).setVersionName(state.version);
            reportDual();
        }, 600);
    }

    void disconnect(BluetoothDevice d) {
        if (device == null) {
            return;
        }
        device = null;
        audioLink(d, false);
        log("disconnected");
        main.post(() -> op.notifyConnection(d, 0));
    }

    @Override
    void dropLink() {
        disconnect(device);
    }

    /** A command from the app; one sent without a callback is the app's answer to the earphone's own. */
    void receive(BluetoothDevice d, CommandBase command, RcspCommandCallback callback) {
        if (callback != null) {
            main.postDelayed(() -> answer(d, command, callback), 50);
        }
    }

    private void answer(BluetoothDevice d, CommandBase command, RcspCommandCallback callback) {
        Object[] args = command.getParam() instanceof CommandBuilder.Args ? ((CommandBuilder.Args) command.getParam()).values : new Object[0];
        int status = 0;
        Object value = null;
        byte[] report = null;
        switch (command.getId()) {
            case CommandBuilder.OP_GET_ADV_INFO: {
                ADVInfoResponse info = new ADVInfoResponse();
                info.setLeftDeviceQuantity(state.left);
                info.setRightDeviceQuantity(state.right);
                info.setChargingBinQuantity(state.chargingCase);
                value = (args.length > 0 && (((Integer) args[0]) & 4) != 0) ? withKeys(info) : info;
                // Bit 32 asks for the work mode too: it comes as the earphone's own report.
                if (args.length > 0 && (((Integer) args[0]) & 32) != 0) {
                    report = new byte[] {1, (byte) state.mode};
                }
                break;
            }
            case CommandBuilder.OP_SET_ADV_INFO:
                if ("SetDeviceNameCmd".equals(command.getName())) {
                    setName((String) args[0]);
                } else if ("SetKeySettingsCmd".equals(command.getName())) {
                    for (ADVInfoResponse.KeySettings k : (List<ADVInfoResponse.KeySettings>) args[0]) {
                        setKey("earbud " + k.getKeyNum() + " gesture " + k.getAction(), k.getFunction());
                    }
                } else {
                    status = 1;
                }
                break;
            case CommandBuilder.OP_ADV_BROADCAST:
                log("advertising " + (Boolean.TRUE.equals(args[0]) ? "on" : "off"));
                break;
            case 0xFF: {
                byte[] data = ((CustomParam) command.getParam()).getData();
                if (data != null && data.length == 8 && data[0] == 9) {
                    phone(data);
                } else {
                    report = apply(data);
                }
                break;
            }
            case CommandBuilder.OP_GET_EQ:
                value = eqInfo();
                break;
            case CommandBuilder.OP_SET_EQ: {
                EqInfo eq = (EqInfo) args[0];
                int[] gains = null;
                boolean preset = eq.getValue() == null || eq.getValue().length == 0;
                if (!preset) {
                    gains = new int[10];
                    for (int i = 0; i < 10 && i < eq.getValue().length; i++) {
                        gains[i] = eq.getValue()[i];
                    }
                } else if (eq.getMode() < PRESETS.length) {
                    gains = PRESETS[eq.getMode()].clone();
                }
                setEq(eq.getMode(), gains);
                if (preset) {
                    EqInfo now = eqInfo();
                    main.post(() -> op.notifyEvent(l -> l.onEqChange(d, now)));
                }
                break;
            }
            case CommandBuilder.OP_DOUBLE_CONNECTION:
                if (args.length > 0) {
                    boolean on = ((DoubleConnectionState) args[0]).isOn();
                    state.dual = on;
                    log("dual connection -> " + (on ? "on" : "off"));
                    if (!on && state.phones.remove(TABLET) != null) {
                        log("phone " + TABLET + " disconnected");
                        reportPhones();
                    }
                }
                main.post(this::reportDual);
                break;
            case CommandBuilder.OP_CONNECTED_PHONE_INFO:
                value = phones(args.length > 0 ? (DeviceBtInfo) args[0] : null);
                break;
            default:
                log("cannot do " + command.getName());
                status = 1;
        }
        command.setStatus(status);
        command.setResponse(new CommandBuilder.Reply(value));
        callback.onCommandResponse(d, command);
        // Each setting goes out as its own report (field 5 takes three bytes, the others two).
        for (int at = 0; report != null && device != null && at < report.length; at += report[at] == 5 ? 3 : 2) {
            op.notifyCommand(device, new CustomCmd(2, new CustomParam(java.util.Arrays.copyOfRange(report, at, Math.min(report.length, at + (report[at] == 5 ? 3 : 2))))));
        }
    }

    /**
     * A custom command: byte 0 names the setting (1 work mode, 3 and 4 the switches, 5 shutdown minutes in two bytes, 7 prompt language, 8 prompt volume,
     * others one byte), the rest is its new value; the answer reports the setting as it now is.
     * An empty one asks for every setting.
     */
    private static final Map<Integer, String> NAMES = Map.of(3, "anti-leak", 4, "second switch", 5, "auto shutdown minutes",
            7, "prompt language", 8, "prompt volume");

    private byte[] apply(byte[] data) {
        if (data == null || data.length == 0) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            all.write(1);
            all.write(state.mode);
            for (Map.Entry<Integer, Integer> setting : state.settings.entrySet()) {
                all.writeBytes(field(setting.getKey()));
            }
            return all.toByteArray();
        }
        // The two switches are set under each other's number: 4 sets the anti-leak switch (reported
        // as field 3), 3 sets the second switch (reported as field 4).
        int field = data[0] == 3 ? 4 : data[0] == 4 ? 3 : data[0];
        if (data.length >= 2) {
            if (field == 1) {
                setMode(data[1]);
            } else if (state.settings.containsKey(field)) {
                int value = field == 5 && data.length >= 3 ? ((data[1] & 0xFF) << 8) | (data[2] & 0xFF) : data[1] & 0xFF;
                state.settings.put(field, value);
                log(NAMES.getOrDefault(field, "setting " + field) + " -> " + value);
            }
        }
        return field == 1 ? new byte[] {1, (byte) state.mode} : field(field);
    }

    /** Key settings: "earbud N gesture M" -> function, as the gesture screen sets them. */
    private ADVInfoResponse withKeys(ADVInfoResponse info) {
        List<ADVInfoResponse.KeySettings> keys = new ArrayList<>();
        for (Map.Entry<String, Integer> key : state.keys.entrySet()) {
            String[] part = key.getKey().split(" ");
            ADVInfoResponse.KeySettings k = new ADVInfoResponse.KeySettings();
            k.setKeyNum(Integer.parseInt(part[1]));
            k.setAction(Integer.parseInt(part[3]));
            k.setFunction(key.getValue());
            keys.add(k);
        }
        info.setKeySettingsList(keys);
        return info;
    }

    private EqInfo eqInfo() {
        EqInfo eq = new EqInfo();
        eq.setMode(state.eq);
        eq.setFreqs(FREQS);
        byte[] values = new byte[10];
        for (int i = 0; i < 10; i++) {
            values[i] = (byte) state.gains[i];
        }
        eq.setValue(values);
        return eq;
    }

    private void reportDual() {
        if (device == null) {
            return;
        }
        DoubleConnectionState dual = new DoubleConnectionState();
        dual.setOn(state.dual);
        BluetoothDevice d = device;
        op.notifyEvent(l -> l.onDoubleConnectionChange(d, dual));
    }

    /** The phones connected to it: the others it keeps a link to, then the phone asking. */
    private ConnectedBtInfo phones(DeviceBtInfo asking) {
        ConnectedBtInfo info = new ConnectedBtInfo();
        for (Map.Entry<String, String> phone : state.phones.entrySet()) {
            DeviceBtInfo other = new DeviceBtInfo();
            other.setAddress(phone.getKey());
            other.setBtName(phone.getValue());
            info.getDeviceBtInfoList().add(other);
        }
        DeviceBtInfo me = new DeviceBtInfo();
        me.setBtName(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getName());
        me.setAddress(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getAddress());
        info.getDeviceBtInfoList().add(me);
        return info;
    }

    /** The tablet goes out of reach (its link drops) or comes back. */
    boolean tabletAway;

    void setTabletInReach(boolean inReach) {
        tabletAway = !inReach;
        log("Tablet " + (inReach ? "in reach" : "out of reach"));
        if (!inReach && state.phones.remove(TABLET) != null) {
            log("phone " + TABLET + " disconnected");
            reportPhones();
        }
    }

    private void reportPhones() {
        BluetoothDevice d = device;
        if (d != null) {
            ConnectedBtInfo info = phones(null);
            main.post(() -> op.notifyEvent(l -> l.onConnectedBtInfo(d, info)));
        }
    }

    /** Custom command 9: [9, keep (1 connect, 0 disconnect), the phone's address]. */
    private void phone(byte[] data) {
        StringBuilder mac = new StringBuilder();
        for (int i = 2; i < 8; i++) {
            mac.append(i > 2 ? ":" : "").append(String.format("%02X", data[i] & 0xFF));
        }
        String address = mac.toString();
        if (data[1] == 0) {
            if (state.phones.remove(address) != null) {
                log("phone " + address + " disconnected");
                reportPhones();
            }
        } else if (address.equals(TABLET) && state.dual && !tabletAway) {
            state.phones.put(address, "Tablet");
            log("phone " + address + " connected");
            reportPhones();
        } else {
            log("phone " + address + " is not in reach");
        }
    }

    private byte[] field(int field) {
        Integer value = state.settings.get(field);
        int v = value == null ? 0 : value;
        return field == 5 ? new byte[] {5, (byte) (v >> 8), (byte) v} : new byte[] {(byte) field, (byte) v};
    }

    /** The size of the firmware file being taken. */
    private int imageSize;

    /**
     * The OTA SDK stand-in's packets (BluetoothOTAManager): C1 size header, C2 offset data (an answer
     * after each 1024-byte block, written to flash in 150 ms, while the sender waits), C3 the file's
     * CRC-32, C4 cancelled. They come on the sender's thread, and so do the answers.
     */
    boolean receiveData(BluetoothDevice d, byte[] data) {
        held();
        if (device == null || data.length == 0) {
            return false;
        }
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(data, 1, data.length - 1);
        byte[] reply = null;
        switch (data[0] & 0xFF) {
            case 0xC1:
                imageSize = in.getInt();
                reply = new byte[] {(byte) 0xC1, (byte) (checkHeader(java.util.Arrays.copyOfRange(data, 5, data.length)) == null ? 1 : 0)};
                image.reset();
                break;
            case 0xC2: {
                int offset = in.getInt();
                boolean ok = imageVersion != null && offset == image.size();
                if (ok) {
                    image.write(data, 5, data.length - 5);
                } else {
                    log("firmware data out of order at " + offset);
                }
                if (!ok || image.size() % 1024 == 0 || image.size() >= imageSize) {
                    reply = java.nio.ByteBuffer.allocate(6).put((byte) 0xC2).put((byte) (ok ? 0 : 1)).putInt(image.size()).array();
                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                break;
            }
            case 0xC3:
                reply = new byte[] {(byte) 0xC3, (byte) (flash(in.getInt() & 0xFFFFFFFFL) ? 0 : 1)};
                if (reply[1] == 0 && op.getDeviceInfo(d) != null) {
                    op.getDeviceInfo(d).setVersionName(state.version);
                }
                break;
            case 0xC4:
                log("firmware update cancelled at " + image.size() + " bytes");
                image.reset();
                imageVersion = null;
                break;
            default:
                return false;
        }
        if (reply != null && device != null) {
            op.notifyData(d, reply);
        }
        return true;
    }

    /** The link the SDK stand-in sends through: it finds the RCSP earphone with the device's address. */
    static final class Link implements RcspOpImpl.DeviceLink {
        private final List<RcspEarphone> earphones;
        private final RcspOpImpl op;

        Link(List<RcspEarphone> earphones, RcspOpImpl op) {
            this.earphones = earphones;
            this.op = op;
            for (RcspEarphone earphone : earphones) {
                earphone.op = op;
            }
        }

        private RcspEarphone at(BluetoothDevice d) {
            for (RcspEarphone earphone : earphones) {
                if (earphone.edrMac.equalsIgnoreCase(d.getAddress())) {
                    return earphone;
                }
            }
            return null;
        }

        @Override
        public void connect(BluetoothDevice d) {
            RcspEarphone earphone = at(d);
            if (earphone != null) {
                earphone.connect(d);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> op.notifyConnection(d, 2), 2000);
            }
        }

        @Override
        public void disconnect(BluetoothDevice d) {
            RcspEarphone earphone = at(d);
            if (earphone != null) {
                earphone.disconnect(d);
            }
        }

        @Override
        public void send(BluetoothDevice d, CommandBase command, int timeoutMs, RcspCommandCallback callback) {
            RcspEarphone earphone = at(d);
            if (earphone != null && earphone.connected()) {
                earphone.receive(d, command, callback);
            }
        }

        @Override
        public boolean sendData(BluetoothDevice d, byte[] data) {
            RcspEarphone earphone = at(d);
            return earphone != null && earphone.connected() && earphone.receiveData(d, data);
        }
    }
}
