/*
 * Stands in for android.support.media.ExifInterface (support library exifinterface, whose AAR is
 * not served), which subsampling-scale-image-view 3.10.0 calls to read a file's EXIF orientation.
 * Only the members it calls; each hands on to the platform's android.media.ExifInterface.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
