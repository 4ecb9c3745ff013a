/*
 * Builds a payment-step screen entirely in code, without an XML layout, and returns its root view.
 * createView is the only entry point and keeps no fields, so each call produces a new, unattached
 * view tree from the given Context. Colors, sizes, drawables and the footer text come from
 * ResLoader, either by resource id or, for sizes, by a number with a "dp" unit. A vertical root
 * holds a content column and a footer. The content stacks a header bar, an order card, a weighted
 * three-part row, a bank row, a full-width button and a hidden text. Views the caller needs later
 * get R.id ids, so findViewById on the returned root can reach them.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no state; an instance exists only to call createView.
 */
public class sdk_yiji_step1_view_layout {
	/**
	 * Every view constructor receives the Context, and the null second argument applies no XML
	 * attributes, so each visual property below is set explicitly.
	 */
	public View createView(Context context) {
		// The content column is added first and the footer second, so the footer's MATCH_PARENT
		// height takes whatever height is left below the content.
		LinearLayout root_root = new LinearLayout(context, null);
		root_root.setBackgroundColor(ResLoader.getColor(2131099664));
		root_root.setOrientation(LinearLayout.VERTICAL);

		// Child order here is the top-to-bottom order on screen.
		LinearLayout content = new LinearLayout(context, null);
		content.setOrientation(LinearLayout.VERTICAL);

		// 收银台返回
		RelativeLayout rl_checkstand = new RelativeLayout(context, null);
		// Header bar: RelativeLayout rules position the back button and the title independently of
		// each other.
		rl_checkstand.setBackgroundColor(ResLoader.getColor(
				R.dimen.activity_horizontal_margin));
		// Only left and right padding are non-zero, which keeps the back button off the left edge;
		// the bar's height comes from the layout params it is added with.
		rl_checkstand.setPadding(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));

		// With no horizontal rule the button sits at the left edge inside the padding, and
		// CENTER_VERTICAL centers it in the bar's height; its id lets the caller attach a click
		// handler.
		ImageButton btn_drawback = new ImageButton(context, null);
		btn_drawback.setId(R.id.btn_drawback_fail);
		btn_drawback.setBackgroundDrawable(ResLoader
				.getDrawable(R.drawable.btn_back_pressed));
		RelativeLayout.LayoutParams params_drawback = new RelativeLayout.LayoutParams(
				ResLoader.getDim(R.string.app_name),
				ResLoader.getDim(R.string.hello_world));
		params_drawback.addRule(RelativeLayout.CENTER_VERTICAL);
		rl_checkstand.addView(btn_drawback, params_drawback);

