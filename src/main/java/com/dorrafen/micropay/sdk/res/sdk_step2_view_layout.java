/*
 * Builds the step-two new-card form in code and returns its root: a vertical LinearLayout with a
 * fixed title bar above a ScrollView. createView adds the sections from top to bottom. newRow,
 * addInputRow and addDivider give the rows the same white background, label style, field weights
 * and divider lines. Colours, sizes and texts come from ResLoader, whose 0x7f06, 0x7f07 and 0x7f08
 * ids index its own tables; for example 2131099664 is 0x7f060010, entry 0x10 of COLORS, the page
 * background. Other ids go to the app's resources. Views that must be reached later get ids, since
 * only the root is returned.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * The second step of paying with a new card: order card, the card found in step one, the
 * credit-card block (expiry, CVN2; hidden until the screen shows it), name, ID number, mobile,
 * SMS code with its button, and the pay button.
 */
public class sdk_step2_view_layout {

	public View createView(Context ctx) {
		LinearLayout rootLayout = new LinearLayout(ctx, null);
		rootLayout.setBackgroundColor(ResLoader.getColor(2131099664));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
//title bar
		RelativeLayout titleBar = new RelativeLayout(ctx, null);
		titleBar.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
		// The side padding is page_left_right_margin (2131165197 is 0x7f07000d, DIMENS index 13);
		// getDim(0, "dp") is 0 at any density, since 0 × density + 0.5 truncates to 0.
		titleBar.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		ImageButton btn_drawback_fail = new ImageButton(ctx, null);
		btn_drawback_fail.setId(R.id.btn_drawback_fail);
		btn_drawback_fail.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(btn_drawback_fail, backParams);
		TextView titleText = new TextView(ctx, null);
		titleText.setTextColor(0xFFFFFFFF);
		titleText.setText("收银台-易极付");
		// For an sp entry getDim returns the plain rounded number, which setTextSize reads as sp;
		// a "16sp" entry would give 16. Index 25 (2131165209) is large_txt_size.
		titleText.setTextSize(ResLoader.getDim(2131165209));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centres the title on the whole bar, whatever width the back button
		// takes.
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleText, titleParams);
		// The title bar sits outside the ScrollView, so it stays in place while the form scrolls;
		// its height is title_h, index 11.
		rootLayout.addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));

		// A ScrollView takes a single child, so every section goes into content, which is added to
		// the scroll at the end.
		ScrollView scroll = new ScrollView(ctx, null);
		LinearLayout content = new LinearLayout(ctx, null);
		content.setOrientation(LinearLayout.VERTICAL);
