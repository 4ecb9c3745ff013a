/*
 * Shows a form that creates a goods record or, when launched in edit mode, pre-fills it from JSON
 * passed in the Intent, then posts the entries to the server. onCreate loads the org and user ids
 * and the screen width, resets the five option codes, wires the views, builds the loading popup
 * and then checks for edit data. Radio groups keep the static option codes current through
 * onCheckedChanged, and the image picker stores a file path in pathImg. Saving runs on a worker
 * thread and reports back only through AddGoodsHandler messages. The handler draws on UI and state
 * held in static fields that the activity sets.
 */
package com.ud114.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ud114.collection.utils.CollectionUtils;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建或修改商品页面
 */
public class AddGoodsActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Message codes for AddGoodsHandler: 1 and 2 show and hide the loading popup, 3 shows msg.obj
	 * as a toast, and 4 fills the form from a JSON data string.
	 */
	private static final int HANDLER_DIALOG_SHOW = 1;
	private static final int HANDLER_DIALOG_HIDE = 2;
	private static final int HANDLER_TOAST_SHOW = 3;
	private static final int HANDLER_INFO_SHOW = 4;
	
	private static Context mContext;
	private RadioGroup rg_recommended,rg_release,rg_moneytype,rg_delivery,rg_shelves;	
	private static Button btn_back, btn_save;
	private static EditText et_inner_index, et_goods_id_ext, et_chname, et_enname, et_price_s, et_price_x, et_price_g, et_inventory, et_sales;
	private static ImageButton ib_pic;
	private static RadioButton rb_1_y,rb_1_n,rb_2_y,rb_2_n,rb_3_x,rb_3_j,rb_3_both,rb_4_d,rb_4_f,rb_5_y,rb_5_q,rb_5_x;
	/**
	 * pathImg stays empty until a picture is picked, and saveGoodsInfo attaches a file only when
	 * it is non-empty.
	 */
	private String user_id, pathImg = "";
	private static PopupWindow pw_loadding;
	/**
	 * goods_id is set only in edit mode, where it names the cached picture under
	 * CollectionUtils.STORAGE_PATH.
	 */
	private static String org_id, goods_id;
	
	/**
	 * Each option code is 1 for the first button of its group. The codes are sent as strings on
	 * save and overwritten from server data in edit mode; for example, release 2 means the second
	 * button of radioGroup2 is checked.
	 */
	private static int recommended = 1;    //是否推荐
	private static int release = 1;		   //是否发布
	private static int moneytype = 1;	   //交易币种
	private static int delivery = 1;	   //发货方式
	private static int shelves = 1;		   //上架状态
	
	/**
	 * Request code that onActivityResult matches to recognise the image-pick result.
	 */
	private final int CHOOSE_PIC = 100;
	private static int screen_width;
	
	/**
	 * Set anew in each onCreate; makeToast and the save thread post all UI work through it.
	 */
	private static AddGoodsHandler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_goods);
		
		mContext = this;
		org_id = SharedPrefsUtil.getOrgId(this);
		DisplayMetrics outMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The width in pixels sizes the square loading popup at half the screen, so 1080 gives a
		// 540 x 540 popup.
		screen_width = outMetrics.widthPixels;
		
		mHandler = new AddGoodsHandler(this);
		user_id = SharedPrefsUtil.getUserId(this);
		recommended = release = moneytype = delivery = shelves = 1;// a new screen starts from the options its buttons show
		
		// editerGoodsInfo only posts a message, and the main thread handles it after onCreate
		// returns, by which point initView has assigned every view the handler fills.
		initView();
		initPopup();
		editerGoodsInfo();
	}

	//初始化视图控件
	private void initView() {		
		btn_back = (Button) findViewById(R.id.btn_back);
		ib_pic = (ImageButton) findViewById(R.id.ib_add_goods_pic);
		et_chname = (EditText) findViewById(R.id.et_add_goods_chname);
		et_enname = (EditText) findViewById(R.id.et_add_goods_enname);
		et_price_s = (EditText) findViewById(R.id.et_add_goods_price_s);
		et_price_g = (EditText) findViewById(R.id.et_add_goods_price_g);
		et_price_x = (EditText) findViewById(R.id.et_add_goods_price_x);
		et_inventory = (EditText) findViewById(R.id.et_add_goods_inventory);
		et_sales = (EditText) findViewById(R.id.et_add_goods_sales);
		et_inner_index = (EditText) findViewById(R.id.et_add_goods_inner_index);
		et_goods_id_ext = (EditText) findViewById(R.id.et_add_goods_goods_id_ext);
		
		rg_recommended = (RadioGroup) findViewById(R.id.radioGroup1);
		rg_release = (RadioGroup) findViewById(R.id.radioGroup2);
		rg_moneytype = (RadioGroup) findViewById(R.id.radioGroup3);
		rg_delivery = (RadioGroup) findViewById(R.id.radioGroup4);
		rg_shelves = (RadioGroup) findViewById(R.id.radioGroup5);
		btn_save = (Button) findViewById(R.id.btn_add_goods_save);
		rb_1_y = (RadioButton) findViewById(R.id.rb_add_goods_recommended_y);
		rb_1_n = (RadioButton) findViewById(R.id.rb_add_goods_recommended_n);
		rb_2_y = (RadioButton) findViewById(R.id.rb_add_goods_release_y);
		rb_2_n = (RadioButton) findViewById(R.id.rb_add_goods_release_n);
		rb_3_x = (RadioButton) findViewById(R.id.rb_add_goods_money);
		rb_3_j = (RadioButton) findViewById(R.id.rb_add_goods_integral);
		rb_3_both = (RadioButton) findViewById(R.id.rb_add_goods_integralandmoney);
		rb_4_d = (RadioButton) findViewById(R.id.rb_add_goods_goto);
		rb_4_f = (RadioButton) findViewById(R.id.rb_add_goods_send);
		rb_5_y = (RadioButton) findViewById(R.id.rb_add_goods_shelves_y);	
		rb_5_q = (RadioButton) findViewById(R.id.rb_add_goods_shelves_q);
		rb_5_x = (RadioButton) findViewById(R.id.rb_add_goods_shelves_x);
		
		btn_back.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		ib_pic.setOnClickListener(this);
		// All five groups share one listener, and onCheckedChanged tells them apart by group id.
		rg_recommended.setOnCheckedChangeListener(this);
		rg_release.setOnCheckedChangeListener(this);
		rg_moneytype.setOnCheckedChangeListener(this);
		rg_delivery.setOnCheckedChangeListener(this);
		rg_shelves.setOnCheckedChangeListener(this);
		
		// Selecting all on focus lets typed input replace a pre-filled value instead of appending
		// to it.
		et_chname.setSelectAllOnFocus(true);
		et_enname.setSelectAllOnFocus(true);
		et_price_s.setSelectAllOnFocus(true);
		et_price_g.setSelectAllOnFocus(true);
		et_price_x.setSelectAllOnFocus(true);
		et_inventory.setSelectAllOnFocus(true);
		et_sales.setSelectAllOnFocus(true);
		et_inner_index.setSelectAllOnFocus(true);
		et_goods_id_ext.setSelectAllOnFocus(true);		
	}
	
	//如果是编辑商品的界面就获取商品详情并显示在界面上
	private void editerGoodsInfo() {		
		try {
			Intent intent = this.getIntent();
			// A missing extra defaults to 1, the add case, so only an explicit 2 loads existing
			// data.
			int marker = intent.getIntExtra("marker", 1);//判断是添加或者编辑	
			if (marker == 2) {//编辑
				goods_id = intent.getStringExtra("goods_id");
				String goods_info = intent.getStringExtra("goods_info");
				// goods_info must hold an int "status" and, when status is 1, a "data" string. Any
				// other status leaves the form blank, and a missing key or malformed JSON ends in
				// the toast below.
				JSONObject object = new JSONObject(goods_info);
				int status = object.getInt("status");				
				if (status == 1) {
					String dataString = object.getString("data");
					Message msg = new Message();
					msg.obj = dataString;
					msg.what = HANDLER_INFO_SHOW;
					mHandler.sendMessage(msg);				
				}				
			}	
		} catch (JSONException e) {
			e.printStackTrace();
			makeToast("数据异常，无法显示信息！");
		}
	}
	
	//保存或修改
	private void saveGoodsInfo() {
		// The request runs off the main thread, so every popup and toast change is sent to
		// mHandler as a message.
		new Thread(new Runnable() {			
			@Override
			public void run() {
				try {
					String chname = et_chname.getText().toString(),
							enname = et_enname.getText().toString(),
							price_s = et_price_s.getText().toString(),
							price_g = et_price_g.getText().toString(),
							price_x = et_price_x.getText().toString(),
							inventory = et_inventory.getText().toString(),
							sales = et_sales.getText().toString(),
							inner_index = et_inner_index.getText().toString(), 
							goods_id_ext = et_goods_id_ext.getText().toString();
					
					// The popup is only queued here, so it appears on the main thread once that
					// thread handles the message.
					mHandler.sendEmptyMessage(HANDLER_DIALOG_SHOW);
					
					String urlString = "http://shop.example/api/shopuploading/shop/";
					Log.e("org_id", org_id);
					File file = null;
					// An empty path means no picture was chosen, and file stays null for the
					// upload call.
					if (!pathImg.equals("")) {
						Log.e("", pathImg);
						file = new File(pathImg);
					}
					// The five option codes go in as decimal strings, for example moneytype 3
					// becomes "3".
					String get_result = MethodsUtils.sendAddGoodsPostMessage(urlString, user_id, chname, enname, price_s, inner_index, inventory, sales, price_g, price_x, recommended+"", release+"", moneytype+"", delivery+"", goods_id_ext, shelves+"", org_id, file);
					Log.e("....", get_result);
					// The reply must carry an int "status" and a string "info". info is toasted
					// whatever the status.
					JSONObject obj = new JSONObject(get_result);
					int status = obj.getInt("status");
					String info = obj.getString("info");
					
					// The popup is hidden before the toast on every path, including both exception
					// branches.
					mHandler.sendEmptyMessage(HANDLER_DIALOG_HIDE);
					makeToast(info);
					
					// Only status 1 closes the screen; any other status keeps the entries so they
					// can be changed and saved again.
					if (status == 1) {
						finish();
					} 
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(HANDLER_DIALOG_HIDE);
					makeToast("网络异常！");
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(HANDLER_DIALOG_HIDE);
					makeToast("数据异常！");
				}
			}
		}).start();
	}

	//初始化消息框
	private void initPopup() {		
		View view = getLayoutInflater().inflate(R.layout.popup_loading, new LinearLayout(this), false);		
		// The popup is created focusable, so it takes key and touch focus while it is shown.
		pw_loadding = new PopupWindow(view, screen_width/2, screen_width/2, true);
		pw_loadding.setAnimationStyle(R.style.popwindow_topanim_style);
		// A background drawable with no bitmap gives the popup a background object that draws
		// nothing.
		pw_loadding.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
	}

	//显示提示消息
	private void makeToast(String info) {
		// Going through the handler lets the save thread call this; the toast is then shown on the
		// handler's thread.
		Message msg = new Message();
		msg.obj = info;
		msg.what = HANDLER_TOAST_SHOW;
		mHandler.sendMessage(msg);
	}
	
	//按钮被点击时的事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			// Plays the slide-out transition for the closing screen.
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.ib_add_goods_pic:
			// Asks the media store picker for an external image, and the chosen item returns to
			// onActivityResult under CHOOSE_PIC.
			Intent intentChoosePic = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			this.startActivityForResult(intentChoosePic, CHOOSE_PIC);			
			break;
		case R.id.btn_add_goods_save:
			saveGoodsInfo();			
			break;
		default:
			break;
		}
	}
	
	//获取选择图片的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick skips everything, leaving pathImg and the preview unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CHOOSE_PIC:
				//选好图片之后，跳转回添加/编辑商品的主页面
	            Uri originalUri = data.getData();  
	            // The DATA column holds the file-system path of the chosen image.
	            String[] proj = {MediaStore.Images.Media.DATA};  
	             //android多媒体数据库的封装接口
	            Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);  
	             //获得用户选择的图片路径所在列的索引值
	            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
	             //将光标移至开头 ，这个很重要，不小心很容易引起越界
	            cursor.moveToFirst();  
	             //最后根据索引值获取图片路径
	            pathImg = cursor.getString(column_index);
	            Log.e("pathImg", pathImg);	            
	            // The decoded bitmap is only a preview; saving uploads the file at pathImg, not
	            // this bitmap.
	            Bitmap photo = MethodsUtils.getImage(pathImg);	            
	            
	            ib_pic.setImageBitmap(photo);
	            break;
			default:
				break;
			}			
		}
	}

	//监听单选按钮的选择情况以获取值
	@Override
	public void onCheckedChanged(RadioGroup group, @SuppressWarnings("unused") int checkedId) {
		// The code reads the group's current checked id instead of the checkedId argument, so the
		// result matches what the group shows.
		switch (group.getId()) {
		case R.id.radioGroup1:
			if (group.getCheckedRadioButtonId() == R.id.rb_add_goods_recommended_y) {
				recommended = 1;
			} else {
				// Any id other than the "yes" button, including -1 when nothing is checked, maps
				// to 2.
				recommended = 2;
			}
			break;
		case R.id.radioGroup2:
			if (group.getCheckedRadioButtonId() == R.id.rb_add_goods_release_y) {
				release = 1;
			} else {
				release = 2;
			}
			break;
		case R.id.radioGroup3:
			int radioButtonId3 = group.getCheckedRadioButtonId();
			if (radioButtonId3 == R.id.rb_add_goods_money) {
				moneytype = 1;
			} else if(radioButtonId3 == R.id.rb_add_goods_integral) {
				moneytype = 2;
			} else {
				// The third button, or any unmatched id, maps to 3.
				moneytype = 3;
			}
			break;
		case R.id.radioGroup4:
			if (group.getCheckedRadioButtonId() == R.id.rb_add_goods_goto) {
				delivery = 1;
			} else {
				delivery = 2;
			}
			break;
		case R.id.radioGroup5:
			int radioButtonId5 = group.getCheckedRadioButtonId();
			if (radioButtonId5 == R.id.rb_add_goods_shelves_y) {
				shelves = 1;
			} else if(radioButtonId5 == R.id.rb_add_goods_shelves_q) {
				shelves = 2;
			} else {
				shelves = 3;
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Holds the activity weakly so queued messages do not keep it alive. It is created in onCreate
	 * on the main thread, so it handles messages on that thread's looper.
	 */
	private static class AddGoodsHandler extends Handler {
		private WeakReference<AddGoodsActivity> addGoodsActivity;
		
		public AddGoodsHandler(AddGoodsActivity addGoodsActivity) {
			this.addGoodsActivity = new WeakReference<AddGoodsActivity>(addGoodsActivity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// activity may be null once the screen is collected, and only the toast case uses it.
			AddGoodsActivity activity = addGoodsActivity.get();
			
			switch (msg.what) {
			case HANDLER_DIALOG_SHOW:	
				// The popup is centred on the window that holds btn_save.
				pw_loadding.showAtLocation(btn_save, Gravity.CENTER, 0, 0);				
				break;
			case HANDLER_DIALOG_HIDE:
				// Checking first keeps the hide message harmless when the popup never appeared.
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}
				break;
			case HANDLER_TOAST_SHOW:
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case HANDLER_INFO_SHOW:
				try {
					String data = msg.obj.toString();
					JSONObject objData = new JSONObject(data);
					if (!objData.equals("")) {
						// getString throws JSONException for any missing key, which skips all
						// filling and the picture load below.
						String inner_index = objData.getString("inner_index");    
						String price_net = objData.getString("price_net");    	
						String price_real = objData.getString("price_real");    	
						String storage_real = objData.getString("storage_real");    	
						String goods_text_ch = objData.getString("goods_text_ch");
						String goods_text_en = objData.getString("goods_text_en");
						String goods_id_ext = objData.getString("goods_id_ext");    //商品编码 
						String inside_price = objData.getString("inside_price");   //商品采购价
						String virtual_sales_num = objData.getString("virtual_sales_num");   //基础销量
						String thumbnail_phone = objData.getString("thumbnail_phone");   //商品缩略图，无实际用处
						String goods_status = objData.getString("goods_status");   //商品上下架状态
						String send_type = objData.getString("send_type");    //发货方式
						String is_public = objData.getString("is_public");   //是否发布
						String is_red = objData.getString("is_red");       //是否首页推荐
						String open_points = objData.getString("open_points");    //币种 
						
						et_inner_index.setText(inner_index);
						et_chname.setText(goods_text_ch);
						et_enname.setText(goods_text_en);
						et_goods_id_ext.setText(goods_id_ext);
						et_price_s.setText(price_net);
						et_price_x.setText(price_real);
						et_price_g.setText(inside_price);
						et_sales.setText(virtual_sales_num);
						et_inventory.setText(storage_real);
						
						// A non-numeric value throws NumberFormatException, caught below after the
						// text fields are already filled and without loading the picture.
						shelves = Integer.parseInt(goods_status);
						delivery = Integer.parseInt(send_type);
						release = Integer.parseInt(is_public);
						recommended = Integer.parseInt(is_red);
						moneytype = Integer.parseInt(open_points);
						
						// Value 1 leaves the buttons as they are, and other values check the
						// matching button; for example, shelves 3 checks rb_5_x. Each setChecked
						// fires onCheckedChanged, which works out the same code again.
						if (shelves == 2) {							
							rb_5_q.setChecked(true);
							rb_5_x.setChecked(false);
							rb_5_y.setChecked(false);
						} else if(shelves == 3) {
							rb_5_q.setChecked(false);
							rb_5_x.setChecked(true);
							rb_5_y.setChecked(false);
						}
						
						if (delivery == 2) {
							rb_4_d.setChecked(false);
							rb_4_f.setChecked(true);
						}
						
						if (release == 2) {
							rb_2_y.setChecked(false);
							rb_2_n.setChecked(true);
						}
						
						if (recommended == 2) {
							rb_1_y.setChecked(false);
							rb_1_n.setChecked(true);
						}
						
						if (moneytype == 2) {
							rb_3_x.setChecked(false);
							rb_3_j.setChecked(true);
							rb_3_both.setChecked(false);
						} else if(moneytype == 3) {
							rb_3_x.setChecked(false);
							rb_3_j.setChecked(false);
							rb_3_both.setChecked(true);
						}			
					}
					 
					//读取本地缓存的商品图片
					File file = new File(CollectionUtils.STORAGE_PATH+ goods_id);
					Log.e("图片", "false");
					if (file.exists()) {
						Log.e("图片", "true");
						Bitmap bm = BitmapFactory.decodeFile(CollectionUtils.STORAGE_PATH+ goods_id);
						// decodeFile gives null for a file that is not a readable image, and the
						// button then keeps its current image.
						if (bm != null) {
							Bitmap bitmap = MethodsUtils.narrowPicture(bm, 120);
							ib_pic.setImageBitmap(bitmap);
						} 
					}	
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}			
				break;
			default:
				break;
			}
		}
	}
}
