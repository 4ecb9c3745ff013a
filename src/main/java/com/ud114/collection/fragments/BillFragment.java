/*
 * Shows a merchant's bill records in three switchable pinned-header lists: all orders and offline
 * orders fetched from the server as JSON, and local orders read from the database through
 * DBHelper. Background tasks fill static header and item lists and build a fresh BillAdapter, then
 * post message codes to BillHandler, which binds adapters and toggles views on the main thread.
 * Scrolling to the bottom of a server list requests the next page using a day cursor saved by the
 * last parse, and scroll direction hides or shows the title bar. A broadcast receiver, registered
 * in onCreate and unregistered in onDestroy, reloads a list on request and drives the new-order
 * badge. onCreate must run before onCreateView, because the handler, DBHelper, account name and
 * toggle it sets are used by the tasks started there.
 */
package com.ud114.collection.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.BillingDetailsActivity;
import com.ud114.collection.R;
import com.ud114.collection.adapters.BillAdapter;
import com.ud114.collection.beans.TransactionRecordHeaderBean;
import com.ud114.collection.beans.TransactionRecordItemBean;
import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.CollectionUtils;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;
import com.ud114.collection.widgets.PinnedHeaderListView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab, sub-tab and to-top buttons all use this fragment as their click listener, so every tap
 * arrives in onClick and is dispatched by view id.
 */
public class BillFragment extends Fragment implements View.OnClickListener{
	private Context context;
	/**
	 * Message codes posted to BillHandler. Each code selects one case in handleMessage, and the
	 * order in which they are posted is the order in which they run.
	 */
	private static final int SET_ALL_ADAPTER = 0;
	private static final int GET_DATA_FAIL = 1;
	private static final int REFRESH_UI = 2;
	private static final int BACK_TO_LAST_STATE = 3;
	private static final int UPDATE_FOOTER_MSG_ALL = 4;
	private static final int UPDATE_FOOTER_MSG_OFFLINE = 5;
	private static final int SET_LOCAL_ADAPTER = 6;
	private static final int SET_OFFLINE_ADAPTER = 7;
	private static final int ORDER_LIST_NOT_OPEN = 8;
	/**
	 * UPGLIDE hides the title bar and GLIDE shows it again. The scroll listeners post them
	 * according to scroll direction.
	 */
	private static final int UPGLIDE = 9;
	private static final int GLIDE = 10;
	
	private BillHandler handler;
	/**
	 * Views and adapters are static so that the static BillHandler can reach them directly,
	 * without going through its weak fragment reference.
	 */
	private static TextView tv_neworder_number;
	private static BillAdapter allAdapter;
	private static ProgressBar pb_loadding;
	private static PinnedHeaderListView phlv_all;
	private static ProgressBar pb_footer_all;
	private static TextView tv_footer_all;
	private static PopupWindow pw_loadding_error;
	private static Button btn_all_all;
	private static Button btn_all_paied;
	private static Button btn_all;
	private static Button btn_local;
	private static Button btn_offline;
	private static Button btn_totop;
	private static TextView tv_no_order;
	private static TextView tv_order_not_open;
	private static PinnedHeaderListView phlv_local;
	private static PinnedHeaderListView phlv_offline;
	private static LinearLayout ll_all_selector;
	private static BillAdapter localAdapter;
	private static BillAdapter offlineAdapter;
	private static View footer_view_all;
	private static View footer_view_offline;
	private static ProgressBar pb_footer_offline;
	private static TextView tv_footer_offline;
	/**
	 * Parallel lists: list_item_all.get(i) holds the orders of the day described by
	 * list_head_all.get(i). The parse method appends to both in the same iteration, so their
	 * indexes stay aligned.
	 */
	private static List<TransactionRecordHeaderBean> list_head_all = new ArrayList<TransactionRecordHeaderBean>();
	private static List<List<TransactionRecordItemBean>> list_item_all = new ArrayList<List<TransactionRecordItemBean>>();

	private static List<TransactionRecordHeaderBean> list_head_all_paied = new ArrayList<TransactionRecordHeaderBean>();
	private static List<List<TransactionRecordItemBean>> list_item_all_paied = new ArrayList<List<TransactionRecordItemBean>>();
	
	private static List<TransactionRecordHeaderBean> list_head_local = new ArrayList<TransactionRecordHeaderBean>();
	private static List<List<TransactionRecordItemBean>> list_item_local = new ArrayList<List<TransactionRecordItemBean>>();

