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
import java.util.UUID;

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

    /** The RFCOMM service of its firmware update (QcSppOtaModel.SPP_UUID); every other one is the command link. */
    static final UUID OTA = UUID.fromString("00007034-0000-1000-8000-00805F9B34FB");

    /** The app opened a socket to this earphone: serve it until either side closes it. */
    void serve(BluetoothSocket s, UUID uuid) {
        ShadowBluetoothSocket shadow = Shadow.extract(s);
        if (!inReach) {
            Earphones.noAnswer(s);
            return;
        }
        if (OTA.equals(uuid)) {
            Thread thread = new Thread(() -> update(s, shadow.getOutputStreamSink(), shadow.getInputStreamFeeder()), "earphone " + model + " update");
            thread.setDaemon(true);
            thread.start();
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

    /**
     * The update link: frames "70 07 6E C0 op len(2) seq payload 33" (len counts seq and payload),
     * answered "70 07 6E C0 op len(2) status seq payload 33". It takes a 32-byte header, then the
     * whole file in blocks of 1024 bytes, each slice with its offset and CRC-32, pausing 150 ms
     * after each block (writing its flash); the file's check makes the new firmware its own. Switched
     * off, it takes no further frame.
     */
    private void update(BluetoothSocket s, InputStream fromApp, OutputStream toApp) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        log("update link open");
        try {
            // Blocking reads: a reader that finds the pipe empty wakes the app's writer at once.
            byte[] chunk = new byte[4096];
            for (int n; inReach && (n = fromApp.read(chunk)) > 0; ) {
                pending.write(chunk, 0, n);
                byte[] buf = pending.toByteArray();
                int at = 0;
                while (buf.length - at >= 9) {
                    int len = ((buf[at + 5] & 0xFF) << 8) | (buf[at + 6] & 0xFF);
                    if (buf.length - at < len + 8) {
                        break;
                    }
                    held();
                    if (!inReach) {
                        break;
                    }
                    byte[] reply = otaAnswer(buf[at + 4], Arrays.copyOfRange(buf, at + 8, at + 7 + len));
                    if (reply != null) {
                        byte[] f = new byte[reply.length + 9];
                        System.arraycopy(new byte[] {0x70, 7, 110, (byte) 0xC0, buf[at + 4], (byte) ((reply.length + 1) >> 8), (byte) (reply.length + 1), reply[0], buf[at + 7]}, 0, f, 0, 9);
                        System.arraycopy(reply, 1, f, 9, reply.length - 1);
                        f[f.length - 1] = 51;
                        toApp.write(f);
                        toApp.flush();
                    }
                    at += len + 8;
                }
                pending.reset();
                pending.write(buf, at, buf.length - at);
            }
        } catch (IOException | InterruptedException e) {
            // The app closed its end.
        }
        if (!inReach) {
            // Switched off, its end is gone rather than closed: the app's reads and writes on the link fail.
            log("update link lost");
            return;
        }
        log("update link closed");
        try {
            toApp.close();
        } catch (IOException ignored) {
        }
    }

    /** The status byte, then the payload that answers an update frame; null: no answer. */
    private byte[] otaAnswer(byte op, byte[] body) throws InterruptedException {
        switch (op) {
            case 2: {
                String[] v = state.version.split("\\.");
                int major = Integer.parseInt(v[0]), minor = v.length > 1 ? Integer.parseInt(v[1]) : 0;
                return new byte[] {0, 6, 0, (byte) (major >> 8), (byte) major, (byte) (minor >> 8), (byte) minor, 1, 3, 6, 1, 0};
            }
            case (byte) 0xE1:
                return new byte[] {0, 0, 0, 0, 0, 0, 32};
            case (byte) 0xE2:
                return new byte[] {0, (byte) (checkHeader(body) == null ? 1 : 0)};
            case (byte) 0xE3: {
                int offset = image.size();
                return new byte[] {0, (byte) (imageVersion == null ? 1 : 0), (byte) (offset >> 24), (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset, 4, 0, 1};
            }
            case (byte) 0xE5: {
                int offset = ((body[0] & 0xFF) << 24) | ((body[1] & 0xFF) << 16) | ((body[2] & 0xFF) << 8) | (body[3] & 0xFF);
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(body, 4, body.length - 8);
                long sent = ((long) (body[body.length - 4] & 0xFF) << 24) | ((body[body.length - 3] & 0xFF) << 16) | ((body[body.length - 2] & 0xFF) << 8) | (body[body.length - 1] & 0xFF);
                boolean ok = imageVersion != null && offset == image.size() && crc.getValue() == sent;
                if (ok) {
                    image.write(body, 4, body.length - 8);
                }
                int pause = ok && image.size() % 1024 == 0 ? 150 : 0;
                int size = image.size();
                return new byte[] {0, (byte) (ok ? 0 : 1), (byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 0, 0, (byte) (pause >> 8), (byte) pause};
            }
            case (byte) 0xE6:
                return new byte[] {0, (byte) (flash(null) ? 0 : 1)};
            case (byte) 0xE8:
                return new byte[] {0, 0};
            case 3:
                log("restarts on firmware " + state.version);
                return new byte[] {0};
            default:
                log("cannot do update command 0x" + Integer.toHexString(op & 0xFF));
                return new byte[] {1};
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
