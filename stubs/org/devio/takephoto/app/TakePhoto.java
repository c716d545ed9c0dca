package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.model.TResult;

/**
 * Stand-in for TakePhoto (org.devio.takephoto, not served): take a photo with the camera into a
 * given Uri; the activity hands its onActivityResult on, and the result comes back through
 * TakeResultListener.
 */
public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
