/*
 * Measures and empties the app's internal and external cache directories by walking their trees
 * recursively, and turns the byte total into a short size label.
 */
package com.eldavex.util;

import android.content.Context;

import java.io.File;

/** 缓存大小与清除 */
public class CleanManager {

	public static String getTotalCacheSize(Context context) {
		long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file) {
		// A missing directory, or a null one such as an unavailable external cache, adds 0 bytes.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		for (File child : file.listFiles()) {
			size += getFolderSize(child);
		}
		return size;
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		for (File child : dir.listFiles()) {
			deleteContents(child);
			// Children are emptied before they are deleted, since a non-empty directory cannot be
			// deleted; the cache directory itself is kept.
			child.delete();
		}
	}

	/** Whole kilobytes, rounded up, so an empty cache gives "0K"; "M" from one megabyte on. */
	private static String getFormatSize(long size) {
		if (size < 1024 * 1024) {
			// For example, 1025 bytes gives (1025 + 1023) / 1024 = 2, shown as 2K.
			return (size + 1023) / 1024 + "K";
		}
		return String.format(java.util.Locale.US, "%.1fM", size / (1024.0 * 1024.0));
	}
}
