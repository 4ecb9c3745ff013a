package com.dorrafen.micropay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Writes a card number in groups of four ("6225 8801 2345 6789"); callers strip the spaces.
 * Shows the clear icon only while there is text; the screens handle its click.
 */
public class BankNumberInputForater implements TextWatcher {
	private EditText edit;
	private ImageView clear;
	private boolean formatting;

	public BankNumberInputForater(EditText edit, ImageView clear) {
		this.edit = edit;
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
		if (formatting)
			return;
		String digits = s.toString().replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0)
				sb.append(' ');
			sb.append(digits.charAt(i));
		}
		String text = sb.toString();
		if (!text.equals(s.toString())) {
			formatting = true;
			edit.setText(text);
			edit.setSelection(text.length());
			formatting = false;
		}
	}
}
