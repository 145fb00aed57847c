// Stand-in for the car's BLE key module (a device): plugs in as FastBle's BleTransport, answers the app's frames from the car state, NFC cards and settings it keeps.
package keymodule;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ConvertUtils;
import com.clj.fastble.BleTransport;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyModule implements BleTransport {
    public final String name;
    public final String mac;
    public final String terminalNo;
    public final String secretKey;
    public boolean locked = true;
    public boolean engine;
    public boolean trunk;
    public boolean wash;
    public int gyMode;
    public int superTheft;
    public int sensitivity = 3;
    public int lockThreshold = 80;
    public int unlockThreshold = 70;
    public int voltage = 124;
    public String enableCode = "123456";
    public String cardAtReader;
    public final List<String> cards = new ArrayList<>();
    public final List<String> received = new ArrayList<>();
    private final Map<Integer, byte[]> settings = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean registerMode;
    private boolean connected;
    private String notifyUuid;
    private Events events;

    public KeyModule(String name, String mac, String terminalNo, String secretKey) {
        this.name = name;
        this.mac = mac;
        this.terminalNo = terminalNo;
        this.secretKey = secretKey;
    }

    /** The user presses the key's button: the next register request is answered. */
    public void pressButton() {
        registerMode = true;
    }

    @Override
    public boolean startScan(Events events) {
        this.events = events;
        byte[] n = name.getBytes();
        byte[] record = new byte[8 + n.length];
        System.arraycopy(new byte[]{2, 1, 6, 2, (byte) 0xFE, 1, (byte) (n.length + 1), 9}, 0, record, 0, 8);
        System.arraycopy(n, 0, record, 8, n.length);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        handler.post(() -> events.onScanResult(new BleDevice(name, mac, -52, record, adapter == null ? null : adapter.getRemoteDevice(mac))));
        return true;
    }

    @Override
    public void stopScan() {
    }

    @Override
    public boolean connect(BleDevice device, Events events) {
        if (!mac.equalsIgnoreCase(device.getMac())) return false;
        this.events = events;
        connected = true;
        handler.post(() -> events.onConnectionChanged(device.getMac(), true, null));
        return true;
    }

    @Override
    public void disconnect(String mac) {
        connected = false;
    }

    @Override
    public boolean requestMtu(String mac, int mtu) {
        handler.post(() -> events.onMtuChanged(mac, mtu, true));
        return connected;
    }

    @Override
    public boolean enableNotify(String mac, String serviceUuid, String characteristicUuid) {
        notifyUuid = characteristicUuid;
        handler.post(() -> events.onNotifyEnabled(mac, characteristicUuid, true));
        return connected;
    }

    @Override
    public boolean write(String mac, String serviceUuid, String characteristicUuid, byte[] data) {
        if (!connected) return false;
        received.add(ConvertUtils.bytes2HexString(data));
        handler.post(() -> events.onWrite(mac, characteristicUuid, true));
        answer(data);
        return true;
    }

    private void answer(byte[] f) {
        int cmd = f[1] & 0xFF;
        switch (cmd) {
            case 0x01: case 0x02:
                engine = cmd == 0x01;
                reply(f);
                reply(status());
                break;
            case 0x03: case 0x04:
                locked = cmd == 0x04;
                reply(f);
                reply(status());
                break;
            case 0x05:
                trunk = true;
                reply(f);
                break;
            case 0x10:
                reply(frame(0x10, 12, 1, 0x80, 0x12, 0xA1));
                break;
            case 0x11:
                if (f[4] == 0) lockThreshold = f[3] & 0xFF;
                else unlockThreshold = f[3] & 0xFF;
                reply(f);
                break;
            case 0x13:
                if (cardAtReader == null) {
                    reply(frame(0x13, 12, 1));
                } else {
                    cards.add(cardAtReader);
                    byte[] sn = ConvertUtils.hexString2Bytes(cardAtReader);
                    reply(frame(0x13, 12, 0, 0, sn[0] & 0xFF, sn[1] & 0xFF, sn[2] & 0xFF, sn[3] & 0xFF));
                    cardAtReader = null;
                }
                break;
            case 0x14:
                reply(frame(0x14, 12, cards.size()));
                break;
            case 0x15: {
                StringBuilder s = new StringBuilder("2415");
                for (int i = f[3] - 1; i < f[3] + 2; i++) s.append(i >= 0 && i < cards.size() ? cards.get(i) : "00000000");
                reply(ConvertUtils.hexString2Bytes(s + "24"));
                break;
            }
            case 0x16:
                reply(frame(0x16, 4, cards.remove(ConvertUtils.bytes2HexString(Arrays.copyOfRange(f, 3, 7))) ? 1 : 0));
                break;
            case 0x20:
                if (registerMode) {
                    registerMode = false;
                    reply(ConvertUtils.hexString2Bytes("2420" + terminalNo + secretKey + "24"));
                } else {
                    reply(frame(0x20, 4, 0));
                }
                break;
            case 0x24: case 0x25: case 0x26: case 0x27: case 0x28:
                reply(setting(cmd + 0x0F, 15));
                break;
            case 0x2B:
                reply(setting(0x38, 15));
                break;
            case 0x2C: case 0x2D: case 0x2E: case 0x2F:
                reply(status());
                break;
            case 0x39: sensitivity = f[2] & 0xFF; reply(f); break;
            case 0x3A: gyMode = f[2] & 0xFF; reply(f); break;
            case 0x3B: superTheft = f[2] & 0xFF; reply(f); break;
            case 0x40:
                wash = f[2] == 4 || f[3] == 1;
                reply(f);
                break;
            case 0x4A:
                settings.remove(0x49);
                reply(f);
                break;
            case 0x50: case 0x51: case 0x52: case 0x53:
                if (f.length == 4) {
                    reply(setting(cmd, 15));
                } else if (f.length == 5) {
                    byte[] code = frame(0x52, 9, 6);
                    for (int i = 0; i < 6; i++) code[3 + i] = (byte) (enableCode.charAt(i) - '0');
                    reply(code);
                } else if (f.length == 9) {
                    byte[] typed = Arrays.copyOfRange(f, 3, 9);
                    for (int i = 0; i < 6; i++) typed[i] += '0';
                    reply(frame(0x52, 5, 1, new String(typed).equals(enableCode) ? 1 : 0));
                } else {
                    settings.put(cmd, f);
                    reply(f);
                }
                break;
            default:
                if (f.length == 4) {
                    reply(setting(cmd, 5));
                } else {
                    if (f.length == 15 || f.length == 5 && f[2] == 1) settings.put(cmd, f);
                    reply(f);
                }
        }
    }

    private byte[] status() {
        return frame(0x2C, 18, gyMode != 0 ? 1 : 0, engine ? 1 : 0, locked ? 1 : 0, 0, sensitivity, gyMode, superTheft,
                wash ? 1 : 0, lockThreshold, 0, 52, unlockThreshold, voltage, 0);
    }

    private byte[] setting(int cmd, int length) {
        byte[] s = settings.get(cmd);
        return s != null ? s : length == 5 ? frame(cmd, 5, 1, 0) : frame(cmd, length);
    }

    private static byte[] frame(int cmd, int length, int... values) {
        byte[] f = new byte[length];
        f[0] = 0x24;
        f[1] = (byte) cmd;
        for (int i = 0; i < values.length; i++) f[2 + i] = (byte) values[i];
        f[length - 1] = 0x24;
        return f;
    }

    private void reply(byte[] data) {
        handler.post(() -> {
            if (connected) events.onNotify(mac, notifyUuid, data);
        });
    }
}
