/*
 * A dialog with the loading style and layout that is not dismissed by a touch outside it.
 */
package com.eldavex.view;

import android.app.Dialog;
import android.content.Context;

import com.eldavex.gifbase.R;

/** 加载中对话框 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog_style);
		setContentView(R.layout.layout_loading_dialog);
		setCanceledOnTouchOutside(false);
	}
}
