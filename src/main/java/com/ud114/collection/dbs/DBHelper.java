/*
 * Keeps the app's local SQLite data in three tables: payment methods, offline orders and saved
 * login accounts. Each method obtains the database from SQLiteOpenHelper, stores it in the shared
 * db field, runs one query or write and closes its cursor; closeDB closes the stored handle.
 * onCreate builds only the payment-method and offline-order tables. The account table comes from
 * createUserTbl, and the offline table's collection_way_en and user_info columns come from
 * addColumns, so those calls must come before the methods that use them. Offline orders are read
 * per user and grouped by day, as parallel lists of day headers and item lists.
 */
package com.ud114.collection.dbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ud114.collection.beans.CollectionMethodsBean;
import com.ud114.collection.beans.LoginUserInfoBean;
import com.ud114.collection.beans.TransactionRecordHeaderBean;
import com.ud114.collection.beans.TransactionRecordItemBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作对象
 * 
 */
public class DBHelper extends SQLiteOpenHelper{
	//数据库名称
	private static final String DB_NAME = "COLLECTION_DB.DB";
	private static final String COLLECTION_METHODS_TBL = "COLLECTION_METHODS";
	private static final String OFFLINE_ORDER_TBL = "OFFLINE_ORDER";
	private static final String USER_MSG_TBL = "USER_MSG";
	private static final String CRATE_COLLECTION_METHODS_TBL =
			"CREATE TABLE COLLECTION_METHODS("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "EN_NAME TEXT NOT NULL,"
			+ "ZH_NAME TEXT NOT NULL)";
	
	/**
	 * need_pay is REAL so getOfflineDataHead can sum it; collection_way_en and user_info are not
	 * in this statement and come from addColumns.
	 */
	private static final String CREATE_OFFLINE_ORDER_TBL =
			"create table OFFLINE_ORDER("
			+ "_id integer primary key,"
			+ "day text not null,"
			+ "pay_state text not null,"
			+ "time text not null,"
			+ "need_pay real not null,"
			+ "pay_way text not null,"
			+ "order_id text not null,"
			+ "member_msg text"
			+ ")";
	
	/**
	 * IF NOT EXISTS lets createUserTbl be called repeatedly without error; DEFAULT_ACCOUNT is the
	 * only column here that may be null.
	 */
	private static final String CRATE_USER_MSG_TBL =
			"CREATE TABLE IF NOT EXISTS USER_MSG("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "SHOP_NAME TEXT NOT NULL,"
			+ "LOGIN_NAME TEXT NOT NULL,"
			+ "PASSWORD TEXT NOT NULL,"
			+ "ACCOUNT_NAME TEXT NOT NULL,"
			+ "REMEMBER_ACCOUNT INTEGER NOT NULL,"
			+ "DEFAULT_ACCOUNT INTEGER)";
	
	/**
	 * Holds the handle from the latest call. Methods overwrite it before use, and addColumns
	 * relies on the handle that checkColumnExist leaves here.
	 */
	private SQLiteDatabase db;
	