	private static List<TransactionRecordHeaderBean> list_head_offline = new ArrayList<TransactionRecordHeaderBean>();
	private static List<List<TransactionRecordItemBean>> list_item_offline = new ArrayList<List<TransactionRecordItemBean>>();
	/**
	 * Paging cursors hold the day_next value of the last parsed day entry. An empty cursor makes
	 * the matching Add task post "no more" to the footer instead of fetching.
	 */
	private static String NEXT_DAY_ALL = "";
	private static String NEXT_DAY_OFFLINE = "";
	/**
	 * Becomes true once the footer has been attached to the offline list, so the footer is added
	 * only on the first bottom hit.
	 */
	private boolean flag_offline = false;
	private static RelativeLayout rl_title;
	/**
	 * Shared by all three scroll listeners. Each listener compares the new first visible row with
	 * it to tell the scroll direction.
	 */
	private int lastVisibleItemPosition = 0;
	private DBHelper helper;
	private static String account_name;
	private static Timer timer;
	/**
	 * First visible position and its pixel offset, saved when the list stops scrolling.
	 * BACK_TO_LAST_STATE replays them after a new adapter resets the list; for example, position
	 * 12 with top -30 puts row 12 thirty pixels above the list's top edge.
	 */
	private static int scrollPosAll;
	private static int scrollTopAll;
	private static int scrollPosOffline;
	private static int scrollTopOffline;
	private static int screen_w;
	/**
	 * Counts title-bar taps. Each tap schedules a reset to 0 after 1500 ms, so a value of 2 means
	 * two taps inside that window.
	 */
	private static int CLICK_NUMBER = 0;
	/**
	 * Debounces title-bar toggles. It is false for 500 ms after each hide or show, and a Timer
	 * thread sets it back to true.
	 */
	static boolean TOP_FLAG = true;
	private static String ORG_ID;
	/**
	 * Collection toggle read from preferences in onCreate. With 1, both server lists load when the
	 * view is created; with 0, only the local list loads, and the all and offline tabs show the
	 * not-open notice.
	 */
	private static int flag;
	private boolean flag_all = false;
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		
		// The handler is created first because the receiver and tasks registered or started later
		// post to it.
		handler = new BillHandler(BillFragment.this);
		helper = new DBHelper(context);
		// addColumns runs before the account name is read, so that the database schema is prepared
		// before the first query.
		helper.addColumns();
		account_name = helper.getDefaultAccountData("ACCOUNT_NAME");
		ORG_ID = SharedPrefsUtil.getOrgId(context);
		
