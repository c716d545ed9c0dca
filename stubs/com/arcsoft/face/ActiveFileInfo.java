package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): the activation file's details; stays empty, since no activation succeeds here.
 */
public class ActiveFileInfo {
}
