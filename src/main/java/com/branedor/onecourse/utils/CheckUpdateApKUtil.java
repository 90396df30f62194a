/*
 * Supports app self-update by reading the installed version code from the package manager and
 * queuing an APK download with the system download manager. The two static methods share no state.
 */
package com.branedor.onecourse.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class CheckUpdateApKUtil {
	/**
	 * 获得应用的版本号
	 */
	public static int getVerCode(Context mContext) {
		// Stays -1 when the package lookup throws NameNotFoundException, so a caller gets -1
		// instead of an exception.
		int verCode = -1;
		try {
			verCode = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return verCode;
	}
	public static void downLoadApk(Context mContext,String apkUrl){
		// A null or empty URL enqueues nothing.
		if(!TextUtils.isEmpty(apkUrl)){
			Uri uri = Uri.parse(apkUrl);
			DownloadManager downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE);

			// The folder name and file name are fixed, so every update download targets the same
			// path under the public external storage root.
			request.setDestinationInExternalPublicDir(mContext.getPackageName() + "/OneCourse", "OneCourse.apk");
			request.setVisibleInDownloadsUi(true);

			request.allowScanningByMediaScanner();
			request.setTitle("一元课更新下载");
			request.setDescription("一元课更新下载");
			downloadManager.enqueue(request);
		}
	}
}
