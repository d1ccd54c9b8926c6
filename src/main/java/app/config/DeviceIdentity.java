/*
 * Creates a random UUID the first time it is asked for and stores it in an IDENTITY file under the
 * app files directory. Afterwards it returns the id read back from that file and cached in a
 * static field. The synchronized getter serializes first calls, and I/O failures surface as
 * RuntimeException.
 */
package app.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceIdentity {

    public static String deviceId;

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            final File dir = AppEnvironment.getFilesDir();
            final File identity = new File(dir, "IDENTITY");
            try {
                if (!identity.exists()) {
                    // Store the deviceId into file.
                    String text = UUID.randomUUID().toString();
                    writeFile(identity, text);
                }
                // Load the deviceId from file.
                deviceId = readFile(identity);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return deviceId;
    }

    public static String readFile(File identity) throws IOException {
        RandomAccessFile accessFile = new RandomAccessFile(identity, "r");
        // The buffer is sized from the file length, so the whole file is read in one readFully
        // call; both reading and writing use the platform default charset.
        byte[] buffer = new byte[(int) accessFile.length()];
        accessFile.readFully(buffer);
        accessFile.close();
        return new String(buffer);
    }

    public static void writeFile(File identity, String text) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(identity);
        outputStream.write(text.getBytes());
        outputStream.close();
    }
}
