// Stand-in for the car's BLE key module (a device): plugs in as FastBle's BleTransport, answers the app's frames from the car state, NFC cards and settings it keeps, the power-cut code, and the OTA service (keeps the firmware image it is sent).
package keymodule;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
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
import java.util.UUID;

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
    public boolean powerCut;
    public boolean autoLock = true;
    public String cardAtReader;
    public final List<String> cards = new ArrayList<>();
    public final List<String> received = new ArrayList<>();
    private final Map<Integer, byte[]> settings = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean registerMode;
    private boolean connected;
    private String notifyUuid;
    private Events events;
    // OTA (Freqchip): storage from OTA_BASE, written page by page; image is what the module runs after the reboot PDU
    public static final String OTA_SERVICE = "02f00000-0000-0000-0000-00000000fe00";
    public static final String OTA_WRITE = "02f00000-0000-0000-0000-00000000ff01";
    public static final String OTA_NOTIFY = "02f00000-0000-0000-0000-00000000ff02";
    public static final int OTA_BASE = 0x30000;
    public byte[] image;
    private byte[] storage = new byte[0];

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

    /**
     * A real BLE scan keeps reporting devices until it is stopped; this posts one result for this
     * module only, with a fixed RSSI of -52, so stopScan has nothing to stop.
     */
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

    /**
     * Unlike a real GATT disconnect, which reports the new state through a connection-state
     * callback, this only clears the flag and posts no onConnectionChanged, so later replies and
     * OTA notifies are silently dropped.
     */
    @Override
    public void disconnect(String mac) {
        connected = false;
    }

    /**
     * Android reports the MTU actually negotiated with the peer, which can be lower than the one
     * asked for; this posts the requested value as a success even when not connected, though it
     * returns false then.
     */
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
        if (OTA_SERVICE.equalsIgnoreCase(serviceUuid)) ota(data);
        else answer(data);
        return true;
    }

    @Override
    public List<BluetoothGattService> getServices(String mac) {
        List<BluetoothGattService> services = new ArrayList<>();
        for (String[] s : new String[][]{{"0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb"},
                {OTA_SERVICE, OTA_WRITE, OTA_NOTIFY}}) {
            BluetoothGattService service = new BluetoothGattService(UUID.fromString(s[0]), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(s[1]), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(s[2]), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
            services.add(service);
        }
        return services;
    }

    // OTA PDU: [0] type, [1..2] length, [3..6] address (9: image length), [7..8] data length, then data; 1 storage base, 3 erase a 4 KB page, 5 write, 9 reboot
    // answer: [0] 0 ok, [1] type, [2..3] length, [4..7] address
    private void ota(byte[] f) {
        int addr = f[0] == 1 ? OTA_BASE : f.length >= 7 ? (f[3] & 0xFF) | (f[4] & 0xFF) << 8 | (f[5] & 0xFF) << 16 | (f[6] & 0xFF) << 24 : 0;
        if (f[0] == 3) {
            int end = addr - OTA_BASE + 0x1000;
            if (storage.length < end) storage = Arrays.copyOf(storage, end);
            Arrays.fill(storage, end - 0x1000, end, (byte) 0xFF);
        } else if (f[0] == 5) {
            System.arraycopy(f, 9, storage, addr - OTA_BASE, f.length - 9);
        } else if (f[0] == 9) {
            image = Arrays.copyOf(storage, addr);
        }
        byte[] rsp = {0, f[0], f[1], f[2], (byte) addr, (byte) (addr >> 8), (byte) (addr >> 16), (byte) (addr >> 24)};
        handler.post(() -> {
            if (connected) events.onNotify(mac, OTA_NOTIFY, rsp);
        });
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
            case 0x4F: autoLock = f[3] == 0; reply(f); break;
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
                } else if (cmd == 0x52 && (f.length == 5 || f.length == 10)) {
                    powerCutCode(f);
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

    // power cut (CarFragment tv_enable): 2452010024 asks for the code (245206 d1..d6 24), 245206 0d×6 24 submits it;
    // the right code releases the power cut (status byte 9 bit 6 clears), a wrong one gets the code frame again
    private void powerCutCode(byte[] f) {
        StringBuilder typed = new StringBuilder();
        for (int i = 3; f.length == 10 && i < 9; i++) typed.append(f[i]);
        if (typed.toString().equals(enableCode)) {
            powerCut = false;
            reply(status());
            return;
        }
        byte[] code = frame(0x52, 10, 6);
        for (int i = 0; i < 6; i++) code[3 + i] = (byte) (enableCode.charAt(i) - '0');
        reply(code);
    }

    private byte[] status() {
        return frame(0x2C, 18, gyMode != 0 ? 1 : 0, engine ? 1 : 0, locked ? 1 : 0, 0, sensitivity, gyMode, superTheft,
                (wash ? 1 : 0) | (powerCut ? 0x40 : 0) | (autoLock ? 0 : 0x20), lockThreshold, 0, 52, unlockThreshold, voltage, 0);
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
