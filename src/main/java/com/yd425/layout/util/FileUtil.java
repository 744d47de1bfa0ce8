package com.yd425.layout.util;

import android.os.Environment;

import com.yd425.layout.constant.DirConstants;

import java.io.File;

public class FileUtil {

	/**
	 * The SDK's public folder on external storage (created if missing), where photos go.
	 */
	public static File getPhotoDir() {
		File dir = new File(Environment.getExternalStorageDirectory(),
				DirConstants.sdkDirName + File.separator + DirConstants.publicDirName);
		dir.mkdirs();
		return dir;
	}
}
