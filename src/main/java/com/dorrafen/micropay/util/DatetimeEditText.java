/*
 * An EditText that cannot take focus, so typing is off; a tap opens a DatePickerDialog instead,
 * and the picked date is written back as yyyy-MM-dd.
 */
package com.dorrafen.micropay.util;

import java.util.Calendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * A date field: a tap opens a date picker, and the chosen date is written as yyyy-MM-dd.
 */
public class DatetimeEditText extends EditText implements View.OnClickListener {

	public DatetimeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Calendar c = Calendar.getInstance();
		String text = getText().toString();
		// A value already in yyyy-MM-dd form seeds the picker; anything else starts it at today.
		if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
			// Calendar months count from 0, hence the minus one here and the plus one in
			// onDateSet.
			c.set(Integer.parseInt(text.substring(0, 4)),
					Integer.parseInt(text.substring(5, 7)) - 1,
					Integer.parseInt(text.substring(8, 10)));
		}
		new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// The fields are zero-padded: year 2030, month index 4 and day 1 give
				// "2030-05-01".
				setText(String.format("%04d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
