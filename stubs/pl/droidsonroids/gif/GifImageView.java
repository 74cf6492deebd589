package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain stand-in for android-gif-drawable's GifImageView: an ImageView that shows the first frame of
 * a file URI. The served library decodes and animates GIFs in native code that cannot load in this
 * host.
 */
public class GifImageView extends ImageView {

	public GifImageView(Context context) {
		super(context);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageURI(Uri uri) {
		setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
	}
}
