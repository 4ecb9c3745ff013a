package com.dorrafen.micropay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows the field's clear icon only while the field holds text. The screens handle the icon's
 * click themselves.
 */
public class TextClearUtil implements TextWatcher {
	private ImageView clear;

	public TextClearUtil(EditText edit, ImageView clear) {
		this.clear = clear;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (clear != null)
			clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
