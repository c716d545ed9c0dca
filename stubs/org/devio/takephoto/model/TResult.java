package org.devio.takephoto.model;

/**
 * Stand-in for TakePhoto (org.devio.takephoto, not served): the result of one capture.
 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
