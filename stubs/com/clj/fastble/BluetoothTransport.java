// Replacement for FastBle: BleTransport over android.bluetooth (LE scanner and GATT).
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.clj.fastble.data.BleDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class BluetoothTransport implements BleTransport {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;

    BluetoothTransport(Context context) {
        this.context = context;
    }

    @Override
    public boolean startScan(Events events) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) return false;
        scanner = adapter.getBluetoothLeScanner();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice d = result.getDevice();
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                events.onScanResult(new BleDevice(d.getName(), d.getAddress(), result.getRssi(), record, d));
            }
        };
        scanner.startScan(scanCallback);
        return true;
    }

    @Override
    public void stopScan() {
        if (scanner != null) scanner.stopScan(scanCallback);
        scanner = null;
    }

    @Override
    public boolean connect(BleDevice device, Events events) {
        if (device.getDevice() == null || context == null) return false;
        String mac = device.getMac();
        BluetoothGatt gatt = device.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    g.close();
                    if (gatts.remove(mac) != null) events.onConnectionChanged(mac, false, g);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                events.onConnectionChanged(mac, status == BluetoothGatt.GATT_SUCCESS, g);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                events.onMtuChanged(mac, mtu, status == BluetoothGatt.GATT_SUCCESS);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                events.onNotifyEnabled(mac, descriptor.getCharacteristic().getUuid().toString(), status == BluetoothGatt.GATT_SUCCESS);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                events.onWrite(mac, c.getUuid().toString(), status == BluetoothGatt.GATT_SUCCESS);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                events.onNotify(mac, c.getUuid().toString(), c.getValue());
            }
        }, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) return false;
        gatts.put(mac, gatt);
        return true;
    }

    @Override
    public void disconnect(String mac) {
        BluetoothGatt gatt = gatts.remove(mac);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    @Override
    public boolean requestMtu(String mac, int mtu) {
        BluetoothGatt gatt = gatts.get(mac);
        return gatt != null && gatt.requestMtu(mtu);
    }

    @Override
    public boolean enableNotify(String mac, String serviceUuid, String characteristicUuid) {
        BluetoothGatt gatt = gatts.get(mac);
        BluetoothGattCharacteristic c = characteristic(gatt, serviceUuid, characteristicUuid);
        if (c == null || !gatt.setCharacteristicNotification(c, true)) return false;
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d == null) return false;
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(d);
    }

    @Override
    public boolean write(String mac, String serviceUuid, String characteristicUuid, byte[] data) {
        BluetoothGatt gatt = gatts.get(mac);
        BluetoothGattCharacteristic c = characteristic(gatt, serviceUuid, characteristicUuid);
        if (c == null) return false;
        c.setValue(data);
        return gatt.writeCharacteristic(c);
    }

    @Override
    public List<BluetoothGattService> getServices(String mac) {
        BluetoothGatt gatt = gatts.get(mac);
        return gatt == null ? null : gatt.getServices();
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, String service, String characteristic) {
        if (gatt == null || gatt.getService(UUID.fromString(service)) == null) return null;
        return gatt.getService(UUID.fromString(service)).getCharacteristic(UUID.fromString(characteristic));
    }
}
