/*
 * A TextWatcher added in the constructor compares the length after every edit with the limit set
 * by setMaxLength. The length filter installed there stops the text from growing past that limit,
 * so complete in practice means the length equals the limit.
 */
package com.zentero.qcoinpay.payview.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A one-line input of limited length that tells its listener whether the text has reached that
 * length (complete) or not (incomplete) after each change.
 */
public class InputEditText extends EditText {

	public interface InputListener {
		void onInputComplete();

		void onInputIncomplete();
	}

	/**
	 * Without a setMaxLength call the limit is Integer.MAX_VALUE, so the listener only ever hears
	 * incomplete.
	 */
	private int maxLength = Integer.MAX_VALUE;

	private InputListener inputListener;

	public InputEditText(Context context) {
		super(context);
		setSingleLine(true);
		setBackgroundDrawable(null);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Edits made before a listener is set are not reported.
				if (inputListener == null) {
					return;
				}
				if (s.length() >= maxLength) {
					inputListener.onInputComplete();
				} else {
					inputListener.onInputIncomplete();
				}
			}
		});
	}

	public void setMaxLength(int length) {
		maxLength = length;
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}

	public void setInputListener(InputListener listener) {
		inputListener = listener;
	}
}
