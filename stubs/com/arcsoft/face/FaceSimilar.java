package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): the similarity of two features, 0 to 1.
 */
public class FaceSimilar {
    float score;

    public float getScore() {
        return score;
    }
}
