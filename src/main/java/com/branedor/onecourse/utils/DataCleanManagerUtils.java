/*
 * Empties the app's cache, databases, shared preferences, files and external cache folders, plus
 * any paths the caller gives, while keeping each folder itself.
 */
package com.branedor.onecourse.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用的数据: 缓存、数据库、SharedPreferences、files及自定义目录
 */
public class DataCleanManagerUtils {

	public static void cleanApplicationData(Context context, String... filepaths) {
		// The databases and shared_prefs folders are found as siblings of the files folder, under
		// the app's data directory.
		File dataDir = context.getFilesDir().getParentFile();
		deleteFilesByDirectory(context.getCacheDir());
		deleteFilesByDirectory(new File(dataDir, "databases"));
		deleteFilesByDirectory(new File(dataDir, "shared_prefs"));
		deleteFilesByDirectory(context.getFilesDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
		for (String filePath : filepaths) {
			deleteFilesByDirectory(new File(filePath));
		}
	}

	/** 删除目录下的所有文件,保留目录本身 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.isDirectory()) {
			// Children are emptied depth-first before each delete, because File.delete fails on a
			// non-empty folder. A plain file passed in is not a directory, so nothing is done to
			// it.
			for (File item : directory.listFiles()) {
				deleteFilesByDirectory(item);
				item.delete();
			}
		}
	}
}
