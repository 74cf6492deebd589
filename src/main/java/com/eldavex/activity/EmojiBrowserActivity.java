/*
 * Shows a single image named by the imgUrl query parameter of the launching Intent's data URI,
 * with the same share, picker and save buttons as the category screen. initParams reads the
 * parameter and loads it into the preview. imgUrl stays null when the Intent has no URI or no such
 * parameter, and then every button except the picker does nothing. Pressing back brings
 * MainActivity forward and closes this screen.
 */
package com.eldavex.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.eldavex.gifbase.MainActivity;
import com.eldavex.gifbase.R;
import com.eldavex.network.FileDownLoadTask;
import com.eldavex.util.GifLoader;
import com.eldavex.util.SharedUtils;
import com.eldavex.view.ToastMaker;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import pl.droidsonroids.gif.GifImageView;

public class EmojiBrowserActivity extends BaseActivity implements FileDownLoadTask.DownLoadCallBack {

    private static final String TAG = "EmojiBrowserActivity";
    @ViewInject(R.id.id_tv_browser_emojiType) private TextView emojiTypeTv;
    @ViewInject(R.id.id_im_browser_emojidisplay) private GifImageView emojiDisplayIv;
    @ViewInject(R.id.id_tv_browser_emojiName) private TextView emojiNameTv;
    @ViewInject(R.id.id_tv_shareToWechat) private TextView shareToWechatTv;
    @ViewInject(R.id.id_tv_shareToQQ) private TextView shareToQqTv;
    @ViewInject(R.id.id_tv_shareMore) private TextView shareToMoreTv;
    @ViewInject(R.id.id_tv_load) private TextView loadTv;
    
    /**
     * Set once in initParams and read by every button handler; null means there is no image to act
     * on.
     */
    private String imgUrl;

    @OnClick(value = {R.id.id_tv_shareToWechat, R.id.id_tv_shareToQQ,
            R.id.id_tv_shareMore, R.id.id_tv_load})
    private void onViewClick(View v) {
        // Without an image only the picture picker has something to work on.
        if (imgUrl == null && v.getId() != R.id.id_tv_shareMore) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_tv_shareToWechat:
                // The test is on the text ending, so a URL ending in "gif" goes out as an emoji
                // message and any other URL as a picture.
                if(imgUrl.endsWith("gif")){
                    // No name is known on this screen, so an empty one is passed.
                    SharedUtils.shareEmojiToWX(this, SendMessageToWX.Req.WXSceneSession, imgUrl, "");
                }else{
                    SharedUtils.SharePNGToWx(imgUrl, this);
                }
                break;
            case R.id.id_tv_shareToQQ:
                SharedUtils.shareEmojiToQQ(this, imgUrl);
                break;
            case R.id.id_tv_shareMore:
                Intent intent = new Intent(this,MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                startActivity(intent);
                break;
            case R.id.id_tv_load:
                // Keeps everything after the last slash: ".../abc/smile.gif" gives "smile.gif".
                // With no slash, the whole URL is used.
                String fileName = imgUrl.substring(imgUrl.lastIndexOf("/")+1,imgUrl.length());
                FileDownLoadTask task = new FileDownLoadTask(imgUrl, fileName, this, this);
                task.execute();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_browser;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if(data != null){
            // getQueryParameter returns the decoded value, so a percent-encoded image URL in the
            // link arrives in plain form.
            imgUrl = data.getQueryParameter("imgUrl");
            Log.d("dbg", "uri = "+data.toString());
            Log.d("dbg", "imgUrl = "+imgUrl);
            if(imgUrl != null){
                GifLoader.getInstance(this).displayImage(imgUrl, emojiDisplayIv, imgUrl.endsWith(".gif"));
            }
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); //如果已经存在了这种activity实例，就把这个activity调到栈的顶部
        startActivity(intent);
        // Finishing removes this screen, so it is not left behind MainActivity on the stack.
        finish();
    }

    @Override
    public void callBack(boolean isScuss, String filepath) {
        // Only success is reported; the saved file is handed to the media scanner so that media
        // apps can find it.
        if(isScuss){
            ToastMaker.showLongToast("下载成功，图片保存至："+filepath);
            MediaScannerConnection.scanFile(this, new String[] { filepath }, null, null);
        }
    }
}
