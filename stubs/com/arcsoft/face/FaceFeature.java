package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): a face's feature.
 */
public class FaceFeature {
}
