/*
 * Shows a feedback form: a background thread fetches feedback categories from a web service into a
 * popup list, the user picks one and enters text and contact details, and a second thread posts
 * the result as JSON. Worker threads never touch views for display changes directly; they post
 * message codes to FeedbackHandler, which runs on the main thread and updates the shared static
 * views, popups and adapter. A category must be chosen, setting software_name_list_id and
 * class_id, before submission is accepted.
 */
package com.ud114.collection;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ud114.collection.adapters.FeedbackAdapter;
import com.ud114.collection.beans.FeedbackMsgBean;
import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends Activity implements OnClickListener
{
	private Button btn_back, btn_submit;
	/**
	 * Static so the static FeedbackHandler can reach these views and the adapter without holding
	 * the activity.
	 */
	private static Button btn_type;
	private EditText et_feedback, et_imnumber;
	private PopupWindow pw_typelist;
	private static PopupWindow pw_progress;
	private static ProgressBar pb_loadding;
	private static ListView lv_feedback;
	private static FeedbackAdapter adapter;
	private static List<FeedbackMsgBean> list_type;
	private static DBHelper helper;
	private int screen_width;
	/**
	 * Both stay empty until a category is picked; the submit thread refuses to post while
	 * software_name_list_id is empty.
	 */
	private String software_name_list_id = "", class_id = "";
	/**
	 * Message codes sent to FeedbackHandler; MAKE_TOAST is the only one that carries a payload,
	 * the text in msg.obj.
	 */
	private static final int SET_ADAPTER = 0, MAKE_TOAST = 1, SHOW_PROGRESS_DIALOG = 2, CANCEL_PROGRESS_DIALOG = 3, UPLOAD_SUCCESS = 4, CANCEL_PROGRESS = 5;
	private FeedbackHandler handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		helper = new DBHelper(FeedbackActivity.this);
		// The width must be read before the popups are built, because both popup sizes are derived
		// from screen_width.
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screen_width = outMetrics.widthPixels;

		initPopup();
		initProgressPopup();
		// Created on the main thread, so its messages are handled there; it must exist before the
		// fetch thread starts, since that thread sends to it.
		handler = new FeedbackHandler(this);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		et_feedback = (EditText) findViewById(R.id.et_feedback);
		et_imnumber = (EditText) findViewById(R.id.et_imnumber);
		pb_loadding = (ProgressBar) findViewById(R.id.pb_loadding);

		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		btn_type = (Button) findViewById(R.id.btn_type);
		btn_type.setOnClickListener(this);

		list_type = new ArrayList<FeedbackMsgBean>();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					String get_result = MethodsUtils.getDataFromUrl("http://feedback-service.example/api/software/software_class/org_id/" + SharedPrefsUtil.getOrgId(FeedbackActivity.this) + "/software_name_en/skb_android");
					JSONObject object = new JSONObject(get_result);
					int status = object.getInt("status");
					String info = object.getString("info");
					// A fetch succeeds on status 0, and on success info holds the category array
					// as a JSON string; otherwise info is an error text to show.
					if (status == 0)
					{
						JSONArray array = new JSONArray(info);
						for (int i = 0; i < array.length(); i++)
						{
							FeedbackMsgBean fmb = new FeedbackMsgBean();
							JSONObject object_info = array.getJSONObject(i);
							// The English class name is what the popup and the type button
							// display.
							fmb.setClass_name_zh(object_info.getString("class_name_en"));
							fmb.setCreate_time(object_info.getString("create_time"));
							fmb.setId(object_info.getString("id"));
							fmb.setSoftware_name_list_id(object_info.getString("software_name_list_id"));
							fmb.setUpdate_time(object_info.getString("update_time"));
							fmb.setUuid(object_info.getString("uuid"));
							list_type.add(fmb);
						}
						// The adapter is built here, but it is attached to the list only on the
						// main thread via SET_ADAPTER.
						adapter = new FeedbackAdapter(FeedbackActivity.this, list_type);
						handler.sendEmptyMessage(SET_ADAPTER);
					} else
					{
						// Every failure path hides the inline loading bar so it does not spin
						// forever.
						handler.sendEmptyMessage(CANCEL_PROGRESS);
						makeToast(info);
					}
				} catch (IOException e)
				{
					handler.sendEmptyMessage(CANCEL_PROGRESS);
					makeToast("网络异常，请检查网络");
					e.printStackTrace();
				} catch (JSONException e)
				{
					makeToast("数据异常，请返回后重试");
					handler.sendEmptyMessage(CANCEL_PROGRESS);
					e.printStackTrace();
				}

			}
		}).start();

	}

	// 初始化进度条popup
	private void initProgressPopup()
	{
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.popup_loading, new LinearLayout(FeedbackActivity.this), false);
		// A square half the screen width, e.g. 1080 px wide gives a 540 by 540 popup.
		pw_progress = new PopupWindow(view, screen_width / 2, screen_width / 2, true);
		// A background drawable lets the focusable popup close on an outside touch or the back key
		// on older Android versions.
		pw_progress.setBackgroundDrawable(new BitmapDrawable());
	}

	// 初始化popup
	private void initPopup()
	{
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.popup_feedback, new LinearLayout(FeedbackActivity.this), false);
		// Nearly full width: the screen width minus 20 dp converted to pixels, with height fitted
		// to the list.
		pw_typelist = new PopupWindow(view, screen_width - MethodsUtils.dip2px(FeedbackActivity.this, 20), LayoutParams.WRAP_CONTENT, true);
		pw_typelist.setBackgroundDrawable(new BitmapDrawable());
		lv_feedback = (ListView) view.findViewById(R.id.lv_feedback);
		lv_feedback.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
			{
				// position indexes list_type directly, which is the same list the adapter
				// displays.
				FeedbackMsgBean fmb = list_type.get(position);
				btn_type.setText(fmb.getClass_name_zh());
				software_name_list_id = fmb.getSoftware_name_list_id();
				class_id = fmb.getId();// 这个id就是在方法中的class_id
				pw_typelist.dismiss();
			}
		});

	}

	// 获取json格式内容
	private String getJSON(String contact_information, String content) throws JSONException
	{
		// The server links the feedback to a category through the two ids stored on item click;
		// user_id comes from the default account in the local database.
		JSONObject object = new JSONObject();
		object.put("org_id", SharedPrefsUtil.getOrgId(FeedbackActivity.this));
		object.put("user_id", helper.getDefaultAccountData("ACCOUNT_NAME"));
		object.put("software_name_list_id", software_name_list_id);
		object.put("class_id", class_id);
		object.put("contact_information", contact_information);
		object.put("content", content);
		return object.toString();
	}

	// 监听物理按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes with the same slide animation as the back button, then still passes the
		// event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The helper opened in onCreate is closed here, so getJSON must not run after the activity
		// is destroyed.
		helper.closeDB();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_type:
			// Only opens the category list when it is not already showing, so repeated taps do not
			// re-show it.
			if (!pw_typelist.isShowing())
				pw_typelist.showAsDropDown(btn_type);
			break;
		case R.id.btn_submit:
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// The progress popup appears before validation; makeToast dismisses it again,
					// so each rejection also clears the progress view.
					handler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
					String feedback = et_feedback.getText().toString(), cm_number = et_imnumber.getText().toString();
					// An empty contact field is allowed; only the content text and a chosen
					// category are required.
					if (feedback.equals(""))
						makeToast("请输入反馈内容！！！");
					else if (software_name_list_id.equals(""))
						makeToast("请选择反馈类别！！！");
					else
					{
						try
						{
							String get_result = MethodsUtils.sendPostMessage(getJSON(cm_number, feedback), "http://feedback-service.example/api/software/software_feedback/org_id/" + SharedPrefsUtil.getOrgId(FeedbackActivity.this));
							JSONObject object = new JSONObject(get_result);
							// Submission reports success with status 1, unlike the category fetch,
							// which uses 0.
							if (object.getInt("status") == 1)
								handler.sendEmptyMessage(UPLOAD_SUCCESS);
							else
								makeToast(object.get("info").toString());
						} catch (IOException e)
						{
							e.printStackTrace();
							makeToast("网络异常，请检查网络");
						} catch (JSONException e)
						{
							makeToast("网络异常，请检查网络");
							e.printStackTrace();
						}

					}

				}
			}).start();
			break;
		default:
			break;
		}
	}

	// 静态内部类FeedbackHandler类，防止内存泄漏
	private static class FeedbackHandler extends Handler
	{
		/**
		 * A weak reference so a pending message does not keep a finished activity alive.
		 */
		private WeakReference<FeedbackActivity> fActivity;

		public FeedbackHandler(FeedbackActivity activity)
		{
			fActivity = new WeakReference<FeedbackActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			FeedbackActivity activity = fActivity.get();
			switch (msg.what)
			{
			case SET_ADAPTER:
				// Attaching the adapter and hiding the inline loading bar happen together once the
				// category list has arrived.
				lv_feedback.setAdapter(adapter);
				pb_loadding.setVisibility(View.GONE);
				break;
			case SHOW_PROGRESS_DIALOG:
				pw_progress.showAtLocation(btn_type, Gravity.CENTER, 0, 0);
				break;
			case CANCEL_PROGRESS_DIALOG:
				if (pw_progress.isShowing())
					pw_progress.dismiss();
				break;
			case UPLOAD_SUCCESS:
				if (pw_progress.isShowing())
					pw_progress.dismiss();
				// After a successful upload the activity closes with the slide animation and a
				// thank-you toast is shown.
				activity.finish();
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				Toast.makeText(activity, "提交成功，感谢反馈！！！", Toast.LENGTH_LONG).show();
				break;
			case CANCEL_PROGRESS:
				pb_loadding.setVisibility(View.GONE);
				break;
			case MAKE_TOAST:
				// The progress popup is dismissed before the toast so a failed or rejected submit
				// does not leave it on screen.
				if (pw_progress.isShowing())
					pw_progress.dismiss();
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
		}

	}

	// 发起Toast
	private void makeToast(String info)
	{
		// Wraps the text in a MAKE_TOAST message so worker threads can show a toast, which the
		// handler displays on the main thread.
		Message msg = new Message();
		msg.obj = info;
		msg.what = MAKE_TOAST;
		handler.sendMessage(msg);
	}
}
