// Stands in for an earphone that talks the SPP frame protocol (the Y2603-01): it sits at the far
// end of the app's RFCOMM socket (the streams of Robolectric's ShadowBluetoothSocket) and answers
// each frame "AA 55 01 len 00 result cmd body crc" from its state on its own thread.
package earphone;

import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class SppEarphone extends Earphone {
    private volatile BluetoothSocket socket;

    SppEarphone(String model, int pid, String bleMac, String edrMac) {
        super(model, pid, bleMac, edrMac, "");
    }

    @Override
    boolean connected() {
        return socket != null;
    }

    @Override
    void dropLink() {
        socket = null;
    }

    /** The app opened a socket to this earphone: serve it until either side closes it. */
    void serve(BluetoothSocket s) {
        ShadowBluetoothSocket shadow = Shadow.extract(s);
        if (!inReach) {
            Earphones.noAnswer(s);
            return;
        }
        socket = s;
        Thread thread = new Thread(() -> run(s, shadow.getOutputStreamSink(), shadow.getInputStreamFeeder()), "earphone " + model);
        thread.setDaemon(true);
        thread.start();
    }

    private void run(BluetoothSocket s, InputStream fromApp, OutputStream toApp) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        boolean opened = false;
        try {
            while (socket == s && (s.isConnected() || !opened)) {
                if (!opened && s.isConnected()) {
                    opened = true;
                    log("connected over SPP");
                }
                if (fromApp.available() == 0) {
                    Thread.sleep(10);
                    continue;
                }
                byte[] chunk = new byte[fromApp.available()];
                pending.write(chunk, 0, fromApp.read(chunk));
                byte[] buf = pending.toByteArray();
                int at = 0;
                while (buf.length - at >= 8) {
                    if ((buf[at] & 0xFF) != 0xAA || buf[at + 1] != 0x55) {
                        at++;
                        continue;
                    }
                    int total = (buf[at + 3] & 0xFF) + 2;
                    if (buf.length - at < total) {
                        break;
                    }
                    toApp.write(answer(buf[at + 6] & 0xFF, Arrays.copyOfRange(buf, at + 7, at + total - 1)));
                    toApp.flush();
                    at += total;
                }
                pending.reset();
                pending.write(buf, at, buf.length - at);
            }
        } catch (IOException | InterruptedException e) {
            log("link error: " + e.getMessage());
        }
        if (socket == s) {
            socket = null;
        }
        log("disconnected");
        try {
            toApp.close();
        } catch (IOException ignored) {
        }
    }

    /** The frame that answers command cmd. */
    private byte[] answer(int cmd, byte[] body) {
        switch (cmd) {
            case 0x50:
                return frame(cmd, 0, new byte[] {(byte) state.left, (byte) state.right, (byte) state.chargingCase});
            case 0x61:
                return frame(cmd, 0, state.name.getBytes(StandardCharsets.UTF_8));
            case 0x62:
                setName(new String(body, StandardCharsets.UTF_8));
                return frame(cmd, 0, null);
            case 0x67:
                if (body.length == 0 || body[0] > 1) {
                    return frame(cmd, 1, null);
                }
                setMode(body[0]);
                return frame(cmd, 0, null);
            case 0x68:
                return frame(cmd, 0, new byte[] {(byte) state.mode});
            case 99:
                if (body.length == 0 || body[0] > 4) {
                    return frame(cmd, 1, null);
                }
                setEq(body[0], null);
                return frame(cmd, 0, null);
            case 100:
                return frame(cmd, 0, new byte[] {(byte) state.eq});
            case 101: {
                // Ten gains, sign in the top bit and the magnitude below it.
                int[] gains = new int[10];
                for (int i = 0; i < 10 && i < body.length; i++) {
                    gains[i] = (body[i] & 0x80) != 0 ? -(body[i] & 0x7F) : body[i] & 0x7F;
                }
                setEq(4, gains);
                return frame(cmd, 0, null);
            }
            case 102: {
                byte[] gains = new byte[10];
                for (int i = 0; i < 10; i++) {
                    gains[i] = (byte) (state.gains[i] < 0 ? 0x80 | -state.gains[i] : state.gains[i]);
                }
                return frame(cmd, 0, gains);
            }
            case 89:
                return frame(cmd, 0, new byte[] {(byte) state.ring[0], (byte) state.ring[1]});
            case 96:
                if (body.length < 2 || body[0] < 1 || body[0] > 2) {
                    return frame(cmd, 1, null);
                }
                ring(body[0], body[1] == 1);
                return frame(cmd, 0, null);
            case 116: {
                // Eight slots: left then right, single, double, triple tap and long press.
                byte[] keys = new byte[8];
                for (int i = 0; i < 8; i++) {
                    keys[i] = (byte) (int) state.keys.getOrDefault(slot(i), 0);
                }
                return frame(cmd, 0, keys);
            }
            case 117:
                for (int i = 0; i < 8 && i < body.length; i++) {
                    if (state.keys.getOrDefault(slot(i), 0) != body[i]) {
                        setKey(slot(i), body[i]);
                    }
                }
                return frame(cmd, 0, null);
            case 81:
                return frame(cmd, 0, (model + "_V" + state.version).getBytes(StandardCharsets.UTF_8));
            default:
                log("cannot do command 0x" + Integer.toHexString(cmd));
                return frame(cmd, 1, null);
        }
    }

    private static String slot(int i) {
        return (i < 4 ? "left " : "right ") + new String[] {"single", "double", "triple", "long"}[i % 4];
    }

    private static byte[] frame(int cmd, int result, byte[] body) {
        int n = body == null ? 0 : body.length;
        byte[] f = new byte[8 + n];
        f[0] = (byte) 0xAA;
        f[1] = 0x55;
        f[2] = 1;
        f[3] = (byte) (n + 6);
        f[5] = (byte) result;
        f[6] = (byte) cmd;
        if (n > 0) {
            System.arraycopy(body, 0, f, 7, n);
        }
        // Reflected CRC-8 (polynomial 0x8C) over the bytes from 01 up to the body's end.
        int crc = 0;
        for (int i = 2; i < 7 + n; i++) {
            crc ^= f[i] & 0xFF;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0x8C : crc >> 1;
            }
        }
        f[7 + n] = (byte) crc;
        return f;
    }
}
