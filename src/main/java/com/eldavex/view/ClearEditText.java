/*
 * An EditText that watches its own text. It shows a clear icon in the right compound-drawable slot
 * only while the text is non-empty. A touch released over that icon empties the field and notifies
 * the listener.
 */
package com.eldavex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.eldavex.gifbase.R;

/** 带清除按钮的输入框：有文字时在末尾显示清除图标，点击图标清空并回调onClear */
public class ClearEditText extends EditText implements TextWatcher {

	public interface OnClearListener {
		void onClear();
	}

	private Drawable clearDrawable;
	private OnClearListener onClearListener;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearDrawable = getResources().getDrawable(R.drawable.ic_edittext_clear);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// intrinsic size once here.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		addTextChangedListener(this);
	}

	public void setOnClearListener(OnClearListener onClearListener) {
		this.onClearListener = onClearListener;
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Index 2 is the right-hand slot; the other three drawables are passed back unchanged.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	/**
	 * The icon's area runs from the width minus the total right padding to the width minus the
	 * plain right padding. For example, with width 300, right padding 10, a 40-pixel icon and no
	 * drawable padding, x between 250 and 290 hits the icon.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch released over the icon at the end clears the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			// setText("") fires onTextChanged, which hides the icon again.
			setText("");
			if (onClearListener != null) {
				onClearListener.onClear();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