//order card
		LinearLayout orderCard = new LinearLayout(ctx, null);
		// A white card (colour 0x0c), padded on all four sides by the page margin.
		orderCard.setBackgroundColor(ResLoader.getColor(2131099660));
		orderCard.setOrientation(LinearLayout.VERTICAL);
		orderCard.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
		TextView orderTitle = new TextView(ctx, null);
		orderTitle.setTextColor(ResLoader.getColor(2131099650));
		orderTitle.setText("订单信息");
		orderCard.addView(orderTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// A full-width line with 8dp above and below; at density 1.5, 8 × 1.5 + 0.5 = 12.5
		// truncates to 12 px.
		addDivider(ctx, orderCard, 0, ResLoader.getDim(8, "dp"));
		LinearLayout orderIdRow = new LinearLayout(ctx, null);
		TextView orderIdLabel = new TextView(ctx, null);
		orderIdLabel.setTextColor(ResLoader.getColor(2131099672));
		orderIdLabel.setText("订单编号:  ");
		orderIdRow.addView(orderIdLabel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		TextView btn_deliver = new TextView(ctx, null);
		// The empty text beside the order-number label; createView returns only the root, so this
		// id is how the text can be found again.
		btn_deliver.setId(R.id.btn_deliver);
		btn_deliver.setTextColor(ResLoader.getColor(2131099672));
		orderIdRow.addView(btn_deliver, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		orderCard.addView(orderIdRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		TextView tv_curr_deliver = new TextView(ctx, null);
		tv_curr_deliver.setId(R.id.tv_curr_deliver);
		tv_curr_deliver.setTextColor(ResLoader.getColor(2131099673));
		LinearLayout.LayoutParams sellerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// A full-width line without a label, 8dp below the number row, in secondary text colour
		// 0x19.
		sellerParams.setMargins(0, ResLoader.getDim(8, "dp"), 0, 0);
		orderCard.addView(tv_curr_deliver, sellerParams);
		addDivider(ctx, orderCard, 0, ResLoader.getDim(8, "dp"));
		LinearLayout amountRow = new LinearLayout(ctx, null);
		// Gravity.RIGHT pushes the label and the amount to the right edge of the row.
		amountRow.setGravity(Gravity.RIGHT);
		TextView amountLabel = new TextView(ctx, null);
		amountLabel.setTextColor(ResLoader.getColor(2131099672));
		amountLabel.setText("实付金额:  ");
		amountRow.addView(amountLabel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		TextView btn_return_request = new TextView(ctx, null);
		btn_return_request.setId(R.id.btn_return_request);
		btn_return_request.setTextColor(ResLoader.getColor(2131099650));
		btn_return_request.setTextSize(ResLoader.getDim(2131165209));
		amountRow.addView(btn_return_request, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		orderCard.addView(amountRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams orderCardParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		orderCardParams.setMargins(0, ResLoader.getDim(2131165197), 0, 0);
		content.addView(orderCard, orderCardParams);
//the card: type, tail number, bank
		LinearLayout cardRow = newRow(ctx, "银行卡    ");
		// The three texts share one style and differ only by id, so the order of this array sets
		// their order in the row, from left to right.
		int[] cardIds = { R.id.btn_add_goods_save, R.id.pb_loadding, R.id.rb_add_goods_shelves_x };
		for (int i = 0; i < cardIds.length; i++) {
			TextView cardText = new TextView(ctx, null);
			cardText.setId(cardIds[i]);
			cardText.setTextColor(ResLoader.getColor(2131099673));
			cardText.setTextSize(ResLoader.getDim(2131165210));
			LinearLayout.LayoutParams cardTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Each text, the first one included, is set off from whatever comes before it by
			// bankname_cardtype_margin, index 34.
			cardTextParams.setMargins(ResLoader.getDim(2131165218), 0, 0, 0);
			cardRow.addView(cardText, cardTextParams);
		}
		// editor_h (2131165215, index 31) is the height shared by every form row here, including
		// those from addInputRow and the SMS row.
		LinearLayout.LayoutParams cardRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
		cardRowParams.setMargins(0, ResLoader.getDim(2131165197), 0, 0);
		content.addView(cardRow, cardRowParams);
//credit card block, GONE until needed
		LinearLayout tv_guid2 = new LinearLayout(ctx, null);
		tv_guid2.setId(R.id.tv_guid2);
		// GONE takes no room, so the holder section sits directly under the card row until this
		// block is made visible.
		tv_guid2.setVisibility(View.GONE);
		tv_guid2.setOrientation(LinearLayout.VERTICAL);
		TextView creditTitle = new TextView(ctx, null);
		creditTitle.setTextColor(ResLoader.getColor(2131099672));
		creditTitle.setText("信用卡信息补全");
		creditTitle.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(8, "dp"));
		tv_guid2.addView(creditTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Expiry as four digits, MMYY as the hint shows; the number input type brings up a numeric
		// keyboard but no length limit is set.
		addInputRow(ctx, tv_guid2, "有效期    ", "有效期，如03/13就输入0313", InputType.TYPE_CLASS_NUMBER, R.id.rl_guid3, R.id.ll_guid3);
		addDivider(ctx, tv_guid2, ResLoader.getDim(2131165197), 0);
		addInputRow(ctx, tv_guid2, "CVN2      ", "银行卡背面末三位或四位数字", InputType.TYPE_CLASS_NUMBER, R.id.iv_guid3, R.id.tv_guid3);
		content.addView(tv_guid2, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
//card holder
		TextView holderTitle = new TextView(ctx, null);
		holderTitle.setTextColor(ResLoader.getColor(2131099672));
		holderTitle.setText("持卡人信息");
		holderTitle.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(8, "dp"));
		content.addView(holderTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addInputRow(ctx, content, "姓名      ", "持卡人真实姓名", InputType.TYPE_CLASS_TEXT, R.id.iv_new_bill, R.id.rl_guid4);
		addDivider(ctx, content, ResLoader.getDim(2131165197), 0);
		EditText certNo = addInputRow(ctx, content, "身份证    ", "18位身份证号码", InputType.TYPE_CLASS_TEXT, R.id.ll_guid4, R.id.iv_guid4);
		// Replaces the key handling set up by addInputRow, so only 0-9, X and x can be typed,
		// since an ID number may end in X.
		certNo.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
		addDivider(ctx, content, ResLoader.getDim(2131165197), 0);
		addInputRow(ctx, content, "手机号    ", "银行预留手机号", InputType.TYPE_CLASS_PHONE, R.id.tv_guid4, R.id.iv_point);
		addDivider(ctx, content, ResLoader.getDim(2131165197), 0);
//SMS code
		LinearLayout smsRow = newRow(ctx, "验证码    ");
		// Unlike the addInputRow fields, the code field has no clear icon; it shares its row with
		// the get-code button instead.
		EditText cursor = new EditText(ctx, null);
		cursor.setId(R.id.cursor);
		cursor.setInputType(InputType.TYPE_CLASS_NUMBER);
		cursor.setBackgroundDrawable(null);
		cursor.setTextColor(ResLoader.getColor(2131099652));
		cursor.setTextSize(ResLoader.getDim(2131165210));
		cursor.setHint("请输入验证码");
		// With zero widths, weights 6 and 4 split the room left after the label 60/40 between the
		// field and the button.
		LinearLayout.LayoutParams cursorParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		cursorParams.weight = 6;
		smsRow.addView(cursor, cursorParams);
		TextView btn_tencent = new TextView(ctx, null);
		btn_tencent.setId(R.id.btn_tencent);
		btn_tencent.setGravity(Gravity.CENTER);
		btn_tencent.setBackgroundColor(ResLoader.getColor(2131099666));
		btn_tencent.setTextColor(ResLoader.getColor(2131099660));
		btn_tencent.setText("获取验证码");
		btn_tencent.setTextSize(ResLoader.getDim(2131165210));
		LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		codeParams.weight = 4;
		smsRow.addView(btn_tencent, codeParams);
		content.addView(smsRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215)));
//pay
		Button btn_exception = new Button(ctx, null);
		btn_exception.setId(R.id.btn_exception);
		// Button colour 0x11 with white text; its height is input_next_h, index 19, and it is
		// inset by the page margin on both sides.
		btn_exception.setBackgroundColor(ResLoader.getColor(2131099665));
		btn_exception.setTextColor(ResLoader.getColor(2131099660));
		btn_exception.setText("确认付款");
		btn_exception.setTextSize(ResLoader.getDim(2131165209));
		LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
		payParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), 0);
		content.addView(btn_exception, payParams);
		TextView footer = new TextView(ctx, null);
		footer.setGravity(Gravity.CENTER_HORIZONTAL);
		footer.setTextColor(ResLoader.getColor(2131099672));
		footer.setText(ResLoader.getString(R.style.MyCheckBox));
		footer.setTextSize(ResLoader.getDim(2131165211));
		LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The bottom margin, input_trips_bottom_margin (index 21), leaves room under the footer at
		// the end of the scroll.
		footerParams.setMargins(0, ResLoader.getDim(2131165197), 0, ResLoader.getDim(2131165205));
		content.addView(footer, footerParams);

		// WRAP_CONTENT lets content grow taller than the viewport, which is what gives the
		// ScrollView something to scroll; the scroll itself fills the height under the title bar.
		scroll.addView(content, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rootLayout.addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return rootLayout;
	}

	/** A white row with its label. */
	private LinearLayout newRow(Context ctx, String label) {
		LinearLayout row = new LinearLayout(ctx, null);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// The label uses primary text colour 0x18 at middium_txt_size. Labels have no fixed width,
		// so only the trailing spaces in each label string line the fields up, and only roughly.
		row.setBackgroundColor(ResLoader.getColor(2131099660));
		TextView labelText = new TextView(ctx, null);
		labelText.setGravity(Gravity.CENTER_VERTICAL);
		labelText.setTextColor(ResLoader.getColor(2131099672));
		labelText.setText(label);
		labelText.setPadding(ResLoader.getDim(2131165197), 0, 0, 0);
		labelText.setTextSize(ResLoader.getDim(2131165210));
		row.addView(labelText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		return row;
	}

	/** A labelled input row: the field, then its clear icon, hidden until there is text. */
	private EditText addInputRow(Context ctx, LinearLayout parent, String label, String hint, int inputType, int editId, int clearId) {
		LinearLayout row = newRow(ctx, label);
		EditText edit = new EditText(ctx, null);
		edit.setId(editId);
		edit.setInputType(inputType);
		edit.setBackgroundDrawable(null);
		edit.setTextColor(ResLoader.getColor(2131099652));
		edit.setTextSize(ResLoader.getDim(2131165210));
		edit.setHint(hint);
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		// Weights 10 and 1 on zero widths give the field 10/11 and the clear icon 1/11 of the room
		// after the label.
		editParams.weight = 10;
		row.addView(edit, editParams);
		ImageView clear = new ImageView(ctx, null);
		clear.setId(clearId);
		// INVISIBLE, not GONE, keeps the icon's share of the row, so the field does not change
		// width when the icon appears.
		clear.setVisibility(View.INVISIBLE);
		clear.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		clearParams.weight = 1;
		row.addView(clear, clearParams);
		parent.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215)));
		return edit;
	}

	/** A 1dp line, inset by side left and right, with gap above and below. */
	private void addDivider(Context ctx, LinearLayout parent, int side, int gap) {
		View line = new View(ctx, null);
		line.setBackgroundColor(ResLoader.getColor(2131099658));
		// getDim(1, "dp") gives 1 px at density 1.0 (1.5 truncated) and 2 px at density 1.5;
		// colour 0x0a is the divider grey.
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
		// The gap applies both above and below, so a call with an 8dp gap adds 16dp of height
		// besides the line itself.
		lineParams.setMargins(side, gap, side, gap);
		parent.addView(line, lineParams);
	}
}
