/*
 * Downloads an image over HTTP and decodes it into a Bitmap, returning null when that fails.
 */
package com.welnorix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.MessageHandler;

final class Utils {

    /**
     * The image at url, or null when it cannot be fetched or decoded.
     */
    static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                byte[] image = MessageHandler.read(connection);
                // decodeByteArray returns null when the bytes are not a decodable image.
                return BitmapFactory.decodeByteArray(image, 0, image.length);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A failure to open or read the connection also gives null.
            return null;
        }
    }
}
