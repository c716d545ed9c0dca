package com.arcsoft.face;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served): a face's 3D angle; status -1 means unknown (this stand-in cannot estimate it).
 */
public class Face3DAngle {
    float yaw;
    float roll;
    float pitch;
    int status = -1;

    @Override
    public String toString() {
        return "Face3DAngle{yaw=" + yaw + ", roll=" + roll + ", pitch=" + pitch + ", status=" + status + "}";
    }
}
