package com.arcsoft.face;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served). activeOnline is a licence check
 * against ArcSoft's server; it always refuses here (MERR_ASF_ACTIVATION_FAIL), so the engine is
 * never activated, and, as the real one, an engine that is not activated answers every other call
 * with MERR_ASF_NOT_ACTIVATED.
 */
public class FaceEngine {

    public int activeOnline(Context context, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    public int getActiveFileInfo(Context context, ActiveFileInfo activeFileInfo) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int init(Context context, long detectMode, int orientPriority, int scale, int maxFaceNum, int combinedMask) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int unInit() {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int getVersion(VersionInfo versionInfo) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int process(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList, int combinedMask) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int getAge(List<AgeInfo> ageInfoList) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int getGender(List<GenderInfo> genderInfoList) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int getFace3DAngle(List<Face3DAngle> face3DAngleList) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int getLiveness(List<LivenessInfo> livenessInfoList) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int compareFaceFeature(FaceFeature feature1, FaceFeature feature2, FaceSimilar faceSimilar) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }
}
