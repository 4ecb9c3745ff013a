/*
 * Collects two ID-card photos and a validity date, then uploads them in one signed multipart
 * request. onCreateDone fills the order fields from session tags and places two uploader cells. A
 * tap on a cell starts an image picker for result; onActivityResult copies the picked image into
 * the cache directory, shows a thumbnail and records the file. Submit checks both files and the
 * date, signs the fields with SdkClient.sign and sends an UploadReq. handResponse stores the
 * submit time and loads view 30 on EXECUTE_SUCCESS, and otherwise shows the server's message.
 */
package com.dorrafen.micropay.sdk.view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.sdk.dao.DbService;
import com.dorrafen.micropay.sdk.request.Request;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;
import com.dorrafen.multipart.MultipartEncoder;

/**
 * 强实名认证: pick the front and back photos of the ID card, set its validity, and upload them
 * (service uploadCertifyImages). After a successful upload the submit time is kept locally and
 * the status page (30) is shown.
 */
@SuppressLint("ViewConstructor")
public class MacroUploadIdCardView extends BaseView {
	/**
	 * Distinct request codes tell onActivityResult which cell started the picker.
	 */
	private static final int REQ_FRONT = 281;
	private static final int REQ_BACK = 282;

	/**
	 * The cells are kept so onClick can compare the clicked view against them.
	 */
	private View frontCell, backCell;
	/**
	 * Each stays null until a photo for that side has been copied, and the submit checks test
	 * these fields.
	 */
	private File frontFile, backFile;
	private TextView validDate;
	private CheckBox longTerm;

