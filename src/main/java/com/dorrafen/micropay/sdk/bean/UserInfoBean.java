package com.dorrafen.micropay.sdk.bean;

/**
 * mpayQueryUserInfo reply, filled by Gson.
 */
public class UserInfoBean {
	public String realName;
	public String balance;
	public String certifyStatus;
	public String certifyRank;
	public String mPayStatus;
	public String mobileNo;
	// "T" = normal
	public String runtimeStatus;
	// "W" = not activated
	public String userStatus;
}
