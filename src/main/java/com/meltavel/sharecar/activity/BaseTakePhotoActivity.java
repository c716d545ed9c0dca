/*
 * Base for photo-taking activities: TakePhoto is built lazily with this activity as both host and
 * result listener, getImgUri gives each capture its own file, and onActivityResult hands camera
 * results to TakePhoto, which then calls takeSuccess, takeFail or takeCancel in the subclass.
 */
package com.meltavel.sharecar.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.valralix.basemodule.base.BaseActivity;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;

import java.io.File;

/**
 * 拍照基类：相机拍照的结果通过 takeSuccess / takeFail / takeCancel 回调给子类
 */
public abstract class BaseTakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /**
     * 每次拍照一个新的图片文件
     */
    public Uri getImgUri() {
        // The file is named by the current millisecond, so successive captures get distinct files.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
