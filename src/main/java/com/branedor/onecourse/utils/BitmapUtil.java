/*
 * Creates a folder under the image save path and returns it. An existing folder is returned as is,
 * and IOException is thrown when the folder cannot be created.
 */
package com.branedor.onecourse.utils;

import com.branedor.onecourse.Constant;

import java.io.File;
import java.io.IOException;

/**
 * 图片相关工具
 */
public class BitmapUtil {

	/**
	 * 在SD卡图片保存目录下创建目录
	 */
	public static File createSDDir(String dirName) throws IOException {
		// The name is joined by plain concatenation, with no separator added.
		File dir = new File(Constant.DEFAULT_SAVE_IMAGE_PATH + dirName);
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("创建目录失败: " + dir.getAbsolutePath());
		}
		return dir;
	}
}
