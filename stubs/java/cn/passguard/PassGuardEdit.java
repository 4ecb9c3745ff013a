package cn.passguard;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the PassGuard secure-keyboard password field (an outside library). It is a plain
 * password EditText: the "ciphertext" is the entered text itself, which the stand-in gateway
 * reads after the last comma of the login password.
 */
public class PassGuardEdit extends EditText {

	public PassGuardEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	/** The entered length. */
	public int getOutput3() {
		return getText().length();
	}

	/** The "ciphertext": here the plain text. */
	public String getOutput1() {
		return getText().toString();
	}

	public void setCipherKey(String key) {
	}

	public void clear() {
		setText("");
	}

	public void StopPassGuardKeyBoard() {
	}

	public void setEncrypt(boolean encrypt) {
	}

	public void setButtonPress(boolean press) {
	}

	public void setWatchOutside(boolean watch) {
	}

	public void initPassGuardKeyBoard() {
	}
}