	public MacroUploadIdCardView(BaseActivity context) {
		super(context);
	}

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.activity_qrcode_wx);
	}

	@Override
	protected void onCreateDone() {
		super.onCreateDone();
		// Cast and used without a null check, so the tradeDetailInfo tag has to be set before this
		// page opens.
		TradeDetailInfo tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
		((TextView) findViewById(R.id.btn_deliver)).setText((String) mYjApp.getTag("kYjParamOutOrderID"));
		((TextView) findViewById(R.id.btn_return_request)).setText("￥" + tradeInfo.tradeAmount);
		((TextView) findViewById(R.id.tv_curr_deliver)).setText(tradeInfo.sellerRealName);
		// Only the first character of the real name is shown, followed by "**".
		if (!TextUtils.isEmpty(tradeInfo.realName))
			((TextView) findViewById(R.id.lv_goods_list)).setText(tradeInfo.realName.substring(0, 1) + "**");

		findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
		findViewById(R.id.btn_change).setOnClickListener(this);
		// Each uploader is added into its frame and returned, so onClick can tell the front side
		// from the back.
		frontCell = addUploader((ViewGroup) findViewById(R.id.et_push_money));
		backCell = addUploader((ViewGroup) findViewById(R.id.tv_falg));

		validDate = (TextView) findViewById(R.id.et_phone);
		longTerm = (CheckBox) findViewById(R.id.btn_check);
		// Checking the box disables the date field and writes "长期" into it, which submit sends
		// unchanged as certValidDate. Unchecking resets the field to "点击设置", which fails the date
		// check until a date is picked.
		longTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				validDate.setEnabled(!checked);
				validDate.setText(checked ? "长期" : "点击设置");
			}
		});
	}

	/** Puts an uploader cell into frame; a tap on the cell picks a photo. */
	private View addUploader(ViewGroup frame) {
		View cell = (View) ResLoader.getLayout(R.layout.lv_footer_view);
		((ImageView) cell.findViewById(R.id.btn_all_all)).setImageDrawable(ResLoader
				.getDrawable(R.drawable.btn_number_bg_pressed));
		// This view handles cell taps, so onClick tests for the two cells before it looks at ids.
		cell.setOnClickListener(this);
		frame.addView(cell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return cell;
	}

	@Override
	public void onClick(View v) {
		// Compared by identity: both cells come from the same layout, so their child ids are the
		// same.
		if (v == frontCell || v == backCell) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			// Started on the hosting activity, so the result reaches this view only if that
			// activity passes onActivityResult on.
			mContext.startActivityForResult(pick, v == frontCell ? REQ_FRONT : REQ_BACK);
		} else if (v.getId() == R.id.btn_drawback_fail) {
			onBackPressed();
		} else if (v.getId() == R.id.btn_change) {
			String valid = validDate.getText().toString();
			if (frontFile == null) {
				showToast("请上传身份证正面照片");
			} else if (backFile == null) {
				showToast("请上传身份证反面照片");
			} else if (!longTerm.isChecked() && !valid.matches("\\d{4}-\\d{2}-\\d{2}")) {
				showToast("请设置证件期限");
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("service", "uploadCertifyImages");
				params.put("userId", (String) mYjApp.getTag(Constant.PARAM_USERID));
				// valid holds either the picked date or "长期".
				params.put("certValidDate", valid);
				// sign adds partnerId and sign to these three fields; the photos travel as
				// separate file parts in UploadReq.
				send(new UploadReq(SdkClient.sign(params), frontFile, backFile), true);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores results of other requests, cancelled picks and results without a content URI.
		if ((requestCode != REQ_FRONT && requestCode != REQ_BACK) || resultCode != Activity.RESULT_OK
				|| data == null || data.getData() == null)
			return;
		boolean front = requestCode == REQ_FRONT;
		// Each side has a fixed file name, so a new pick overwrites the earlier copy for that
		// side.
		File file = new File(mContext.getCacheDir(), front ? "idcard_front.jpg" : "idcard_back.jpg");
		try {
			InputStream in = mContext.getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			out.close();
		} catch (Exception e) {
			// On failure the side's file field is not updated and no thumbnail is set.
			showToast("读取照片失败");
			return;
		}
		View cell = front ? frontCell : backCell;
		// a thumbnail no larger than about 480px
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), opts);
		// The larger side divided by 480, at least 1: a 4000x3000 photo gives 8 and decodes to
		// 500x375, while a 400px image stays at 1.
		opts.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / 480);
		opts.inJustDecodeBounds = false;
		((ImageView) cell.findViewById(R.id.btn_all_all)).setImageBitmap(BitmapFactory.decodeFile(
				file.getPath(), opts));
		// btn_all_paied becomes visible once this cell has a photo.
		cell.findViewById(R.id.btn_all_paied).setVisibility(View.VISIBLE);
		if (front)
			frontFile = file;
		else
			backFile = file;
	}

	@Override
	public void handResponse(int status, String method, JSONObject json, Throwable t) {
		super.handResponse(status, method, json, t);
		// Only a successful uploadCertifyImages reply is handled here; the base class has already
		// seen every response.
		if (status != 200 || t != null || !"uploadCertifyImages".equals(method))
			return;
		if ("EXECUTE_SUCCESS".equals(json.optString("resultCode"))) {
			// The submit time is stored under the current user id with the current clock.
			DbService.getInstance(mContext).saveSubmitTime(
					(String) mYjApp.getTag(Constant.PARAM_USERID), System.currentTimeMillis());
			BaseViewManager.loadView(mContext, 30);
		} else {
			showToast(json.optString("resultMessage", "上传失败"));
		}
	}

	/** The signed fields and the two photos as one multipart POST to the gateway. */
	static class UploadReq extends Request {
		/**
		 * The files are read only when execute runs, so they must still exist at that point.
		 */
		private File front, back;

		UploadReq(Map<String, String> params, File front, File back) {
			super(SdkClient.SERVER_URL, "uploadCertifyImages", params);
			this.front = front;
			this.back = back;
		}

		@Override
		public Object execute() throws Exception {
			MultipartEncoder encoder = new MultipartEncoder();
			// Every signed field, sign included, goes as a text part before the two file parts.
			for (Map.Entry<String, String> e : params.entrySet())
				encoder.addPart(e.getKey(), e.getValue());
			encoder.addFilePart("frontImage", front, "image/jpeg");
			encoder.addFilePart("backImage", back, "image/jpeg");
			HttpURLConnection conn = open();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", encoder.getContentType());
			OutputStream out = conn.getOutputStream();
			encoder.writeTo(out);
			out.close();
			// The reply body is decoded as UTF-8 and parsed as one JSON object.
			return new JSONObject(new String(read(conn), "UTF-8"));
		}
	}
}
