package com.dorrafen.micropay.util;

/**
 * Tag keys and the result codes the SDK hands back to the host activity.
 */
public class Constant {
	public static final String PARAM_USERID = "userId";

	// the host counts only RESULT_SUCCESS as paid
	public static final int RESULT_SUCCESS = 200;
	public static final int RESULT_FAILURE = 201;
	public static final int RESULT_INPROGRESS = 202;
	public static final int RESULT_EXCEPTION = 203;
	public static final int RESULT_CANCEL = 204;
	public static final int RESULT_CERTIFING = 205;
	public static final int UN_CERTFY = 206;

	public static final int WITHDRAW_SUCCESS = 300;
	public static final int WITHDRAW_FAILURE = 301;
	public static final int WITHDRAW_PROCESSING = 302;
}
