/*
 * Gives each install a stable id. The first call writes a random UUID into an INSTALLATION file in
 * the app's private files directory unless the file already exists, then reads the file back and
 * caches the text in sID. Later calls return that copy without touching disk.
 */
package com.obdelia.honeypot.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * A random id written once to the app's files and read back afterwards.
 */
public class Installation {
    private static String sID;

    /**
     * synchronized so that concurrent first calls cannot both create the file; I/O errors are
     * rethrown as RuntimeException.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File file = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes());
                    out.close();
                }
                FileInputStream in = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                int read = in.read(bytes);
                in.close();
                // read can return -1, which is clamped to 0 before the string is built.
                sID = new String(bytes, 0, Math.max(read, 0));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
