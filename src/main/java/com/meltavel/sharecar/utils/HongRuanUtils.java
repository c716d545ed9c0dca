/*
 * Wraps the face recognition engine for two jobs: online activation, and extracting a face feature
 * from a still bitmap. Both use one shared static engine. Activation makes its network call on an
 * IO thread and reports the result on the main thread. processImage runs entirely on the caller's
 * thread. Each processImage call re-initializes the engine, converts the bitmap to BGR24, detects
 * faces and computes their attributes, then extracts a feature per face and hands the callback
 * either face 0's feature or null.
 */
package com.meltavel.sharecar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.AgeInfo;
import com.arcsoft.face.Face3DAngle;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.GenderInfo;
import com.arcsoft.face.LivenessInfo;
import com.arcsoft.face.VersionInfo;
import com.arcsoft.face.util.ImageUtils;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HongRuanUtils {
    private static final String TAG = "HongRuanUtils";
    public static final float FACE_SIMILAR = 0.7f;  //相似度

    /**
     * Shared by activation and feature extraction, and public so other code can use the same
     * engine. Both methods re-create it if it has been set to null.
     */
    public static FaceEngine faceEngine = new FaceEngine();
    /**
     * Holds the result of the last init in processImage, where 0 means success; the value is only
     * logged.
     */
    private static int faceEngineCode = -1;
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();
    private static String REGISTER_DIR;


    /**
     * 在使用SDK各个功能之前，需要调用此接口激活引擎。
     * 请使用在官网申请的APPID和SDKKEY替换。
     */
    public static void ActivrEngine(final BaseActivity mContext , final ActiveInterface activeInterface ) {
        // The temp path under the app-specific external Pictures folder is recomputed on every
        // activation call.
        REGISTER_DIR = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "temp";

        if (faceEngine == null) {
            faceEngine = new FaceEngine();
        }

        // activeOnline does network I/O, so it runs on the IO scheduler. The result code is
        // observed on the main thread, where the toast and the callback run.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                int active = faceEngine.activeOnline(mContext, "YOUR_APP_ID", "YOUR_SDK_KEY");
                e.onNext(active);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer activeCode) {
                Log.e(TAG, "onNext: ---- " + activeCode);
                ActiveFileInfo activeFileInfo = new ActiveFileInfo();
                faceEngine.getActiveFileInfo(mContext, activeFileInfo);
                // A fresh activation (0) and an already activated engine both count as success, so
                // repeated calls still reach activeSuccess. Any other code only shows a toast and
                // the callback is not called.
                if (activeCode == 0) {
                    if (activeInterface != null) {
                        activeInterface.activeSuccess();
                    }
                } else if (activeCode == 90114) { // 引擎已经激活过
                    if (activeInterface != null) {
                        activeInterface.activeSuccess();
                    }
                } else {
                    ToastUtil.show("激活失败，请稍后重试~");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 提取图片中的人脸特征，结果通过 TakeFaceFeature 回调，失败时回调 null
     */
    public static void processImage(final Bitmap bitmap, final BaseActivity mActivity, final TakeFaceFeature callback) {
        // The loading indicator is shown before any work; the path that returns a feature hides it
        // with finishLoading before the callback.
        mActivity.showloading();
        if (faceEngine == null) {
            faceEngine = new FaceEngine();
        }
        // Initializes the engine on every call with fixed flags. A non-zero result is only logged,
        // and processing carries on.
        faceEngineCode = faceEngine.init(mActivity, 4294967295L, 1, 16, 10, 189);
        VersionInfo version = new VersionInfo();
        faceEngine.getVersion(version);
        Log.i(TAG, "initEngine: init: " + faceEngineCode + "  version:" + version);

        if (faceEngineCode != 0) {
            Log.e(TAG, "processImage:  ---- 怒成功。。。 ");
        }
        // A null bitmap ends the call at once with a null feature.
        if (bitmap == null) {
            if (callback != null) {
                callback.getFeature(null);
            }
            return;
        }
        Log.e(TAG, "processImage: ==== " + (bitmap == null));

        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is left as it is and later
        // steps see one pixel format.
        final Bitmap argbBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Collects a styled text report of each step; every failure path appends its reason before
        // it returns.
        final SpannableStringBuilder notificationInfo = new SpannableStringBuilder();

        if (argbBitmap == null) {
            addNotificationInfo(notificationInfo, null, " bitmap is null!");
            showNotificationAndFinish(notificationInfo);
            if (callback != null) {
                callback.getFeature(null);
            }
            return;
        }

        if (faceEngine == null) {
            addNotificationInfo(notificationInfo, null, " faceEngine is null!");
            showNotificationAndFinish(notificationInfo);
            if (callback != null) {
                callback.getFeature(null);
            }
            return;
        }

        // Returns a copy of the bitmap aligned for BGR24 conversion. Width and height are read
        // from this copy, so every engine call below uses the aligned size.
        Bitmap srcBitmap = ImageUtils.alignBitmapForBgr24(argbBitmap);

        if (srcBitmap == null) {
            addNotificationInfo(notificationInfo, null, " bitmap is null!");
            showNotificationAndFinish(notificationInfo);
            if (callback != null) {
                callback.getFeature(null);
            }
            return;
        }

        final int width = srcBitmap.getWidth();
        final int height = srcBitmap.getHeight();
        // The same byte array, width and height go to detectFaces, process and extractFaceFeature,
        // so the three must stay in step.
        byte[] bgr24 = ImageUtils.bitmapToBgr24(srcBitmap);
        addNotificationInfo(notificationInfo, new StyleSpan(Typeface.BOLD), "start face detection,imageWidth is " + width + ", imageHeight is " + height + "\n");

        if (bgr24 == null) {
            addNotificationInfo(notificationInfo, new ForegroundColorSpan(Color.RED), "can not get bgr24 data of bitmap!\n");
            showNotificationAndFinish(notificationInfo);

            if (callback != null) {
                callback.getFeature(null);
            }
            mActivity.finishLoading();
            return;
        }

        final List<FaceInfo> faceInfoList = new ArrayList<>();
        // Fills faceInfoList with one entry per detected face. The branch below is chosen by the
        // list size, not by detectFaceCode.
        int detectFaceCode = faceEngine.detectFaces(bgr24, width, height, 513, faceInfoList);

        // Boxes are drawn on an RGB_565 copy, so the aligned source used for detection stays
        // unchanged.
        Bitmap tempBitmap = srcBitmap.copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(tempBitmap);
        Paint paint = new Paint();
        addNotificationInfo(notificationInfo, null, "detect result:\n" + "errorCode is :", String.valueOf(detectFaceCode), "   face Number is ", String.valueOf(faceInfoList.size()), "\n");

        if (faceInfoList.size() > 0) {
            addNotificationInfo(notificationInfo, null, "face list:\n");
            paint.setAntiAlias(true);
            paint.setStrokeWidth(5);
            paint.setColor(Color.YELLOW);
            for (int i = 0; i < faceInfoList.size(); i++) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(faceInfoList.get(i).getRect(), paint);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Label text is half the box width, so a face 200 pixels wide gets a 100-pixel
                // index label at its top-left corner.
                paint.setTextSize(faceInfoList.get(i).getRect().width() / 2);
                canvas.drawText(String.valueOf(i), faceInfoList.get(i).getRect().left, faceInfoList.get(i).getRect().top, paint);
                addNotificationInfo(notificationInfo, null, "face[", String.valueOf(i), "]:", faceInfoList.get(i).toString(), "\n");
            }
            addNotificationInfo(notificationInfo, null, "\n");

            /**
             * 处理单个抓拍图像人脸
             */
            // A failure here is only recorded. The attribute getters below still run.
            int processFailCode = faceEngine.process(bgr24, width, height, 513, faceInfoList, 184);
            if (processFailCode != 0) {
                addNotificationInfo(notificationInfo, new ForegroundColorSpan(Color.RED), "process failed! code is ", String.valueOf(processFailCode), "\n");
            }

            List<AgeInfo> ageInfoList = new ArrayList<>();
            List<GenderInfo> genderInfoList = new ArrayList<>();
            List<Face3DAngle> face3DAngleList = new ArrayList<>();
            List<LivenessInfo> livenessInfoList = new ArrayList<>();
            // The attribute getters read the results of the process call above, so they must run
            // after it.
            int ageCode = faceEngine.getAge(ageInfoList);
            int genderCode = faceEngine.getGender(genderInfoList);
            int face3DAngleCode = faceEngine.getFace3DAngle(face3DAngleList);
            int livenessCode = faceEngine.getLiveness(livenessInfoList);


            // OR-ing the four codes gives a non-zero value if any call failed. For example,
            // 0|0|5|0 gives 5, and that aborts with a null feature.
            int attributeCode = ageCode | genderCode | face3DAngleCode | livenessCode;
            if (attributeCode != 0) {
                addNotificationInfo(notificationInfo, null, "at least one of age,gender,face3DAngle detect failed!," + "codes are:", String.valueOf(ageCode), " , ", String.valueOf(genderCode), " , ", String.valueOf(face3DAngleCode));
                showNotificationAndFinish(notificationInfo);
                if (callback != null) {
                    callback.getFeature(null);
                }
                mActivity.finishLoading();
                return;
            }

            if (ageInfoList.size() > 0) {
                addNotificationInfo(notificationInfo, new StyleSpan(Typeface.BOLD), "age of each face:\n");

            }
            for (int i = 0; i < ageInfoList.size(); i++) {
                addNotificationInfo(notificationInfo, null, "face[", String.valueOf(i), "]:", String.valueOf(ageInfoList.get(i).getAge()), "\n");
            }
            addNotificationInfo(notificationInfo, null, "\n");

            if (genderInfoList.size() > 0) {
                addNotificationInfo(notificationInfo, new StyleSpan(Typeface.BOLD), "gender of each face:\n");
            }
            for (int i = 0; i < genderInfoList.size(); i++) {
                // A gender value of 0 prints MALE, 1 prints FEMALE, and any other value prints
                // UNKNOWN.
                addNotificationInfo(notificationInfo, null, "face[", String.valueOf(i), "]:", genderInfoList.get(i).getGender() == 0 ? "MALE" : (genderInfoList.get(i).getGender() == 1 ? "FEMALE" : "UNKNOWN"), "\n");
            }
            addNotificationInfo(notificationInfo, null, "\n");

            if (face3DAngleList.size() > 0) {
                addNotificationInfo(notificationInfo, new StyleSpan(Typeface.BOLD), "face3DAngle of each face:\n");
                for (int i = 0; i < face3DAngleList.size(); i++) {
                    addNotificationInfo(notificationInfo, null, "face[", String.valueOf(i), "]:", face3DAngleList.get(i).toString(), "\n");
                }
            }
            addNotificationInfo(notificationInfo, null, "\n");

            Log.e(TAG, "processImage:  --- " + face3DAngleList.size());
            if (faceInfoList.size() > 0) {
                // Both arrays are indexed like faceInfoList, so faceFeatures[i] and its code
                // describe face i.
                FaceFeature[] faceFeatures = new FaceFeature[faceInfoList.size()];
                int[] extractFaceFeatureCodes = new int[faceInfoList.size()];

                addNotificationInfo(notificationInfo, new StyleSpan(Typeface.BOLD), "faceFeatureExtract:\n");
                for (int i = 0; i < faceInfoList.size(); i++) {
                    faceFeatures[i] = new FaceFeature();
                    // A failed extraction is only recorded for that face and does not stop the
                    // loop.
                    extractFaceFeatureCodes[i] = faceEngine.extractFaceFeature(bgr24, width, height, 513, faceInfoList.get(i), faceFeatures[i]);
                    if (extractFaceFeatureCodes[i] != 0) {
                        addNotificationInfo(notificationInfo, null, "faceFeature of face[", String.valueOf(i), "]", " extract failed, code is ", String.valueOf(extractFaceFeatureCodes[i]), "\n");
                    } else {
                        addNotificationInfo(notificationInfo, null, "faceFeature of face[", String.valueOf(i), "]", " extract success" + "\n");
                    }
                }
                addNotificationInfo(notificationInfo, null, "\n");

                // Only images with exactly one or two faces pass. The result is face 0's feature,
                // or null when its extraction failed.
                if (faceFeatures.length == 1 || faceFeatures.length == 2) {
                    final FaceFeature faceFeature = extractFaceFeatureCodes[0] == 0 ? faceFeatures[0] : null;
                    mActivity.finishLoading();
                    // The engine is released only when there is a callback, right before the
                    // feature is handed over. The next processImage call initializes it again.
                    if (callback != null) { //在销毁
                        faceEngine.unInit();
                        callback.getFeature(faceFeature);
                    }
                    Log.e(TAG, "processImage: ---  拿到了 么  嗯嗯呢  --- ");
                    return;
                } else {
                    // Three or more detected faces end with a null feature.
                    if (callback != null) {
                        callback.getFeature(null);
                    }
                    Log.e(TAG, "processImage:  ------- 人脸 检测失败 --- ");
                }
            } else {
                if (callback != null) {
                    callback.getFeature(null);
                }
                Log.e(TAG, "processImage:  --- 00000000000 ");
            }

        } else {
            // No detected faces means no attributes or features are computed, and the callback
            // gets null.
            addNotificationInfo(notificationInfo, null, "can not do further action, exit!");
            showNotificationAndFinish(notificationInfo);
            if (callback != null) {
                callback.getFeature(null);
            }
        }
    }

    private static void showNotificationAndFinish(final SpannableStringBuilder resultBuilder) {
    }

    private static void addNotificationInfo(SpannableStringBuilder resultBuilder, ParcelableSpan span, String... infos) {
    }


    /**
     * 人脸特征回调，失败时为 null
     */
    public interface TakeFaceFeature {
        public void getFeature(FaceFeature feature);
    }

    /**
     * 人脸 激活
     */
    public interface ActiveInterface {
        /**
         * Called on the main thread, for both a fresh activation and an engine that was already
         * active.
         */
        public void activeSuccess();
    }
}
