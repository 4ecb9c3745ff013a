/*
 * After a collection, this screen takes the member's phone and the collected money from the
 * intent, then either counts down and closes itself or lets staff enter a top-up for that member.
 * onCreate loads settings and the account, posts SET_SHOW_WIDGET to prefill the amount, and then
 * either starts a one-second Timer or attaches a TextWatcher that keeps PUSH_MONEY in step with
 * the input field. State lives in static fields shared by the activity, its worker threads and
 * SuccessHandler, which makes every view change on the main thread, keyed by message code. btn_ok
 * submits only after btn_check's lookup has set checked_phone, and onDestroy resets name and
 * checked_phone.
 */
package com.ud114.collection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionSuccessActivity extends Activity implements View.OnClickListener {
	/**
	 * Collected amount from the "money" extra, defaulting to 0.00; both percentage conversions
	 * divide by or multiply with it.
	 */
	private static double get_money;
	private static String member_phone;
	private SuccessHandler handler;
	private DBHelper helper;
	private static Timer timer;
	private static TextView tv_countdown,tv_falg;
	private static LinearLayout ll_input;
	/**
	 * Seconds left before auto-close. The timer thread decrements it and the handler reads it, and
	 * onCreate resets it to 4 because a static value survives from an earlier instance.
	 */
	private static int countdown = 4;
	private static int get_percent;
	private static int flag = 0;// input mode: 0 = amount, 1 = percentage
	/**
	 * Top-up amount in whole units, sent as the percentage_num path segment. Only the TextWatcher
	 * assigns it, so it keeps its old value when the field is empty or a 0 percentage is rejected.
	 */
	private static int PUSH_MONEY;
	private static Button btn_back,btn_finish,btn_ok;
	private Button btn_check,btn_change;
	private static EditText et_push_money,et_phone;
	
	private static PopupWindow pw_loading;
	private static PopupWindow pw_prompt;
	private static String user_id;
	private static int screen_width;
	private static String org_id;
	/**
	 * Message codes for SuccessHandler.handleMessage; worker and timer threads post these instead
	 * of touching views.
	 */
	private static final int SET_COUNT_DOWN = 0;
	private static final int SET_SHOW_WIDGET = 1;
	private static final int SHOW_LOADING = 2;
	private static final int CANCEL_LOADING = 3;
	private static final int SHOW_TOAST = 4;
	private static final int SET_UI_STATE = 5;
	private static String name = "";
	/**
	 * Gate for btn_ok: set only when the phone lookup returns status 1, and cleared in onDestroy.
	 */
	private static boolean checked_phone = false;
	/**
	 * A value of 0 hides the top-up input and starts the auto-close countdown.
	 */
	private static int alipay_electronic_wallet_open;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_success);
		helper = new DBHelper(this);
		handler = new SuccessHandler(this);
		get_percent = SharedPrefsUtil.getPercent(this);
		member_phone = getIntent().getStringExtra("phone");
		get_money = getIntent().getDoubleExtra("money", 0.00);
		user_id = helper.getDefaultAccountData("ACCOUNT_NAME");
		org_id = SharedPrefsUtil.getOrgId(this);
		DisplayMetrics outMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics); 
		screen_width = outMetrics.widthPixels;
		
		alipay_electronic_wallet_open = SharedPrefsUtil.getCollectionToggle(this, "alipay_electronic_wallet_open");
		
		et_push_money = (EditText) findViewById(R.id.et_push_money);
		et_phone = (EditText) findViewById(R.id.et_phone);
		ll_input = (LinearLayout) findViewById(R.id.ll_input);
		tv_falg = (TextView) findViewById(R.id.tv_falg);
		tv_countdown = (TextView) findViewById(R.id.tv_countdown);
		
		btn_finish = (Button) findViewById(R.id.btn_finish);
		btn_finish.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		btn_check = (Button) findViewById(R.id.btn_check);
		btn_check.setOnClickListener(this);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		btn_change = (Button) findViewById(R.id.btn_change);
		btn_change.setOnClickListener(this);
		
		// Pre-fill the top-up amount from the configured percentage and set widget visibility
		handler.sendEmptyMessage(SET_SHOW_WIDGET);
		
		initPopup();
		initPopupPrompt();
		// Auto-close countdown when no top-up is possible
		countdown = 4;
		flag = 0;// a new page starts in amount mode
		// Both timer branches are the same: the first tick comes after 1 s and then one comes
		// every second, so countdown goes 3, 2, 1, 0 and the page closes about 4 s after opening.
		if (alipay_electronic_wallet_open == 0) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					countdown--;
					handler.sendEmptyMessage(SET_COUNT_DOWN);
				}
			}, 1000, 1000);
		} else if (member_phone.equals("")) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					countdown--;
					handler.sendEmptyMessage(SET_COUNT_DOWN);
				}
			}, 1000, 1000);
		} else {
			// Parses the whole field on every edit according to flag; an empty field leaves
			// PUSH_MONEY unchanged.
			et_push_money.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					String text = s.toString();
					if(!text.equals("")){
						switch (flag) {
						case 0:
							// amount mode
							int money = Integer.parseInt(text);
							// Amount mode stores the typed integer as is.
							PUSH_MONEY = money;
							break;
						case 1:
							// percentage mode
							int percent = Integer.parseInt(text);
							// A 0 percentage shows a toast and leaves PUSH_MONEY at its previous
							// value.
							if(percent==0){
								Toast.makeText(CollectionSuccessActivity.this, "\u4e0d\u80fd\u4e3a0", Toast.LENGTH_LONG).show();
								break;
							}
							// Converts percent to money and truncates: 15 with get_money 200.0
							// gives 30, and 15 with 99.0 gives 14.85, stored as 14.
							PUSH_MONEY = (int) ((percent / 100.00) * get_money);
							break;
						}
					}
				}
			});
		}
	}
	
	/**
	 * Loading indicator popup.
	 */
	private void initPopup(){
		View contentView = getLayoutInflater().inflate(R.layout.popup_loading, new LinearLayout(this), false);
		// Square loading popup half the screen width on each side; the true argument makes it
		// focusable.
		pw_loading = new PopupWindow(contentView, screen_width/2, screen_width/2, true);
		pw_loading.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
	}
	
	/**
	 * Prompt popup shown when the checked phone has no member name.
	 */
	private void initPopupPrompt(){
		View contentView = getLayoutInflater().inflate(R.layout.popup_prompt_push_money, new LinearLayout(this), false);
		// Integer division runs first: width 1080 gives 1080/5*4 = 864 pixels wide, with height
		// fitted to the content.
		pw_prompt = new PopupWindow(contentView, screen_width/5*4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw_prompt.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		Button btn_popup_cancel = (Button) contentView.findViewById(R.id.btn_popup_cancel);
		// Both prompt buttons route to this activity's onClick through the btn_popup_cancel and
		// btn_popup_ok cases.
		btn_popup_cancel.setOnClickListener(this);
		Button btn_popup_ok = (Button) contentView.findViewById(R.id.btn_popup_ok);
		btn_popup_ok.setOnClickListener(this);
	}
	
	/**
	 * Handles the on-screen number keypad.
	 */
	public void inputNumber(View view){
		// The signature fits an android:onClick handler. Each digit key appends to the current
		// text, which makes the TextWatcher re-parse the full value.
		String get_input_v = "";
		switch (view.getId()) {
		case R.id.btn_1:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"1");
			break;
		case R.id.btn_2:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"2");
			break;
		case R.id.btn_3:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"3");
			break;
		case R.id.btn_4:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"4");
			break;
		case R.id.btn_5:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"5");
			break;
		case R.id.btn_6:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"6");
			break;
		case R.id.btn_7:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"7");
			break;
		case R.id.btn_8:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"8");
			break;
		case R.id.btn_9:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"9");
			break;
		case R.id.btn_0:
			get_input_v = et_push_money.getText().toString();
			et_push_money.setText(get_input_v+"0");
			break;
		case R.id.btn_clean:
			et_push_money.setText("");
			break;
		case R.id.btn_delete:
			get_input_v = et_push_money.getText().toString();
			// Delete drops the last character and does nothing on an empty field.
			if(get_input_v.length()>0){
				et_push_money.setText(get_input_v.substring(0, get_input_v.length()-1));
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Cancelling first stops later ticks from calling finish again; the event still goes
			// on to super.
			if(timer!=null){
				timer.cancel();
			}
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showToast(String msg) {
		// Lets worker threads show toasts: the handler runs on the main thread, where
		// Toast.makeText has a Looper.
		Message m = new Message();
		m.what = SHOW_TOAST;
		m.obj = msg;
		handler.sendMessage(m);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(timer!=null){
			timer.cancel();
		}
		// These statics outlive the instance, so the next screen starts unverified and with no
		// name.
		name="";
		helper.closeDB();
		checked_phone=false;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
		// Back and finish share one path that stops the countdown before leaving.
		case R.id.btn_finish:
			if(timer!=null){
				timer.cancel();
			}
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_check:
			// verify the member's phone number
			member_phone = et_phone.getText().toString();
			// An empty phone field shows a toast and sends no request.
			if(member_phone.equals("")){
				Toast.makeText(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801\u5e76\u9a8c\u8bc1", Toast.LENGTH_LONG).show();
				break;
			}
			// The network call runs off the main thread; loading, toasts and view updates go
			// through the handler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(SHOW_LOADING);
					try {
						String get_result = MethodsUtils.getDataFromUrl("http://api.collection.example/api/alipay/check_phone/org_id/"+org_id+"/phone/"+member_phone);
						JSONObject data = new JSONObject(get_result);
						int status = data.getInt("status");
						String info = data.getString("info");
						// Status 1 means the phone is verified. info is then parsed as a JSON
						// object, and name changes only when it has a "name" key.
						if(status == 1){
							checked_phone = true;
							JSONObject info_obj = new JSONObject(info);
							if(info_obj.has("name")){
								name = info_obj.getString("name");
							}
							handler.sendEmptyMessage(SET_UI_STATE);
						}else{
							showToast(info);
						}
						// The loading popup is dismissed after a success or a non-1 status, and
						// each catch block dismisses it as well.
						handler.sendEmptyMessage(CANCEL_LOADING);
					} catch (IOException e) {
						showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
						handler.sendEmptyMessage(CANCEL_LOADING);
						e.printStackTrace();
					} catch (JSONException e) {
						showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
						handler.sendEmptyMessage(CANCEL_LOADING);
						e.printStackTrace();
					}
				}
			}).start();
			break;
		case R.id.btn_change:
			// toggle between amount and percentage input
			String hint = et_push_money.getHint().toString();
			// The hint records the mode: this compares it with the literal that the else branch
			// sets for amount mode.
			if(hint.equals("\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d")){
				btn_change.setText("\u91d1\u989d");
				// flag must change before setText so that the watcher reads the new text as a
				// percentage. For example, PUSH_MONEY 29 with get_money 200 gives 14.5, rounded up
				// to 15, and the watcher then stores 15% of 200 = 30.
				flag = 1;
				BigDecimal bd = new BigDecimal((PUSH_MONEY+0.0f) / get_money * 100).setScale(0, BigDecimal.ROUND_UP);
				et_push_money.setText(bd.toEngineeringString());
				et_push_money.setHint("\u8bf7\u8f93\u5165\u5145\u503c\u6bd4\u4f8b");
				tv_falg.setText("%");
			}else{
				tv_falg.setText("\u5143");
				et_push_money.setHint("\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d");
				// With flag back at 0 before setText, the watcher stores the same integer again.
				flag = 0;
				btn_change.setText("\u6bd4\u4f8b");
				et_push_money.setText(PUSH_MONEY+"");
			}
			break;
		case R.id.btn_ok:
			// submit the top-up
			if(et_push_money.getText().toString().equals("")){
				showToast("\u8bf7\u8f93\u5165\u5145\u503c");
				break;
			}
			if(!checked_phone){
				showToast("\u8bf7\u5148\u9a8c\u8bc1\u624b\u673a\u53f7");
				break;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(SHOW_LOADING);
					try {
						// Sends PUSH_MONEY, which is always an amount whatever the input mode,
						// together with org, staff and phone values as path segments.
						String url = "http://api.collection.example/api/alipay/electronic_wallet_alipay/org_id/"+org_id+"/staff_id/"+user_id+"/phone/"+member_phone+"/percentage_num/"+PUSH_MONEY;
						String get_result = MethodsUtils.getDataFromUrl(url);
						Log.e("\u5145\u503c", get_result);
						JSONObject json = new JSONObject(get_result);
						String info = json.getString("info");
						showToast(info);
						handler.sendEmptyMessage(CANCEL_LOADING);
						// Any parsed response closes the page after its info is shown as a toast.
						finish();
						overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					} catch (IOException e) {
						e.printStackTrace();
						showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
						handler.sendEmptyMessage(CANCEL_LOADING);
					} catch (JSONException e) {
						showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
						handler.sendEmptyMessage(CANCEL_LOADING);
						e.printStackTrace();
					}
				}
			}).start();
			break;
		case R.id.btn_popup_cancel:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_popup_ok:
			// Keeps the user on the page to retry or continue after the no-name prompt.
			pw_prompt.dismiss();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Holds the activity through a WeakReference, so queued messages do not keep a finished
	 * activity reachable.
	 */
	private static class SuccessHandler extends Handler{
		private WeakReference<CollectionSuccessActivity> activity;
		public SuccessHandler(CollectionSuccessActivity activity) {
			this.activity = new WeakReference<CollectionSuccessActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			CollectionSuccessActivity collectionSuccessActivity = activity.get();
			switch (msg.what) {
			case SET_COUNT_DOWN:
				// Updates the countdown label; when it reaches 0 the handler cancels the timer and
				// closes the page.
				tv_countdown.setText(countdown+"\u79d2\u540e\u9000\u51fa\u6b64\u9875");
				if(countdown==0){
					timer.cancel();
					collectionSuccessActivity.finish();
					collectionSuccessActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
				break;
			case SET_SHOW_WIDGET:
				// Prefill from the stored percentage: 123.0 at 10 gives 12.3, shown as 12, and
				// HALF_DOWN turns an exact 12.5 into 12.
				double m = get_money * (get_percent / 100.00);
				BigDecimal bd = new BigDecimal(m).setScale(0, BigDecimal.ROUND_HALF_DOWN);  
				et_push_money.setText(bd.toEngineeringString()+"");
				// Input and the submit button are hidden in the same two cases that start the
				// countdown; otherwise the phone is prefilled and the countdown label is hidden.
				if (alipay_electronic_wallet_open == 0) {
					ll_input.setVisibility(View.GONE);
					btn_ok.setVisibility(View.GONE);
				} else {
					if(member_phone.equals("")){
						ll_input.setVisibility(View.GONE);
						btn_ok.setVisibility(View.GONE);
					}else{
						et_phone.setText(member_phone);
						tv_countdown.setVisibility(View.GONE);
					}
				}
				break;
			case SHOW_LOADING:
				// btn_back serves only as the anchor view that supplies the window; the popup is
				// centered on screen.
				pw_loading.showAtLocation(btn_back, Gravity.CENTER, 0, 0);
				break;
			case CANCEL_LOADING:
				pw_loading.dismiss();
				break;
			case SHOW_TOAST:
				Toast.makeText(collectionSuccessActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case SET_UI_STATE:
				// With no name, the prompt lets the user leave or stay; with a name, "-name" is
				// appended to the phone field, while member_phone keeps the bare number used for
				// submission.
				if(name.equals("")){
					pw_prompt.showAtLocation(btn_back, Gravity.CENTER, 0, 0);
				}else{
					et_phone.setText(et_phone.getText().toString()+"-"+name);
				}
				break;
			default:
				break;
			}
		}
	}
	
}