	public DBHelper(Context context) {
		// Schema version 2; because onUpgrade is empty, raising it alone changes no tables.
		super(context, DB_NAME, null, 2);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CRATE_COLLECTION_METHODS_TBL);
		db.execSQL(CREATE_OFFLINE_ORDER_TBL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * Closes only the handle stored by the most recent call; a later getReadableDatabase or
	 * getWritableDatabase call reopens it.
	 */
	public void closeDB() {
		if(db != null)
			db.close();
	}

	/**
	 * 添加支付方式数据
	 * @param en_name
	 * @param zh_name
	 */
	public void insertDataIntoCollectionMethodsTbl(String en_name, String zh_name) {
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("EN_NAME", en_name);
		values.put("ZH_NAME", zh_name);
		// There is no uniqueness constraint, so inserting the same names twice stores two rows.
		db.insert(COLLECTION_METHODS_TBL, null, values);
	}
	
	/**
	 * 获得所有支付方式的数据
	 * @return
	 */
	public List<CollectionMethodsBean> getCollectionMethods() {
		db = this.getReadableDatabase();
		List<CollectionMethodsBean> list = new ArrayList<CollectionMethodsBean>();
		// Reads every row in the order SQLite returns it; an empty table yields an empty list.
		Cursor cursor = db.query(COLLECTION_METHODS_TBL, new String[] {"EN_NAME", "ZH_NAME"}, 
				null, null, null, null, null);
		if(cursor.moveToFirst()) {
			CollectionMethodsBean cmb = new CollectionMethodsBean();
			cmb.setEn_name(cursor.getString(0));
			cmb.setZh_name(cursor.getString(1));
			list.add(cmb);
			while(cursor.moveToNext()) {
				CollectionMethodsBean next_cmb = new CollectionMethodsBean();
				next_cmb.setEn_name(cursor.getString(0));
				next_cmb.setZh_name(cursor.getString(1));
				list.add(next_cmb);
			}
		}
		cursor.close();
		return list;
	}
	
	public void clearCollectionMethodsTbl() {
		db = this.getWritableDatabase();
		// A null where clause deletes every row, leaving the table ready to be refilled through
		// insertDataIntoCollectionMethodsTbl.
		db.delete(COLLECTION_METHODS_TBL, null, null);
	}
	
	/**
	 * 保存脱机支付数据到本地
	 * @param day
	 * @param pay_state
	 * @param time
	 * @param need_pay
	 * @param pay_way
	 * @param order_id
	 * @param member_msg
	 * @param collection_way_en
	 * @param user_info
	 */
	public void insertDateIntoLocalOrderTbl(String day, String pay_state, String time, 
			double need_pay, String pay_way, String order_id, String member_msg, String collection_way_en,
			String user_info) {
		ContentValues values = new ContentValues();
		values.put("day", day);
		values.put("pay_state", pay_state);
		values.put("time", time);
		values.put("need_pay", need_pay);
		values.put("pay_way", pay_way);
		values.put("order_id", order_id);
		values.put("member_msg", member_msg);
		// These two columns exist only after addColumns has run; before that SQLite rejects the
		// row, and insert returns -1 without throwing.
		values.put("collection_way_en", collection_way_en);
		values.put("user_info", user_info);
		db = this.getWritableDatabase();
		db.insert(OFFLINE_ORDER_TBL, null, values);
	}
	
	/**
	 * 通过订单号删除本地数据
	 * @param order_id
	 */
	public void deleteDataByOrderID(String order_id) {
		db = this.getReadableDatabase();
		// Removes every local row with this order id, not only the first.
		db.delete(OFFLINE_ORDER_TBL, "order_id=?", new String[] {String.valueOf(order_id)});
	}
	
	/**
	 * 检查表中是否存在这一列
	 * @return
	 */
	private boolean checkColumnExist() {
		db = this.getReadableDatabase();
		boolean result = false;
		Cursor cursor = null;
		try{
		    //不取任何行，只读取列信息
		    cursor = db.rawQuery( "SELECT * FROM OFFLINE_ORDER LIMIT 0", null);
		    // getColumnIndex returns -1 for an absent column, and any exception, such as a missing
		    // table, leaves the result false.
		    if ( cursor != null && cursor.getColumnIndex("user_info") != -1 ){
		        result = true;
		    }else{
		        result = false;
		    }
		}catch (Exception e){
		}finally{
		    if(null != cursor && !cursor.isClosed()){
		    cursor.close();
		    }
		}
		return result;
	}
	
	/**
	 * 为数据库添加新的列
	 */
	public void addColumns() {
		// Only user_info is tested, and both columns are added together; execSQL uses the handle
		// that checkColumnExist stored in db.
		if(!checkColumnExist()) {
			String sql1 = "alter table OFFLINE_ORDER add collection_way_en text";
			db.execSQL(sql1);
			String sql2 = "alter table OFFLINE_ORDER add user_info text";
			db.execSQL(sql2);
		}
	}
	
	/**
	 * 通过时间更新订单状态:已支付
	 * @param time
	 */
	public void updateOrderStateByTime(String time) {
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pay_state", "已支付");
		// The time must match the stored string exactly, and every order with that time is marked
		// paid.
		db.update(OFFLINE_ORDER_TBL, values, "time=?", new String[] {String.valueOf(time)});
	}
	
	/**
	 * 通过订单号更新订单状态:已支付
	 * @param order_id
	 */
	public void updateOrderStateByOrderID(String order_id) {
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pay_state", "已支付");
		// Every row with this order id is marked paid; an id with no rows changes nothing.
		db.update(OFFLINE_ORDER_TBL, values, "order_id=?", new String[] {String.valueOf(order_id)});
	}
	
	/**
	 * 获得脱机支付信息列表头部信息
	 * @return
	 */
	public List<TransactionRecordHeaderBean> getOfflineDataHead(String user_info) {
		db = this.getReadableDatabase();
		List<TransactionRecordHeaderBean> list = new ArrayList<TransactionRecordHeaderBean>();
		// getOfflineDataItem builds the same day list, so the header at index i pairs with the
		// item list at index i.
		List<String> day_list = getDateList(user_info);
		for(int i = 0; i < day_list.size(); i++) {
			TransactionRecordHeaderBean trhb = new TransactionRecordHeaderBean();
			trhb.setNext_day("");
			trhb.setTrue_total_price("");
			trhb.setTransaction_time(day_list.get(i));
			String sql = "select sum(need_pay) from " + OFFLINE_ORDER_TBL +
					" where day=? and user_info=? order by _id desc";
			Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(day_list.get(i)), String.valueOf(user_info)});
			if(cursor.moveToFirst()) {
				double count = cursor.getDouble(0);
				// Goes through the double's decimal string before rounding: a sum of 12.345
				// becomes "12.345" and rounds half-up to "12.35", and 7 becomes "7.00".
				trhb.setTotal_price(new BigDecimal("" + count).setScale(2,   
				        BigDecimal.ROUND_HALF_UP).toEngineeringString());
			}
			list.add(trhb);
			cursor.close();
		}
		return list;
	}
	
	/**
	 * 获得脱机支付信息列表项信息
	 * @return
	 */
	public List<List<TransactionRecordItemBean>> getOfflineDataItem(String user_info) {
		db = this.getReadableDatabase();
		List<List<TransactionRecordItemBean>> list = new ArrayList<List<TransactionRecordItemBean>>();
		List<String> day_list = getDateList(user_info);
		for(int i = 0; i < day_list.size(); i++) {
			List<TransactionRecordItemBean> list_order = new ArrayList<TransactionRecordItemBean>();
			Cursor cursor = db.query(OFFLINE_ORDER_TBL, null, 
					"day=? and user_info=?", 
					new String[] {String.valueOf(day_list.get(i)), String.valueOf(user_info)}, null, null, "_id desc");
			if(cursor.moveToFirst()) {
				TransactionRecordItemBean trib = new TransactionRecordItemBean();
				// Keeps the text after the first space of time, so "<day> 14:05:09" gives
				// "14:05:09"; a time with no space throws ArrayIndexOutOfBoundsException.
				trib.setDetail_time(cursor.getString(cursor.getColumnIndex("time")).split(" ")[1]);
				trib.setMember_id("");
				trib.setMember_name(cursor.getString(cursor.getColumnIndex("member_msg")));
				// need_pay is REAL, so getString returns SQLite's text form; 12.5 becomes "12.5".
				trib.setNeed_collection(cursor.getString(cursor.getColumnIndex("need_pay")));
				trib.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
				trib.setPayment_status(cursor.getString(cursor.getColumnIndex("pay_state")));
				// String.valueOf turns a null column value into the text "null".
				trib.setCollection_way_en(String.valueOf(cursor.getString(cursor.getColumnIndex("collection_way_en"))));
				trib.setFlag("2");
				list_order.add(trib);
				// Together with moveToFirst above, this visits every remaining row once, newest
				// _id first.
				while(cursor.moveToNext()) {
					TransactionRecordItemBean next_trib = new TransactionRecordItemBean();
					next_trib.setDetail_time(cursor.getString(cursor.getColumnIndex("time")).split(" ")[1]);
					next_trib.setMember_id("");
					next_trib.setMember_name(cursor.getString(cursor.getColumnIndex("member_msg")));
					next_trib.setNeed_collection(cursor.getString(cursor.getColumnIndex("need_pay")));
					next_trib.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
					next_trib.setPayment_status(cursor.getString(cursor.getColumnIndex("pay_state")));
					next_trib.setCollection_way_en(String.valueOf(cursor.getString(cursor.getColumnIndex("collection_way_en"))));
					next_trib.setFlag("2");
					list_order.add(next_trib);
				}
			}
			// A day with no matching rows still adds an empty list, which keeps positions aligned
			// with the header list.
			list.add(list_order);
			cursor.close();
		}
		return list;
	}
	
	/**
	 * 获得所有日期
	 * @return
	 */
	private List<String> getDateList(String user_info) {
		List<String> list = new ArrayList<String>();
		db = this.getReadableDatabase();
		// GROUP BY day returns each distinct day once for this user. String.valueOf turns a null
		// user_info into the literal text "null" as the match value.
		Cursor cursor = db.query(OFFLINE_ORDER_TBL, new String[] {"day"}, 
				"user_info=?", 
				new String[] {String.valueOf(user_info)}, "day", null, "_id desc");
		if(cursor.moveToFirst()) {
			list.add(cursor.getString(0));
			while(cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 保存用户登录信息表
	 */
	public void createUserTbl() {
		db = this.getWritableDatabase();
		// onCreate does not build this table, so this must run before any other USER_MSG method;
		// IF NOT EXISTS makes repeat calls do nothing.
		db.execSQL(CRATE_USER_MSG_TBL);
	}
	
	/**
	 * 在用户信息表中插入数据
	 * @param shop_name				商家名称
	 * @param remember_account		用户是否记住密码
	 * @param default_account		用户是否默认的账户
	 * @param password				账户密码
	 * @param user_name				账户名称
	 * @param login_name			账户登录名称
	 */
	public void insertDataIntoUserTbl(String shop_name, String login_name,
			String password, String user_name, int remember_account, int default_account) {
		// user_name is stored in ACCOUNT_NAME. With no uniqueness constraint, userIsExists can be
		// checked first to avoid a second row for the same shop and login.
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("SHOP_NAME", shop_name);
		values.put("LOGIN_NAME", login_name);
		values.put("PASSWORD", password);
		values.put("ACCOUNT_NAME", user_name);
		values.put("REMEMBER_ACCOUNT", remember_account);
		values.put("DEFAULT_ACCOUNT", default_account);
		db.insert(USER_MSG_TBL, null, values);
	}
	
	/**
	 * 获得全部的商家名称
	 * @return
	 */
	public List<String> getAllShopName() {
		db = this.getReadableDatabase();
		List<String> list = new ArrayList<String>();
		// GROUP BY SHOP_NAME returns each shop name once, even when several logins share it.
		Cursor cursor = db.query(USER_MSG_TBL, new String[] {"SHOP_NAME"}, 
				null, null, "SHOP_NAME", null, null);
		if(cursor.moveToFirst()) {
			String shop_name = cursor.getString(0);
			list.add(shop_name);
			while(cursor.moveToNext()) {
				shop_name = cursor.getString(0);
				list.add(shop_name);
			}
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 通过商家名称获得对应的登录名称
	 * @param shop_name
	 * @return
	 */
	public List<String> getLoginNameByShopName(String shop_name) {
		db = this.getReadableDatabase();
		List<String> list = new ArrayList<String>();
		// Returns every login saved under the shop in SQLite's row order; duplicate rows give
		// duplicate names.
		Cursor cursor = db.query(USER_MSG_TBL, new String[] {"LOGIN_NAME"}, 
				"SHOP_NAME=?", new String[] {String.valueOf(shop_name)}, null, null, null);
		if(cursor.moveToFirst()) {
			String login_name = cursor.getString(0);
			list.add(login_name);
			while(cursor.moveToNext()) {
				login_name = cursor.getString(0);
				list.add(login_name);
			}
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 通过商家名称和登录名称获得密码
	 * @param shop_name
	 * @param login_name
	 * @return
	 */
	public String getPasswordByShopNameAndLoginName(String shop_name,
			String login_name) {
		db = this.getReadableDatabase();
		Cursor cursor = db.query(USER_MSG_TBL, new String[] {"PASSWORD"}, 
				"SHOP_NAME=? AND LOGIN_NAME=?", new String[] {String.valueOf(shop_name), String.valueOf(login_name)},
				null, null, null);
		// Returns an empty string when nothing matches; if several rows match, the first returned
		// row's password is used.
		String result = "";
		if(cursor.moveToFirst()) {
			result = cursor.getString(0);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * 通过商家名称和登录名称获得是否记住密码
	 * @param shop_name
	 * @param login_name
	 * @return
	 */
	public int getRememberAccountByShopNameAndLoginName(String shop_name,
			String login_name) {
		db = this.getReadableDatabase();
		Cursor cursor = db.query(USER_MSG_TBL, new String[] {"REMEMBER_ACCOUNT"}, 
				"SHOP_NAME=? AND LOGIN_NAME=?", new String[] {String.valueOf(shop_name), String.valueOf(login_name)},
				null, null, null);
		// Returns 0 when nothing matches, so a missing account reads the same as one stored with
		// 0.
		int result = 0;
		if(cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * 将所有账户都设置为非默认账户
	 */
	public void updateAllToNotDefault() {
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("DEFAULT_ACCOUNT", 0);
		// A null where clause updates every row; updatePassword then sets the chosen row back to
		// 1, leaving a single default.
		db.update(USER_MSG_TBL, values, null, null);
	}
	
	/**
	 * 获得默认账户的数据
	 * @return	返回一个包含账号所有数据的Bean
	 */
	public LoginUserInfoBean getDefaultAccount() {
		LoginUserInfoBean luib = new LoginUserInfoBean();
		db = this.getReadableDatabase();
		// If no row has DEFAULT_ACCOUNT=1 the bean comes back with its fields unset; if several
		// do, the first returned row is used.
		Cursor cursor = db.query(USER_MSG_TBL, null, 
				"DEFAULT_ACCOUNT=1", null, null, null, null);
		if(cursor.moveToFirst()) {
			String shop_name = cursor.getString(cursor.getColumnIndex("SHOP_NAME"));
			String login_name = cursor.getString(cursor.getColumnIndex("LOGIN_NAME"));
			String password = cursor.getString(cursor.getColumnIndex("PASSWORD"));
			String user_name = cursor.getString(cursor.getColumnIndex("ACCOUNT_NAME"));
			int remember_account = cursor.getInt(cursor.getColumnIndex("REMEMBER_ACCOUNT"));
			int default_account = cursor.getInt(cursor.getColumnIndex("DEFAULT_ACCOUNT"));
			luib.setDefault_account(default_account);
			luib.setLogin_name(login_name);
			luib.setPassword(password);
			luib.setRemember_account(remember_account);
			luib.setShop_name(shop_name);
			luib.setUser_name(user_name);
		}
		cursor.close();
		return luib;
	}
	
	/**
	 * 获得默认账号的任意一项数据
	 * @param key
	 * @return
	 */
	public String getDefaultAccountData(String key) {
		db = this.getReadableDatabase();
		// key is used directly as a column name, so it must name a USER_MSG column or the query
		// throws; integer columns come back as text, such as "1".
		Cursor cursor = db.query(USER_MSG_TBL, new String[] {key}, 
				"DEFAULT_ACCOUNT=1", null, null, null, null);
		String result = "";
		if(cursor.moveToFirst()) {
			result = cursor.getString(0);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * 判断某个账户是否已经存在,true表示当前账户已经存在
	 * @param shop_name
	 * @param login_name
	 * @return
	 */
	public boolean userIsExists(String shop_name, String login_name) {
		db = this.getReadableDatabase();
		Cursor cursor = db.query(USER_MSG_TBL, null, "SHOP_NAME=? AND LOGIN_NAME=?",
				new String[] {String.valueOf(shop_name), String.valueOf(login_name)}, null, null, null);
		// Any matching row counts, so duplicate rows still give true.
		if(cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/**
	 * 通过Shop_name和Login_name更新密码和记住密码
	 * @param remember_accout
	 * @param password
	 * @param shop_name
	 * @param login_name
	 */
	public void updatePassword(int remember_accout, String password,
			String shop_name, String login_name) {
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("PASSWORD", password);
		//将当前账号设置为默认
		values.put("DEFAULT_ACCOUNT", 1);
		values.put("REMEMBER_ACCOUNT", remember_accout);
		// Matches the same shop and login pair as userIsExists; if no row matches nothing changes,
		// so a new account needs insertDataIntoUserTbl instead.
		db.update(USER_MSG_TBL, values, "SHOP_NAME=? AND LOGIN_NAME=?",
				new String[] {String.valueOf(shop_name), String.valueOf(login_name)});
	}
}
