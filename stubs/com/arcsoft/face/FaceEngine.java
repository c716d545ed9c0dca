package com.arcsoft.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;

import java.util.List;

/**
 * Stand-in for the ArcSoft face engine (licensed SDK, not served). activeOnline is a licence check
 * against ArcSoft's server; it always refuses here (MERR_ASF_ACTIVATION_FAIL), so the engine is
 * never activated, and, as the real one, an engine that is not activated fails init, detection,
 * processing, extraction and comparison with an error code. The work behind those checks is done
 * from the pixels: faces are found with android.media.FaceDetector, a feature is the face's 16x16
 * grey-level samples, and similarity is their correlation.
 */
public class FaceEngine {
    private static final int FEATURE_SIDE = 16;
    /** Activation is device-wide and never succeeds here. */
    private static boolean activated;
    private boolean initialized;
    private int processedFaces;

    public int activeOnline(Context context, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    public int getActiveFileInfo(Context context, ActiveFileInfo activeFileInfo) {
        return activated ? ErrorInfo.MOK : ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int init(Context context, long detectMode, int orientPriority, int scale, int maxFaceNum, int combinedMask) {
        if (!activated) {
            return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
        }
        initialized = true;
        return ErrorInfo.MOK;
    }

    public int unInit() {
        initialized = false;
        return ErrorInfo.MOK;
    }

    public int getVersion(VersionInfo versionInfo) {
        versionInfo.version = "stand-in";
        return ErrorInfo.MOK;
    }

    private int state() {
        return !activated ? ErrorInfo.MERR_ASF_NOT_ACTIVATED : !initialized ? ErrorInfo.MERR_BAD_STATE : ErrorInfo.MOK;
    }

    /** data is BGR24, width a multiple of 4. */
    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        if (state() != ErrorInfo.MOK) {
            return state();
        }
        int w = width & ~1;
        int[] pixels = new int[w * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < w; x++) {
                int i = (y * width + x) * 3;
                pixels[y * w + x] = 0xff000000 | (data[i + 2] & 0xff) << 16 | (data[i + 1] & 0xff) << 8 | (data[i] & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[10];
        int count = new FaceDetector(w, height, faces.length).findFaces(bitmap, faces);
        for (int i = 0; i < count; i++) {
            PointF mid = new PointF();
            faces[i].getMidPoint(mid);
            float d = faces[i].eyesDistance();
            faceInfoList.add(new FaceInfo(new Rect(Math.max(0, (int) (mid.x - d)), Math.max(0, (int) (mid.y - d)),
                    Math.min(w, (int) (mid.x + d)), Math.min(height, (int) (mid.y + 1.5f * d)))));
        }
        return ErrorInfo.MOK;
    }

    public int process(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList, int combinedMask) {
        if (state() != ErrorInfo.MOK) {
            return state();
        }
        processedFaces = faceInfoList.size();
        return ErrorInfo.MOK;
    }

    public int getAge(List<AgeInfo> ageInfoList) {
        for (int i = 0; state() == ErrorInfo.MOK && i < processedFaces; i++) {
            ageInfoList.add(new AgeInfo());
        }
        return state();
    }

    public int getGender(List<GenderInfo> genderInfoList) {
        for (int i = 0; state() == ErrorInfo.MOK && i < processedFaces; i++) {
            genderInfoList.add(new GenderInfo());
        }
        return state();
    }

    public int getFace3DAngle(List<Face3DAngle> face3DAngleList) {
        for (int i = 0; state() == ErrorInfo.MOK && i < processedFaces; i++) {
            face3DAngleList.add(new Face3DAngle());
        }
        return state();
    }

    public int getLiveness(List<LivenessInfo> livenessInfoList) {
        for (int i = 0; state() == ErrorInfo.MOK && i < processedFaces; i++) {
            livenessInfoList.add(new LivenessInfo());
        }
        return state();
    }

    /** The feature is the face rectangle's grey levels sampled on a 16x16 grid. */
    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        if (state() != ErrorInfo.MOK) {
            return state();
        }
        Rect r = faceInfo.getRect();
        if (r.width() <= 0 || r.height() <= 0) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        byte[] bytes = new byte[FEATURE_SIDE * FEATURE_SIDE];
        for (int gy = 0; gy < FEATURE_SIDE; gy++) {
            for (int gx = 0; gx < FEATURE_SIDE; gx++) {
                int x = Math.min(width - 1, r.left + gx * r.width() / FEATURE_SIDE);
                int y = Math.min(height - 1, r.top + gy * r.height() / FEATURE_SIDE);
                int i = (y * width + x) * 3;
                bytes[gy * FEATURE_SIDE + gx] = (byte) (((data[i] & 0xff) * 114 + (data[i + 1] & 0xff) * 587 + (data[i + 2] & 0xff) * 299) / 1000);
            }
        }
        feature.featureData = bytes;
        return ErrorInfo.MOK;
    }

    /** Similarity is the correlation of the two features' grey levels, negative values as 0. */
    public int compareFaceFeature(FaceFeature feature1, FaceFeature feature2, FaceSimilar faceSimilar) {
        if (state() != ErrorInfo.MOK) {
            return state();
        }
        if (feature1 == null || feature2 == null || feature1.featureData == null || feature2.featureData == null
                || feature1.featureData.length != feature2.featureData.length) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        byte[] a = feature1.featureData;
        byte[] b = feature2.featureData;
        double meanA = 0, meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += (a[i] & 0xff);
            meanB += (b[i] & 0xff);
        }
        meanA /= a.length;
        meanB /= b.length;
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < a.length; i++) {
            double da = (a[i] & 0xff) - meanA;
            double db = (b[i] & 0xff) - meanB;
            ab += da * db;
            aa += da * da;
            bb += db * db;
        }
        faceSimilar.score = aa == 0 || bb == 0 ? 0f : (float) Math.max(0d, ab / Math.sqrt(aa * bb));
        return ErrorInfo.MOK;
    }
}
