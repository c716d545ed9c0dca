package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): a face's liveness; -1 means unknown (this stand-in cannot estimate it).
 */
public class LivenessInfo {
    int liveness = -1;
}
