package com.dorrafen.micropay.sdk.view;

import android.content.Intent;

/**
 * Receives the card chooser's Intent; the screen starts it for result with request code 1, and
 * the result carries the int extra "selectedIdx" (-1 = cancelled).
 */
public interface ChooseCardListener {
	void chooseCard(Intent intent);
}
