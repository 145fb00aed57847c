/*
 * Builds little-endian OTA command frames and writes them to a GATT characteristic through
 * BluetoothLeClass, using write-without-response. buildPacket chooses the length, sequence and
 * value for a PDU type, and buildFrame lays them out. writeCommand sends the bare frame for types
 * 0, 1 and 3, a single type byte for type 9, and for types 5 and 7 the frame followed by the
 * caller's payload. writeLongCommand builds a fixed 11-byte frame for type 9. readByteAt4 and
 * readIntAt4 decode fields starting at offset 4 of a received array.
 */
package velveza.ble.ota.io;

import android.bluetooth.BluetoothGattCharacteristic;

import com.rennefen.digitalcarkey.app.ble.ota.BluetoothLeClass;

/*
BlePacketBuilder (BLE 数据包构造器)
构造 OTA 数据包, 并写入已连接设备的特征值
*/

public class BlePacketBuilder {
    public byte[] buffer;
    public BlePacketBuilder() {
        buffer = new byte[256];
    }
    /**
     * 把两个byte 数组连接起来
     *
     * @param bytes1 数据包前面部分
     * @param bytes2 数据包后面部分
     * @return 组合的新数据包
     */
    public static byte[] concatBytes(byte[] bytes1, byte[] bytes2) {
        // Inputs must be non-null; for example, [1,2] and [3] give a new array [1,2,3].
        int len = bytes1.length + bytes2.length;
        byte[] bytes = new byte[len];
        System.arraycopy(bytes1, 0, bytes, 0, bytes1.length);
        System.arraycopy(bytes2, 0, bytes, bytes1.length, bytes2.length);
        return bytes;
    }

    public int readByteAt4(byte[] bArr) {
        // Masking with 255 yields an unsigned value from 0 to 255; the array needs at least 5
        // bytes.
        return bArr[4] & 255;
    }

    public int readIntAt4(byte[] bArr) {
        // Reads bytes 4 to 7 as little-endian. Bytes 78 56 34 12 give 0x12345678. The array needs
        // at least 8 bytes.
        return (bArr[4] & 255) |
                ((bArr[5] & 255) << 8) |
                ((bArr[6] & 255) << 16) |
                ((bArr[7] & 255) << 24);
    }

    /**
     * 按 PDU 类型组装数据包头, 未知类型返回 null
     */
    public byte[] buildPacket(int pduType, int lgcData, int lgcPktSeq) {
        // Types 5 and 7 carry sequence and data with length 9, types 0 and 1 carry neither with
        // length 3, and type 3 carries only the sequence with length 7.
        if (pduType == 7 || pduType == 5) {
            return buildFrame(pduType, 9, lgcPktSeq, lgcData);
        }
        if (pduType == 1 || pduType == 0) {
            return buildFrame(pduType, 3, 0, 0);
        }
        if (pduType == 3) {
            return buildFrame(pduType, 7, lgcPktSeq, 0);
        }

        return null;
    }

    /**
     * 组装数据包头: 类型, 长度(2 字节), 序号(4 字节), 类型不为 3 时再加值(2 字节)
     */
    public final byte[] buildFrame(int pduType, int pktSz, int lgcPktSeq, int val) {
        byte[] payload;
        // Type 3 frames stop after the sequence, so they are 7 bytes; all other types are 9 bytes.
        if (pduType == 3) {
            payload = new byte[7];
        } else {
            payload = new byte[9];
        }
        // For type 5, length 9, sequence 0x01020304 and value 0x1234, the frame is 05 09 00 04 03
        // 02 01 34 12.
        payload[0] = (byte) (pduType & 255);
        payload[1] = (byte) (pktSz & 255);
        payload[2] = (byte) ((pktSz & 255) >> 8);
        payload[3] = (byte) (lgcPktSeq & 255);
        payload[4] = (byte) ((65280 & lgcPktSeq) >> 8);
        payload[5] = (byte) ((16711680 & lgcPktSeq) >> 16);
        payload[6] = (byte) ((lgcPktSeq & -16777216) >> 24);
        if (pduType != 3) {
            payload[7] = (byte) (val & 255);
            payload[8] = (byte) ((65280 & val) >> 8);
        }
        return payload;
    }

    /**
     * 组装数据包并写入特征值
     */
    public boolean writeCommand(int pduType, int lgcPktSeq, byte[] payload, int value, BluetoothGattCharacteristic bluetoothGattCharacteristic, BluetoothLeClass bluetoothLeClass) {
        // For type 9, buildPacket returns null and that result goes unused, since only the type
        // byte is sent.
        byte[] realPayload = new byte[1];
        byte[] packetFrame = buildPacket(pduType, value, lgcPktSeq);
        if (pduType == 1 || pduType == 3 || pduType == 0) {
            realPayload = packetFrame;
        } else if (pduType == 9) {
            realPayload[0] = (byte) (pduType & 255);
        } else {
            realPayload = concatBytes(packetFrame, payload);
        }
        // Write-without-response lets the call return without waiting for the device to
        // acknowledge the write.
        bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        bluetoothGattCharacteristic.setValue(realPayload);
        return bluetoothLeClass.writeCharacteristic(bluetoothGattCharacteristic);
    }

    /**
     * 长的写 payload
     *
     * @param lgcPktSeq 逻辑包序列
     */
    public boolean writeLongCommand(int pduType, int value, byte[] payload, long lgcPktSeq, BluetoothGattCharacteristic bluetoothGattCharacteristic, BluetoothLeClass bluetoothLeClass) {
        byte[] sendPayload = new byte[11];
        if (pduType == 9) {
            sendPayload[0] = (byte) (pduType & 255);
            // Bytes 1 and 2 are a fixed little-endian length of 10, followed by the 4-byte
            // sequence and the 4-byte value.
            sendPayload[1] = 10;
            sendPayload[2] = 0;
            sendPayload[3] = (byte) (lgcPktSeq & 255);
            sendPayload[4] = (byte) ((65280 & lgcPktSeq) >> 8);
            sendPayload[5] = (byte) ((16711680 & lgcPktSeq) >> 16);
            sendPayload[6] = (byte) ((-16777216 & lgcPktSeq) >> 24);
            sendPayload[7] = (byte) (value & 255);
            sendPayload[8] = (byte) ((65280 & value) >> 8);
            sendPayload[9] = (byte) ((16711680 & value) >> 16);
            sendPayload[10] = (byte) ((value & -16777216) >> 24);
        } else {
            sendPayload = null;
        }
        // If either the characteristic or BluetoothLeClass is null, nothing is written and true is
        // returned.
        if (bluetoothGattCharacteristic == null || bluetoothLeClass == null) {
            return true;
        }
        bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        bluetoothGattCharacteristic.setValue(sendPayload);
        return bluetoothLeClass.writeCharacteristic(bluetoothGattCharacteristic);
    }
}
