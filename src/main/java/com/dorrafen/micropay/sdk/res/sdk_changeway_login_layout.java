package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Builds the account-login screen entirely in code and returns only its root. Callers can reach an
 * inner view only through the id set on it here, so keep every setId value stable when editing.
 */
public class sdk_changeway_login_layout {
	public View createView(Context context) {

		// content main
		LinearLayout llsdk_changeway_login_layout = new LinearLayout(context,
				null);
		llsdk_changeway_login_layout.setId(R.id.btn_drawback_success);
		llsdk_changeway_login_layout.setBackgroundColor(ResLoader
				.getColor(2131099664));
		llsdk_changeway_login_layout.setOrientation(LinearLayout.VERTICAL);
		// RelativeLayout
		RelativeLayout rlllayout_title2 = new RelativeLayout(context, null);
		rlllayout_title2.setBackgroundColor(ResLoader
				.getColor(R.dimen.activity_horizontal_margin));
		// Only horizontal padding is applied, so the back button and title keep the full bar
		// height to center against.
		rlllayout_title2.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		// ImageButton
		ImageButton ivlayout_drawback = new ImageButton(context, null);
		ivlayout_drawback.setId(R.id.btn_drawback_fail);
		ivlayout_drawback.setBackgroundDrawable(ResLoader
				.getDrawable(R.drawable.btn_back_pressed));
		RelativeLayout.LayoutParams fivlayout_drawback = new RelativeLayout.LayoutParams(
				ResLoader.getDim(R.string.app_name),
				ResLoader.getDim(R.string.hello_world));
		fivlayout_drawback.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		fivlayout_drawback.addRule(RelativeLayout.CENTER_VERTICAL);
		rlllayout_title2.addView(ivlayout_drawback, fivlayout_drawback);
		// TextView
		TextView tvsdk_home_titlset_tip2 = new TextView(context, null);
		tvsdk_home_titlset_tip2.setTextColor(Color.WHITE);
		tvsdk_home_titlset_tip2.setText("收银台-易极付");
		tvsdk_home_titlset_tip2.setTextSize(ResLoader
				.getDim(2131165209));
		RelativeLayout.LayoutParams ftvsdk_home_titlset_tip2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centers the title on the whole bar, not on the space right of the back
		// button, so resizing the button does not move the title.
		ftvsdk_home_titlset_tip2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlllayout_title2.addView(tvsdk_home_titlset_tip2,
				ftvsdk_home_titlset_tip2);
		// The title bar has a fixed height from a dimension resource instead of wrapping its
		// content.
		llsdk_changeway_login_layout.addView(rlllayout_title2,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165195)));
		// LinearLayout
		LinearLayout llllayout_deliver = new LinearLayout(context, null);
		llllayout_deliver
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		// GONE means this row takes no height at all until its visibility changes. INVISIBLE would
		// still reserve the fixed row height given at its addView below.
		llllayout_deliver.setVisibility(View.GONE);
		llllayout_deliver.setId(R.id.ll_deliver);
		llllayout_deliver.setBackgroundColor(ResLoader.getColor(2131099670));
		llllayout_deliver.setOrientation(LinearLayout.HORIZONTAL);
		llllayout_deliver.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		// LinearLayout
		LinearLayout llllayout_deliver_name = new LinearLayout(context, null);
		llllayout_deliver_name.setOrientation(LinearLayout.VERTICAL);
		// TextView
		TextView tvlayout_curr_deliver = new TextView(context, null);
		tvlayout_curr_deliver.setId(R.id.tv_curr_deliver);
		tvlayout_curr_deliver.setTextColor(ResLoader.getColor(2131099650));
		tvlayout_curr_deliver.setText("大众点评网");
		tvlayout_curr_deliver.setTextSize(ResLoader
				.getDim(2131165211));
		llllayout_deliver_name.addView(tvlayout_curr_deliver,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		LinearLayout llllayout_deliver31 = new LinearLayout(context, null);
		llllayout_deliver31.setOrientation(LinearLayout.HORIZONTAL);
		TextView ttvsdk_login_tip_username = new TextView(context, null);
		ttvsdk_login_tip_username.setTextColor(ResLoader.getColor(2131099650));
		ttvsdk_login_tip_username.setText("订单号:");
		ttvsdk_login_tip_username.setTextSize(ResLoader
				.getDim(2131165211));
		llllayout_deliver31.addView(ttvsdk_login_tip_username,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		TextView tvlayout_deliver = new TextView(context, null);
		tvlayout_deliver.setId(R.id.btn_deliver);
		tvlayout_deliver.setTextColor(ResLoader.getColor(2131099650));
		// This fixed text is what the view shows unless code that finds it by id replaces it. The
		// same goes for the amount text further down.
		tvlayout_deliver.setText("12345");
		tvlayout_deliver.setTextSize(ResLoader
				.getDim(2131165211));
		llllayout_deliver31.addView(tvlayout_deliver,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		llllayout_deliver_name.addView(llllayout_deliver31,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		// Zero width plus weight makes this column take whatever width the unweighted amount text
		// leaves. For example, with a 320px row, 32px of side padding and a 90px amount, the
		// column gets 198px. As the only weighted child, any positive weight gives the same
		// result.
		LinearLayout.LayoutParams lllllayout_deliver_name = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		lllllayout_deliver_name.weight = 3;
		llllayout_deliver.addView(llllayout_deliver_name,
				lllllayout_deliver_name);
		TextView ivlayout_return_request = new TextView(context, null);
		ivlayout_return_request.setId(R.id.btn_return_request);
		ivlayout_return_request.setTextColor(ResLoader.getColor(2131099650));
		ivlayout_return_request.setText("￥1220.00");
		ivlayout_return_request.setTextSize(ResLoader
				.getDim(2131165209));
		llllayout_deliver.addView(ivlayout_return_request,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		llsdk_changeway_login_layout.addView(llllayout_deliver,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165198)));
		// LinearLayout
		LinearLayout lllllayout_return_success = new LinearLayout(context, null);
		lllllayout_return_success.setBackgroundColor(ResLoader
				.getColor(2131099660));
		lllllayout_return_success.setOrientation(LinearLayout.VERTICAL);
		// LinearLayout
		LinearLayout llllllllayout_return = new LinearLayout(context, null);
		llllllllayout_return
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		llllllllayout_return.setBackgroundColor(ResLoader.getColor(2131099660));
		llllllllayout_return.setOrientation(LinearLayout.HORIZONTAL);
		// TextView
		TextView tvlayout_return_success1 = new TextView(context, null);
		tvlayout_return_success1
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tvlayout_return_success1.setTextColor(ResLoader.getColor(2131099672));
		// The trailing spaces count toward this wrap_content label's width and so decide where the
		// input starts. The password label below uses a different number of spaces, so change both
		// together.
		tvlayout_return_success1.setText("用户名          ");
		tvlayout_return_success1.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		tvlayout_return_success1.setTextSize(ResLoader
				.getDim(2131165210));
		llllllllayout_return.addView(tvlayout_return_success1,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));
		// EditText
		EditText etlayout_return_success_content = new EditText(context, null);
		etlayout_return_success_content.setId(R.id.btn_return_success);
		// The keyboard's action key moves focus forward to the next focusable view, here the
		// password field below, instead of completing the input.
		etlayout_return_success_content.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// Clearing the default background removes its underline and built-in inset. The padding
		// set next is the field's whole inset, and the divider line is what separates the rows.
		etlayout_return_success_content.setBackgroundDrawable(null);
		etlayout_return_success_content.setTextColor(ResLoader.getColor(2131099673));
		etlayout_return_success_content.setPadding(
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		etlayout_return_success_content.setTextSize(ResLoader
				.getDim(2131165210));
		etlayout_return_success_content.setHint("请输入易极付账户名");
		// Zero width plus weight lets the field fill what the wrap_content label and the fixed
		// 28dp icon leave. For example, with a 320px row, an 80px label and a 28px icon, the field
		// gets 212px.
		LinearLayout.LayoutParams fetlayout_return_success_content = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		fetlayout_return_success_content.weight = 8;
		llllllllayout_return.addView(etlayout_return_success_content,
				fetlayout_return_success_content);
		// ImageView
		ImageView ivlayout_return_fail = new ImageView(context, null);
		// INVISIBLE rather than GONE keeps the icon's 28dp slot reserved, so the input does not
		// change width when the icon is shown.
		ivlayout_return_fail.setVisibility(View.INVISIBLE);
		ivlayout_return_fail.setId(R.id.btn_return_fail);
		ivlayout_return_fail.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		ivlayout_return_fail.setPadding(ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"));
		LinearLayout.LayoutParams fivlayout_return_fail = new LinearLayout.LayoutParams(
				ResLoader.getDim(28.0, "dp"),
				ResLoader.getDim(28.0, "dp"));
		fivlayout_return_fail.gravity = android.view.Gravity.CENTER_VERTICAL;
		llllllllayout_return.addView(ivlayout_return_fail,
				fivlayout_return_fail);
		// The row height is fixed. Row gravity, not the field's own height, centers the field
		// vertically.
		lllllayout_return_success.addView(llllllllayout_return,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165215)));
		// divider line
		View tvlayout_return_success = new View(context, null);
		tvlayout_return_success.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams ftvlayout_return_success = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		// The side margins use the same dimension as the labels' left padding, so the line starts
		// where the label text starts.
		ftvlayout_return_success.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		lllllayout_return_success.addView(tvlayout_return_success,
				ftvlayout_return_success);
		// LinearLayout
		LinearLayout llllllllffglayout_return = new LinearLayout(context, null);
		llllllllffglayout_return
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		llllllllffglayout_return.setBackgroundColor(ResLoader.getColor(2131099660));
		llllllllffglayout_return.setOrientation(LinearLayout.HORIZONTAL);
		// TextView
		TextView tvlayout_return_success12 = new TextView(context, null);
		tvlayout_return_success12
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tvlayout_return_success12.setTextColor(ResLoader.getColor(2131099672));
		tvlayout_return_success12.setText("登录密码      ");
		tvlayout_return_success12.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		tvlayout_return_success12.setTextSize(ResLoader
				.getDim(2131165210));
		llllllllffglayout_return.addView(tvlayout_return_success12,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));
		// PassGuardEdit
		PassGuardEdit etlayout_return_success_content2 = new PassGuardEdit(
				context, null);
		etlayout_return_success_content2.setId(R.id.btn_receive);
		etlayout_return_success_content2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		etlayout_return_success_content2.setBackgroundDrawable(null);
		etlayout_return_success_content2.setTextColor(ResLoader.getColor(2131099673));
		etlayout_return_success_content2.setPadding(
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		etlayout_return_success_content2.setTextSize(ResLoader
				.getDim(2131165210));
		etlayout_return_success_content2.setHint("请输入登录密码");
		LinearLayout.LayoutParams fetlayout_return_success_content2 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		fetlayout_return_success_content2.weight = 8;
		llllllllffglayout_return.addView(etlayout_return_success_content2,
				fetlayout_return_success_content2);
		// ImageView
		ImageView ivlayout_return_fail2 = new ImageView(context, null);
		// Reserved but hidden for the same reason as the first row's icon: the password field's
		// width stays fixed.
		ivlayout_return_fail2.setVisibility(View.INVISIBLE);
		ivlayout_return_fail2.setId(R.id.ll_overall);
		ivlayout_return_fail2.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		ivlayout_return_fail2.setPadding(ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"));
		LinearLayout.LayoutParams fivlayout_return_fail2 = new LinearLayout.LayoutParams(
				ResLoader.getDim(28.0, "dp"),
				ResLoader.getDim(28.0, "dp"));
		fivlayout_return_fail2.gravity = android.view.Gravity.CENTER_VERTICAL;
		llllllllffglayout_return.addView(ivlayout_return_fail2,
				fivlayout_return_fail2);
		lllllayout_return_success.addView(llllllllffglayout_return,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165215)));
		// The all-side margin separates the card from the root background. The card wraps its two
		// fixed-height rows and the 1dp divider.
		LinearLayout.LayoutParams fllllllllayout_return_success = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		fllllllllayout_return_success.setMargins(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		llsdk_changeway_login_layout.addView(lllllayout_return_success,
				fllllllllayout_return_success);

		// LinearLayout
		LinearLayout llllayout_return_rank2 = new LinearLayout(context, null);
		// CheckBox
		CheckBox tvctvsdk_certain_tel = new CheckBox(context, null);
		tvctvsdk_certain_tel.setId(R.id.tv_curr_overall);
		tvctvsdk_certain_tel.setTextColor(ResLoader.getColor(2131099659));
		// Starts checked, so the agreement counts as accepted unless the user unticks it. The
		// checkbox has no text; its label is the separate TextView added next to it.
		tvctvsdk_certain_tel.setChecked(true);
		tvctvsdk_certain_tel
				.setPadding(ResLoader.getDim(8.0, "dp"),
						ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(0.0, "dp"));
		tvctvsdk_certain_tel.setTextSize(ResLoader
				.getDim(2131165210));
		LinearLayout.LayoutParams ftvctvsdk_certain_tel = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Replaces the default check mark image. The 8dp left padding set above is applied
		// alongside it.
		tvctvsdk_certain_tel.setButtonDrawable(ResLoader.getDrawable(R.drawable.btn_down_arrow_normal));
		llllayout_return_rank2.addView(tvctvsdk_certain_tel,
				ftvctvsdk_certain_tel);
		// TextView
		TextView tvlstring_forget_check_tip2 = new TextView(context, null);
		tvlstring_forget_check_tip2.setId(R.id.btn_normal);
		tvlstring_forget_check_tip2.setTextColor(ResLoader.getColor(2131099650));
		tvlstring_forget_check_tip2.setText("易极付支付服务协议");
		llllayout_return_rank2.addView(tvlstring_forget_check_tip2,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams fllllayout_return_rank2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		fllllayout_return_rank2.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		llsdk_changeway_login_layout.addView(llllayout_return_rank2,
				fllllayout_return_rank2);
		// Button
		Button btnlayout_return_exception = new Button(context, null);
		btnlayout_return_exception.setId(R.id.btn_exception);
		btnlayout_return_exception.setBackgroundColor(ResLoader.getColor(2131099665));
		btnlayout_return_exception.setTextColor(ResLoader.getColor(2131099660));
		btnlayout_return_exception.setText("下一步");
		btnlayout_return_exception.setTextSize(ResLoader
				.getDim(2131165209));
		LinearLayout.LayoutParams fbtnlayout_return_exception = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165203));
		fbtnlayout_return_exception.setMargins(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165202),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		llsdk_changeway_login_layout.addView(btnlayout_return_exception,
				fbtnlayout_return_exception);
		// TextView
		TextView tvlayout_download_sdk = new TextView(context, null);
		// BOTTOM (0x50) OR CENTER (0x11) gives 0x51, which means bottom and horizontally centered.
		// The vertical-center bit is already part of BOTTOM.
		tvlayout_download_sdk
				.setGravity(android.view.Gravity.BOTTOM
						| android.view.Gravity.CENTER);
		tvlayout_download_sdk.setId(R.id.btn_end);
		tvlayout_download_sdk.setTextColor(ResLoader.getColor(2131099672));
		tvlayout_download_sdk.setText(ResLoader.getString(R.style.MyCheckBox));
		tvlayout_download_sdk.setTextSize(ResLoader
				.getDim(2131165211));
		// As the last child with MATCH_PARENT height, this view takes all the height left below
		// the button. With bottom gravity, its text sits at the root's bottom edge, raised by the
		// bottom margin.
		LinearLayout.LayoutParams ftvlayout_download_sdk = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ftvlayout_download_sdk.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165205));
		llsdk_changeway_login_layout.addView(tvlayout_download_sdk,
				ftvlayout_download_sdk);

		return llsdk_changeway_login_layout;
	}
}
