// Replacement for FastBle: scan, connect, notify, write and MTU, delivered on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final long SCAN_TIMEOUT = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private final List<BleDevice> scanResults = new ArrayList<>();
    private BleTransport transport;
    private Application context;
    private BleScanCallback scanCallback;
    private final Runnable scanTimeout = this::cancelScan;

    private static class Link {
        BleDevice device;
        BleGattCallback gattCallback;
        BleMtuChangedCallback mtuCallback;
        boolean connected;
        final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<String, BleWriteCallback> writeCallbacks = new HashMap<>();
        final Map<String, byte[]> writing = new HashMap<>();
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * Not part of FastBle: replaces the BLE layer, and the first call that needs one without it
     * creates a BluetoothTransport over the init context.
     */
    public void setTransport(BleTransport transport) {
        this.transport = transport;
    }

    private BleTransport transport() {
        if (transport == null) transport = new BluetoothTransport(context);
        return transport;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.enable();
    }

    public void scan(BleScanCallback callback) {
        if (scanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        scanResults.clear();
        scanCallback = callback;
        if (!transport().startScan(events)) {
            scanCallback = null;
            callback.onScanStarted(false);
            return;
        }
        callback.onScanStarted(true);
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT);
    }

    public void cancelScan() {
        BleScanCallback callback = scanCallback;
        if (callback == null) return;
        handler.removeCallbacks(scanTimeout);
        transport().stopScan();
        scanCallback = null;
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    public BleDevice connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return connect(new BleDevice(null, mac, 0, null, adapter == null ? null : adapter.getRemoteDevice(mac)), callback);
    }

    public BleDevice connect(BleDevice device, BleGattCallback callback) {
        Link link = new Link();
        link.device = device;
        link.gattCallback = callback;
        links.put(device.getMac(), link);
        callback.onStartConnect();
        if (!transport().connect(device, events)) {
            links.remove(device.getMac());
            callback.onConnectFail(device, new BleException(102, "connect failed"));
        }
        // Returns the device passed in, where FastBle's connect returns the BluetoothGatt.
        return device;
    }

    public boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getMac());
    }

    public boolean isConnected(String mac) {
        Link link = links.get(mac);
        return link != null && link.connected;
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Link link = links.get(device.getMac());
        // No check that mtu lies in 23 to 512, unlike FastBle, which fails such a request at once.
        if (link == null || !link.connected || !transport().requestMtu(device.getMac(), mtu)) {
            callback.onSetMTUFailure(new BleException(101, "set mtu failed"));
            return;
        }
        link.mtuCallback = callback;
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Link link = links.get(device.getMac());
        if (link == null || !link.connected) {
            callback.onNotifyFailure(new BleException(101, "not connected"));
            return;
        }
        link.notifyCallbacks.put(key(characteristicUuid), callback);
        if (!transport().enableNotify(device.getMac(), serviceUuid, characteristicUuid)) {
            link.notifyCallbacks.remove(key(characteristicUuid));
            callback.onNotifyFailure(new BleException(101, "notify failed"));
        }
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        write(device, serviceUuid, characteristicUuid, data, true, callback);
    }

    // split: FastBle cuts data into 20-byte packets unless false; the transports here take each write whole
    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, boolean split, BleWriteCallback callback) {
        Link link = links.get(device.getMac());
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException(101, "data is empty"));
            return;
        }
        if (link == null || !link.connected) {
            callback.onWriteFailure(new BleException(101, "not connected"));
            return;
        }
        link.writeCallbacks.put(key(characteristicUuid), callback);
        link.writing.put(key(characteristicUuid), data);
        if (!transport().write(device.getMac(), serviceUuid, characteristicUuid, data)) {
            link.writeCallbacks.remove(key(characteristicUuid));
            callback.onWriteFailure(new BleException(101, "write failed"));
        }
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice device) {
        return transport().getServices(device.getMac());
    }

    public void disconnect(BleDevice device) {
        Link link = device == null ? null : links.remove(device.getMac());
        if (link == null) return;
        transport().disconnect(device.getMac());
        if (link.connected) link.gattCallback.onDisConnected(true, link.device, null, 0);
    }

    public void disconnectAllDevice() {
        for (Link link : new ArrayList<>(links.values())) disconnect(link.device);
    }

    private static String key(String uuid) {
        return uuid.toLowerCase(Locale.ROOT);
    }

    private void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    private final BleTransport.Events events = new BleTransport.Events() {
        @Override
        public void onScanResult(BleDevice device) {
            post(() -> {
                if (scanCallback == null) return;
                for (BleDevice d : scanResults) if (d.getMac().equals(device.getMac())) return;
                scanResults.add(device);
                scanCallback.onScanning(device);
            });
        }

        @Override
        public void onConnectionChanged(String mac, boolean connected, BluetoothGatt gatt) {
            post(() -> {
                Link link = links.get(mac);
                if (link == null) return;
                if (connected) {
                    link.connected = true;
                    link.gattCallback.onConnectSuccess(link.device, gatt, 0);
                } else {
                    links.remove(mac);
                    if (link.connected) link.gattCallback.onDisConnected(false, link.device, gatt, 0);
                    else link.gattCallback.onConnectFail(link.device, new BleException(102, "connect failed"));
                }
            });
        }

        @Override
        public void onMtuChanged(String mac, int mtu, boolean success) {
            post(() -> {
                Link link = links.get(mac);
                if (link == null || link.mtuCallback == null) return;
                BleMtuChangedCallback callback = link.mtuCallback;
                link.mtuCallback = null;
                if (success) callback.onMtuChanged(mtu);
                else callback.onSetMTUFailure(new BleException(101, "set mtu failed"));
            });
        }

        @Override
        public void onNotifyEnabled(String mac, String characteristicUuid, boolean success) {
            post(() -> {
                Link link = links.get(mac);
                BleNotifyCallback callback = link == null ? null : link.notifyCallbacks.get(key(characteristicUuid));
                if (callback == null) return;
                if (success) callback.onNotifySuccess();
                else callback.onNotifyFailure(new BleException(101, "notify failed"));
            });
        }

        @Override
        public void onWrite(String mac, String characteristicUuid, boolean success) {
            post(() -> {
                Link link = links.get(mac);
                BleWriteCallback callback = link == null ? null : link.writeCallbacks.remove(key(characteristicUuid));
                if (callback == null) return;
                byte[] data = link.writing.remove(key(characteristicUuid));
                if (success) callback.onWriteSuccess(1, 1, data);
                else callback.onWriteFailure(new BleException(101, "write failed"));
            });
        }

        @Override
        public void onNotify(String mac, String characteristicUuid, byte[] value) {
            post(() -> {
                Link link = links.get(mac);
                BleNotifyCallback callback = link == null ? null : link.notifyCallbacks.get(key(characteristicUuid));
                if (callback != null) callback.onCharacteristicChanged(value);
            });
        }
    };
}
