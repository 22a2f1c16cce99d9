// Stands in for an earphone that talks Jieli RCSP (the S5-01): the RCSP SDK stand-in reaches it
// through RcspOpImpl.setDeviceLink, and it answers each command from its state, on the main
// thread a moment later, as the SDK delivers a device's replies.
package earphone;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

final class RcspEarphone extends Earphone {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RcspOpImpl op;
    private volatile BluetoothDevice device;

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
                value = info;
                // Bit 32 asks for the work mode too: it comes as the earphone's own report.
                if (args.length > 0 && (((Integer) args[0]) & 32) != 0) {
                    report = new byte[] {1, (byte) state.mode};
                }
                break;
            }
            case CommandBuilder.OP_SET_ADV_INFO:
                if ("SetDeviceNameCmd".equals(command.getName())) {
                    setName((String) args[0]);
                } else {
                    status = 1;
                }
                break;
            case CommandBuilder.OP_ADV_BROADCAST:
                log("advertising " + (Boolean.TRUE.equals(args[0]) ? "on" : "off"));
                break;
            case 0xFF:
                report = apply(((CustomParam) command.getParam()).getData());
                break;
            default:
                log("cannot do " + command.getName());
                status = 1;
        }
        command.setStatus(status);
        command.setResponse(new CommandBuilder.Reply(value));
        callback.onCommandResponse(d, command);
        if (report != null && device != null) {
            op.notifyCommand(device, new CustomCmd(2, new CustomParam(report)));
        }
    }

    /**
     * A custom command: byte 0 names the setting (1 work mode, 5 shutdown minutes in two bytes,
     * others one byte), the rest is its new value; the answer reports the setting as it now is.
     * An empty one asks for every setting.
     */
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
        int field = data[0];
        if (data.length >= 2) {
            if (field == 1) {
                setMode(data[1]);
            } else if (state.settings.containsKey(field)) {
                int value = field == 5 && data.length >= 3 ? ((data[1] & 0xFF) << 8) | (data[2] & 0xFF) : data[1] & 0xFF;
                state.settings.put(field, value);
                log("setting " + field + " -> " + value);
            }
        }
        return field == 1 ? new byte[] {1, (byte) state.mode} : field(field);
    }

    private byte[] field(int field) {
        Integer value = state.settings.get(field);
        int v = value == null ? 0 : value;
        return field == 5 ? new byte[] {5, (byte) (v >> 8), (byte) v} : new byte[] {(byte) field, (byte) v};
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
            return false;
        }
    }
}
