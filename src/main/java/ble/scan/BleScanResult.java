/*
 * Wraps a scanned BLE device, copying its name and MAC and recording whether its raw scan record
 * holds a given byte signature. Equality and hashing use only name and MAC, so two results for the
 * same device compare equal even if their scan records or signature flags differ.
 */
package ble.scan;

import com.blankj.utilcode.util.ConvertUtils;
import com.clj.fastble.data.BleDevice;

import java.util.Objects;

public class BleScanResult {
    public String name = "";
    public String mac = "";
    public boolean signatureMatched;
    public BleDevice device;

    public BleScanResult(BleDevice bleDevice) {
        this.device = bleDevice;
        this.name = bleDevice.getName();
        this.mac = bleDevice.getMac();
        // Evaluated once here and stored; isSignatureMatched returns this stored value.
        this.signatureMatched =  containsSignature(bleDevice.getScanRecord());
    }

    public BleDevice getDevice() {
        return device;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    // equals 中只比较 name 与 mac
    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(obj == null)
        {
            return false;
        }
        // Requires the exact class, so an instance of a subclass never equals a BleScanResult.
        if(BleScanResult.class!=obj.getClass())
        {
            return false;
        }else{
            final  BleScanResult other = (BleScanResult) obj;
            return Objects.equals(this.name, other.name) && Objects.equals(this.mac, other.mac);
        }
    }

    // 当重写 equals 方法时, 可能需要重写 hashCode 方法
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps hash-based sets and maps consistent with
        // it.
        return Objects.hash(this.name, this.mac);
    }

    public boolean isSignatureMatched() {
        return signatureMatched;
    }

    /**
     *  判断特征值是否相符
     * @param  scanRecord 广播数据
     * @return true  表示 特征值包含  02FE01
     *         false 表示 特征值不包含  02FE01
     */
    public static boolean containsSignature(byte[] scanRecord) {
        // The check is a plain substring search over the whole hex text, not a parse of the
        // advertising structures.
        String str = ConvertUtils.bytes2HexString(scanRecord);
        return str.contains("02FE01");
    }
}
