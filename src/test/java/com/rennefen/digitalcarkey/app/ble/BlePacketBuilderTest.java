/*
 * Pins the byte layout that BlePacketBuilder produces for headers of several PDU types, and checks
 * what its write methods leave on a GATT characteristic. Across these arrays, multi-byte values
 * are written little-endian.
 */
package com.rennefen.digitalcarkey.app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.bluetooth.BluetoothGattCharacteristic;

import com.rennefen.digitalcarkey.app.ble.ota.BluetoothLeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import velveza.ble.ota.io.BlePacketBuilder;

@RunWith(RobolectricTestRunner.class)
public class BlePacketBuilderTest {
    private final BlePacketBuilder builder = new BlePacketBuilder();

    @Test
    public void headersFollowThePduType() {
        // For type 5, 0x01020304 lands at bytes 3 to 6 as 4,3,2,1 and 0x1234 comes last as
        // 0x34,0x12.
        assertArrayEquals(new byte[]{5, 9, 0, 4, 3, 2, 1, 0x34, 0x12}, builder.buildPacket(5, 0x1234, 0x01020304));
        // Type 3 keeps only the 32-bit value (7) in a 7-byte header. Type 1 gives 9 bytes with
        // both values zeroed.
        assertArrayEquals(new byte[]{3, 7, 0, 7, 0, 0, 0}, builder.buildPacket(3, 0x55, 7));
        assertArrayEquals(new byte[]{1, 3, 0, 0, 0, 0, 0, 0, 0}, builder.buildPacket(1, 0x55, 7));
    }

    @Test
    public void writeCommandPutsHeaderAndPayloadOnTheCharacteristic() {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        BluetoothLeClass link = new BluetoothLeClass();
        // The new BluetoothLeClass has no connection, so the write returns false, but the header
        // and payload are still set on the characteristic.
        assertFalse(builder.writeCommand(7, 2, new byte[]{(byte) 0xAA, (byte) 0xBB}, 0x10, c, link));
        assertArrayEquals(new byte[]{7, 9, 0, 2, 0, 0, 0, 0x10, 0, (byte) 0xAA, (byte) 0xBB}, c.getValue());
        // 0x100 appears at bytes 3 to 6 as 0,1,0,0 and 0x0A0B0C0D is reversed at the end. A null
        // payload adds no bytes.
        builder.writeLongCommand(9, 0x0A0B0C0D, null, 0x100, c, link);
        assertArrayEquals(new byte[]{9, 10, 0, 0, 1, 0, 0, 0x0D, 0x0C, 0x0B, 0x0A}, c.getValue());
    }
}
