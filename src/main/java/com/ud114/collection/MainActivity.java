/*
 * Main screen of the app after login. onCreate sends the user to LoginActivity when no shop name
 * is stored. Otherwise it starts CollectionService and builds a four-page ViewPager with a bottom
 * tab bar and a sliding cursor image. It also sets up the menu and exit popups and runs a
 * background update check. A broadcast receiver maps app-defined actions to page switches and to
 * showing or hiding badges and the bottom bar. The update popup is shown and dismissed through the
 * static MainHandler, which reads the static view and popup fields set up here.
 */
package com.ud114.collection;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.adapters.FragmentAdapter;
import com.ud114.collection.fragments.BillFragment;
import com.ud114.collection.fragments.CollectionFragment;
import com.ud114.collection.fragments.GoodsShelfFragment;
import com.ud114.collection.fragments.MineFragment;
import com.ud114.collection.service.CollectionService;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener{ 

	private ImageView image;
	private TextView tv_guid1, tv_guid2, tv_guid3, tv_guid4;
	private LinearLayout ll_guid2, ll_guid3, ll_guid4;
	/**
	 * Static so the static MainHandler can reach them; they are reassigned on every onCreate that
	 * gets past the login check.
	 */
	private static ImageView iv_point,iv_new_bill;
	private static LinearLayout ll_guid1, ll_bottom;
	/**
	 * Pixel width of the buttom_choosed bitmap, used together with offset to place and move the
	 * cursor.
	 */
	private int bmpW;
	/**
	 * Left margin that centres the cursor inside one quarter of the screen width; set in
	 * initImage.
	 */
	private int offset;
	/**
	 * currIndex is the page the cursor currently sits under; CHOOSED_FONT_COLOR is the text colour
	 * of the selected tab, read from main_color.
	 */
	private int currIndex, CHOOSED_FONT_COLOR;
	private int screen_width;
	private ArrayList<Fragment> fragmentList;
	private ViewPager mPager;
	private String shop_name;
	
	/***********安装弹出框*********/
	private static PopupWindow pw_update, pw_menu, pw_exit;
	/**
	 * Buttons of the update popup, rebuilt each time initPopup runs.
	 */
	private static Button btn_popup_update,btn_popup_cancel,btn_popup_exit;
	private static TextView tv_newversion_msg;
	/**
	 * Filled by the update thread and saved with download_url when the user cancels the update
	 * popup.
	 */
	private String update_show_msg = "";
	/**
	 * Message codes understood by MainHandler.
	 */
	private final static int SHOW_POPUP = 0, CANCEL_POPUP=1;
	/**
	 * Set by the update thread and read by the update and cancel buttons of the update popup.
	 */
	private static String download_url;

	/*******点击两次程序退出的标记*******/
	private static int CLICK_NUMBER = 0;
	/**
	 * Created only when the shop name is present, before updateApp runs, because the update thread
	 * posts to it.
	 */
	private MainHandler handler;
	
	/**
	 * True only after the receivable checkbox is unchecked; the exit button then stops
	 * CollectionService. Its default of false leaves the service running.
	 */
	private boolean exit_service = false;
	
	//接收广播，用于按钮状态的显示和隐藏
		private BroadcastReceiver receiver = new BroadcastReceiver() {
			// Each action switches the page or toggles one view. Page index 2 is BillFragment,
			// given the order in which initViewPager fills the list.
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if(action.equals("com.ud114.collection.INTENT_PAGE")) {
					mPager.setCurrentItem(2);
				}else if(action.equals("com.ud114.collection.NEW_MSG_COMMING")) {
					iv_point.setVisibility(View.VISIBLE);
				}else if(action.equals("com.ud114.collection.NEW_MSGNUMBER_READED")) {
					iv_point.setVisibility(View.GONE);
				}else if(action.equals("com.ud114.collection.NEW_ORDER_COMMING")) {
					iv_new_bill.setVisibility(View.VISIBLE);
				}else if(action.equals("com.ud114.collection.NEW_ORDER_READED")) {
					iv_new_bill.setVisibility(View.GONE);
				}else if(action.equals("com.ud114.collection.SHOW_BOTTOM_TAGS")) {
					ll_bottom.setVisibility(View.VISIBLE);
				}else if(action.equals("com.ud114.collection.HIDE_BOTTOM_TAGS")) {
					ll_bottom.setVisibility(View.GONE);
				}
			}
		};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		shop_name = SharedPrefsUtil.getShopName(MainActivity.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ud114.collection.INTENT_PAGE");
		filter.addAction("com.ud114.collection.NEW_MSG_COMMING");
		filter.addAction("com.ud114.collection.NEW_MSGNUMBER_READED");
		filter.addAction("com.ud114.collection.NEW_ORDER_COMMING");
		filter.addAction("com.ud114.collection.NEW_ORDER_READED");
		filter.addAction("com.ud114.collection.SHOW_BOTTOM_TAGS");
		filter.addAction("com.ud114.collection.HIDE_BOTTOM_TAGS");
		// The receiver is registered before the login check, so it is registered in both branches.
		// That is why onDestroy can unregister it unconditionally.
		registerReceiver(receiver, filter);
		// An empty stored shop name is treated as not logged in. The activity starts the login
		// screen and finishes without inflating its layout.
		if(shop_name.equals("")){
			Intent intent = new Intent(MainActivity.this,LoginActivity.class);
			startActivity(intent);
			finish();
		}else{
			// requestWindowFeature has to be called before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_main);	
			
			//启动服务
			Intent service = new Intent(this,CollectionService.class);
			startService(service);
			
			//根据分辨率获取屏幕宽度
			DisplayMetrics outMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			
			// Kept for sizing the update and exit popups to four fifths of the screen width.
			screen_width = outMetrics.widthPixels;
			handler = new MainHandler();
			
			CHOOSED_FONT_COLOR = getResources().getColor(R.color.main_color);
			
			//获取新消息数量View
			iv_point = (ImageView) this.findViewById(R.id.iv_point);
			
			iv_new_bill = (ImageView) this.findViewById(R.id.iv_new_bill);
			
			// initImage must run before initViewPager: MyOnPageChangeListener computes its step
			// from offset and bmpW when it is constructed. initGuidWidget must also run first,
			// because page selection restyles the tab views.
			initGuidWidget();//初始化底部水平导航栏控件
			initMenuPopup();//初始化菜单弹出框控件
			initExitPopup();//初始化退出弹出框控件
			initImage();//初始化图片偏移量
			initViewPager();//初始化ViewPager
	
			updateApp();
			
			// An intent carrying the "flag" extra opens straight on the bill page (index 2).
			if(getIntent().hasExtra("flag")){
				mPager.setCurrentItem(2);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	/**
	 * Builds a new update popup on each call. flag 1 (forced) hides cancel, flag 2 (optional)
	 * hides exit, and any other value keeps all three buttons. Showing goes through the handler,
	 * which was created on the main thread in onCreate, because this method is called from the
	 * update thread.
	 */
	private void initPopup(int flag,String msg) {
		View view = this.getLayoutInflater().inflate(R.layout.popup_update, new LinearLayout(this), true);
		// Width is integer maths: a 1080 px screen gives 1080/5 = 216, then 216*4 = 864 px.
		pw_update = new PopupWindow(view, screen_width/5*4, LayoutParams.WRAP_CONTENT,true);
		pw_update.setAnimationStyle(R.style.popwindow_topanim_style);
		
		tv_newversion_msg = (TextView) view.findViewById(R.id.tv_newversion_msg);
		btn_popup_cancel = (Button) view.findViewById(R.id.btn_popup_cancel);
		btn_popup_cancel.setOnClickListener(this);
		btn_popup_exit = (Button) view.findViewById(R.id.btn_popup_exit);
		btn_popup_exit.setOnClickListener(this);
		btn_popup_update = (Button) view.findViewById(R.id.btn_popup_update);
		btn_popup_update.setOnClickListener(this);

		switch(flag){
		case 1:btn_popup_cancel.setVisibility(View.GONE);break;//强制更新隐藏cancel按钮
		case 2:btn_popup_exit.setVisibility(View.GONE);break;//可选更新隐藏exit按钮
		}
		
		tv_newversion_msg.setText(msg);
		handler.sendEmptyMessage(SHOW_POPUP);//弹出升级提示框
	}

	private void initMenuPopup() {
		View view = this.getLayoutInflater().inflate(R.layout.popup_menu, new LinearLayout(this), true);
		pw_menu = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// Gives the popup a background, which PopupWindow needs so that outside touches and the
		// back key dismiss it.
		pw_menu.setBackgroundDrawable(new BitmapDrawable());

		pw_menu.setAnimationStyle(R.style.popwindow_bottomanim_style);

		Button btn_exit = (Button) view.findViewById(R.id.btn_exit);
		btn_exit.setOnClickListener(this);
		////// 添加按键事件监听/////////
		view.setFocusableInTouchMode(true);
		// The view is focusable in touch mode so it receives key events. The menu key closes the
		// popup while it shows; any other key returns false and passes on.
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_MENU && pw_menu.isShowing()) {
					pw_menu.dismiss();// 这里写明模拟menu的PopupWindow退出就行
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Builds the exit confirmation popup, four fifths of the screen wide. Its cancel and exit
	 * buttons are handled in onClick.
	 */
	private void initExitPopup() {
		// 退出弹出窗口
		View view = this.getLayoutInflater().inflate(R.layout.popup_exit,
				new LinearLayout(this), true);
		// 窗口的高度和宽度
		pw_exit = new PopupWindow(view, screen_width / 5 * 4,
				LayoutParams.WRAP_CONTENT, true);
		pw_exit.setAnimationStyle(R.style.popwindow_topanim_style);

		CheckBox cb_receivable = (CheckBox) view
				.findViewById(R.id.cb_receivable);

		Button btn_exit_cancel = (Button) view.findViewById(R.id.btn_exit_cancel);
		btn_exit_cancel.setOnClickListener(this);
		Button btn_exit_exit = (Button) view.findViewById(R.id.btn_exit_exit);
		btn_exit_exit.setOnClickListener(this);
		
		cb_receivable
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// A checked box keeps the service; unchecked marks it to be stopped when
						// the user exits.
						exit_service = !isChecked;
					}
				});
		
		
	}

	/**
	 * The first tab starts styled as selected to match page 0. Each GuideListener index matches
	 * the fragment order in initViewPager.
	 */
	public void initGuidWidget() {
		tv_guid1 = (TextView) findViewById(R.id.tv_guid1);
		tv_guid2 = (TextView) findViewById(R.id.tv_guid2);
		tv_guid3 = (TextView) findViewById(R.id.tv_guid3);
		tv_guid4 = (TextView) findViewById(R.id.tv_guid4);

		ll_guid1 = (LinearLayout) findViewById(R.id.ll_guid1);
		ll_guid2 = (LinearLayout) findViewById(R.id.ll_guid2);
		ll_guid3 = (LinearLayout) findViewById(R.id.ll_guid3);
		ll_guid4 = (LinearLayout) findViewById(R.id.ll_guid4);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		
		tv_guid1.setTextColor(CHOOSED_FONT_COLOR);
		ll_guid1.setBackgroundResource(R.drawable.buttom_choosed);

		tv_guid2.setTextColor(Color.GRAY);
		ll_guid2.setBackgroundResource(R.drawable.buttom_normal);

		tv_guid3.setTextColor(Color.GRAY);
		ll_guid3.setBackgroundResource(R.drawable.buttom_normal);

		tv_guid4.setTextColor(Color.GRAY);
		ll_guid4.setBackgroundResource(R.drawable.buttom_normal);

		ll_guid1.setOnClickListener(new GuideListener(0));
		ll_guid2.setOnClickListener(new GuideListener(1));
		ll_guid3.setOnClickListener(new GuideListener(2));
		ll_guid4.setOnClickListener(new GuideListener(3));
	}

	public void initImage() {
		image = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.buttom_choosed).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Example: screen 1080 px and bitmap 200 px give (270 - 200) / 2 = 35 px of margin.
		offset = (screenW / 4 - bmpW) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// Places the cursor at the start of the first tab; later moves are done by animation in
		// onPageSelected.
		image.setImageMatrix(matrix);
	}

	/**
	 * List order fixes page indices: 0 collection, 1 goods shelf, 2 bill, 3 mine. The tab
	 * listeners, the receiver and onCreate all depend on these indices.
	 */
	public void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		
		Fragment colFragment = new CollectionFragment();
		Fragment gsFragment = new GoodsShelfFragment();
		Fragment recordFragment = new BillFragment();
		Fragment mineFragment = new MineFragment();
	
		fragmentList.add(colFragment);
		fragmentList.add(gsFragment);
		fragmentList.add(recordFragment);
		fragmentList.add(mineFragment);

		mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
				mPager, fragmentList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// ///////////////////////////////////////////////////
	public class GuideListener implements View.OnClickListener {
		/**
		 * Page index this tab switches the ViewPager to.
		 */
		private int index = 0;

		public GuideListener(int index) {
			this.index = index;
		}

		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	};

	// onCreateOptionsMenu和 onMenuOpened 两个回调方法想必大家都很熟悉 ，
	// 我们通过重写这两个方法来实现绘制menu以及menu打开时弹出我们自定义的menu。

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one placeholder item so the options menu is not empty; onMenuOpened then shows
		// pw_menu instead.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// The menu key toggles the custom menu popup, anchored at the bottom of the window through
		// tv_guid1.
		if (!pw_menu.isShowing()) {
			// 注意要是没有parent的view执行showAtLocation会无效
			pw_menu.showAtLocation(tv_guid1, Gravity.BOTTOM, 0, 0);
		} else {
			pw_menu.dismiss();// 关闭
		}
		// Returning false stops the system options menu from opening.
		return false;
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Each back press bumps a static counter and schedules a Timer to reset it to 0 after 2000
		// ms. Presses at 0 s and 1.5 s give 1 (toast), then 2: stored new-version data is cleared
		// and the activity finishes. With presses at 0 s and 2.5 s, the reset at 2 s makes the
		// second press count as 1 again.
		if (KeyCode == KeyEvent.KEYCODE_BACK) {
			CLICK_NUMBER++;
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					CLICK_NUMBER = 0;
				}
			}, 2000);
			if (CLICK_NUMBER == 1) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			} else if (CLICK_NUMBER == 2) {
				SharedPrefsUtil.clearNewVersionData(this);
				finish();
			}
		}
		// Returns false for every key, back included.
		return false;
	}

	// ViewPager滑动监听
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between two adjacent tab positions. With the example above, 35*2 + 200 = 270
		 * px, which equals one quarter of a 1080 px screen.
		 */
		private int one = offset * 2 + bmpW;// 两个相邻页面的偏移量

		// 该方法参数解释 position把当前的页面回调出来
		// positionOffset 是指从当前页面切换，目标页面偏移了positionOffset百分比
		// positionOffsetPixels 是指从当前页面切换，目标页面偏移了positionOffsetPixels个像素
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {
		}

		@SuppressWarnings("deprecation")
		public void onPageSelected(int position) {
			// Moves from the old tab to the new one. For example, going from page 0 to 2
			// translates from 0 to 540 px. currIndex is updated only after the start point has
			// been read.
			Animation animation = new TranslateAnimation(currIndex * one, one
					* position, 0, 0);
			currIndex = position;
			// fillAfter keeps the cursor drawn at its end position, since the animation does not
			// move the view itself.
			animation.setFillAfter(true);
			animation.setDuration(200);
			image.startAnimation(animation);
			
			// Repaints all four tabs so that exactly the selected one uses CHOOSED_FONT_COLOR and
			// the chosen background.
			switch (position) {
			case 0:
				tv_guid1.setTextColor(CHOOSED_FONT_COLOR);
				ll_guid1.setBackgroundResource(R.drawable.buttom_choosed);

				tv_guid2.setTextColor(Color.GRAY);
				ll_guid2.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid3.setTextColor(Color.GRAY);
				ll_guid3.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid4.setTextColor(Color.GRAY);
				ll_guid4.setBackgroundResource(R.drawable.buttom_normal);

				break;
			case 1:
				tv_guid1.setTextColor(Color.GRAY);
				ll_guid1.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid2.setTextColor(CHOOSED_FONT_COLOR);
				ll_guid2.setBackgroundResource(R.drawable.buttom_choosed);

				tv_guid3.setTextColor(Color.GRAY);
				ll_guid3.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid4.setTextColor(Color.GRAY);
				ll_guid4.setBackgroundResource(R.drawable.buttom_normal);
				break;
			case 2:
				tv_guid1.setTextColor(Color.GRAY);
				ll_guid1.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid2.setTextColor(Color.GRAY);
				ll_guid2.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid3.setTextColor(CHOOSED_FONT_COLOR);
				ll_guid3.setBackgroundResource(R.drawable.buttom_choosed);

				tv_guid4.setTextColor(Color.GRAY);
				ll_guid4.setBackgroundResource(R.drawable.buttom_normal);
				break;
			case 3:
				tv_guid1.setTextColor(Color.GRAY);
				ll_guid1.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid2.setTextColor(Color.GRAY);
				ll_guid2.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid3.setTextColor(Color.GRAY);
				ll_guid3.setBackgroundResource(R.drawable.buttom_normal);

				tv_guid4.setTextColor(CHOOSED_FONT_COLOR);
				ll_guid4.setBackgroundResource(R.drawable.buttom_choosed);
				break;
			}
		}
	}

	// 异步联网检查升级，弹出升级提示框
	private void updateApp() {
		// Runs the network call off the main thread. The response must have status 0, and its info
		// field is a JSON string that is parsed again.
		new Thread() {
			@Override
			public void run() {
				try {
					String get_result = MethodsUtils
							.getDataFromUrl("http://update.example/api/software/software_version/org_id/"
									+ SharedPrefsUtil.getOrgId(MainActivity.this)
									+"/software_name_en/skb_android");

					JSONObject object = new JSONObject(get_result);
					int status = object.getInt("status");
					String info = object.getString("info");

					if (status == 0) {

						JSONObject object_info = new JSONObject(info);

						// Stays 1 if software_version is not a number, so no popup appears unless
						// the local version code is below 1.
						int web_version = 1;
						try {
							web_version = Integer.parseInt(object_info
									.getString("software_version"));
						} catch (NumberFormatException e) {
						}
						download_url = object_info.getString("download_url");

						// Defaults to 2, the optional-update layout, when version_type is not a
						// number.
						int is_forced = 2;
						try {
							is_forced = Integer.parseInt(object_info
									.getString("version_type"));
						} catch (NumberFormatException e) {
						}
						
						update_show_msg = object_info
								.getString("software_synopsis_zh");
						
						int current_version=MethodsUtils.getLocalVersionCode(MainActivity.this);
						
						// 升级
						if (current_version < web_version) {

							initPopup(is_forced,update_show_msg);
						}
					}

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	//点击事件的处理
	@Override
	public void onClick(View v) {
		// The menu popup's exit button swaps the menu for the exit confirmation popup.
		switch (v.getId()) {
		case R.id.btn_exit:
			pw_menu.dismiss();
			pw_exit.showAtLocation(tv_guid1, Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_exit_cancel:
			if (pw_exit.isShowing()) {
				pw_exit.dismiss();
			}
			break;
		// Stops the service only if the checkbox asked for it, then ends the whole process with
		// System.exit.
		case R.id.btn_exit_exit:
			if(exit_service){
				Intent service = new Intent(this,CollectionService.class);
				stopService(service);
			}
			System.exit(0);
			break;
		// 弹出的窗口
		case R.id.btn_popup_cancel:
			// Dismissal goes through the handler like showing does. The pending URL and message
			// are saved to preferences.
			handler.sendEmptyMessage(CANCEL_POPUP);//取消下载更新
			
			//记录需要更新的URL
			SharedPrefsUtil.recordNewVersionData(this, download_url, update_show_msg);
			
			break;
		case R.id.btn_popup_exit:
			System.exit(0);
			break;
		case R.id.btn_popup_update:

			// Only http or https URLs are handed to ACTION_VIEW; anything else shows an error
			// toast.
			if (download_url.startsWith("http://") || download_url.startsWith("https://")) {

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(download_url);
				intent.setData(content_url);
				startActivity(intent);
			} else {
				Toast.makeText(
						this,
						"下载地址错误！！！",
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
	
	//弹出和取消弹出的Handler
	@SuppressLint("HandlerLeak")
	private static class MainHandler extends Handler{
		/**
		 * Static handler that works only through the static popup and view fields. SHOW_POPUP also
		 * makes iv_point visible along with the update popup.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case SHOW_POPUP:
				pw_update.showAtLocation(ll_guid1, Gravity.CENTER, 0, 0);
				iv_point.setVisibility(View.VISIBLE);
				break;
			case CANCEL_POPUP:
				pw_update.dismiss();
				break;
			}
		}
	}
}
