// Replacement for FastBle: the radio BleManager runs on (BluetoothTransport over android.bluetooth by default; a device stand-in may take its place).
package com.clj.fastble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public interface BleTransport {
    boolean startScan(Events events);

    void stopScan();

    boolean connect(BleDevice device, Events events);

    void disconnect(String mac);

    boolean requestMtu(String mac, int mtu);

    boolean enableNotify(String mac, String serviceUuid, String characteristicUuid);

    boolean write(String mac, String serviceUuid, String characteristicUuid, byte[] data);

    List<BluetoothGattService> getServices(String mac);

    interface Events {
        void onScanResult(BleDevice device);

        void onConnectionChanged(String mac, boolean connected, BluetoothGatt gatt);

        void onMtuChanged(String mac, int mtu, boolean success);

        void onNotifyEnabled(String mac, String characteristicUuid, boolean success);

        void onWrite(String mac, String characteristicUuid, boolean success);

        void onNotify(String mac, String characteristicUuid, byte[] value);
    }
}
