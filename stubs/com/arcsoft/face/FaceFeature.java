package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): a face's feature, bytes taken from the face's pixels.
 */
public class FaceFeature {
    byte[] featureData;

    public byte[] getFeatureData() {
        return featureData;
    }
}
