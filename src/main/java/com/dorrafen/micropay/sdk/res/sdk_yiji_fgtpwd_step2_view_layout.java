/*
 * Builds an identity and card check screen in code and returns its root. A vertical root holds the
 * same title bar as the code-entry screen, a heading, a block of four input rows (real name, ID
 * number, expiry and CVN2), each followed by an inset divider, and a next button. Each row shares
 * its width 3:9:1 among a label, a borderless EditText and an INVISIBLE icon. The invisible icon
 * keeps its space, so changing its visibility later does not shift the field. The last two rows
 * sit in their own vertical group, which has its own view ID, and every visual value is fetched
 * through ResLoader.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_yiji_fgtpwd_step2_view_layout {

	public sdk_yiji_fgtpwd_step2_view_layout() {

	}

	public View createView(Context context) {

		// Used as in the code-entry screen, whatever the names: mainID is the title bar's ID,
		// topTitleRelativeLayoutID goes to getColor, and titleTextViewID and logoTextViewID go to
		// getDim as the back button's width and height.
		int mainID = R.id.rb_add_goods_goto;
		int topTitleRelativeLayoutID = R.dimen.activity_horizontal_margin;
		int backTextViewID = R.id.btn_drawback_fail;
		int backButtonID = R.drawable.btn_back_pressed;
		int titleTextViewID = R.string.app_name;
		int logoTextViewID = R.string.hello_world;

		LinearLayout mainLinearLayout = new LinearLayout(context, null);
		mainLinearLayout.setBackgroundColor(ResLoader.getColor(2131099664));
		mainLinearLayout.setOrientation(LinearLayout.VERTICAL);

		// The title bar is built by the same statements and with the same view IDs as in
		// sdk_yiji_fgtpwd_step1_view_layout, so a header change on one screen needs the same
		// change here to keep them matching.
		LinearLayout topTitleLinearLayout = new LinearLayout(context, null);
		topTitleLinearLayout.setId(mainID);
		topTitleLinearLayout
				.setBackgroundColor(ResLoader.getColor(topTitleRelativeLayoutID));
		topTitleLinearLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout topTitleRelativeLayout = new RelativeLayout(context,
				null);
		topTitleRelativeLayout
				.setBackgroundColor(ResLoader.getColor(topTitleRelativeLayoutID));
		topTitleRelativeLayout.setPadding(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		ImageButton imageButton = new ImageButton(context, null);
		imageButton.setId(backTextViewID);
		imageButton.setBackgroundDrawable(ResLoader.getDrawable(backButtonID));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ResLoader.getDim(titleTextViewID),
				ResLoader.getDim(logoTextViewID));
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		topTitleRelativeLayout.addView(imageButton, params);

		TextView textView1 = new TextView(context, null);
		textView1.setTextColor(Color.WHITE);
		textView1.setText("收银台-示例钱包");
		textView1.setTextSize(ResLoader.getDim(2131165209));
		params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		topTitleRelativeLayout.addView(textView1, params);
		topTitleLinearLayout.addView(topTitleRelativeLayout,
				new LayoutParams(LayoutParams.MATCH_PARENT,
					ResLoader.getDim(2131165195)));
		mainLinearLayout.addView(topTitleLinearLayout,
			new LayoutParams(LayoutParams.MATCH_PARENT,
					ResLoader.getDim(2131165195)));

		// The heading sets no text size, so it keeps the TextView default. Its margins use the
		// same getDim constant on all four sides.
		TextView yanzhenShenfenTextView = new TextView(context, null);
		yanzhenShenfenTextView.setTextColor(ResLoader.getColor(2131099673));
		yanzhenShenfenTextView.setText("验证身份信息");

		LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLayoutParams.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		mainLinearLayout.addView(yanzhenShenfenTextView, tvLayoutParams);

		// Unlike the code-entry screen, this body container gets no view ID, so it can be reached
		// only through its parent or its children.
		LinearLayout mainLinearLayout2 = new LinearLayout(context, null);
		mainLinearLayout2.setOrientation(LinearLayout.VERTICAL);
		// Every row follows this pattern: a horizontal layout with a background colour, vertical
		// centring, and left padding only, so the icon can reach the right edge.
		LinearLayout linearLayout3 = new LinearLayout(context, null);
		linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout3.setBackgroundColor(ResLoader.getColor(2131099660));
		linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout3.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));

		TextView realNameTextView = new TextView(context, null);
		realNameTextView.setTextColor(ResLoader.getColor(2131099673));
		realNameTextView.setText("真实姓名");
		realNameTextView.setTextSize(ResLoader.getDim(2131165210));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		// Zero base widths with weights 3, 9 and 1 split the row's spare width in thirteenths. For
		// example, 1300px of spare width gives the label 300px, the field 900px and the icon
		// 100px.
		lp.weight = 3;
		linearLayout3.addView(realNameTextView, lp);

		EditText realNameEditText = new EditText(context, null);
		realNameEditText.setId(R.id.lv_goods_list);
		// All four fields use IME_ACTION_DONE, so the keyboard shows Done instead of moving on to
		// the next field, unlike the code field on the first screen.
		realNameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// A null background removes the EditText's default underline, so the row colour and the
		// divider below it frame the field instead.
		realNameEditText.setBackgroundDrawable(null);
		realNameEditText.setTextColor(ResLoader.getColor(2131099652));
		realNameEditText.setTextSize(ResLoader.getDim(2131165210));
		realNameEditText.setHint("请输入真实姓名");
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		lp1.weight = 9;
		linearLayout3.addView(realNameEditText, lp1);

		ImageView textView2 = new ImageView(context, null);
		// INVISIBLE rather than GONE keeps the icon's 1/13 share of the width, so the field does
		// not resize if the icon is shown later.
		textView2.setVisibility(View.INVISIBLE);
		textView2.setId(R.id.tv_record_membername);
		textView2.setImageDrawable(ResLoader
				.getDrawable(R.drawable.btn_bill_not_selected));
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.MATCH_PARENT);
		lp2.weight = 1;
		linearLayout3.addView(textView2, lp2);

		// Each row's fixed height comes from the same getDim constant, and each icon's
		// MATCH_PARENT height follows it.
		LinearLayout.LayoutParams lkp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));

		mainLinearLayout2.addView(linearLayout3, lkp);

		View tvLognView = new View(context, null);
		tvLognView.setBackgroundColor(ResLoader.getColor(2131099658));

		// The divider is one dp tall and inset on both sides by the row padding constant, so it
		// does not run to the card's edges.
		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		tvlp.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));

		mainLinearLayout2.addView(tvLognView, tvlp);

		LinearLayout linearLayout20 = new LinearLayout(context, null);
		linearLayout20.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout20.setBackgroundColor(ResLoader.getColor(2131099660));
		linearLayout20.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout20.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));

		TextView idNoTextView = new TextView(context, null);
		idNoTextView.setTextColor(ResLoader.getColor(2131099673));
		idNoTextView.setText("身份证号");
		idNoTextView.setTextSize(ResLoader.getDim(2131165210));

		LinearLayout.LayoutParams lp20 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		lp20.weight = 3;
		linearLayout20.addView(idNoTextView, lp20);

		// Unlike the next two fields, no key listener or input type is set here, so ordinary text
		// input is accepted.
		EditText idNoEditText = new EditText(context, null);
		idNoEditText.setId(R.id.tv_record_time);
		idNoEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		idNoEditText.setBackgroundDrawable(null);
		idNoEditText.setTextColor(ResLoader.getColor(2131099652));
		idNoEditText.setTextSize(ResLoader.getDim(2131165210));
		idNoEditText.setHint("请输入身份证号码");
		LinearLayout.LayoutParams lp21 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.WRAP_CONTENT);
		lp21.weight = 9;
		linearLayout20.addView(idNoEditText, lp21);

		ImageView idNoImageView = new ImageView(context, null);
		idNoImageView.setVisibility(View.INVISIBLE);
		idNoImageView.setId(R.id.tv_record_price);
		idNoImageView.setImageDrawable(ResLoader
				.getDrawable(R.drawable.btn_bill_not_selected));
		LinearLayout.LayoutParams lp22 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.MATCH_PARENT);
		lp22.weight = 1;
		linearLayout20.addView(idNoImageView, lp22);
		LinearLayout.LayoutParams lp31 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		mainLinearLayout2.addView(linearLayout20, lp31);

		View tvLognView2 = new View(context, null);
		tvLognView2.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams tvlp2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		tvlp2.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout2.addView(tvLognView2, tvlp2);

		// This vertical group holds the expiry and CVN2 rows and their dividers. Its view ID gives
		// the pair a single handle for findViewById.
		LinearLayout mainLinearLayout3 = new LinearLayout(context, null);
		mainLinearLayout3.setId(R.id.btn_checked);
		mainLinearLayout3.setOrientation(LinearLayout.VERTICAL);
		LinearLayout linearLayout4 = new LinearLayout(context, null);
		linearLayout4.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout4.setBackgroundColor(ResLoader.getColor(2131099660));
		linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout4.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		TextView txTextView = new TextView(context, null);
		txTextView.setTextColor(ResLoader.getColor(2131099673));
		txTextView.setText("有效期");
		txTextView.setTextSize(ResLoader.getDim(2131165210));
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
		lp4.weight = 3;
		linearLayout4.addView(txTextView, lp4);
		EditText editText = new EditText(context, null);
		// Because the key listener accepts only digits, a slash cannot be typed, and the hint
		// accordingly asks for the expiry as four bare digits.
		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
		editText.setId(R.id.btn_checked_fail);
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setBackgroundDrawable(null);
		editText.setTextColor(ResLoader.getColor(2131099652));
		editText.setTextSize(ResLoader.getDim(2131165210));
		editText.setHint("卡正面有效期，如03/13就输入0313");
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
		lp5.weight = 9;
		linearLayout4.addView(editText, lp5);
		ImageView cvnLogImageView = new ImageView(context, null);
		cvnLogImageView.setVisibility(View.INVISIBLE);
		cvnLogImageView.setId(R.id.ll_collection);
		cvnLogImageView.setImageDrawable(ResLoader
				.getDrawable(R.drawable.btn_bill_not_selected));
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
		lp6.weight = 1;
		linearLayout4.addView(cvnLogImageView, lp6);
		LinearLayout.LayoutParams lp71 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		mainLinearLayout3.addView(linearLayout4, lp71);
		View tvLognView3 = new View(context, null);
		tvLognView3.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams tvlp3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		tvlp3.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout3.addView(tvLognView3, tvlp3);
		LinearLayout linearLayout41 = new LinearLayout(context, null);
		linearLayout41.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout41.setBackgroundColor(ResLoader.getColor(2131099660));
		linearLayout41.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout41.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		TextView cvnTextView = new TextView(context, null);
		cvnTextView.setTextColor(ResLoader.getColor(2131099673));
		cvnTextView.setText("CVN2");
		cvnTextView.setTextSize(ResLoader.getDim(2131165210));
		LinearLayout.LayoutParams lp41 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
		lp41.weight = 3;
		linearLayout41.addView(cvnTextView, lp41);
		EditText cvnEditText = new EditText(context, null);
		// The CVN2 field is limited to digits but has no maximum length here, so the
		// three-or-four-digit length in the hint is not enforced by this view.
		cvnEditText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
		cvnEditText.setId(R.id.tv_curr_collection);
		cvnEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		cvnEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		cvnEditText.setBackgroundDrawable(null);
		cvnEditText.setTextColor(ResLoader.getColor(2131099652));
		cvnEditText.setTextSize(ResLoader.getDim(2131165210));
		cvnEditText.setHint("银行卡背面末三位或四位数字");
		LinearLayout.LayoutParams lp42 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
		lp42.weight = 9;
		linearLayout41.addView(cvnEditText, lp42);
		ImageView cvnIconImageView = new ImageView(context, null);
		cvnIconImageView.setVisibility(View.INVISIBLE);
		cvnIconImageView.setId(R.id.btn_collection);
		cvnIconImageView.setImageDrawable(ResLoader
				.getDrawable(R.drawable.btn_bill_not_selected));
		LinearLayout.LayoutParams lp43 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
		lp43.weight = 1;
		linearLayout41.addView(cvnIconImageView, lp43);
		LinearLayout.LayoutParams lp72 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		mainLinearLayout3.addView(linearLayout41, lp72);
		View tvLognView4 = new View(context, null);
		tvLognView4.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams tvlp4 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		tvlp4.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout3.addView(tvLognView4, tvlp4);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mainLinearLayout2.addView(mainLinearLayout3, lp7);
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The block's side margins match the divider insets, which keeps the whole form indented
		// from the screen edges.
		tlp.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout.addView(mainLinearLayout2, tlp);
		Button nextButton = new Button(context, null);
		nextButton.setId(R.id.btn_exception);
		nextButton.setBackgroundColor(ResLoader.getColor(2131099665));
		nextButton.setTextColor(ResLoader.getColor(2131099660));
		nextButton.setText("下一步");
		nextButton.setTextSize(ResLoader.getDim(2131165209));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165203));
		// The next button's top gap here is a fixed 30dp, while the code-entry screen takes its
		// gap from a getDim constant.
		layoutParams.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(30.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout.addView(nextButton, layoutParams);


		// The root is returned with no parent; each call yields new, separate views and fields.
		return mainLinearLayout;
	}
}