		TextView tv_checkstand = new TextView(context, null);
		tv_checkstand.setTextColor(Color.WHITE);
		tv_checkstand.setText("\u6536\u94f6\u53f0-\u6613\u6781\u4ed8");
		tv_checkstand.setTextSize(ResLoader.getDim(2131165209));
		RelativeLayout.LayoutParams params_checkstand = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centers relative to the whole bar, not to the space beside the button,
		// so a long title can overlap the button.
		params_checkstand.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl_checkstand.addView(tv_checkstand, params_checkstand);
		content.addView(rl_checkstand, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165195)));

		// 订单信息
		LinearLayout ll_deliver = new LinearLayout(context, null);
		// Order card, reachable as a whole by this id; equal padding on all sides insets its
		// label, dividers and rows.
		ll_deliver.setId(R.id.ll_deliver);
		ll_deliver.setBackgroundColor(ResLoader.getColor(2131099660));
		ll_deliver.setOrientation(LinearLayout.VERTICAL);
		ll_deliver.setPadding(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		TextView tv_order = new TextView(context, null);
		tv_order.setTextColor(ResLoader.getColor(2131099650));
		tv_order.setText("\u8ba2\u5355\u4fe1\u606f");
		ll_deliver.addView(tv_order, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// 分割线
		View v_order = new View(context, null);
		// A plain View with a background color acts as a divider: 1 dp high, with 8 dp margins
		// above and below separating it from the rows.
		v_order.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams lp_order = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResLoader.getDim(1.0, "dp"));
		lp_order.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"));
		ll_deliver.addView(v_order, lp_order);

		// No orientation is set, so LinearLayout's default horizontal orientation puts the label
		// and the order number side by side.
		LinearLayout ll_order = new LinearLayout(context, null);
		TextView tv_ordertext = new TextView(context, null);
		tv_ordertext.setTextColor(ResLoader.getColor(2131099672));
		tv_ordertext.setText("\u8ba2\u5355\u7f16\u53f7:  ");
		ll_order.addView(tv_ordertext, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView btn_deliver = new TextView(context, null);
		// The caller can replace the text set here by looking this view up with its id.
		btn_deliver.setId(R.id.btn_deliver);
		btn_deliver.setTextColor(ResLoader.getColor(2131099672));
		btn_deliver.setText("12345678");
		ll_order.addView(btn_deliver, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_deliver.addView(ll_order, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView tv_curr_deliver = new TextView(context, null);
		// Full-width wrapping text with only a top margin, placed between the order-number row and
		// the second divider.
		tv_curr_deliver.setId(R.id.tv_curr_deliver);
		tv_curr_deliver.setTextColor(ResLoader.getColor(2131099673));
		tv_curr_deliver.setText("\u5168\u65b0\u590f\u5b63\u65b0\u6b3e\u516b\u4e94\u6298\u4f18\u60e0\u670d\u88c5\u6d77\u6f9c\u4e4b\u5bb6\u7537\u58eb\u886c\u886b\u4e00\u4ef6\uff0c50\u540d\u5148\u6765\u9001\u6253\u6298\u5238");
		LinearLayout.LayoutParams lp_curr_deliver = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_curr_deliver.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
		ll_deliver.addView(tv_curr_deliver, lp_curr_deliver);

		// 分割线
		View v_currdeliver = new View(context, null);
		v_currdeliver.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams lp_currdeliver = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResLoader.getDim(1.0, "dp"));
		lp_currdeliver.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"));
		ll_deliver.addView(v_currdeliver, lp_currdeliver);

		LinearLayout ll_pay_all = new LinearLayout(context, null);
		// Gravity.RIGHT on a full-width row pushes both children to the right edge, so the label
		// and amount are right-aligned together.
		ll_pay_all.setGravity(Gravity.RIGHT);
		TextView tv_return_request = new TextView(context, null);
		tv_return_request.setTextColor(ResLoader.getColor(2131099672));
		tv_return_request.setText("\u5b9e\u4ed8\u91d1\u989d:  ");
		ll_pay_all.addView(tv_return_request, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView btn_return_request = new TextView(context, null);
		btn_return_request.setId(R.id.btn_return_request);
		btn_return_request.setTextColor(ResLoader.getColor(2131099650));
		btn_return_request.setText("\uffe51000.00");
		// Uses the same size resource as the header title, making the amount larger than its
		// label.
		btn_return_request.setTextSize(ResLoader.getDim(2131165209));
		ll_pay_all.addView(btn_return_request, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_deliver.addView(ll_pay_all, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams lp_deliver = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Equal margins on all four sides separate the card from the header above and the row
		// below.
		lp_deliver.setMargins(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		content.addView(ll_deliver, lp_deliver);

		// 持卡人
		LinearLayout ll_user = new LinearLayout(context, null);
		// Horizontal row with a label weighted 3, a text weighted 9 and a fixed 20 dp image with
		// no weight.
		ll_user.setGravity(Gravity.CENTER_VERTICAL);
		ll_user.setBackgroundColor(ResLoader.getColor(2131099660));
		ll_user.setOrientation(LinearLayout.HORIZONTAL);
		ll_user.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		TextView tv_cardholder = new TextView(context, null);
		tv_cardholder.setGravity(Gravity.CENTER_VERTICAL);
		tv_cardholder.setTextColor(ResLoader.getColor(2131099672));
		tv_cardholder.setText("\u6301\u5361\u4eba");
		tv_cardholder.setPadding(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		tv_cardholder.setTextSize(ResLoader.getDim(2131165210));
		// Zero width plus weight 3 means this label's width comes only from the leftover split:
		// after the image, the text's wrapped width, margins and padding are measured, the
		// leftover is divided 3:9, so 240 px left over gives the label 60 px and adds 180 px to
		// the text.
		LinearLayout.LayoutParams lp_cardholder = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_cardholder.weight = 3;
		ll_user.addView(tv_cardholder, lp_cardholder);

		TextView lv_goods_list = new TextView(context, null);
		lv_goods_list.setId(R.id.lv_goods_list);
		lv_goods_list.setTextColor(ResLoader.getColor(2131099673));
		lv_goods_list.setTextSize(ResLoader.getDim(2131165210));
		// WRAP_CONTENT width with weight 9 keeps this view's own text width and adds nine twelfths
		// of the leftover; no text is set here, so the caller fills it through its id.
		LinearLayout.LayoutParams lp_goods_list = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_goods_list.setMargins(
				ResLoader.getDim(2131165218),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		lp_goods_list.weight = 9;
		ll_user.addView(lv_goods_list, lp_goods_list);

		ImageView ll_buttom = new ImageView(context, null);
		ll_buttom.setId(R.id.ll_buttom);
		ll_buttom.setImageDrawable(ResLoader
				.getDrawable(R.drawable.btn_phone_selector));
		ll_user.addView(ll_buttom, new LinearLayout.LayoutParams(
				ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp")));
		// Fixed row height with only horizontal margins, so the row sits directly below the order
		// card's bottom margin.
		LinearLayout.LayoutParams lp_user = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		lp_user.setMargins(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		content.addView(ll_user, lp_user);

		// 银行
		RelativeLayout rl_bank = new RelativeLayout(context, null);
		rl_bank.setGravity(Gravity.CENTER_VERTICAL);
		// The bank row is registered under the id tv_goods_price, so a lookup with that id returns
		// this RelativeLayout, not a TextView.
		rl_bank.setId(R.id.tv_goods_price);
		rl_bank.setBackgroundColor(ResLoader.getColor(2131099660));

		TextView tv_addbank = new TextView(context, null);
		tv_addbank.setGravity(Gravity.CENTER_VERTICAL);
		tv_addbank.setTextColor(ResLoader.getColor(2131099672));
		tv_addbank.setText("\u6dfb\u52a0\u94f6\u884c\u5361");
		tv_addbank.setPadding(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		tv_addbank.setTextSize(ResLoader.getDim(2131165210));
		// MATCH_PARENT height together with CENTER_VERTICAL gravity centers the text vertically
		// within the full row height.
		RelativeLayout.LayoutParams lp_addbank = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp_addbank.addRule(RelativeLayout.CENTER_VERTICAL);
		rl_bank.addView(tv_addbank, lp_addbank);

		ImageView iv_bank = new ImageView(context, null);
		iv_bank.setImageDrawable(ResLoader
				.getDrawable(R.drawable.bg_progressbar));
		RelativeLayout.LayoutParams lp_bank = new RelativeLayout.LayoutParams(
				ResLoader.getDim(18.0, "dp"), ResLoader.getDim(18.0, "dp"));
		// These rules pin the 18 dp icon to the right edge; the right margin uses the same size
		// resource as the label's left padding, so both ends are inset equally.
		lp_bank.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_bank.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_bank.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		rl_bank.addView(iv_bank, lp_bank);

		LinearLayout.LayoutParams lp_banks = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		// Unlike the row above, this row has vertical margins, which leave a gap between the two
		// rows.
		lp_banks.setMargins(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		content.addView(rl_bank, lp_banks);

		Button btn_reduce = new Button(context, null);
		btn_reduce.setId(R.id.btn_reduce);
		// setBackgroundColor replaces the Button's default background with a flat color; the text
		// color reuses the card background resource.
		btn_reduce.setBackgroundColor(ResLoader.getColor(2131099665));
		btn_reduce.setTextColor(ResLoader.getColor(2131099660));
		btn_reduce.setText("\u4e0b\u4e00\u6b65");
		btn_reduce.setTextSize(ResLoader.getDim(2131165209));
		LinearLayout.LayoutParams lp_reduce = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165203));
		// The top margin uses its own size resource to space the button from the bank row; the
		// bottom margin is zero.
		lp_reduce.setMargins(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165202),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		content.addView(btn_reduce, lp_reduce);

		TextView tv_paymode_name = new TextView(context, null);
		// GONE rather than INVISIBLE, so this text takes no space in the column until its
		// visibility is changed through its id.
		tv_paymode_name.setVisibility(View.GONE);
		tv_paymode_name.setId(R.id.tv_paymode_name);
		tv_paymode_name.setTextColor(ResLoader.getColor(2131099650));
		tv_paymode_name.setText("\u4f7f\u7528\u5176\u4ed6\u65b9\u5f0f\u652f\u4ed8");
		tv_paymode_name.setPadding(ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"),
				ResLoader.getDim(4.0, "dp"));
		tv_paymode_name.setTextSize(ResLoader.getDim(2131165210));
		LinearLayout.LayoutParams lp_paymode_name = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Layout gravity right-aligns this wrapped text within the vertical column.
		lp_paymode_name.gravity = Gravity.RIGHT;
		lp_paymode_name.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		content.addView(tv_paymode_name, lp_paymode_name);

		// WRAP_CONTENT height leaves the rest of the root's height for the footer added next.
		root_root.addView(content, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView tv_copyright = new TextView(context, null);
		// The footer fills the remaining height, so bottom-center gravity places the text at the
		// bottom of the root, and the bottom padding lifts it off the edge.
		tv_copyright.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.BOTTOM);
		tv_copyright.setTextColor(ResLoader.getColor(2131099672));
		// The only text loaded through ResLoader; every other label is a literal.
		tv_copyright.setText(ResLoader.getString(R.style.MyCheckBox));
		tv_copyright.setPadding(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165205));
		tv_copyright.setTextSize(ResLoader.getDim(2131165211));
		root_root.addView(tv_copyright, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// Returned without a parent or layout params, so the caller decides how the tree is
		// attached.
		return root_root;
	}
}
