/*
 * Builds a verification-code entry screen in code and returns the root of the view tree; the class
 * keeps no fields, so each createView call builds a new, independent tree. A vertical root stacks,
 * in the order they are added, a title bar with a back button and a centred caption, a heading
 * band, a thin divider, a row pairing a digits-only code field with a request-code button, a next
 * button, and a footer text that takes the remaining height. All colours, sizes, drawables and
 * resource strings come through ResLoader, either by resource ID or by a dp value.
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
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_yiji_fgtpwd_step1_view_layout {

	public sdk_yiji_fgtpwd_step1_view_layout() {

	}

	public View createView(Context context) {

		// These locals are used as follows, whatever their names: mainID becomes the title bar's
		// view ID, topTitleRelativeLayoutID goes to getColor, backTextViewID is the back button's
		// ID, and titleTextViewID and logoTextViewID go to getDim as the back button's width and
		// height.
		int mainID = R.id.rb_add_goods_goto;
		int topTitleRelativeLayoutID = R.dimen.activity_horizontal_margin;
		int backTextViewID = R.id.btn_drawback_fail;
		int backButtonID = R.drawable.btn_back_pressed;
		int titleTextViewID = R.string.app_name;
		int logoTextViewID = R.string.hello_world;

		// Root and return value; because it is vertical, sections appear top to bottom in the
		// order of the addView calls below.
		LinearLayout mainLinearLayout = new LinearLayout(context, null);
		mainLinearLayout.setBackgroundColor(ResLoader.getColor(2131099664));
		mainLinearLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout topTitleLinearLayout = new LinearLayout(context, null);
		topTitleLinearLayout.setId(mainID);
		topTitleLinearLayout
				.setBackgroundColor(ResLoader.getColor(topTitleRelativeLayoutID));
		topTitleLinearLayout.setOrientation(LinearLayout.VERTICAL);

		// The RelativeLayout inside the title bar allows rule-based placement: the back button is
		// pinned left and the caption is centred, while the padding keeps the button off the bar's
		// edge.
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
		// The caption is centred across the whole bar rather than in the space beside the button,
		// because no rule ties it to the button.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		topTitleRelativeLayout.addView(textView1, params);
		// Inner and outer title containers get the same getDim height, so the RelativeLayout fills
		// its wrapper exactly.
		topTitleLinearLayout.addView(topTitleRelativeLayout,
				new LayoutParams(LayoutParams.MATCH_PARENT,
					ResLoader.getDim(2131165195)));
		mainLinearLayout.addView(topTitleLinearLayout,
			new LayoutParams(LayoutParams.MATCH_PARENT,
					ResLoader.getDim(2131165195)));

		// Body container; its ID lets code holding the returned root find it with findViewById.
		LinearLayout mainLinearLayout2 = new LinearLayout(context, null);
		mainLinearLayout2.setId(R.id.tv_record_header_totalprice);
		mainLinearLayout2.setOrientation(LinearLayout.VERTICAL);

		LinearLayout layout3 = new LinearLayout(context, null);
		layout3.setGravity(Gravity.CENTER);
		layout3.setBackgroundColor(ResLoader.getColor(2131099670));
		layout3.setOrientation(LinearLayout.HORIZONTAL);

		TextView payTitleTextView = new TextView(context, null);
		payTitleTextView.setId(R.id.ll_pay_mode);
		payTitleTextView.setTextColor(ResLoader.getColor(2131099650));
		// The heading text is read through ResLoader.getString, using an R.style constant as the
		// key.
		payTitleTextView.setText(ResLoader.getString(R.style.popwindow_topanim_style));
		payTitleTextView.setPadding(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		payTitleTextView.setTextSize(ResLoader.getDim(2131165210));
		layout3.addView(payTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		mainLinearLayout2.addView(layout3,
				new LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(2131165198)));

		// Divider: a plain View whose only visible content is its background colour, full width
		// and one dp tall.
		View tvLognView = new View(context, null);
		tvLognView.setBackgroundColor(ResLoader.getColor(2131099669));
		mainLinearLayout2.addView(tvLognView, new LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));

		LinearLayout mainLinearLayout4 = new LinearLayout(context, null);
		mainLinearLayout4.setOrientation(LinearLayout.HORIZONTAL);
		mainLinearLayout4.setPadding(
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		// Digits-only code field; the numeric input type also requests a numeric soft keyboard,
		// and IME_ACTION_NEXT makes the keyboard's action key move focus onward.
		EditText smsEditText = new EditText(context, null);
		smsEditText.setKeyListener(DigitsKeyListener
				.getInstance("1234567890"));
		smsEditText.setId(R.id.iv_record_paymode);
		smsEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		smsEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		smsEditText.setBackgroundColor(ResLoader.getColor(2131099660));
		smsEditText.setPadding(
				ResLoader.getDim(2131165225),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		smsEditText.setTextSize(ResLoader.getDim(2131165210));
		smsEditText.setHint("填写验证码");
		// A zero base width with weight 1 gives the field all the row width left after the
		// button's wrapped width and its 10dp left margin.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"),
				LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		mainLinearLayout4.addView(smsEditText, lp);

		Button smsButton = new Button(context, null);
		smsButton.setId(R.id.tv_member_number);
		smsButton.setBackgroundColor(ResLoader.getColor(2131099666));
		smsButton.setTextColor(ResLoader.getColor(2131099660));
		smsButton.setText("获取验证码");
		smsButton.setPadding(ResLoader.getDim(10.0, "dp"),
				ResLoader.getDim(10.0, "dp"),
				ResLoader.getDim(10.0, "dp"),
				ResLoader.getDim(10.0, "dp"));
		smsButton.setTextSize(ResLoader.getDim(2131165210));
		// The button fills the row's height, so its height is set by lp1 rather than by its
		// padding.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		linearParams.setMargins(ResLoader.getDim(10.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout4.addView(smsButton, linearParams);

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165222));
		// The code row's height and top margin both come from getDim constants and set the gap
		// below the divider.
		lp1.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165221),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout2.addView(mainLinearLayout4, lp1);

		// The next button uses the same view ID, btn_exception, as on the identity screen, so a
		// lookup by that ID works for both screens.
		Button nextButton = new Button(context, null);
		nextButton.setId(R.id.btn_exception);
		nextButton.setBackgroundColor(ResLoader.getColor(2131099665));
		nextButton.setTextColor(ResLoader.getColor(2131099660));
		nextButton.setText("下一步");
		nextButton.setTextSize(ResLoader.getDim(2131165209));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165203));
		layoutParams.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165228),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout2.addView(nextButton, layoutParams);

		mainLinearLayout.addView(mainLinearLayout2, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView tv = new TextView(context, null);
		tv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		tv.setTextColor(ResLoader.getColor(2131099672));
		tv.setText(ResLoader.getString(R.style.MyCheckBox));
		tv.setPadding(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165205));
		tv.setTextSize(ResLoader.getDim(2131165211));
		// In the vertical root, a MATCH_PARENT height makes the footer take whatever height is
		// left below the body. BOTTOM|CENTER gravity then pins the text to the bottom centre, and
		// the bottom padding lifts it off the edge.
		LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tvLayoutParams.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165205),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		mainLinearLayout.addView(tv, tvLayoutParams);


		// The root is returned with no parent, ready for the caller to attach.
		return mainLinearLayout;
	}
}
