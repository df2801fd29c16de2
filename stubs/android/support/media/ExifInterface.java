/*
 * Stand-in for android.support.media.ExifInterface of the Android support library (com.android.support:exifinterface),
 * which no reachable registry serves. Picasso 2.71828 calls these two members when it loads a file:// picture;
 * both hand on to the framework's android.media.ExifInterface.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        this.exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return this.exif.getAttributeInt(tag, defaultValue);
    }
}
