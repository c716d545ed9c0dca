package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): the engine's version.
 */
public class VersionInfo {
    String version = "";

    @Override
    public String toString() {
        return version;
    }
}
