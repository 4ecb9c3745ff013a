package com.dorrafen.micropay.util;

public class Constants {
	// tag key of the last failure message
	public static final String FAIL_INFOMATION = "PAY_RESULT_MSG";

	public static boolean hasBankCard = false;
}
