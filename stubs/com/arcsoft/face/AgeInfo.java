package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): a face's age; 0 means unknown (this stand-in cannot estimate it).
 */
public class AgeInfo {
    int age;

    public int getAge() {
        return age;
    }
}
