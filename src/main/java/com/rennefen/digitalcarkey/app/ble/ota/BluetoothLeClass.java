/*
 * Gives the OTA code a BluetoothGatt-style API over FastBle's BleManager: connect, write to and
 * notify on a characteristic, and request an MTU. Results come back through a single Listener.
 * connect stores the listener and must be called first, since every callback uses it without a
 * null check. The other calls return false while no device is held. A new connect closes the
 * previous device before opening the next.
 */
package com.rennefen.digitalcarkey.app.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.List;

/*
BluetoothLeClass (OTA 的 GATT 连接)
经 FastBle 的 BleManager 连接设备, 取服务, 打开通知, 写特征值, 设置 MTU
*/
public class BluetoothLeClass {
    /**
     * Follows the shape of BluetoothGattCallback. A failed notify is also reported here as
     * onConnectionChanged(false).
     */
    public interface Listener {
        void onConnectionChanged(boolean connected);

        void onServicesDiscovered(List<BluetoothGattService> services);

        void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status);

        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

        void onMtuChanged(int mtu);
    }

    /**
     * The same BleManager singleton that BleOperate uses.
     */
    private final BleManager manager = BleManager.getInstance();
    private BleDevice device;
    private Listener listener;

    public boolean connect(String address, Listener listener) {
        if (address == null) return false;
        this.listener = listener;
        close();
        device = manager.connect(address, callback);
        return true;
    }

    // 主动断开不再回调 (同 BluetoothGatt.close)
    public void close() {
        // device is cleared before disconnecting, so the identity check in onDisConnected ignores
        // this device.
        BleDevice d = device;
        device = null;
        if (d != null) manager.disconnect(d);
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (device == null) return false;
        manager.write(device, characteristic.getService().getUuid().toString(), characteristic.getUuid().toString(),
                characteristic.getValue(), false, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Results are reported with the platform GATT status codes, so listeners
                        // can treat them like BluetoothGattCallback results.
                        listener.onCharacteristicWrite(characteristic, BluetoothGatt.GATT_SUCCESS);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        listener.onCharacteristicWrite(characteristic, BluetoothGatt.GATT_FAILURE);
                    }
                });
        return true;
    }

    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic) {
        if (device == null) return false;
        manager.notify(device, characteristic.getService().getUuid().toString(), characteristic.getUuid().toString(), new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                listener.onConnectionChanged(false);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // Stores the data in the characteristic first, so the listener reads it through
                // getValue.
                characteristic.setValue(data);
                listener.onCharacteristicChanged(characteristic);
            }
        });
        return true;
    }

    public boolean requestMtu(int mtu) {
        if (device == null) return false;
        manager.setMtu(device, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                // On failure it reports 23, the default BLE ATT MTU, so the caller sizes packets
                // for the unchanged link.
                listener.onMtuChanged(23);
            }

            @Override
            public void onMtuChanged(int mtu) {
                listener.onMtuChanged(mtu);
            }
        });
        return true;
    }

    private final BleGattCallback callback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            listener.onConnectionChanged(false);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            listener.onConnectionChanged(true);
            // Services are read from FastBle after a successful connect and passed on as discovery
            // results.
            listener.onServicesDiscovered(manager.getBluetoothGattServices(bleDevice));
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // Clears device only if it is still the current one, and reports only drops that were
            // not requested.
            if (bleDevice == device) device = null;
            if (!isActiveDisConnected) listener.onConnectionChanged(false);
        }
    };
}
