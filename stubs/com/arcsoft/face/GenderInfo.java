package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): a face's gender (0 male, 1 female, -1 unknown; this stand-in cannot estimate it).
 */
public class GenderInfo {
    int gender = -1;

    public int getGender() {
        return gender;
    }
}
