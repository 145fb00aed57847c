/*
 * Opens an output stream to pskeys.dat in a Freqchip folder on external storage, creating the
 * folder first when it is missing. The constructor opens the stream, which truncates any existing
 * file. When opening fails, it prints the stack trace and rethrows the FileNotFoundException.
 * Closing the stream is left to whoever holds this object.
 */
package velveza.ble.ota.io;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

// 打开 pskeys.dat 文件的输出流
public class PsKeyFileWriter {
    public String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public String filePath = storageRoot + "/Freqchip/pskeys.dat";
    public OutputStream stream;
    public PsKeyFileWriter() throws FileNotFoundException {
        File file = new File(storageRoot + "/Freqchip/");
        if (!file.exists()) {
            file.mkdirs();
        }

        File keyFile =new File(filePath);
        try{
            stream = new FileOutputStream(keyFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
    }

}
