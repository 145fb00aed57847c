// Replacement for FastBle: a device seen in a scan or connected by its MAC.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable {
    private final String name;
    private final String mac;
    private final int rssi;
    private final byte[] scanRecord;
    private final BluetoothDevice device;

    public BleDevice(String name, String mac, int rssi, byte[] scanRecord, BluetoothDevice device) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
        // A null scan record becomes an empty array here, whereas FastBle keeps the array as
        // given.
        this.scanRecord = scanRecord == null ? new byte[0] : scanRecord;
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
        dest.writeParcelable(device, flags);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in.readString(), in.readString(), in.readInt(), in.createByteArray(),
                    in.readParcelable(BluetoothDevice.class.getClassLoader()));
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
