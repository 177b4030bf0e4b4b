/*
 * Copies a bundled asset into the app cache directory so it can be opened as a plain File. Each
 * call overwrites the cached copy.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static File fileFromAsset(Context context, String assetName) throws IOException {
        // Copy the asset file in cache
        File outFile = new File(context.getCacheDir(), assetName + "-pdfview.pdf");
        InputStream is;
        is = context.getAssets().open(assetName);
        copy(is, outFile);
        return outFile;
    }

    /**
     * Takes ownership of the stream: the input is closed here, whether the copy succeeds or fails.
     */
    public static void copy(InputStream is, File dest) throws IOException {
        OutputStream os = null;
        try {
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } finally {
            // The nested finally still closes the output stream if closing the input throws.
            try {
                if (is != null)
                    is.close();
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        }
    }

}
