/*
 * Shares an image or GIF to WeChat or QQ. Each method first checks that the target app is
 * installed, and shows a toast and stops if it is not. Otherwise it gets a local file through
 * GifLoader.loadFile. For a cached file the callback runs at once on the calling thread; otherwise
 * it runs after the download, on the main thread. A failed download ends with a network error
 * toast; on success the file path goes into the SDK's share request.
 */
package com.eldavex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.eldavex.gifbase.MainApplication;
import com.eldavex.gifbase.R;
import com.eldavex.network.FileDownLoadTask;
import com.eldavex.view.ToastMaker;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXEmojiObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.tauth.Tencent;

/** 分享到微信、QQ：先取得图片文件（GifLoader的缓存），再交给对应的SDK */
public class SharedUtils {

	/** GIF表情以表情消息分享到微信 */
	public static void shareEmojiToWX(Context context, int scene, String url, String name) {
		// The scene and name come from the caller, and the name becomes the message title.
		shareToWX(context, scene, url, name, true);
	}

	/** 图片以图片消息分享到微信会话 */
	public static void SharePNGToWx(String url, Context context) {
		// Always uses the chat-session scene, with no title.
		shareToWX(context, SendMessageToWX.Req.WXSceneSession, url, null, false);
	}

	private static void shareToWX(Context context, final int scene, String url, final String name,
			final boolean isEmoji) {
		final IWXAPI api = MainApplication.getInstance().api;
		if (!api.isWXAppInstalled()) {
			ToastMaker.showShortToast(R.string.please_download_wechat);
			return;
		}
		GifLoader.getInstance(context).loadFile(url, new FileDownLoadTask.DownLoadCallBack() {
			@Override
			public void callBack(boolean isScuss, String filepath) {
				if (!isScuss) {
					ToastMaker.showShortToast(R.string.network_error);
					return;
				}
				WXMediaMessage msg;
				if (isEmoji) {
					WXEmojiObject emoji = new WXEmojiObject();
					emoji.emojiPath = filepath;
					msg = new WXMediaMessage(emoji);
					msg.title = name;
				} else {
					WXImageObject image = new WXImageObject();
					image.imagePath = filepath;
					msg = new WXMediaMessage(image);
				}
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The kind prefix plus the current time in milliseconds gives each request its own
				// transaction string.
				req.transaction = (isEmoji ? "emoji" : "img") + System.currentTimeMillis();
				req.message = msg;
				req.scene = scene;
				api.sendReq(req);
			}
		});
	}

	/** 图片分享到QQ */
	public static void shareEmojiToQQ(final Activity activity, String url) {
		// A Tencent instance is created on each call from the app id and the application context.
		final Tencent tencent = Tencent.createInstance(MainApplication.QQ_APP_ID, activity.getApplicationContext());
		if (!tencent.isQQInstalled(activity)) {
			ToastMaker.showShortToast(R.string.please_download_qq);
			return;
		}
		GifLoader.getInstance(activity).loadFile(url, new FileDownLoadTask.DownLoadCallBack() {
			@Override
			public void callBack(boolean isScuss, String filepath) {
				if (!isScuss) {
					ToastMaker.showShortToast(R.string.network_error);
					return;
				}
				Bundle params = new Bundle();
				// The image type with a local file path, so QQ reads the image from the cached
				// file.
				params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
				params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, filepath);
				tencent.shareToQQ(activity, params);
			}
		});
	}
}
