/*
 * Downloads an APK over HTTP to external storage, then opens the system installer and exits the
 * app. downLoadApk shows the progress dialog and runs downloadFile on a worker thread, which
 * streams the body to disk while updating the dialog. installApk then sends an ACTION_VIEW intent
 * for the file, and killMyApp ends the app through AppManager.
 */
package com.valralix.basemodule.base.dialog.updateapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.valralix.basemodule.utils.AppManager;
import com.valralix.basemodule.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppInnerDownLoder {
	/**
	 * 保存VersionChecker所有文件的文件夹，SD卡根目录下文件夹
	 */
	public static final String SD_FOLDER = Environment.getExternalStorageDirectory() + "/VersionChecker/";

	private static final String TAG = AppInnerDownLoder.class.getSimpleName();
   private static boolean			DEBUG		= false;
    protected void quit() {
    }
	/**
	 * 下载新版本软件并安装
	 * mContext -上下文
	 * downURL  -下载url
	 ** appName  -新版本名称*/
	public static void downLoadApk(final Context mContext, final String downURL, final String appName) {
		final DownloadProgressDialog pd = new DownloadProgressDialog(mContext);    //进度条对话框
		pd.show();

		// Network I/O may not run on Android's main thread. Any exception from the download,
		// install or exit step ends in the catch below, which shows a toast and dismisses the
		// dialog.
		new Thread() {
			@Override
			public void run() {
				try {
					File file = downloadFile(downURL, appName, pd);
					if (file == null) {
						// No SD card: downloadFile has told the user already.
						pd.dismiss();
						return;
					}
					sleep(3000);
					// The installer is launched before the app exits, so its activity has already
					// been started when killMyApp tears the app down.
					installApk(mContext, file);
					killMyApp(mContext);

					//隐藏下载中显示进度条的dialog
					pd.dismiss(); //结束掉进度条对话框
				} catch (Exception e) {
					ToastUtil.show("下载异常，请稍后重试~");

					pd.dismiss();
				}
			}
		}.start();
	}


	/**
	 * Kill the app
	 *
	 * @param context Context
	 */
	public static void killMyApp(Context context) {
		//关闭进度条,关闭主页面，结束掉当前进程
		AppManager.getAppManager().AppExit(context);

	}

	/**
	 * 下载更新
	 * downloadUrl 下载地址
	 * appName     新版本文件名
	 */
	private static File downloadFile(String downloadUrl, String appName, DownloadProgressDialog pd) throws Exception {
		//如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Reached only when external storage is mounted. Otherwise a toast is shown and null
			// is returned, which downLoadApk treats as a quiet stop.
			URL url = new URL(downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			//获取到文件的大小
			conn.setRequestMethod("GET");
			// Requesting the identity encoding keeps the body uncompressed, so the content length
			// matches the bytes counted in the loop below.
			conn.setRequestProperty("Accept-Encoding", "identity");
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			// For an appName of v2 the target is VersionChecker/v2.apk under the storage root, and
			// an existing file there is overwritten.
			String filePath = SD_FOLDER + appName + ".apk";
			File file = new File(filePath);
			if (!file.getParentFile().exists()) {
				//建立文件夹：/sdcard/VersionChecker/
				file.getParentFile().mkdirs();
			}
			if (DEBUG) Log.e(TAG, "File:" + file.getAbsolutePath());
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			double downloaded = 0;
			try {
				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					downloaded += len;
					// downloaded is a double, so this is floating-point division: after 512 KB of
					// a 1024 KB file the dialog gets 50.0.
					pd.setProgress(100 * downloaded / length);
				}
			} finally {
				fos.close();
				bis.close();
				is.close();
				conn.disconnect();
			}
			return file;
		} else {
			if (DEBUG)
				Log.e(TAG, "未发现有SD卡");

			ToastUtil.show("未发现有SD卡");
		}
		return null;
	}

	/**
	 * 安装下载后的软件
	 * file 下载文件
	 */
	private static void installApk(Context context, File file) {

		Intent intent = new Intent();
		// 执行动作
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		//兼容7.0
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {//判读版本是否在7.0以上
			// From Android 7.0, handing a file: URI to another app throws FileUriExposedException,
			// so a FileProvider content: URI with a read grant is used instead.
			Uri apkUri =
					FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileProvider", file);//在AndroidManifest中的android:authorities值
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(apkUri, context.getContentResolver().getType(apkUri));
		} else {
			intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
		}

		// 执行的数据类型
		context.startActivity(intent);

		if (DEBUG)
			Log.e(TAG, "installApk");
	}

	private static void installApk2(Context context, File file) {
		Uri uri = Uri.fromFile(file);
		//当前上下文实现跳转到下一个activity
		Intent intent = new Intent();

		intent.setAction(Intent.ACTION_VIEW);
		//设置intent的data和type属性
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//跳转结束当前的activity
		context.startActivity(intent);
		if (DEBUG)
			Log.e(TAG, "installApk");
	}

	/**
	 * 获取文件MIMEType
	 *
	 * @param file
	 * 		文件
	 *
	 * @return String MIMEType
	 */
	private static String getMIMEType(File file) {
		// Takes the text after the last dot, lower-cased, so App.APK gives apk. With no dot,
		// lastIndexOf returns -1, so the whole name is used.
		String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length())
		                 .toLowerCase();
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

	/**
	 * 获取当前应用程序的版本号
	 *
	 * @param context
	 * 		Context
	 *
	 * @return double 应用程序的版本号
	 */
	private static double getLocalVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "获取应用程序版本失败，原因：" + e.getMessage());
			return 0;
		}
		// The version name is parsed as a number, so a versionName of 2.5 gives 2.5.
		return Double.valueOf(info.versionName);
	}


	public static String bytes2kb(long bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		// MB is used only above 1 after rounding up to two decimals. So 1572864 bytes gives 1.5MB,
		// but exactly 1048576 bytes gives 1.0 and falls through to KB.
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
		                            .floatValue();
		if (returnValue > 1)
			return (returnValue + "MB");
		BigDecimal kilobyte = new BigDecimal(1024);
		// So 512000 bytes, which is 0.49 MB, is reported as 500.0KB.
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
		                      .floatValue();
		return (returnValue + "KB");
	}
}
