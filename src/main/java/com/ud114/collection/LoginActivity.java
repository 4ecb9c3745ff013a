/*
 * Drives the login screen. On create it prepares the local user table, loads the saved shop names
 * as suggestions and prefills the default account stored on the device. Picking a shop loads that
 * shop's login names, and picking a login name loads its stored password. Login runs on a worker
 * thread that checks the shop with a remote service, then the user, then saves the account locally
 * and downloads the shop's collection methods. UI changes from that thread and from the pickers
 * are posted as LoginHandler messages, which share the static fields below with the callbacks.
 */
package com.ud114.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ud114.collection.beans.LoginUserInfoBean;
import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.CollectionUtils;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	/**
	 * Message codes for LoginHandler; each case in handleMessage matches one of these values.
	 */
	private static final int CANCEL_DIALOG = 0;
	private static final int OPERATION_FAIL = 1;
	private static final int SHOW_DIALOG = 2;
	private static final int SET_SHOP_NAME_ADAPTER = 3;
	private static final int SET_LOGIN_NAME_ADAPTER = 4;
	private static final int SET_PASSWORD = 5;

	/**
	 * Created in onCreate before init(), because init() already posts SET_SHOP_NAME_ADAPTER to it.
	 */
	private static LoginHandler handler;

	private DBHelper helper;

	private static AutoCompleteTextView actv_merchant_name;
	private static AutoCompleteTextView actv_user_name;
	private static AutoCompleteTextView actv_password;
	private static Button btn_clear_shopname;
	private static Button btn_clear_username;
	private static Button btn_clear_password;
	private static Button btn_show_shopname_list;
	private static Button btn_show_username_list;

	private static List<String> list_login_name;
	private static List<String> list_shop_name;

	/**
	 * Set by verifyMerchantsID from the service reply and placed in the login and pay-type URLs,
	 * so the shop check must run before either request.
	 */
	private static String org_id;
	private static String user_id;

	private static ArrayAdapter<String> adapter_shop_name;
	private static ArrayAdapter<String> adapter_login_name;

	private static Button btn_login;

	private static ImageView iv_logo;

	private static PopupWindow pw_login;

	/**
	 * Parsed from the login reply and recorded in preferences; both fall back to 0 when a value is
	 * not a number.
	 */
	private static int alipay_order_open;
	private static int alipay_electronic_wallet_open;
	
	/**
	 * Holds the shop last picked from the suggestion list, not typed text; the user-name picker
	 * pairs it with the chosen login name to look up a password.
	 */
	private static String CHOOSE_SHOP;
	private static String CHOOSE_USER;
	public static String CHOOSE_PASSWORD;
	
	/**
	 * Read before init() and initPopup(), which size the logo at a third of it and the popup at
	 * half. For example, 1080 gives a 360 square logo and a 540 by 540 popup.
	 */
	private static int screen_width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		helper = new DBHelper(this);
		// Columns and the user table must exist before getAllShopName and getDefaultAccount read
		// from them below.
		helper.addColumns();// 添加新字段
		helper.createUserTbl();// 创建user表

		// Must be loaded before init() wraps it in adapter_shop_name.
		list_shop_name = helper.getAllShopName();

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screen_width = outMetrics.widthPixels;

		handler = new LoginHandler(this);

		init();
		
		// Runs after init() so the views are bound; the password is filled in only when the
		// account's remember flag is 1.
		LoginUserInfoBean luib = helper.getDefaultAccount();
		actv_merchant_name.setText(luib.getShop_name());
		actv_user_name.setText(luib.getLogin_name());
		if(luib.getRemember_account()==1){
			String password = luib.getPassword();
			actv_password.setText(password);
		}

		// Creates the storage directory and any missing parents when it is absent.
		File file = new File(CollectionUtils.STORAGE_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}
		SharedPrefsUtil.clearNewVersionData(this);
	}

	private void init() {
		actv_merchant_name = (AutoCompleteTextView) findViewById(R.id.actv_merchant_name);
		actv_user_name = (AutoCompleteTextView) findViewById(R.id.actv_user_name);
		actv_password = (AutoCompleteTextView) findViewById(R.id.actv_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);

		btn_show_shopname_list = (Button) findViewById(R.id.btn_show_shopname_list);
		btn_show_shopname_list.setOnClickListener(this);
		btn_show_username_list = (Button) findViewById(R.id.btn_show_username_list);
		btn_show_username_list.setOnClickListener(this);
		btn_clear_shopname = (Button) findViewById(R.id.btn_clear_shopname);
		btn_clear_shopname.setOnClickListener(this);
		btn_clear_username = (Button) findViewById(R.id.btn_clear_username);
		btn_clear_username.setOnClickListener(this);
		btn_clear_password = (Button) findViewById(R.id.btn_clear_password);
		btn_clear_password.setOnClickListener(this);

		// Square logo side: a third of the screen width, with a 30 dp top margin.
		int iv_size = screen_width / 3;
		LinearLayout.LayoutParams ll_logo = new LinearLayout.LayoutParams(
				iv_size, iv_size);
		ll_logo.topMargin = MethodsUtils.dip2px(this, 30);
		iv_logo.setLayoutParams(ll_logo);

		adapter_shop_name = new ArrayAdapter<String>(this, R.layout.item_actv,
				list_shop_name);
		// The adapter is attached through the handler, so it takes effect on a later pass of the
		// main loop rather than at once.
		handler.sendEmptyMessage(SET_SHOP_NAME_ADAPTER);
		actv_merchant_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CHOOSE_SHOP = actv_merchant_name.getText().toString();
				// Empties the previous login-name list before it is replaced by the query result
				// for the chosen shop.
				if (list_login_name != null) {
					list_login_name.clear();
				}
				list_login_name = helper.getLoginNameByShopName(CHOOSE_SHOP);
				adapter_login_name = new ArrayAdapter<String>(LoginActivity.this, R.layout.item_actv, list_login_name);
				handler.sendEmptyMessage(SET_LOGIN_NAME_ADAPTER);
			}
		});
		actv_merchant_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			        int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			        int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Each clear button is shown only while its field has text; the two watchers below
				// follow the same rule.
				if(s.toString().length() == 0){
					btn_clear_shopname.setVisibility(View.GONE);
				}else{
					btn_clear_shopname.setVisibility(View.VISIBLE);
				}
			}
		});
		
		actv_user_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CHOOSE_USER = actv_user_name.getText().toString();
				// Relies on CHOOSE_SHOP from the shop picker; the result is applied to the
				// password field through SET_PASSWORD.
				CHOOSE_PASSWORD = helper.getPasswordByShopNameAndLoginName(CHOOSE_SHOP, CHOOSE_USER);
				handler.sendEmptyMessage(SET_PASSWORD);
			}
		});
		actv_user_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			        int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			        int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString().length() == 0){
					btn_clear_username.setVisibility(View.GONE);
				}else{
					btn_clear_username.setVisibility(View.VISIBLE);
				}
			}
		});
		actv_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			        int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			        int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString().length() == 0){
					btn_clear_password.setVisibility(View.GONE);
				}else{
					btn_clear_password.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new popup is built on every resume; onPause only dismisses the current one.
		initPopup();
	}

	private void initPopup() {
		View view = getLayoutInflater().inflate(R.layout.popup_loading,
				new LinearLayout(this), false);
		pw_login = new PopupWindow(view, screen_width / 2, screen_width / 2,
				true);
		pw_login.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
	}

	@Override
	public void onClick(View v) {
		// Clearing a field also clears the fields that depend on it: the shop clears user and
		// password, and the user clears the password.
		switch (v.getId()) {
		case R.id.btn_clear_shopname:
			actv_merchant_name.setText("");
			actv_user_name.setText("");
			actv_password.setText("");
			break;
		case R.id.btn_clear_username:
			actv_user_name.setText("");
			actv_password.setText("");
			break;
		case R.id.btn_clear_password:
			actv_password.setText("");
			break;
		case R.id.btn_login:
			userLogin();
		}
	}

	/**
	 * Requests a JSON reply with status and info. Status 1 means info is the org id, which is
	 * stored together with the shop_name from the reply; any other status makes info the message
	 * shown in a toast. Returns true only for status 1.
	 */
	private boolean verifyMerchantsID(String merchant_name)
			throws IOException, JSONException {
		boolean result;
		String merchant_verify_url = "http://service.example/main/api_alipay/check_shop/shop_name/"
				+ merchant_name;
		String get_result = MethodsUtils.getDataFromUrl(merchant_verify_url);
		JSONObject object = new JSONObject(get_result);
		int get_status = object.getInt("status");
		String get_info = object.getString("info");
		if (get_status == 1) {
			org_id = get_info;
			String shop_name = object.getString("shop_name");
			result = true;
			SharedPrefsUtil.recordOrgId(this, org_id, shop_name);
		} else {
			result = false;
			sendToastMsg(get_info);
		}
		return result;
	}

	private void userLogin() {
		String get_merchant_name = actv_merchant_name.getText().toString();
		String get_user_name = actv_user_name.getText().toString();
		String get_password = actv_password.getText().toString();

		// If any of the three fields is empty, the toast is shown directly because onClick already
		// runs on the main thread.
		if (get_merchant_name.equals("") || get_user_name.equals("")
				|| get_password.equals("")) {
			Toast.makeText(this, "输入错误", Toast.LENGTH_LONG).show();
		} else {
			// Network calls run off the main thread; every result reaches the views through the
			// handler.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// Shows the loading popup first; both OPERATION_FAIL and CANCEL_DIALOG
						// dismiss it.
						handler.sendEmptyMessage(SHOW_DIALOG);
						boolean result_merchant = verifyMerchantsID(get_merchant_name);
						if (result_merchant) {
							boolean result_login = userLogin(get_user_name,
									get_password);
							if (result_login) {
								// Runs before this account is inserted or updated, and both of
								// those calls are passed flag 1.
								helper.updateAllToNotDefault();
								if (!helper.userIsExists(get_merchant_name,
										get_user_name)) {
									helper.insertDataIntoUserTbl(
											get_merchant_name, get_user_name,
											get_password, user_id, 1, 1);
								} else {
									helper.updatePassword(1, get_password,
											get_merchant_name, get_user_name);
								}
								// MainActivity opens only after the collection methods have loaded
								// with status 1.
								getCollectionMethods();
							}
						}
					} catch (IOException e) {
						// Both network and parse failures show the same toast, which also
						// dismisses the popup.
						sendToastMsg("网络连接失败，请检查网络");
						e.printStackTrace();
					} catch (JSONException e) {
						sendToastMsg("网络连接失败，请检查网络");
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Encodes the name and password into the URL and appends org_id from the shop check. On status
	 * 1, info is itself a JSON string holding the user id and the two toggles.
	 */
	private boolean userLogin(String user_name, String password)
			throws IOException, JSONException {
		boolean result;
		String user_login_url = "http://service.example/api/alipay/login/username/"
				+ Uri.encode(user_name) + "/pwd/" + Uri.encode(password) + "/org_id/" + org_id;
		String get_result = MethodsUtils.getDataFromUrl(user_login_url);
		Log.e("user", get_result);
		JSONObject object = new JSONObject(get_result);
		int get_status = object.getInt("status");
		String get_info = object.getString("info");
		if (get_status == 1) {
			JSONObject object_info = new JSONObject(get_info);
			user_id = object_info.getString("id");
			SharedPrefsUtil.recordUserId(this, user_id);
			result = true;
			// If either toggle fails to parse, both are reset to 0, even when the first one
			// parsed.
			try {
				alipay_order_open = Integer.parseInt(object_info
						.getString("alipay_order_open"));
				alipay_electronic_wallet_open = Integer.parseInt(object_info
						.getString("alipay_electronic_wallet_open"));
			} catch (NumberFormatException nfe) {
				alipay_order_open = 0;
				alipay_electronic_wallet_open = 0;
			}
			SharedPrefsUtil.recordCollectionToggle(this, alipay_order_open,
					alipay_electronic_wallet_open);
		} else {
			result = false;
			sendToastMsg(get_info);
		}
		return result;
	}

	private void getCollectionMethods() throws IOException, JSONException {
		// The table is emptied before the download, so a non-1 status leaves it empty.
		helper.clearCollectionMethodsTbl();

		String url_methods = "http://service.example/api/alipay/pay_type/org_id/"
				+ org_id;
		String get_result = MethodsUtils.getDataFromUrl(url_methods);
		Log.e("", get_result);
		JSONObject object = new JSONObject(get_result);
		int get_status = object.getInt("status");
		String get_info = object.getString("info");
		if (get_status == 1) {
			// On success, info is a JSON array string with one object per pay type.
			JSONArray array = new JSONArray(get_info);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				String en_name = jo.getString("pay_code");
				String zh_name = jo.getString("pay_name");
				if (en_name.equals("alipay_app")) {
					String pay_config = jo.getString("pay_config");
					String org_pay_config = jo.getString("org_pay_config");
					// For each of the three matched codes, a non-empty org_pay_config wins over
					// pay_config. For example, pay_config "A" with org_pay_config "" records "A".
					if (org_pay_config.equals("")) {
						SharedPrefsUtil
								.recordAliCustomerID(this, pay_config);
					} else {
						SharedPrefsUtil.recordAliCustomerID(this,
								org_pay_config);
					}
				} else if (en_name.equals("wxpay_app")) {
					String pay_config = jo.getString("pay_config");
					String org_pay_config = jo.getString("org_pay_config");
					if (org_pay_config.equals("")) {
						SharedPrefsUtil.recordTencentCustomerID(this,
								pay_config);
					} else {
						SharedPrefsUtil.recordTencentCustomerID(this,
								org_pay_config);
					}
				} else if (en_name.equals("yiji_app")) {
					String pay_config = jo.getString("pay_config");
					String org_pay_config = jo.getString("org_pay_config");
					if (org_pay_config.equals("")) {
						SharedPrefsUtil
								.recordYijiCustomerID(this, pay_config);
					} else {
						SharedPrefsUtil.recordYijiCustomerID(this,
								org_pay_config);
					}
				}
				// Every entry is inserted, including codes not matched above.
				helper.insertDataIntoCollectionMethodsTbl(en_name, zh_name);
			}
			// Sent only on success; the handler then opens MainActivity.
			handler.sendEmptyMessage(CANCEL_DIALOG);
		} else {
			sendToastMsg(get_info);
		}
	}

	/**
	 * Lets worker-thread code show a toast by posting it as an OPERATION_FAIL message to the main
	 * thread.
	 */
	private void sendToastMsg(String msg) {
		Message m = new Message();
		m.what = OPERATION_FAIL;
		m.obj = msg;
		handler.sendMessage(m);
	}

	/**
	 * A static handler that reaches the activity through a weak reference and the view fields
	 * through the outer class's statics.
	 */
	private static class LoginHandler extends Handler {

		/**
		 * Weak, so queued messages do not keep a finished activity in memory.
		 */
		private WeakReference<LoginActivity> loginActivity;

		public LoginHandler(LoginActivity loginActivity) {
			this.loginActivity = new WeakReference<LoginActivity>(loginActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			LoginActivity activity = loginActivity.get();
			switch (msg.what) {
			// Dismisses the popup, opens MainActivity, finishes this screen and plays a slide
			// transition.
			case CANCEL_DIALOG:
				pw_login.dismiss();
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case OPERATION_FAIL:
				pw_login.dismiss();
				String toast_msg = msg.obj.toString();
				Toast.makeText(activity, toast_msg, Toast.LENGTH_LONG).show();
				break;
			case SHOW_DIALOG:
				// The check keeps the popup from being shown a second time when it is already
				// visible.
				if (!pw_login.isShowing()) {
					pw_login.showAtLocation(btn_login, Gravity.CENTER, 0, 0);
				}
				break;
			case SET_SHOP_NAME_ADAPTER:
				actv_merchant_name.setAdapter(adapter_shop_name);
				break;
			case SET_LOGIN_NAME_ADAPTER:
				actv_user_name.setAdapter(adapter_login_name);
				break;
			case SET_PASSWORD:
				actv_password.setText(CHOOSE_PASSWORD);
				break;
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database helper opened in onCreate.
		helper.closeDB();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (pw_login.isShowing()) {
			pw_login.dismiss();
		}
	}

}