		IntentFilter filter = new IntentFilter(); 
		filter.addAction("com.ud114.collection.REFRESH_BILLS"); 
		filter.addAction("com.ud114.collection.NEW_ORDER_COMMING"); 
		filter.addAction("com.ud114.collection.NEW_ORDER_READED");
		// The receiver listens for three actions: a reload request, a new-order arrival and a
		// new-order-read signal. It must be unregistered in onDestroy, which is done there.
		context.registerReceiver(receiver, filter);
		// The screen width has to be known before initErrorPopup, which sizes the popup from it.
		screen_w = context.getResources().getDisplayMetrics().widthPixels;
		initErrorPopup();
		flag = SharedPrefsUtil.getCollectionToggle(context, "alipay_order_open");
	}
	
	
	
	
	/**
	 * Builds the load-failure popup. The width uses integer division before the multiplication, so
	 * a 1080-pixel screen gives 1080 / 5 * 4 = 864, and a 1081-pixel screen also gives 864.
	 */
	private void initErrorPopup() {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_loading_error, new LinearLayout(context), false);
		pw_loadding_error = new PopupWindow(view, screen_w / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw_loadding_error.setBackgroundDrawable(new BitmapDrawable());
	}




	/**
	 * Reads {"info": [...]} where each element is one day with totals, an optional day_next and an
	 * "order" array. It appends to the all lists without clearing them: a full reload clears them
	 * first, while paging adds the next page after the existing days.
	 */
	private void parseAllBillData(String msg) throws JSONException {
		JSONObject object = new JSONObject(msg);
		String info = object.getString("info");
		// getString followed by new JSONArray re-parses the value, which accepts either a nested
		// array or a string that holds one.
		JSONArray array_info = new JSONArray(info);
		for(int i = 0; i<array_info.length(); i++){
			TransactionRecordHeaderBean trhb = new TransactionRecordHeaderBean();
			JSONObject object_item = array_info.getJSONObject(i);
			// The cursor is overwritten on every iteration, so only the last day entry decides it.
			// If that entry lacks day_next, paging stops. If the info array is empty, the loop
			// never runs and NEXT_DAY_ALL keeps its previous value.
			if(object_item.has("day_next")){
				String get_next_day = object_item.getString("day_next");
				trhb.setNext_day(get_next_day);
				NEXT_DAY_ALL = get_next_day;
			}else{
				NEXT_DAY_ALL = "";
			}
			String get_true_total_price = object_item.getString("true_total_price");
			trhb.setTrue_total_price(get_true_total_price);
			String get_total_price = object_item.getString("total_price");
			trhb.setTotal_price(get_total_price);
			String get_day = object_item.getString("day");
			trhb.setTransaction_time(get_day);
			
			list_head_all.add(trhb);
			
			String get_order_msg = object_item.getString("order");
			JSONArray array_order = new JSONArray(get_order_msg);
			List<TransactionRecordItemBean> list_order_all = new ArrayList<TransactionRecordItemBean>();
			for(int j = 0; j<array_order.length(); j++){
				TransactionRecordItemBean trib = new TransactionRecordItemBean();
				JSONObject object_order = array_order.getJSONObject(j);
				String get_time = object_order.getString("time");
				// Keeps only the text after the first space, so "D 10:15:00" becomes "10:15:00". A
				// time value without a space has no index 1.
				trib.setDetail_time(get_time.split(" ")[1]);
				String get_need_pay = object_order.getString("need_pay");
				trib.setNeed_collection(get_need_pay);
				String get_order_id = object_order.getString("order_id");
				trib.setOrder_id(get_order_id);
				String get_user_id = object_order.getString("user_id");
				trib.setMember_id(get_user_id);
				String get_user_name = object_order.getString("user_name");
				trib.setMember_name(get_user_name);
				String get_payment_status = object_order.getString("pay_state_zh");
				trib.setPayment_status(get_payment_status);
				String collection_way_en = object_order.getString("payment_platform_en");
				trib.setCollection_way_en(collection_way_en);
				// This local shadows the static toggle field of the same name; it holds the
				// server's order_type for the item.
				String flag = object_order.getString("order_type");
				trib.setFlag(flag);
				
				list_order_all.add(trib);
			}
			list_item_all.add(list_order_all);
		}
	}




	/**
	 * Same response shape as parseAllBillData, but for the offline endpoint, and the results go
	 * into the offline lists and cursor.
	 */
	private void parseOfflineBillData(String msg) throws JSONException {
		JSONObject object = new JSONObject(msg);
		String info = object.getString("info");
		JSONArray array_info = new JSONArray(info);
		// Unlike the all-list parser, an empty page clears the offline cursor, so the next bottom
		// hit reports that there is nothing more.
		if(array_info.length() == 0){
			NEXT_DAY_OFFLINE = "";
		}
		for(int i = 0; i<array_info.length(); i++){
			TransactionRecordHeaderBean trhb = new TransactionRecordHeaderBean();
			JSONObject object_item = array_info.getJSONObject(i);
			if(object_item.has("day_next")){
				String get_next_day = object_item.getString("day_next");
				trhb.setNext_day(get_next_day);
				NEXT_DAY_OFFLINE = get_next_day;
			}else{
				NEXT_DAY_OFFLINE = "";
			}
			String get_true_total_price = object_item.getString("true_total_price");
			trhb.setTrue_total_price(get_true_total_price);
			String get_total_price = object_item.getString("total_price");
			trhb.setTotal_price(get_total_price);
			String get_day = object_item.getString("day");
			trhb.setTransaction_time(get_day);
			
			list_head_offline.add(trhb);
			
			String get_order_msg = object_item.getString("order");
			JSONArray array_order = new JSONArray(get_order_msg);
			List<TransactionRecordItemBean> list_order_offline = new ArrayList<TransactionRecordItemBean>();
			for(int j = 0; j<array_order.length(); j++){
				TransactionRecordItemBean trib = new TransactionRecordItemBean();
				JSONObject object_order = array_order.getJSONObject(j);
				String collection_way_en = object_order.getString("payment_platform_en");
				trib.setCollection_way_en(collection_way_en);
				String get_time = object_order.getString("time");
				trib.setDetail_time(get_time.split(" ")[1]);
				String get_need_pay = object_order.getString("need_pay");
				trib.setNeed_collection(get_need_pay);
				String get_order_id = object_order.getString("order_id");
				trib.setOrder_id(get_order_id);
				String get_user_id = object_order.getString("user_id");
				trib.setMember_id(get_user_id);
				String get_user_name = object_order.getString("user_name");
				trib.setMember_name(get_user_name);
				String get_payment_status = object_order.getString("pay_state_zh");
				trib.setPayment_status(get_payment_status);
				// Every offline item gets type "2" whatever the server sends, because this parser
				// reads no order_type.
				trib.setFlag("2");
				list_order_offline.add(trib);
			}
			list_item_offline.add(list_order_offline);
		}
		
		
		
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_bill, container, false);
		ll_all_selector = (LinearLayout) view.findViewById(R.id.ll_all_selector);
		btn_all_all = (Button) view.findViewById(R.id.btn_all_all);
		btn_all_all.setOnClickListener(this);
		btn_all_paied = (Button) view.findViewById(R.id.btn_all_paied);
		btn_all_paied.setOnClickListener(this);
		btn_all = (Button) view.findViewById(R.id.btn_all);
		btn_all.setOnClickListener(this);
		btn_local = (Button) view.findViewById(R.id.btn_local);
		btn_local.setOnClickListener(this);
		btn_offline = (Button) view.findViewById(R.id.btn_offline);
		btn_offline.setOnClickListener(this);
		rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
		phlv_all = (PinnedHeaderListView) view.findViewById(R.id.phlv_all);
		phlv_all.setFlag(0);
		phlv_local = (PinnedHeaderListView) view.findViewById(R.id.phlv_local);
		phlv_local.setFlag(1);
		phlv_offline = (PinnedHeaderListView) view.findViewById(R.id.phlv_offline);
		phlv_offline.setFlag(2);
		tv_neworder_number = (TextView) view.findViewById(R.id.tv_neworder_number);
		btn_totop = (Button) view.findViewById(R.id.btn_totop);
		btn_totop.setOnClickListener(this);
		tv_no_order = (TextView) view.findViewById(R.id.tv_no_order);
		tv_order_not_open = (TextView) view.findViewById(R.id.tv_order_not_open);
		pb_loadding = (ProgressBar) view.findViewById(R.id.pb_loadding);
		// Both footers are inflated with phlv_all only to obtain layout params (attachToRoot is
		// false). Each footer is attached later, on the first bottom hit of its list.
		footer_view_all = LayoutInflater.from(context).inflate(R.layout.lv_footer_view, phlv_all, false);
		tv_footer_all = (TextView) footer_view_all.findViewById(R.id.tv_footer);
		pb_footer_all = (ProgressBar) footer_view_all.findViewById(R.id.pb_footer);
		
		footer_view_offline = LayoutInflater.from(context).inflate(R.layout.lv_footer_view, phlv_all, false);
		tv_footer_offline = (TextView) footer_view_offline.findViewById(R.id.tv_footer);
		pb_footer_offline = (ProgressBar) footer_view_offline.findViewById(R.id.pb_footer);
		phlv_all.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// The bottom is reached when the last visible row is the final one; with 25
					// rows that means position 24. Once the footer is attached it counts as a row,
					// so it is the footer being visible that triggers the next load.
					if(phlv_all.getLastVisiblePosition() == phlv_all.getCount() -1){
						if(!flag_all){
							phlv_all.addFooterView(footer_view_all, null, false);
							flag_all = true;
						}
						// A new page request starts on every idle stop at the bottom, using
						// whatever cursor the last parse left.
						new AddAllBillAsyncTask().execute(NEXT_DAY_ALL);
						//滚动到底部
					}else if(phlv_all.getFirstVisiblePosition() == 0){
						//滚动到顶部
					}
					// The position is saved on every idle stop, so that BACK_TO_LAST_STATE can
					// restore it after the adapter is replaced with the grown lists.
					scrollPosAll = phlv_all.getFirstVisiblePosition();
					
					View first;
					// The pixel offset is updated only when the adapter has rows. A missing first
					// child counts as offset 0.
					if (allAdapter != null && allAdapter.getCount() > 0) { 
						first = phlv_all.getChildAt(0);
				        scrollTopAll = 
				            (first == null) ? 0 : first.getTop(); 
				        }
					
					
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// A larger first visible row means the content moved up, so the title is hidden; a
				// smaller one shows it. On an equal value the method returns before updating the
				// shared position.
				if(firstVisibleItem > lastVisibleItemPosition){
					handler.sendEmptyMessage(UPGLIDE);
				}else if(firstVisibleItem < lastVisibleItemPosition){
					handler.sendEmptyMessage(GLIDE);
				}else{
					return;
				}
				lastVisibleItemPosition = firstVisibleItem;
			}
		});
		phlv_all.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

			@Override
			public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
				
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
				// Opens the order's detail screen. The "status" extra of 1 is added only when the
				// payment status equals the literal text checked below; otherwise no status extra
				// is sent.
				TransactionRecordItemBean trib = (TransactionRecordItemBean) allAdapter.getItem(section, position);
				String order_id = trib.getOrder_id();
				String status = trib.getPayment_status();
				Intent intent = new Intent(BillFragment.this.context, BillingDetailsActivity.class);
				if(status.equals("未支付")){
					intent.putExtra("status", 1);
				}
				intent.putExtra("order_id", order_id);
				context.startActivity(intent);
				// Must follow startActivity, so that the slide animation applies to the transition
				// just started.
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// Mirrors the all-list listener, using the offline footer, cursor, footer flag and saved
		// scroll fields.
		phlv_offline.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if(phlv_offline.getLastVisiblePosition() == phlv_offline.getCount() -1){
						if(!flag_offline){
							phlv_offline.addFooterView(footer_view_offline, null, false);
							flag_offline = true;
						}
						new AddOfflineBillAsyncTask().execute(NEXT_DAY_OFFLINE);
						//滚动到底部
					}else if(phlv_offline.getFirstVisiblePosition() == 0){
						//滚动到顶部
					}
					scrollPosOffline = phlv_offline.getFirstVisiblePosition();
					
					View first_one;
					if (offlineAdapter != null && offlineAdapter.getCount() > 0) { 
						first_one = phlv_offline.getChildAt(0);
						scrollTopOffline = 
								(first_one == null) ? 0 : first_one.getTop(); 
					}
					
					
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if(firstVisibleItem > lastVisibleItemPosition){
					handler.sendEmptyMessage(UPGLIDE);
				}else if(firstVisibleItem < lastVisibleItemPosition){
					handler.sendEmptyMessage(GLIDE);
				}else{
					return;
				}
				lastVisibleItemPosition = firstVisibleItem;
			}
		});
		phlv_offline.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

			@Override
			public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
				
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
				TransactionRecordItemBean trib = (TransactionRecordItemBean) offlineAdapter.getItem(section, position);
				String order_id = trib.getOrder_id();
				String status = trib.getPayment_status();
				Intent intent = new Intent(BillFragment.this.context, BillingDetailsActivity.class);
				if(status.equals("未支付")){
					intent.putExtra("status", 1);
				}
				intent.putExtra("order_id", order_id);
				context.startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// The local list has no paging, so its idle handler is empty and only the direction
		// tracking for the title bar applies.
		phlv_local.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if(firstVisibleItem > lastVisibleItemPosition){
					handler.sendEmptyMessage(UPGLIDE);
				}else if(firstVisibleItem < lastVisibleItemPosition){
					handler.sendEmptyMessage(GLIDE);
				}else{
					return;
				}
				lastVisibleItemPosition = firstVisibleItem;

			}
		});
		phlv_local.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

			@Override
			public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
				
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
				TransactionRecordItemBean trib = (TransactionRecordItemBean) localAdapter.getItem(section, position);
				String order_id = trib.getOrder_id();
				String status = trib.getPayment_status();
				Intent intent = new Intent(BillFragment.this.context, BillingDetailsActivity.class);
				if(status.equals("未支付")){
					intent.putExtra("status", 1);
				}
				intent.putExtra("order_id", order_id);
				context.startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// double tap on the title bar scrolls the full list back to the top
		rl_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With taps at 0 ms and 800 ms the count reaches 2 and the list jumps to the top.
				// A third tap before a reset makes 3, which does nothing. The first tap's reset
				// still fires at 1500 ms.
				CLICK_NUMBER++;
				// This local Timer shadows the static timer field and is used only for the click
				// reset.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						CLICK_NUMBER = 0;
					}
				}, 1500);
				if(CLICK_NUMBER == 2){
					phlv_all.setSelection(0);
				}
			}
		});
		// The local list always loads. Server lists load only when the toggle is 1, and they pass
		// 1 so that no REFRESH_UI follows the initial load. When the toggle is 0,
		// SET_LOCAL_ADAPTER is what hides the loading spinner.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				new LocalOrderAsyncTask().execute();
				if(flag==1){
					new AllBillAsyncTask().execute(1);
					new OfflineBillAsyncTask().execute(1);
				}
			}
		}).start();
		return view;
	}
	
	


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The lists are static and outlive this instance, so they are emptied here to keep a later
		// fragment from starting with stale rows.
		list_head_local.clear();
		list_item_local.clear();
		list_head_all.clear();
		list_item_all.clear();
		list_head_offline.clear();
		list_item_offline.clear();
		if(receiver!=null){
			context.unregisterReceiver(receiver);
		}
	}
	


	@Override
	public void onClick(View v) {
		// Each tab button shows its own list, hides the other two and restyles the three buttons.
		// The empty-list text follows that list's adapter count, and it is left unchanged while
		// the adapter is still null.
		switch (v.getId()) {
		case R.id.btn_local:
			ll_all_selector.setVisibility(View.GONE);
			phlv_local.setVisibility(View.VISIBLE);
			phlv_offline.setVisibility(View.GONE);
			phlv_all.setVisibility(View.GONE);
			tv_order_not_open.setVisibility(View.GONE);
			btn_local.setBackgroundResource(R.drawable.btn_bill_selected);
			btn_offline.setBackgroundResource(R.drawable.btn_bill_not_selected);
			btn_all.setBackgroundResource(R.drawable.btn_bill_not_selected);
			if(localAdapter!=null){
				if(localAdapter.getCount() == 0){
					tv_no_order.setVisibility(View.VISIBLE);
				}else{
					tv_no_order.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.btn_offline:
			ll_all_selector.setVisibility(View.GONE);
			tv_order_not_open.setVisibility(View.GONE);
			phlv_local.setVisibility(View.GONE);
			phlv_offline.setVisibility(View.VISIBLE);
			phlv_all.setVisibility(View.GONE);
			btn_all.setBackgroundResource(R.drawable.btn_bill_not_selected);
			btn_offline.setBackgroundResource(R.drawable.btn_bill_selected);
			btn_local.setBackgroundResource(R.drawable.btn_bill_not_selected);
			if(offlineAdapter!=null){
				if(offlineAdapter.getCount() == 0){
					tv_no_order.setVisibility(View.VISIBLE);
				}else{
					tv_no_order.setVisibility(View.GONE);
				}
			}
			// When the toggle is 0, the not-open notice is posted through the handler, whose case
			// also hides the empty-list text.
			if(flag == 0){
				handler.sendEmptyMessage(ORDER_LIST_NOT_OPEN);
			}
			break;
		case R.id.btn_all:
			phlv_local.setVisibility(View.GONE);
			phlv_offline.setVisibility(View.GONE);
			phlv_all.setVisibility(View.VISIBLE);
			btn_all.setBackgroundResource(R.drawable.btn_bill_selected);
			btn_offline.setBackgroundResource(R.drawable.btn_bill_not_selected);
			btn_local.setBackgroundResource(R.drawable.btn_bill_not_selected);
			
			ll_all_selector.setVisibility(View.GONE);
			if(allAdapter!=null){
				if(allAdapter.getCount() == 0){
					tv_no_order.setVisibility(View.VISIBLE);
				}else{
					tv_no_order.setVisibility(View.GONE);
				}
			}
			if(flag == 0){
				handler.sendEmptyMessage(ORDER_LIST_NOT_OPEN);
			}
			// Viewing the all tab resets the shared new-order count and broadcasts the read
			// action. This fragment's own receiver then hides the badge.
			CollectionUtils.NEW_ORDER_NUMBER = 0;
			Intent intent = new Intent("com.ud114.collection.NEW_ORDER_READED");
			context.sendBroadcast(intent);
			break;
		// The all and paid sub-tabs only swap their button styles. Neither one changes which rows
		// are shown.
		case R.id.btn_all_all:
			btn_all_all.setBackgroundResource(R.drawable.btn_left_selected);
			btn_all_all.setTextColor(getResources().getColor(R.color.white));
			btn_all_paied.setBackgroundResource(R.drawable.btn_right_normal);
			btn_all_paied.setTextColor(getResources().getColor(R.color.main_color));
			break;
		case R.id.btn_all_paied:
			btn_all_all.setBackgroundResource(R.drawable.btn_left_normal);
			btn_all_all.setTextColor(getResources().getColor(R.color.main_color));
			btn_all_paied.setBackgroundResource(R.drawable.btn_right_selected);
			btn_all_paied.setTextColor(getResources().getColor(R.color.white));
			break;
		// Scrolls whichever list is currently visible back to its first row.
		case R.id.btn_totop:
			if(phlv_all.getVisibility()==View.VISIBLE){
				phlv_all.setSelection(0);
			}
			if(phlv_local.getVisibility()==View.VISIBLE){
				phlv_local.setSelection(0);
			}
			if(phlv_offline.getVisibility()==View.VISIBLE){
				phlv_offline.setSelection(0);
			}
			break;

		default:
			break;
		}
	}
	private BroadcastReceiver receiver = new BroadcastReceiver() {  
		
		@Override  
		public void onReceive(Context context, final Intent intent) { 
			String action = intent.getAction();
			if(action.equals("com.ud114.collection.REFRESH_BILLS")){
				// The reload work runs off the main thread. The handler message carries the footer
				// update back to the UI.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						Message msg = new Message();
						// The "flag" extra defaults to 0. 0 reloads the all list, 1 the local list
						// (no footer) and 2 the offline list. Any other value reloads nothing but
						// still posts msg.
						int flag = intent.getIntExtra("flag", 0);
						if(flag == 0){
							new AllBillAsyncTask().execute(0);
							msg.what = UPDATE_FOOTER_MSG_ALL;
							
						}else if(flag == 1){
							// Local reloads return early, so no footer message is posted, because
							// the local list has no footer.
							new LocalOrderAsyncTask().execute();
							return;
	
						}else if(flag == 2){
							new OfflineBillAsyncTask().execute(0);
							msg.what = UPDATE_FOOTER_MSG_OFFLINE;
						}
						// obj 0 selects the footer's loading state. When no branch set msg.what,
						// it stays 0, which equals SET_ALL_ADAPTER.
						msg.obj = 0;
						handler.sendMessage(msg);
					}
				}).start();
			}else if(action.equals("com.ud114.collection.NEW_ORDER_COMMING")){
				// The badge shows the global new-order count maintained elsewhere in
				// CollectionUtils.
				tv_neworder_number.setVisibility(View.VISIBLE);
				tv_neworder_number.setText(""+CollectionUtils.NEW_ORDER_NUMBER);
			}else if(action.equals("com.ud114.collection.NEW_ORDER_READED")){
				tv_neworder_number.setVisibility(View.GONE);
			}
		}
	};
	

	
	
	/**
	 * Reloads the local list from the database for the current account. It builds the adapter in
	 * the background and hands it to the UI thread through SET_LOCAL_ADAPTER.
	 */
	private class LocalOrderAsyncTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			// Clearing first empties the old lists for any adapter still bound to them, before the
			// fields are pointed at the newly queried lists.
			list_head_local.clear();
			list_item_local.clear();
			list_head_local = helper.getOfflineDataHead(account_name);
			list_item_local = helper.getOfflineDataItem(account_name);
			localAdapter = new BillAdapter(context, list_head_local, list_item_local);
			handler.sendEmptyMessage(SET_LOCAL_ADAPTER);
			return null;
		}
		
	}
	
	/**
	 * Loads the next page of the all list for the day passed in. The parsed days are appended and
	 * a new adapter is built over the grown lists.
	 */
	private class AddAllBillAsyncTask extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			try {
				// The cursor field is checked here rather than params[0]; they match when the task
				// is started with the current cursor.
				if(NEXT_DAY_ALL.equals("")){
					Message msg = new Message();
					msg.what = UPDATE_FOOTER_MSG_ALL;
					msg.obj = 1;
					handler.sendMessage(msg);
				}else{
					String get_bill_msg = MethodsUtils.getDataFromUrl("https://bills.example/api/alipay/bills/org_id/"+ORG_ID+"/day/"+params[0]+"/staff_id/"+account_name);
					parseAllBillData(get_bill_msg);
					allAdapter = new BillAdapter(context, list_head_all, list_item_all);
					// The posting order matters: setting the adapter resets the scroll,
					// BACK_TO_LAST_STATE then restores the saved row and offset, and REFRESH_UI
					// finishes the refresh indicator.
					handler.sendEmptyMessage(SET_ALL_ADAPTER);
					handler.sendEmptyMessage(BACK_TO_LAST_STATE);
					handler.sendEmptyMessage(REFRESH_UI);
				}
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(GET_DATA_FAIL);
			} catch (JSONException e) {
				handler.sendEmptyMessage(GET_DATA_FAIL);
				e.printStackTrace();
			}
			return null;
		}
		
	}
	
	/**
	 * Full reload of the all list for the day given by MethodsUtils.getDate(2). params[0] of 0 (a
	 * broadcast reload) also posts REFRESH_UI, while 1 (the initial load) does not.
	 */
	private class AllBillAsyncTask extends AsyncTask<Integer, Void, Void>{

		@Override
		protected Void doInBackground(Integer... params) {
			try {
				String get_bill_msg = MethodsUtils.getDataFromUrl("https://bills.example/api/alipay/bills/org_id/"+ORG_ID+"/day/"+MethodsUtils.getDate(2)+"/staff_id/"+account_name);
				// The lists are cleared only after the fetch returns, so an IOException leaves the
				// previous rows in place.
				list_head_all.clear();
				list_item_all.clear();
				
				parseAllBillData(get_bill_msg);
				allAdapter = new BillAdapter(context, list_head_all, list_item_all);
				handler.sendEmptyMessage(SET_ALL_ADAPTER);
				if(params[0] == 0){
					handler.sendEmptyMessage(REFRESH_UI);
				}
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(GET_DATA_FAIL);
			} catch (JSONException e) {
				handler.sendEmptyMessage(GET_DATA_FAIL);
				e.printStackTrace();
			}
			return null;
		}
		
	}
	
	
	
	/**
	 * Offline counterpart of AddAllBillAsyncTask. It uses its own endpoint, cursor and footer, and
	 * posts the same restore and refresh sequence.
	 */
	private class AddOfflineBillAsyncTask extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			try {
				if(NEXT_DAY_OFFLINE.equals("")){
					Message msg = new Message();
					msg.what = UPDATE_FOOTER_MSG_OFFLINE;
					msg.obj = 1;
					handler.sendMessage(msg);
				}else{
					String get_bill_msg = MethodsUtils.getDataFromUrl("https://bills.example/api/alipay/bills_alipay/org_id/"+ORG_ID+"/day/"+params[0]+"/staff_id/"+account_name);
					parseOfflineBillData(get_bill_msg);
					offlineAdapter = new BillAdapter(context, list_head_offline, list_item_offline);
					handler.sendEmptyMessage(SET_OFFLINE_ADAPTER);
					handler.sendEmptyMessage(BACK_TO_LAST_STATE);
					handler.sendEmptyMessage(REFRESH_UI);
				}
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(GET_DATA_FAIL);
			} catch (JSONException e) {
				handler.sendEmptyMessage(GET_DATA_FAIL);
				e.printStackTrace();
			}
			return null;
		}
		
	}
	
	
	
	
	/**
	 * Offline counterpart of AllBillAsyncTask: a fetch, then a clear, then a parse. A failure
	 * posts GET_DATA_FAIL and leaves the old rows intact.
	 */
	private class OfflineBillAsyncTask extends AsyncTask<Integer, Void, Void>{

		@Override
		protected Void doInBackground(Integer... params) {
			try {
				
				String get_bill_msg = MethodsUtils.getDataFromUrl("https://bills.example/api/alipay/bills_alipay/org_id/"+ORG_ID+"/day/"+MethodsUtils.getDate(2)+"/staff_id/"+account_name);
				list_head_offline.clear();
				list_item_offline.clear();
				parseOfflineBillData(get_bill_msg);
				offlineAdapter = new BillAdapter(context, list_head_offline, list_item_offline);
				handler.sendEmptyMessage(SET_OFFLINE_ADAPTER);
				if(params[0] == 0){
					handler.sendEmptyMessage(REFRESH_UI);
				}
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(GET_DATA_FAIL);
			} catch (JSONException e) {
				handler.sendEmptyMessage(GET_DATA_FAIL);
				e.printStackTrace();
			}
			return null;
		}
	
	}
	
	
	
	
	/**
	 * Runs all UI updates posted by the tasks, listeners and receiver. It holds the fragment only
	 * weakly and works mainly through the static view fields.
	 */
	static class BillHandler extends Handler{
		private WeakReference<BillFragment> weakBill;

		public BillHandler(BillFragment billFragment){
			weakBill = new WeakReference<BillFragment>(billFragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			Context context = weakBill.get().context;
			switch (msg.what) {
			case REFRESH_UI:
				// Only visible lists finish their refresh indicator; a hidden list keeps its state
				// until it is visible when the next REFRESH_UI arrives.
				if(phlv_all.getVisibility() == View.VISIBLE){
					phlv_all.onRefreshComplete();
				}
				if(phlv_offline.getVisibility() == View.VISIBLE){
					phlv_offline.onRefreshComplete();
				}
				break;
			case BACK_TO_LAST_STATE:
				// Both lists are restored whichever task posted the message, each from its own
				// saved position and offset.
				phlv_all.setSelectionFromTop(scrollPosAll, scrollTopAll);
				phlv_offline.setSelectionFromTop(scrollPosOffline, scrollTopOffline);
				break;
			case SET_ALL_ADAPTER:
				// The spinner is hidden, the empty-list text follows the new count, and the badge
				// reappears if new orders arrived before the adapter was bound.
				pb_loadding.setVisibility(View.GONE);
				phlv_all.setAdapter(allAdapter);
				if(allAdapter.getCount() == 0){
					tv_no_order.setVisibility(View.VISIBLE);
				}else{
					tv_no_order.setVisibility(View.GONE);
				}
				if(CollectionUtils.NEW_ORDER_NUMBER>0){
					tv_neworder_number.setVisibility(View.VISIBLE);
					tv_neworder_number.setText(""+CollectionUtils.NEW_ORDER_NUMBER);
				}
				break;
			case SET_LOCAL_ADAPTER:
				phlv_local.setAdapter(localAdapter);
				phlv_local.onRefreshComplete();
				if(localAdapter.getCount() == 0){
					tv_no_order.setVisibility(View.VISIBLE);
				}else{
					tv_no_order.setVisibility(View.GONE);
				}
				// With the toggle at 0 no server task runs, so the local adapter is the one that
				// must hide the spinner.
				if(flag == 0){
					pb_loadding.setVisibility(View.GONE);
				}
				
				
				break;
			case UPDATE_FOOTER_MSG_ALL:
				// obj must be an Integer: 0 shows the progress bar with the loading text, and 1
				// hides it and shows the end-of-list text.
				switch ((Integer)msg.obj) {
				case 0:
					pb_footer_all.setVisibility(View.VISIBLE);
					tv_footer_all.setText("正在加载……");
					break;
				case 1:
					pb_footer_all.setVisibility(View.GONE);
					tv_footer_all.setText("没有更多了……");
					break;
				default:
					break;
				}
				break;
			case UPDATE_FOOTER_MSG_OFFLINE:
				switch ((Integer)msg.obj) {
				case 0:
					pb_footer_offline.setVisibility(View.VISIBLE);
					tv_footer_offline.setText("正在加载……");
					break;
				case 1:
					pb_footer_offline.setVisibility(View.GONE);
					tv_footer_offline.setText("没有更多了……");
					break;
				default:
					break;
				}
				break;
			case GET_DATA_FAIL:
				pb_loadding.setVisibility(View.GONE);
				// The error popup is centered over the all list, whichever tab is currently
				// visible.
				pw_loadding_error.showAtLocation(phlv_all, Gravity.CENTER, 0, 0);
				break;
			case SET_OFFLINE_ADAPTER:
				if(flag == 0){
					pb_loadding.setVisibility(View.GONE);
				}
				phlv_offline.setAdapter(offlineAdapter);
				if(offlineAdapter.getCount() == 0){
					tv_no_order.setVisibility(View.VISIBLE);
				}else{
					tv_no_order.setVisibility(View.GONE);
				}
				break;
			case ORDER_LIST_NOT_OPEN:
				tv_order_not_open.setVisibility(View.VISIBLE);
				tv_no_order.setVisibility(View.GONE);
				break;
			case UPGLIDE:
				// A hide is skipped if the title is already gone or a toggle happened within the
				// last 500 ms. For example, after a hide at 0 ms, a show at 200 ms is ignored but
				// one at 600 ms goes through.
				if(rl_title.getVisibility() != View.GONE){
					if(TOP_FLAG){
						rl_title.setVisibility(View.GONE);
						timer = new Timer();
						timer.schedule(new TimerTask() {

							@Override
							public void run() {
								TOP_FLAG = true;
							}
						}, 500);
						TOP_FLAG = false;
					}
				}
				break;
			case GLIDE:
				// The mirror of UPGLIDE: the title is shown only if it is hidden and the 500 ms
				// debounce has expired.
				if(rl_title.getVisibility() != View.VISIBLE){
					if(TOP_FLAG){
						rl_title.setVisibility(View.VISIBLE);
						timer = new Timer();
						timer.schedule(new TimerTask() {

							@Override
							public void run() {
								TOP_FLAG = true;
							}
						}, 500);
						TOP_FLAG = false;
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	
	
	
}
