/*
 * Holds a saved login account: the shop name, login name, password, the user id from the server,
 * and two flags where 1 means remember the password and 1 means the default account. user_name and
 * default_account have setters but no getters here.
 */
package com.ud114.collection.beans;

/**
 * 默认登录账号的数据
 * 
 */
public class LoginUserInfoBean {
	//商户名称
	private String shop_name;
	//登录名
	private String login_name;
	//密码
	private String password;
	//服务器返回的用户ID
	private String user_name;
	//是否记住密码，1为记住
	private int remember_account;
	//是否默认账号，1为默认
	private int default_account;
	
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * Returns the raw int flag and does no conversion to boolean.
	 */
	public int getRemember_account() {
		return remember_account;
	}
	public void setRemember_account(int remember_account) {
		this.remember_account = remember_account;
	}
	public void setDefault_account(int default_account) {
		this.default_account = default_account;
	}
}
