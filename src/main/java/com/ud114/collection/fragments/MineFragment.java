/*
 * Builds the "mine" tab: a seven-entry function list (messages, feedback, settings, update, share,
 * market, about) and three popups for settings, sharing and app updates. Its views, adapter and
 * popups sit in static fields, which onCreate, onCreateView and the nested handler all reach.
 * onCreate must run first: it creates the handler, the popups and the list data. onCreateView then
 * binds the layout and posts a message that attaches the adapter. A broadcast receiver and the
 * handler keep the message badge on item 0 in step with CollectionUtils.SYSTEM_MSG_NUMBER.
 */
package com.ud114.collection.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.AboutActivity;
import com.ud114.collection.FeedbackActivity;
import com.ud114.collection.LoginActivity;
import com.ud114.collection.MessagesListActivity;
import com.ud114.collection.R;
import com.ud114.collection.adapters.MineFunctionsAdapter;
import com.ud114.collection.beans.FunctionsBean;
import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.CollectionUtils;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends Fragment implements View.OnClickListener {
	
	private static Context context;
	private static PopupWindow pw_update;
	private static PopupWindow pw_setting;
	private static PopupWindow pw_share;
	private static ListView lv_functions;
	private static EditText et_percent;
	private Button btn_exit_login;
	private static TextView tv_shop_name;
	private static TextView tv_user_name;
	private static TextView tv_newversion_msg;
	private static Button btn_popup_update;
	private static Button btn_popup_exit;
	private static Button btn_popup_cancel;
	private static CheckBox cb_music;
	private static CheckBox cb_vibrate;
	private static int voice_state;
	private static int vibrate_state;
	private static String download_url;
	private static final int SHOW_POPUP = 0;
	private static final int CANCEL_POPUP = 1;
	public static final int SET_SHOW_MSG = 2;
	public static final int SET_SHOW_PERCENT = 3;
	private static final int REFRESH_UI = 4;
	private static DBHelper helper;
	private static int percent;
	private int screen_width;
	/**
	 * Parallel to texts: entry i of each array describes list row i, and the click switch relies
	 * on this order, so both arrays must stay the same length and order.
	 */
	private static final int[] icons = {R.drawable.icon_msg,R.drawable.icon_feedback,
			R.drawable.icon_setting,R.drawable.icon_update,
			R.drawable.icon_share,R.drawable.icon_market,
			R.drawable.icon_about};
	private static final String[] texts = {"平台留言信息","问题反馈","设置",
		"应用升级","分享给好友","支持我们","关于"};
	private static List<FunctionsBean> list = new ArrayList<FunctionsBean>();
	private Activity activity;
	private MineHandler handler;
	private static MineFunctionsAdapter adapter;
	/**
	 * Registered in onCreate and unregistered in onDestroy on the same context. When a new-message
	 * broadcast arrives, it copies the global count into row 0 and asks the handler to redraw the
	 * list.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.ud114.collection.NEW_MSG_COMMING")) {
				FunctionsBean fb = (FunctionsBean) adapter.getItem(0);
				fb.setNewMsgNumber(CollectionUtils.SYSTEM_MSG_NUMBER);
				handler.sendEmptyMessage(REFRESH_UI);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// This value feeds SET_SHOW_PERCENT. It is read once here, so a percent saved later only
		// shows in the field after the fragment is created again.
		percent = SharedPrefsUtil.getPercent(context);
		helper = new DBHelper(context);
		
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ud114.collection.NEW_MSG_COMMING");
		context.registerReceiver(receiver, filter);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);  
		// Raw pixel width. The popups take fractions of it with integer division first, e.g.
		// 1080/5*4 = 864 and 1080/6*5 = 900.
		screen_width = outMetrics.widthPixels;
		// Must come before initSettingPopup, which posts SET_SHOW_PERCENT through this handler.
		handler = new MineHandler();
		initSettingPopup();
		initSharePopup();
		download_url = SharedPrefsUtil.getNewVersionData(context, "download_url");
		String new_versionmsg = SharedPrefsUtil.getNewVersionData(context, "msg");
		// pw_update is built only when a download URL is stored. Row 3 is flagged new under the
		// same condition, so pw_update exists whenever row 3 can open it.
		if(!download_url.equals("")) {
			initUpdatePopup(new_versionmsg);
		}
		// The list is static and survives across instances, so it is cleared before being rebuilt
		// to avoid duplicate rows.
		list.clear();
		for(int i=0;i<icons.length;i++) {
			FunctionsBean fb = new FunctionsBean();
			fb.setIcon(icons[i]);
			fb.setText(texts[i]);
			// Only row 0 carries a message badge, seeded from the global count.
			if(i == 0) {
				fb.setNewMsgNumber(CollectionUtils.SYSTEM_MSG_NUMBER);
			} else {
				fb.setNewMsgNumber(0);
			}
			if(i == 3 && !download_url.equals("")) {
				fb.setIs_new(true);
			} else {
				fb.setIs_new(false);
			}
			list.add(fb);
		}
		adapter = new MineFunctionsAdapter(context,list);
	}

	private void initUpdatePopup(String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_update, new LinearLayout(context), true); 
		// Not focusable at construction; focus is turned on below so the popup's buttons receive
		// touches.
		pw_update = new PopupWindow(view, screen_width/5*4, ViewGroup.LayoutParams.WRAP_CONTENT);
		pw_update.setAnimationStyle(R.style.popwindow_topanim_style);
		tv_newversion_msg = (TextView) view.findViewById(R.id.tv_newversion_msg);
		btn_popup_cancel = (Button) view.findViewById(R.id.btn_popup_cancel);
		btn_popup_cancel.setOnClickListener(this);
		btn_popup_exit = (Button) view.findViewById(R.id.btn_popup_exit);
		btn_popup_exit.setOnClickListener(this);
		btn_popup_update = (Button) view.findViewById(R.id.btn_popup_update);
		btn_popup_update.setOnClickListener(this);
		// The exit button in the shared update layout is hidden; this popup offers only update and
		// cancel.
		btn_popup_exit.setVisibility(View.GONE);
		pw_update.setFocusable(true);
		tv_newversion_msg.setText(msg);
	}

	private void initSettingPopup() {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_settings, new LinearLayout(context), true); 
		// The trailing true makes the popup focusable, so the percent EditText can take keyboard
		// input.
		pw_setting = new PopupWindow(view, (screen_width/6*5), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw_setting.setAnimationStyle(R.style.popwindow_topanim_style);
		Button btn_popup_voice = (Button) view.findViewById(R.id.btn_popup_voice);
		btn_popup_voice.setOnClickListener(this);
		Button btn_popup_vibrate = (Button) view.findViewById(R.id.btn_popup_vibrate);
		btn_popup_vibrate.setOnClickListener(this);
		Button btn_save = (Button) view.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		cb_music = (CheckBox) view.findViewById(R.id.cb_music);
		cb_vibrate = (CheckBox) view.findViewById(R.id.cb_vibrate);
		et_percent = (EditText) view.findViewById(R.id.et_percent);
		// Posted rather than done directly: the handler fills et_percent with the percent loaded
		// in onCreate on a later loop pass.
		handler.sendEmptyMessage(SET_SHOW_PERCENT);
		// Each checkbox change writes its state at once as 1 or 0. The Save button stores only the
		// percent.
		cb_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPrefsUtil.recordVoiceState(context, isChecked?1:0);
			}
		});
		cb_vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPrefsUtil.recordVibrateState(context, isChecked?1:0);
			}
		});
	}
	
	private void initSharePopup() {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_share, new LinearLayout(context), true); 
		// Focusable like the settings popup; its single share button closes it and opens the
		// system chooser.
		pw_share = new PopupWindow(view, (screen_width/5*4), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw_share.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
		pw_share.setAnimationStyle(R.style.popwindow_topanim_style);
		Button btn_share = (Button) view.findViewById(R.id.btn_share);
		btn_share.setOnClickListener(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(receiver);
	}

	/**
	 * Binds the layout and installs the row click handling. The adapter is attached later by the
	 * SET_SHOW_MSG message, after these views are assigned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		btn_exit_login = (Button) view.findViewById(R.id.btn_exit_login);
		btn_exit_login.setOnClickListener(this);
		tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
		tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
		lv_functions = (ListView) view.findViewById(R.id.lv_functions);
		handler.sendEmptyMessage(SET_SHOW_MSG);
		lv_functions.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match the icons/texts order built in onCreate.
				switch(position) {
				// Tells other components to drop the message notification and marks everything as
				// read. The row badge and the global counter are both zeroed, then a read
				// broadcast goes out.
				case 0:
					Intent in = new Intent("com.ud114.collection.CANCEL_MESSAGE_NOTIFICATION");
					context.sendBroadcast(in);
					Intent intent = new Intent(activity,MessagesListActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					FunctionsBean fb0 = (FunctionsBean) adapter.getItem(0);
					fb0.setNewMsgNumber(0);
					handler.sendEmptyMessage(REFRESH_UI);
					CollectionUtils.SYSTEM_MSG_NUMBER = 0;
					Intent systemmsg_read = new Intent("com.ud114.collection.NEW_MSGNUMBER_READED");
					context.sendBroadcast(systemmsg_read);
					break;
				case 1:
					Intent intent_feedback = new Intent(activity,FeedbackActivity.class);
					activity.startActivity(intent_feedback);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					break;
				case 2:
					// Syncs the checkboxes from stored prefs before showing. setChecked fires the
					// listeners, which write back the same values.
					voice_state = SharedPrefsUtil.getVoiceState(context);
					vibrate_state = SharedPrefsUtil.getVibrateState(context);
					if(voice_state == 0) {
						cb_music.setChecked(false);
					} else {
						cb_music.setChecked(true);
					}
					if(vibrate_state == 0) {
						cb_vibrate.setChecked(false);
					} else {
						cb_vibrate.setChecked(true);
					}
					pw_setting.showAtLocation(tv_shop_name, Gravity.CENTER, 0, 0);
					break;
				case 3:
					FunctionsBean fb = list.get(3);
					// is_new stays true until onCreate rebuilds the list. Clearing the stored
					// version data only stops the flag from coming back next time, so the popup
					// can still reopen during this fragment's life.
					if(!fb.isIs_new()) {
						Toast.makeText(context, "已是最新版本", Toast.LENGTH_LONG).show();
					} else {
						pw_update.showAtLocation(tv_shop_name, Gravity.CENTER, 0, 0);
						SharedPrefsUtil.clearNewVersionData(context);
					}
					break;
				case 4:
					pw_share.showAtLocation(btn_exit_login, Gravity.CENTER, 0, 0);
					break;
				// Does nothing visible when no activity can handle the market link.
				case 5:
					intentToMarket();
					break;
				case 6:
					Intent intent_about = new Intent(context,AboutActivity.class);
					startActivity(intent_about);
					getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					break;
				}
			}
		});
		return view;
	}
	
	/**
	 * Sends plain text through a chooser, so the user picks the target app.
	 */
	private void localAppShare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, "收款宝这款软件很好用哦，建议你也下载一个，下载地址：http://download.example");
        startActivity(Intent.createChooser(intent, "收款宝分享"));
	}

	/**
	 * Shared click handler for the logout button and every popup button. Views come from different
	 * layouts, so dispatch is by resource id.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Opens login, finishes the host activity and then wipes the stored shop data.
		case R.id.btn_exit_login:
			Intent intent = new Intent(context,LoginActivity.class);
			startActivity(intent);
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			SharedPrefsUtil.clearShopData(context);
			break;
		case R.id.btn_popup_cancel:
			handler.sendEmptyMessage(CANCEL_POPUP);
			break;
		// The two toggle buttons flip their checkbox, which in turn triggers the checkbox listener
		// that saves the state.
		case R.id.btn_popup_voice:
			cb_music.setChecked(!cb_music.isChecked()?true:false);
			break;
		case R.id.btn_popup_vibrate:
			cb_vibrate.setChecked(!cb_vibrate.isChecked()?true:false);
			break;
		// Empty input shows a prompt and keeps the popup open. A number is saved only when it lies
		// in 1..100 inclusive, e.g. 100 is saved and 0 or 101 is refused. The local percent
		// shadows the static field, so the field keeps its onCreate value.
		case R.id.btn_save:
			String get_percent = et_percent.getText().toString();
			if(get_percent.equals("")) {
				Toast.makeText(context, "请输入提成比例", Toast.LENGTH_LONG).show();
				return;
			} else {
				int percent = Integer.parseInt(get_percent);
				if((percent > 0) && (percent <= 100)) {
					SharedPrefsUtil.recordPercent(context, percent);
					Toast.makeText(context, "保存成功！", Toast.LENGTH_LONG).show();
					pw_setting.dismiss();
				} else {
					Toast.makeText(context, "输入错误，请输入1-100之间的数字", Toast.LENGTH_LONG).show();
					return;
				}
			}
			break;
		case R.id.btn_share:
			pw_share.dismiss();
			localAppShare();
			break;
		// Uses the download URL captured in onCreate. That value is still held after the stored
		// copy was cleared by the row 3 click.
		case R.id.btn_popup_update:
			Intent intent_update = new Intent();
			intent_update.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(download_url);
		    intent_update.setData(content_url);
		    startActivity(intent_update);
		    if(pw_update.isShowing()) {
		    	pw_update.dismiss();
		    }
			break;
		}
	}
	
	//判断是否安装了应用商店
	 public static boolean judge(Context context, Intent intent) { 
		  // Returns true when at least one activity can resolve the intent, so the caller can skip
		  // startActivity when none can.
		  List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS); 
		  if (null != resolveInfos && resolveInfos.size() > 0) { 
		  return true; 
		  } 
		  return false; 
	}
	
	//跳转到市场
	private static void intentToMarket() {
		// Builds a market details link for this app's own package name.
		Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());  
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);  
		if(judge(context, marketIntent)) {
			context.startActivity(marketIntent);
		}
	}
	
	/**
	 * Static and bound to the looper of the thread that creates it in onCreate. It reaches the
	 * fragment only through the static fields, so these must be set before each message is
	 * handled.
	 */
	private static class MineHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			// Shows the update popup centred with the exit button hidden; it needs pw_update to
			// have been built.
			case SHOW_POPUP:
				btn_popup_exit.setVisibility(View.GONE);
				pw_update.showAtLocation(tv_newversion_msg, Gravity.CENTER, 0, 0);
				break;
			case CANCEL_POPUP:
				if(pw_update.isShowing()) {
					pw_update.dismiss();
				}
				break;
			// Fills the shop and default account names and attaches the adapter. Because the
			// list's children are measured, its height is then set from them through the utility.
			case SET_SHOW_MSG:
				tv_shop_name.setText(SharedPrefsUtil.getShopName(context));
				tv_user_name.setText(helper.getDefaultAccountData("ACCOUNT_NAME"));
				lv_functions.setAdapter(adapter);
				MethodsUtils.setListViewHeightBasedOnChildren(lv_functions);
				break;
			case SET_SHOW_PERCENT:
				et_percent.setText(percent+"");
				break;
			// Redraws rows after a badge count in the adapter's beans has changed.
			case REFRESH_UI:
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
