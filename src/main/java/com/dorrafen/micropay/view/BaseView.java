package com.dorrafen.micropay.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.request.Request;
import com.dorrafen.micropay.util.DialogUtils;

import org.json.JSONObject;

/**
 * One screen of the SDK. The content comes from getContentViewID(); onCreateDone() runs once it
 * is in place, after the subclass constructor (see init()).
 */
public class BaseView extends LinearLayout implements View.OnClickListener {

	private static final Gson gson = new Gson();

	public BaseActivity mContext;
	/** The session's tags. */
	public SDKApplication mYjApp;

	private boolean created;

	public BaseView(BaseActivity context) {
		super(context);
		mContext = context;
		mYjApp = new SDKApplication();
		setOrientation(VERTICAL);
	}

	/**
	 * Puts the content in place and runs onCreateDone, once. BaseViewManager calls it before
	 * showing the screen; a screen shown some other way gets it when first attached.
	 */
	public final void init() {
		if (created) {
			return;
		}
		created = true;
		Object contentView = getContentViewID();
		if (contentView instanceof Integer) {
			LayoutInflater.from(mContext).inflate((Integer) contentView, this);
		} else if (contentView instanceof View) {
			addView((View) contentView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		onCreateDone();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		init();
	}

	/** A layout id (Integer) or a View. */
	protected Object getContentViewID() {
		return null;
	}

	protected void onCreateDone() {
	}

	public void send(Request req) {
		send(req, true);
	}

	/**
	 * Runs the request off the UI thread and hands the reply to handResponse on the UI thread:
	 * status 200 with the reply, or status 0 with the error.
	 */
	public void send(final Request req, boolean showProgress) {
		if (showProgress) {
			DialogUtils.showProgressDialog(mContext);
		}
		execute(req, false);
	}

	/** Like send, but the reply goes to the request's own handler (e.g. image downloads). */
	public void post(final Request req) {
		execute(req, true);
	}

	private void execute(final Request req, final boolean toOwnHandler) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Object result;
				Throwable error = null;
				try {
					result = req.execute();
				} catch (Throwable e) {
					error = e;
					result = e;
				}
				final Object r = result;
				final Throwable t = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						int status = t == null ? 200 : 0;
						if (toOwnHandler) {
							req.getHandler().handleResponse(req, status, r);
						} else {
							handResponse(status, req.getService(),
									r instanceof JSONObject ? (JSONObject) r : null, t);
						}
					}
				});
			}
		}.start();
	}

	/** Closes the progress dialog and reports a failed request. */
	public void handResponse(int status, String method, JSONObject json, Throwable t) {
		DialogUtils.dismissProgressDialog();
		if (status != 200) {
			showToast("网络请求失败，请检查网络后重试");
		} else if (t != null) {
			showToast("数据处理出错，请稍后重试");
		}
	}

	/** For result codes a screen does not handle: shows the server's message. */
	protected void defaultDealWith(String method, JSONObject json) {
		String msg = json == null ? "" : json.optString("resultMessage");
		showToast(msg.length() > 0 ? msg : "操作失败，请稍后重试");
	}

	public void showToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	public Gson getGson() {
		return gson;
	}

	/** Shows a plain view as a screen of its own, under a title bar with a back button. */
	protected void showPage(View page, String title) {
		BaseViewManager.showView(mContext, new PageView(mContext, page, title));
	}

	@Override
	public void onClick(View v) {
	}

	/** Back to the previous screen; on the first one, closes the activity. */
	public void onBackPressed() {
		BaseViewManager.back(mContext, this);
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The screen showPage builds. */
	static class PageView extends BaseView {
		private View page;
		private String title;

		PageView(BaseActivity context, View page, String title) {
			super(context);
			this.page = page;
			this.title = title;
		}

		@Override
		protected Object getContentViewID() {
			LinearLayout root = new LinearLayout(mContext);
			root.setOrientation(VERTICAL);
			root.setBackgroundColor(ResLoader.getColor(0x7f060010));
			RelativeLayout bar = new RelativeLayout(mContext);
			bar.setBackgroundColor(ResLoader.getColor(0x7f060000));
			bar.setPadding(ResLoader.getDim(0x7f07000d), 0, ResLoader.getDim(0x7f07000d), 0);
			ImageButton back = new ImageButton(mContext);
			back.setBackgroundDrawable(ResLoader.getDrawable(0x7f020006));
			back.setOnClickListener(this);
			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
					ResLoader.getDim(0x7f070000), ResLoader.getDim(0x7f070001));
			backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bar.addView(back, backParams);
			TextView titleText = new TextView(mContext);
			titleText.setTextColor(Color.WHITE);
			titleText.setGravity(Gravity.CENTER);
			titleText.setText(title);
			titleText.setTextSize(ResLoader.getDim(0x7f070019));
			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			bar.addView(titleText, titleParams);
			root.addView(bar, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(0x7f07000b)));
			root.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			return root;
		}

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}
}
