package org.devio.takephoto.model;

/**
 * Stand-in for TakePhoto (org.devio.takephoto, not served): a taken photo, its original file and
 * its compressed copy.
 */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
