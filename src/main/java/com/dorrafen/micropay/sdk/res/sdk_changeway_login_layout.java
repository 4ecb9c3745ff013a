/*
 * Builds the screen for signing in to a payment account in code, with no XML: a title bar with a
 * back button, an order summary row that starts hidden, a card with a user-name field and a
 * password field, an agreement check box, a next button and a footer line. createView makes a
 * fresh view tree on every call and keeps no state. The order of the addView calls on the root
 * column is the top-to-bottom order on screen. Colours, sizes, drawables and strings come from
 * ResLoader and ids from R, so findViewById on the returned root reaches the inputs, clear icons,
 * check box and button.
 */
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

public class sdk_changeway_login_layout {
	/**
	 * Every constructor gets null attributes, so each view starts from its default style and its
	 * look comes only from the setters below. The root gets no layout params here; the parent it
	 * is later added to decides its size.
	 */
	public View createView(Context context) {

		// content main
		LinearLayout llsdk_changeway_login_layout = new LinearLayout(context,
				null);
		llsdk_changeway_login_layout.setId(R.id.btn_drawback_success);
		llsdk_changeway_login_layout.setBackgroundColor(ResLoader
				.getColor(2131099664));
		llsdk_changeway_login_layout.setOrientation(LinearLayout.VERTICAL);
		// RelativeLayout
		RelativeLayout rl_title = new RelativeLayout(context, null);
		// The title bar is a RelativeLayout so the back button can sit at the left edge while the
		// title is centred on the whole bar.
		rl_title.setBackgroundColor(ResLoader
				.getColor(R.dimen.activity_horizontal_margin));
		// Only side padding is set, with top and bottom at 0 dp, because the bar's height is fixed
		// by the params passed when it is added to the root.
		rl_title.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		// ImageButton
		ImageButton ivlayout_drawback = new ImageButton(context, null);
		ivlayout_drawback.setId(R.id.btn_drawback_fail);
		ivlayout_drawback.setBackgroundDrawable(ResLoader
				.getDrawable(R.drawable.btn_back_pressed));
		// Width and height come from ResLoader.getDim called with R.string ids.
		// RelativeLayout.LayoutParams takes the returned ints as pixel sizes.
		RelativeLayout.LayoutParams fivlayout_drawback = new RelativeLayout.LayoutParams(
				ResLoader.getDim(R.string.app_name),
				ResLoader.getDim(R.string.hello_world));
		// Together these rules pin the button to the left, inside the bar's padding, and centre it
		// in the bar's height.
		fivlayout_drawback.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		fivlayout_drawback.addRule(RelativeLayout.CENTER_VERTICAL);
		rl_title.addView(ivlayout_drawback, fivlayout_drawback);
		// TextView
		TextView tv_title = new TextView(context, null);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setText("收银台-易极付");
		// setTextSize(float) reads its argument in sp, so whatever number getDim returns is used
		// here as an sp size, not as pixels.
		tv_title.setTextSize(ResLoader
				.getDim(2131165209));
		RelativeLayout.LayoutParams ftv_title = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centres the title on the full bar rather than on the space beside the
		// button, so a wider back button does not push it off centre.
		ftv_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl_title.addView(tv_title,
				ftv_title);
		// The bar spans the full width, and its height is fixed by resource 2131165195.
		llsdk_changeway_login_layout.addView(rl_title,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165195)));
		// LinearLayout
		LinearLayout ll_order = new LinearLayout(context, null);
		ll_order
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		// GONE takes the order row out of layout entirely, so the account card sits directly under
		// the title. The fixed height given at its addView only applies while the row is visible.
		ll_order.setVisibility(View.GONE);
		ll_order.setId(R.id.ll_deliver);
		ll_order.setBackgroundColor(ResLoader.getColor(2131099670));
		ll_order.setOrientation(LinearLayout.HORIZONTAL);
		ll_order.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		// LinearLayout
		LinearLayout ll_order_name = new LinearLayout(context, null);
		ll_order_name.setOrientation(LinearLayout.VERTICAL);
		// TextView
		TextView tvlayout_curr_deliver = new TextView(context, null);
		tvlayout_curr_deliver.setId(R.id.tv_curr_deliver);
		tvlayout_curr_deliver.setTextColor(ResLoader.getColor(2131099650));
		tvlayout_curr_deliver.setText("大众点评网");
		tvlayout_curr_deliver.setTextSize(ResLoader
				.getDim(2131165211));
		ll_order_name.addView(tvlayout_curr_deliver,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		// ll_order_no is horizontal, so the order-number label and the number sit on one line
		// under the name.
		LinearLayout ll_order_no = new LinearLayout(context, null);
		ll_order_no.setOrientation(LinearLayout.HORIZONTAL);
		TextView tv_order_no_tag = new TextView(context, null);
		tv_order_no_tag.setTextColor(ResLoader.getColor(2131099650));
		tv_order_no_tag.setText("订单号:");
		tv_order_no_tag.setTextSize(ResLoader
				.getDim(2131165211));
		ll_order_no.addView(tv_order_no_tag,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		TextView tvlayout_deliver = new TextView(context, null);
		tvlayout_deliver.setId(R.id.btn_deliver);
		tvlayout_deliver.setTextColor(ResLoader.getColor(2131099650));
		tvlayout_deliver.setText("12345");
		tvlayout_deliver.setTextSize(ResLoader
				.getDim(2131165211));
		ll_order_no.addView(tvlayout_deliver,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		ll_order_name.addView(ll_order_no,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		// With a 0 dp width and weight 3, the name column gets all the width left after the
		// amount, because the amount has no weight. For example, on a 360 px row with a 100 px
		// amount, and ignoring padding, the column gets 260 px.
		LinearLayout.LayoutParams fll_order_name = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		fll_order_name.weight = 3;
		ll_order.addView(ll_order_name,
				fll_order_name);
		TextView ivlayout_return_request = new TextView(context, null);
		ivlayout_return_request.setId(R.id.btn_return_request);
		ivlayout_return_request.setTextColor(ResLoader.getColor(2131099650));
		ivlayout_return_request.setText("￥1220.00");
		ivlayout_return_request.setTextSize(ResLoader
				.getDim(2131165209));
		ll_order.addView(ivlayout_return_request,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		// The row's fixed height comes from 2131165198, which differs from the title's 2131165195.
		llsdk_changeway_login_layout.addView(ll_order,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165198)));
		// LinearLayout
		LinearLayout ll_account = new LinearLayout(context, null);
		ll_account.setBackgroundColor(ResLoader
				.getColor(2131099660));
		ll_account.setOrientation(LinearLayout.VERTICAL);
		// LinearLayout
		LinearLayout ll_account_name = new LinearLayout(context, null);
		ll_account_name
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		ll_account_name.setBackgroundColor(ResLoader.getColor(2131099660));
		ll_account_name.setOrientation(LinearLayout.HORIZONTAL);
		// TextView
		TextView tv_account_name_tag = new TextView(context, null);
		// Centre-vertical gravity with a MATCH_PARENT height lines the label text up with the text
		// of the field beside it in the fixed-height row.
		tv_account_name_tag
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tv_account_name_tag.setTextColor(ResLoader.getColor(2131099672));
		// The trailing spaces widen the wrap-content label, so the input begins where the spaces
		// end; editing them moves the field left or right.
		tv_account_name_tag.setText("用户名          ");
		tv_account_name_tag.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		tv_account_name_tag.setTextSize(ResLoader
				.getDim(2131165210));
		ll_account_name.addView(tv_account_name_tag,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));
		// EditText
		EditText et_account_name = new EditText(context, null);
		et_account_name.setId(R.id.btn_return_success);
		// IME_ACTION_NEXT makes the keyboard's action key move focus to the next focusable view,
		// which in this tree is the password field.
		et_account_name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// A null background drops EditText's default underline drawable, so the row's own
		// background shows behind the text.
		et_account_name.setBackgroundDrawable(null);
		et_account_name.setTextColor(ResLoader.getColor(2131099673));
		et_account_name.setPadding(
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		et_account_name.setTextSize(ResLoader
				.getDim(2131165210));
		et_account_name.setHint("请输入易极付账户名");
		// The field is the only weighted child in the row, so it takes all width not used by the
		// label and the 28 dp icon. The value 8 matters only if another weighted child is added.
		LinearLayout.LayoutParams fet_account_name = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		fet_account_name.weight = 8;
		ll_account_name.addView(et_account_name,
				fet_account_name);
		// ImageView
		ImageView iv_clear_account_name = new ImageView(context, null);
		// INVISIBLE keeps the icon's 28 dp slot in layout, so the field's width stays the same
		// when the icon is shown. GONE would make the field wider while the icon is hidden.
		iv_clear_account_name.setVisibility(View.INVISIBLE);
		iv_clear_account_name.setId(R.id.btn_return_fail);
		iv_clear_account_name.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		iv_clear_account_name.setPadding(ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"));
		// A 28 dp square with 4 dp padding on each side leaves 20 dp for the drawable.
		LinearLayout.LayoutParams fiv_clear_account_name = new LinearLayout.LayoutParams(
				ResLoader.getDim(28.0, "dp"),
				ResLoader.getDim(28.0, "dp"));
		fiv_clear_account_name.gravity = android.view.Gravity.CENTER_VERTICAL;
		ll_account_name.addView(iv_clear_account_name,
				fiv_clear_account_name);
		// This row and the password row both take their height from 2131165215, so the two rows
		// are the same height.
		ll_account.addView(ll_account_name,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165215)));
		// divider line
		View v_line = new View(context, null);
		v_line.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams fv_line = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		fv_line.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		ll_account.addView(v_line,
				fv_line);
		// LinearLayout
		LinearLayout ll_password = new LinearLayout(context, null);
		ll_password
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		ll_password.setBackgroundColor(ResLoader.getColor(2131099660));
		ll_password.setOrientation(LinearLayout.HORIZONTAL);
		// TextView
		TextView tv_password_tag = new TextView(context, null);
		tv_password_tag
				.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tv_password_tag.setTextColor(ResLoader.getColor(2131099672));
		tv_password_tag.setText("登录密码      ");
		tv_password_tag.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		tv_password_tag.setTextSize(ResLoader
				.getDim(2131165210));
		ll_password.addView(tv_password_tag,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));
		// PassGuardEdit
		PassGuardEdit et_password = new PassGuardEdit(
				context, null);
		et_password.setId(R.id.btn_receive);
		et_password.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		et_password.setBackgroundDrawable(null);
		et_password.setTextColor(ResLoader.getColor(2131099673));
		et_password.setPadding(
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		et_password.setTextSize(ResLoader
				.getDim(2131165210));
		et_password.setHint("请输入登录密码");
		LinearLayout.LayoutParams fet_password = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		fet_password.weight = 8;
		ll_password.addView(et_password,
				fet_password);
		// ImageView
		ImageView iv_clear_password = new ImageView(context, null);
		// This clear icon mirrors the one in the name row: hidden but still taking its space, with
		// the same drawable and 28 dp size.
		iv_clear_password.setVisibility(View.INVISIBLE);
		iv_clear_password.setId(R.id.ll_overall);
		iv_clear_password.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		iv_clear_password.setPadding(ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"));
		LinearLayout.LayoutParams fiv_clear_password = new LinearLayout.LayoutParams(
				ResLoader.getDim(28.0, "dp"),
				ResLoader.getDim(28.0, "dp"));
		fiv_clear_password.gravity = android.view.Gravity.CENTER_VERTICAL;
		ll_password.addView(iv_clear_password,
				fiv_clear_password);
		ll_account.addView(ll_password,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165215)));
		// Equal margins on all four sides separate the account card from the title area above, the
		// screen edges and the agreement row below.
		LinearLayout.LayoutParams fll_account = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		fll_account.setMargins(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		llsdk_changeway_login_layout.addView(ll_account,
				fll_account);

		// LinearLayout
		LinearLayout ll_protocol = new LinearLayout(context, null);
		// CheckBox
		CheckBox cb_protocol = new CheckBox(context, null);
		cb_protocol.setId(R.id.tv_curr_overall);
		cb_protocol.setTextColor(ResLoader.getColor(2131099659));
		// The box starts ticked.
		cb_protocol.setChecked(true);
		cb_protocol
				.setPadding(ResLoader.getDim(8.0, "dp"),
						ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(0.0, "dp"));
		cb_protocol.setTextSize(ResLoader
				.getDim(2131165210));
		LinearLayout.LayoutParams fcb_protocol = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// setButtonDrawable swaps the standard check mark for the given drawable. The box has no
		// text of its own; the agreement title is a separate TextView beside it.
		cb_protocol.setButtonDrawable(ResLoader.getDrawable(R.drawable.btn_down_arrow_normal));
		ll_protocol.addView(cb_protocol,
				fcb_protocol);
		// TextView
		TextView tv_protocol = new TextView(context, null);
		tv_protocol.setId(R.id.btn_normal);
		tv_protocol.setTextColor(ResLoader.getColor(2131099650));
		tv_protocol.setText("易极付支付服务协议");
		ll_protocol.addView(tv_protocol,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams fll_protocol = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Only a left margin is set, from the same side inset, 2131165197, used by the title bar,
		// card and button, so the row lines up with them.
		fll_protocol.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		llsdk_changeway_login_layout.addView(ll_protocol,
				fll_protocol);
		// Button
		Button btn_next = new Button(context, null);
		btn_next.setId(R.id.btn_exception);
		btn_next.setBackgroundColor(ResLoader.getColor(2131099665));
		btn_next.setTextColor(ResLoader.getColor(2131099660));
		btn_next.setText("下一步");
		btn_next.setTextSize(ResLoader
				.getDim(2131165209));
		// The button is full width with a fixed height. Its top margin, 2131165202, sets the gap
		// under the agreement row.
		LinearLayout.LayoutParams fbtn_next = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165203));
		fbtn_next.setMargins(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165202),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		llsdk_changeway_login_layout.addView(btn_next,
				fbtn_next);
		// TextView
		TextView tvlayout_download_sdk = new TextView(context, null);
		// As the last child with a MATCH_PARENT height, this text fills the height left in the
		// column. BOTTOM|CENTER then places the text at the bottom centre, lifted by the
		// 2131165205 bottom margin.
		tvlayout_download_sdk
				.setGravity(android.view.Gravity.BOTTOM
						| android.view.Gravity.CENTER);
		tvlayout_download_sdk.setId(R.id.btn_end);
		tvlayout_download_sdk.setTextColor(ResLoader.getColor(2131099672));
		tvlayout_download_sdk.setText(ResLoader.getString(R.style.MyCheckBox));
		tvlayout_download_sdk.setTextSize(ResLoader
				.getDim(2131165211));
		LinearLayout.LayoutParams ftvlayout_download_sdk = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ftvlayout_download_sdk.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165205));
		llsdk_changeway_login_layout.addView(tvlayout_download_sdk,
				ftvlayout_download_sdk);

		// The returned root is not attached to any parent here; the caller must add it to a
		// container or set it as content.
		return llsdk_changeway_login_layout;
	}
}
