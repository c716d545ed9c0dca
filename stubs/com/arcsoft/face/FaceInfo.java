package com.arcsoft.face;

import android.graphics.Rect;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): one detected face, its rectangle in the image.
 */
public class FaceInfo {
    private Rect rect;

    public Rect getRect() {
        return rect;
    }

    @Override
    public String toString() {
        return "FaceInfo{rect=" + rect + "}";
    }
}
