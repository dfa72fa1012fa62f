/*
 * Adds a clear icon to an edit text, kept in the right compound drawable slot and shown only while
 * the field holds text. A text watcher toggles the icon after every change, and a touch handler
 * clears the field when a release lands on the icon. A pre-IME key hook reports a released back
 * key. Both an emptied field and an icon tap call onDelete on the listener set through
 * setListener.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.bravavik.common.R;

public class Smart2EditText extends AppCompatEditText {

	private static final String TAG = Smart2EditText.class.getSimpleName();
	private Drawable delImage;
	private OnDeleteListener listener;

	public Smart2EditText(Context context) {
		super(context);
		initView(context, null);
	}

	public Smart2EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public Smart2EditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// Index 2 of the left, top, right, bottom array is the right drawable. A right drawable
		// given in layout attributes is reused as the icon; otherwise the bundled one is loaded.
		delImage = getCompoundDrawables()[2];
		if (delImage == null) {
			delImage = ResourcesCompat.getDrawable(getResources(), R.drawable.list_icon_del_n, null);
		}
		// setCompoundDrawables draws with each drawable's own bounds, so they are set to the
		// intrinsic size here for the icon to appear at that size.
		delImage.setBounds(0, 0, delImage.getIntrinsicWidth(), delImage.getIntrinsicHeight());
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				setDrawable();
			}
		});

	}

	private void setDrawable() {
		if (length() < 1) {
			if (null != listener) {
				listener.onDelete();
			}
			// Only the delete icon is removed; the left, top and bottom drawables stay.
			setClearIconVisible(false);
		} else {
			setClearIconVisible(true);
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
			if (null != listener) {
				listener.onBack();
			}
		}
		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (getCompoundDrawables()[2] != null) {
					int eventX = (int) event.getX();
					int eventY = (int) event.getY();

					// clear the text when the delete icon area is tapped
					boolean touchable = eventX > (getWidth() - getTotalPaddingEnd())
							&& (eventX < ((getWidth() - getPaddingEnd())));

					if (touchable) {
						int mDrawableHeight = getCompoundDrawables()[2].getBounds().height();

						// The icon is taken as vertically centred. For a view 100 px tall with a
						// 40 px icon, top is 30 and bottom is 70, and y must fall strictly between
						// them.
						int top = (getHeight() - mDrawableHeight) / 2;
						int bottom = top + mDrawableHeight;
						if (eventY > top && eventY < bottom) {
							// setText also runs the text watcher, which hides the icon and, since
							// the length is now zero, calls onDelete before the call below does
							// too.
							setText("");
							if (null != listener) {
								listener.onDelete();
							}
						}
					}
				}

				break;

		}


		// The event is always passed on, so normal editing and focus handling still run after a
		// clear.
		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? delImage : null;
		setCompoundDrawables(getCompoundDrawables()[ 0 ], getCompoundDrawables()[ 1 ], right, getCompoundDrawables()[ 3 ]);
	}

	public void setListener(OnDeleteListener listener) {
		this.listener = listener;
	}

	public interface OnDeleteListener {
		void onDelete();

		void onBack();

	}

}
