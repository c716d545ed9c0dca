package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): the error codes this stand-in returns.
 */
public class ErrorInfo {
    public static final int MERR_ASF_ACTIVATION_FAIL = 90113;
    public static final int MERR_ASF_NOT_ACTIVATED = 90115;
}
