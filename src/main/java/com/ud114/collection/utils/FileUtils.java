/*
 * Gives the picture cache folder under external storage and creates it if it is missing, but only
 * while storage is mounted; otherwise getAfterPicPath returns an empty path.
 */
package com.ud114.collection.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

	public static String root = "UMCollection";
	//软件根目录下，图片保存根目录
	private static String AFTER_PIC = Environment.getExternalStorageDirectory()+"/"+root+"/onekey_pic/";

	/**
	 * 获取图片的缓存地址
	 */
	public static String getAfterPicPath(){
		String afterPicPath = "";
		//是否有存储卡
		if (isSDCardAvaliable()) {
			File mFile = new File(AFTER_PIC);
			if (!mFile.exists()) {
				mFile.mkdirs();
			}
			afterPicPath = AFTER_PIC;
		}
		return afterPicPath;
	}
	/**
	 * 判断存储卡是否可用
	 */
	public static boolean isSDCardAvaliable() {
		String sdcardstate = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdcardstate)) {
			return true;
		}
		return false;
	}

}
