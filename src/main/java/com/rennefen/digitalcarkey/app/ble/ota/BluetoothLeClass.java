package com.rennefen.digitalcarkey.app.ble.ota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.List;

/*
BluetoothLeClass (OTA 的 GATT 连接)
连接设备, 发现服务, 打开通知, 写特征值, 设置 MTU
*/
@SuppressLint("MissingPermission")
public class BluetoothLeClass {
    public interface Listener {
        void onConnectionChanged(boolean connected);

        void onServicesDiscovered(List<BluetoothGattService> services);

        void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status);

        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

        void onMtuChanged(int mtu);
    }

    private final Context context;
    private final BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private Listener listener;

    public BluetoothLeClass(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public boolean connect(String address, Listener listener) {
        if (adapter == null || address == null) return false;
        this.listener = listener;
        close();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(context, false, callback);
        return gatt != null;
    }

    public void disconnect() {
        if (gatt != null) gatt.disconnect();
    }

    public void close() {
        if (gatt != null) gatt.close();
        gatt = null;
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && gatt.writeCharacteristic(characteristic);
    }

    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        return gatt != null && gatt.setCharacteristicNotification(characteristic, enabled);
    }

    public boolean requestMtu(int mtu) {
        return gatt != null && gatt.requestMtu(mtu);
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        return gatt == null ? null : gatt.getServices();
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            boolean connected = newState == BluetoothProfile.STATE_CONNECTED;
            if (connected) g.discoverServices();
            listener.onConnectionChanged(connected);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            listener.onServicesDiscovered(g.getServices());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            listener.onCharacteristicWrite(characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            listener.onCharacteristicChanged(characteristic);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            listener.onMtuChanged(mtu);
        }
    };
}
