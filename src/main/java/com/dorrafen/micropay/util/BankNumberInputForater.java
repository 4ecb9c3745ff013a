/*
 * Reformats the field after each edit into space-separated groups of four, on top of
 * TextClearUtil's clear-icon handling.
 */
package com.dorrafen.micropay.util;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Writes a card number in groups of four ("6225 8801 2345 6789"); callers strip the spaces.
 * Shows the clear icon like TextClearUtil.
 */
public class BankNumberInputForater extends TextClearUtil {
	private EditText edit;
	/**
	 * Stops recursion, because the setText below fires afterTextChanged again.
	 */
	private boolean formatting;

	public BankNumberInputForater(EditText edit, ImageView clear) {
		super(edit, clear);
		this.edit = edit;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		if (formatting)
			return;
		String digits = s.toString().replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// A space goes before every fourth character after the first group, so "62258801"
			// becomes "6225 8801".
			if (i > 0 && i % 4 == 0)
				sb.append(' ');
			sb.append(digits.charAt(i));
		}
		String text = sb.toString();
		if (!text.equals(s.toString())) {
			formatting = true;
			edit.setText(text);
			// After each reformat, the cursor is placed at the end of the text.
			edit.setSelection(text.length());
			formatting = false;
		}
	}
}
