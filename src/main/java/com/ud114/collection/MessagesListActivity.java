/*
 * Shows two message fragments in a ViewPager with two tab buttons and an underline indicator that
 * slides to the selected tab. init measures the screen, sets up the views and works out the
 * indicator offset; setTabs then fills the pager. Views, the offset, the indicator width and the
 * current index live in static fields shared with the static nested handler and page listener.
 * init must run before setTabs, because setTabs uses the list and views that init creates. A
 * SET_UI message posted at the end of onCreate hides the pager when a stored toggle is 0.
 */
package com.ud114.collection;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.adapters.FragmentAdapter;
import com.ud114.collection.fragments.MainMessageFragment;
import com.ud114.collection.fragments.SystemMessageFragment;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MessagesListActivity extends FragmentActivity implements View.OnClickListener {
	
	private MessageHandler handler;
	private static final int SET_UI = 0;
	
	/**
	 * Static so the static nested classes can reach them; each onCreate overwrites them with the
	 * newest activity's views.
	 */
	private static TextView tv_order_not_open;
	private static ViewPager vp_msglist;
	private static ArrayList<Fragment> fragmentList;
	private Button btn_tencent, btn_main;
	private static ImageView iv_anim;
	/**
	 * Index of the tab the indicator last moved to, 0 or 1; the animation starts from here.
	 */
	private static int currIndex;
	private static int screen_width, offset, bmpW;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_list);
		
		handler = new MessageHandler(this);
		init();
		setTabs(this);
		handler.sendEmptyMessage(SET_UI);
	}
	
	private void init() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screen_width = outMetrics.widthPixels;

		fragmentList = new ArrayList<Fragment>();
		
		tv_order_not_open = (TextView) findViewById(R.id.tv_order_not_open);
		vp_msglist = (ViewPager) findViewById(R.id.vp_msglist);
		btn_tencent = (Button) findViewById(R.id.btn_tencent);
		btn_main = (Button) findViewById(R.id.btn_main);
		btn_tencent.setOnClickListener(this);
		btn_main.setOnClickListener(this);
		
		iv_anim = (ImageView) findViewById(R.id.iv_anim);
		// The indicator spans half the screen (one tab) and is 1dp tall.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screen_width/2, MethodsUtils.dip2px(this, 1.0F));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = 2;
		iv_anim.setLayoutParams(params);
				
		// Centre the indicator under the first tab
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.buttom_choosed).getWidth();
		// With a 1080px screen and a 60px bitmap, offset = (540 - 60) / 2 = 240, which centres the
		// image in the left half.
		offset = (screen_width / 2 - bmpW) / 2;  
        Matrix matrix = new Matrix();  
        matrix.postTranslate(offset, 0);  
        iv_anim.setImageMatrix(matrix);
	}
	
	private static void setTabs(FragmentActivity activity) {
		SystemMessageFragment smf = new SystemMessageFragment();
		MainMessageFragment mmf = new MainMessageFragment();
		fragmentList.add(smf);
		fragmentList.add(mmf);
		
		vp_msglist.setAdapter(new FragmentAdapter(activity.getSupportFragmentManager(), vp_msglist, fragmentList));
		vp_msglist.setCurrentItem(0);
		// The pager opens on tab 0, and so does the indicator, whichever tab was shown last time
		currIndex = 0;
		// The listener is attached after setCurrentItem(0), so opening on page 0 plays no
		// animation.
		vp_msglist.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	// Shows the "not open" notice instead of the pager when the order toggle is off
	private static class MessageHandler extends Handler {
		private WeakReference<MessagesListActivity> wr_activity;

		public MessageHandler(MessagesListActivity activity) {
			wr_activity = new WeakReference<MessagesListActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			MessagesListActivity activity = wr_activity.get();
			switch (msg.what) {
			case SET_UI:
				// Only a stored value of 0 swaps the pager for the notice; any other value leaves
				// the layout as set up.
				if (SharedPrefsUtil.getCollectionToggle(activity, "alipay_order_open") == 0) {
					tv_order_not_open.setVisibility(View.VISIBLE);
					vp_msglist.setVisibility(View.GONE);//隐藏tab
				}
				break;
			}
		}
	}
	
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		/**
		 * Distance between the two tab centres, read from offset and bmpW when the listener is
		 * built; in the example above, 240 * 2 + 60 = 540, half the screen.
		 */
		private int one = offset * 2 + bmpW;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageSelected(int position) {
			// Slides from the previous tab to the new one; going from page 0 to page 1 moves x
			// from 0 to 540 in the example.
			Animation animation = new TranslateAnimation(currIndex * one, position * one, 0, 0); 
            currIndex = position;  
            // Without fill-after the indicator would jump back to its start once the 200ms
            // animation ends.
            animation.setFillAfter(true);
            animation.setDuration(200);  
            iv_anim.startAnimation(animation);
		}	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);//在finish()之后调用
			break;
		}
		// Back is still passed to the superclass after finish, so the default handling also runs.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Each button only changes the page; the page listener moves the indicator.
		switch (v.getId()) {
		case R.id.btn_tencent:
			vp_msglist.setCurrentItem(0);
			break;
		case R.id.btn_main:
			vp_msglist.setCurrentItem(1);
			break;
		}
	}
	
}
