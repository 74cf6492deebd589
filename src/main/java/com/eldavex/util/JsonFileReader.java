/*
 * Reads a whole asset file into memory in 4 KB chunks and decodes it as UTF-8 text.
 */
package com.eldavex.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** 读取assets中的json文件 */
public class JsonFileReader {

	/** Returns the asset's text, or null when it cannot be read. */
	public static String getJson(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// Decoding only after all bytes are collected keeps intact any multibyte character
			// that straddles two reads.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
