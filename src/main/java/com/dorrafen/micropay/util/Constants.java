package com.dorrafen.micropay.util;

public class Constants {
	// tag key of the last failure message
	public static final String FAIL_INFOMATION = "FAIL_INFOMATION";

	public static boolean hasBankCard = false;
}
