package com.yd425.layout.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像：拍照、相册选取、裁剪、读取本地图片
 */
public class PhotoUtil {

	/** Starts the camera; the photo is written to file. */
	public static void takePhoto(Activity activity, int requestCode, File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
	}

	/** Starts the album picker; the chosen image is later cropped into file (getCropIntent). */
	public static void pickPhoto(Activity activity, int requestCode, File file) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Starts the crop of the photo the camera wrote to path (aspect:aspect, outputX x outputY),
	 * writing the crop back to path, which it returns.
	 */
	public static String onPhotoFromCamera(Activity activity, int requestCode, String path, int outputX,
			int outputY, int aspect, boolean scale) {
		Intent intent = getCropIntent(Uri.fromFile(new File(path)), path, aspect, aspect, outputX, outputY);
		intent.putExtra("scale", scale);
		activity.startActivityForResult(intent, requestCode);
		return path;
	}

	/** A crop of uri with the given aspect and output size, saved as JPEG to savePath. */
	public static Intent getCropIntent(Uri uri, String savePath, int aspectX, int aspectY, int outputX,
			int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}

	/** Decodes file, sampled down so it fits maxWidth x maxHeight; null if it cannot be read. */
	public static Bitmap getLocalImage(File file, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sample = 1;
		while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
