/*
 * Builds in code, not from XML, the Android view tree for a card-payment form step and returns its
 * root. The single method createView makes each widget, styles it with ResLoader colors,
 * dimensions and drawables, and adds it to its parent with explicit layout params. The root stacks
 * a fixed-height title bar above a ScrollView. The ScrollView's one vertical child holds the form
 * rows, top to bottom in the order they are added: card type, a hidden expiry/CVN2 block, mobile
 * number, verification code, an extra text line and a finish button. No listeners are attached
 * here, and the card-type texts are not filled in; views that need either get ids so code holding
 * the root can reach them with findViewById. Each call builds a fresh tree for the given Context
 * and shares no state with other calls.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_yiji_step2_view_layout {
	/**
	 * Returns a new root that is not attached to anything and has no layout params of its own, so
	 * whatever container receives it decides its outer size.
	 */
	public View createView(Context context){	
		
		//布局[0]
		LinearLayout rootLayout = new LinearLayout(context, null);	//L.1
      rootLayout.setBackgroundColor(ResLoader.getColor(2131099664));
      // Vertical orientation plus the order of the two addView calls below puts the title bar on
      // top and the scroll area under it.
      rootLayout.setOrientation(LinearLayout.VERTICAL);

        //布局[1]
        LinearLayout titleBar = new LinearLayout(context, null);
        // The id lets the title bar be looked up from the returned root.
        titleBar.setId(R.id.rb_add_goods_goto);
        titleBar.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
        titleBar.setOrientation(LinearLayout.VERTICAL);
        //L1.[0]
       RelativeLayout titleBarLayout = new RelativeLayout(context, null);
       titleBarLayout.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
       // Both sides use the same padding resource, so the back button sits that far in from the
       // left edge; top and bottom padding resolve from 0 dp.
       titleBarLayout.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
                ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
		//L2.[0]
       ImageButton sdk_back_btn = new ImageButton(context, null);
       // The back button gets an id so a click handler can be bound to it through the root.
       sdk_back_btn.setId(R.id.btn_drawback_fail);
       sdk_back_btn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
		RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
		// ALIGN_PARENT_LEFT together with CENTER_VERTICAL pins the button to the left edge,
		// centered in the bar's height.
		backBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBarLayout.addView(sdk_back_btn, backBtnParams);
		//L2.[1]
		TextView titleText = new TextView(context, null);
		titleText.setTextColor(Color.WHITE);
		titleText.setText("收银台-易极付");
		titleText.setTextSize(ResLoader.getDim(2131165209));
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centers against the whole bar and ignores the back button, so the title
		// stays at the bar's horizontal middle.
		titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBarLayout.addView(titleText, titleTextParams);
		//L1.[1]
		titleBar.addView(titleBarLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));
		rootLayout.addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));

//布局[Dashboard]
        ScrollView dashboard = new ScrollView(context, null);  //L.1
        // A ScrollView takes a single direct child, so every form row goes into this one vertical
        // LinearLayout instead.
        LinearLayout dashboardLayout = new LinearLayout(context, null);
        dashboardLayout.setOrientation(LinearLayout.VERTICAL);
       
        //L1
    	LinearLayout rowCardType = new LinearLayout(context, null);	//L.1
        // CENTER_VERTICAL centers the label and the three value texts within the row's fixed
        // height.
        rowCardType.setGravity(Gravity.CENTER_VERTICAL);
        rowCardType.setBackgroundColor(ResLoader.getColor(2131099660));
        rowCardType.setOrientation(LinearLayout.HORIZONTAL);
//L1.1
        TextView txtCardType = new TextView(context, null);
        txtCardType.setGravity(Gravity.CENTER_VERTICAL);
        txtCardType.setTextColor(ResLoader.getColor(2131099672));
        // The trailing spaces are part of the text, so they widen this WRAP_CONTENT label and push
        // the value area to the right.
        txtCardType.setText("卡类型      ");
		txtCardType.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        txtCardType.setTextSize(ResLoader.getDim(2131165210));
        rowCardType.addView(txtCardType, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
 //L1.2       
        RelativeLayout cardTypeLayout = new RelativeLayout(context, null);

        TextView cardTypeTxt_min = new TextView(context, null);
       cardTypeTxt_min.setId(R.id.btn_add_goods_save);
       cardTypeTxt_min.setTextColor(ResLoader.getColor(2131099673));
       cardTypeTxt_min.setTextSize(ResLoader.getDim(2131165210));
       RelativeLayout.LayoutParams cardTypeTxt_min_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       // Each of the three texts uses the same left-margin resource, so the gaps are equal. If it
       // resolves to 10 px, the first text starts 10 px in and each next one starts 10 px after
       // the previous one's right edge.
       cardTypeTxt_min_Params.setMargins(ResLoader.getDim(2131165218), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
       cardTypeLayout.addView(cardTypeTxt_min, cardTypeTxt_min_Params);
       
       TextView cardTypeTxt_pin = new TextView(context, null);
       cardTypeTxt_pin.setId(R.id.pb_loadding);
       cardTypeTxt_pin.setTextColor(ResLoader.getColor(2131099673));
       cardTypeTxt_pin.setTextSize(ResLoader.getDim(2131165210));
       RelativeLayout.LayoutParams cardTypeTxt_pin_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       // RIGHT_OF anchors to another view's id, so cardTypeTxt_min must get its id before
       // this getId() call. Without one, getId() returns View.NO_ID and the rule has nothing to
       // anchor to.
       cardTypeTxt_pin_Params.addRule(RelativeLayout.RIGHT_OF, cardTypeTxt_min.getId());
       cardTypeTxt_pin_Params.setMargins(ResLoader.getDim(2131165218), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
       cardTypeLayout.addView(cardTypeTxt_pin, cardTypeTxt_pin_Params);
       
       TextView cardTypeTxt_max = new TextView(context, null);
       cardTypeTxt_max.setId(R.id.rb_add_goods_shelves_x);
       cardTypeTxt_max.setTextColor(ResLoader.getColor(2131099673));
       cardTypeTxt_max.setTextSize(ResLoader.getDim(2131165210));
       RelativeLayout.LayoutParams cardTypeTxt_max_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       // This chains the third text to the second, which is chained to the first, so the order is
       // fixed by ids: first, second, third.
       cardTypeTxt_max_Params.addRule(RelativeLayout.RIGHT_OF, cardTypeTxt_pin.getId());
       cardTypeTxt_max_Params.setMargins(ResLoader.getDim(2131165218), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
       cardTypeLayout.addView(cardTypeTxt_max, cardTypeTxt_max_Params);
       
	  // A 0 dp width with a weight makes LinearLayout hand this view the leftover width instead of
	  // measuring its content.
	  LinearLayout.LayoutParams cardTypeLayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
      // This is the only weighted child of rowCardType, so it takes all the width right of the
      // label.
      cardTypeLayoutParams.weight = 10.0F;
	  rowCardType.addView(cardTypeLayout, cardTypeLayoutParams);
  //L1.3
        LinearLayout.LayoutParams rowCardTypeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
        // The top and bottom margins share one resource, spacing the card-type row evenly from the
        // title bar above and from whatever follows.
        rowCardTypeParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197));
        dashboardLayout.addView(rowCardType, rowCardTypeParams);
        
     

       
//L2
        LinearLayout infoList = new LinearLayout(context, null);
        // The expiry and CVN2 rows start hidden and take no height, so the mobile
        // row sits directly under the card-type row until this block is made visible.
        infoList.setVisibility(View.GONE);
        // The id is how this hidden block can be found and switched to VISIBLE.
        infoList.setId(R.id.pv_loading);
        infoList.setOrientation(LinearLayout.VERTICAL);        
//L2.1
        TextView textView13 = new TextView(context, null);
        textView13.setTextColor(ResLoader.getColor(2131099672));
        textView13.setText("信用卡信息补全");
        // Padding is only on the right and bottom (8 dp), which separates this heading from the
        // expiry row beneath it.
        textView13.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), 
        		ResLoader.getDim(2131165197), ResLoader.getDim(8.0, "dp"));
        infoList.addView(textView13, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
 //L2.2       
        LinearLayout rowValidate = new LinearLayout(context, null);
        // The row carries its own id, besides the field inside it, so the whole row can be reached
        // directly.
        rowValidate.setId(R.id.lv_main_msg);
        rowValidate.setBackgroundColor(ResLoader.getColor(2131099660));
        rowValidate.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView14 = new TextView(context, null);
        textView14.setGravity(Gravity.CENTER_VERTICAL);
        textView14.setTextColor(ResLoader.getColor(2131099672));
        textView14.setText("有效期    ");
        textView14.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        textView14.setTextSize(ResLoader.getDim(2131165210));
        rowValidate.addView(textView14, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        
        EditText bankValidate = new EditText(context, null);
        bankValidate.setKeyListener(DigitsKeyListener.getInstance("1234567890/"));
        bankValidate.setId(R.id.btn_checked_fail);
        // IME_ACTION_DONE makes the keyboard's action key a Done key instead of Next.
        bankValidate.setImeOptions(EditorInfo.IME_ACTION_DONE);
        bankValidate.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A null background drops the EditText's default underline, so the field blends into the
        // row's background color.
        bankValidate.setBackgroundDrawable(null);
        bankValidate.setTextColor(ResLoader.getColor(2131099652));
        bankValidate.setTextSize(ResLoader.getDim(2131165210));
        // The hint asks for the expiry as bare digits: shown as 03/13, entered as 0313.
        bankValidate.setHint("有效期，如03/13就输入0313");
        LinearLayout.LayoutParams bankValidateParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        // Both the field and the icon have a 0 dp width, so they split the space left after the
        // label 10:1. With 330 px left over, the field gets 300 px and the icon 30 px.
        bankValidateParams.weight = 10.0F;
        rowValidate.addView(bankValidate, bankValidateParams);
        
        ImageView imageView12 = new ImageView(context, null);
        // INVISIBLE, not GONE: the icon keeps its weight-1 slot, so the field beside it
        // has the same width whether the icon shows or not.
        imageView12.setVisibility(View.INVISIBLE);
        imageView12.setId(R.id.imageView1);
        // The drawable is loaded now, so switching the view to VISIBLE is enough to show it.
        imageView12.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
        LinearLayout.LayoutParams imageView12Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
		imageView12Params.weight = 1.0F;
	    rowValidate.addView(imageView12, imageView12Params);
        
        // Same height resource as the card-type, mobile and code rows, so all form rows match in
        // height.
        infoList.addView(rowValidate, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215)));
//L2.3
       View divider = new View(context, null);
       divider.setBackgroundColor(ResLoader.getColor(2131099658));
       // A 1 dp line inset by the horizontal margin on both sides, so it stops short of the row
       // edges.
       LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
       dividerParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
                ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
       infoList.addView(divider, dividerParams);
//L2.4
       LinearLayout rowCvn2 = new LinearLayout(context, null);
       rowCvn2.setId(R.id.tv_shop_name);
       rowCvn2.setOrientation(LinearLayout.VERTICAL);
//L2.4.1       
       LinearLayout cvn2Layout = new LinearLayout(context, null);
       cvn2Layout.setBackgroundColor(ResLoader.getColor(2131099660));
       cvn2Layout.setOrientation(LinearLayout.HORIZONTAL);

       TextView txtCvn2 = new TextView(context, null);
       txtCvn2.setGravity(Gravity.CENTER_VERTICAL);
       txtCvn2.setTextColor(ResLoader.getColor(2131099672));
       txtCvn2.setText("CVN2      ");
       txtCvn2.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
               ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
       txtCvn2.setTextSize(ResLoader.getDim(2131165210));
       cvn2Layout.addView(txtCvn2, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
       
       EditText editCvn2 = new EditText(context, null);
       // The CVN2 field has its own id so its value can be read; unlike the expiry and mobile
       // fields, only the number input type shapes what can be typed here.
       editCvn2.setId(R.id.tv_user_name);
       editCvn2.setImeOptions(EditorInfo.IME_ACTION_DONE);
       editCvn2.setInputType(InputType.TYPE_CLASS_NUMBER);
       editCvn2.setBackgroundDrawable(null);
       editCvn2.setTextColor(ResLoader.getColor(2131099652));
       editCvn2.setTextSize(ResLoader.getDim(2131165210));
       // The hint asks for the three or four digits on the back of the card.
       editCvn2.setHint("银行卡背面末三位或四位数字");
       LinearLayout.LayoutParams editCvn2Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
       editCvn2Params.weight = 10.0F;
       cvn2Layout.addView(editCvn2, editCvn2Params);
       
       ImageView imgCvn2 = new ImageView(context, null);
       // Hidden the same way as the expiry icon, keeping its weight-1 slot so the field width does
       // not shift.
       imgCvn2.setVisibility(View.INVISIBLE);
       imgCvn2.setId(R.id.lv_functions);
       imgCvn2.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
       LinearLayout.LayoutParams imgCvn2Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
       imgCvn2Params.weight = 1.0F;
	   cvn2Layout.addView(imgCvn2, imgCvn2Params);

	   // The inner row gets the fixed row height, and the wrapper is WRAP_CONTENT, so the wrapper
	   // ends up exactly one row tall.
	   rowCvn2.addView(cvn2Layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215)));

        LinearLayout.LayoutParams rowCvn2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
       
        infoList.addView(rowCvn2, rowCvn2Params);
        
       // infoList is added between the card-type row and the mobile row, so making it visible
       // pushes the mobile row down by its full height.
       dashboardLayout.addView(infoList, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

//L3
        LinearLayout rowMobile = new LinearLayout(context, null);
        rowMobile.setBackgroundColor(ResLoader.getColor(2131099660));
        // Built like the expiry row: a label, a weighted field and a weighted invisible icon.
        rowMobile.setOrientation(LinearLayout.HORIZONTAL);
//L3.1        
        TextView textView16 = new TextView(context, null);
        textView16.setGravity(Gravity.CENTER_VERTICAL);
        textView16.setTextColor(ResLoader.getColor(2131099672));
        textView16.setText("手机号    ");
        textView16.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        textView16.setTextSize(ResLoader.getDim(2131165210));
        rowMobile.addView(textView16, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
//L3.2        
        EditText editMobile = new EditText(context, null);
        editMobile.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // The id lets the entered mobile number be read back from the root.
        editMobile.setId(R.id.tv_guid4);
        editMobile.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        editMobile.setBackgroundDrawable(null);
        editMobile.setTextColor(ResLoader.getColor(2131099652));
        editMobile.setTextSize(ResLoader.getDim(2131165210));
        editMobile.setHint("银行预留手机号");
        LinearLayout.LayoutParams editMobileParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        // Weights 10 and 1 split the leftover width between field and icon exactly as in the
        // expiry row.
        editMobileParams.weight = 10.0F;
        rowMobile.addView(editMobile, editMobileParams);

//L3.3        
        ImageView imageView14 = new ImageView(context, null);
        imageView14.setVisibility(View.INVISIBLE);
		imageView14.setId(R.id.btn_exit_login);
		imageView14.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
        LinearLayout.LayoutParams imageView14Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
		imageView14Params.weight = 1.0F;
	    rowMobile.addView(imageView14, imageView14Params);
//L3.4        
        LinearLayout.LayoutParams rowMobileParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
        // Only the top margin is set, giving space above the row and none below, where the divider
        // follows directly.
        rowMobileParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), 
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        dashboardLayout.addView(rowMobile, rowMobileParams);
//L4
        View divider2 = new View(context, null);
        divider2.setBackgroundColor(ResLoader.getColor(2131099658));
        // A 1 dp divider between the mobile and code rows, with the same horizontal inset as the
        // divider in the hidden block.
        LinearLayout.LayoutParams dividerParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        dividerParams2.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
                ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
        dashboardLayout.addView(divider2, dividerParams2);        
//L5
        LinearLayout rowValidateCode = new LinearLayout(context, null);
        rowValidateCode.setBackgroundColor(ResLoader.getColor(2131099660));
        // The label takes its natural width, and the rest goes to mobileCheck, which splits it
        // between the code field and the request button.
        rowValidateCode.setOrientation(LinearLayout.HORIZONTAL);
//L5.1
        TextView textViewValidateCode = new TextView(context, null);
        textViewValidateCode.setGravity(Gravity.CENTER_VERTICAL);
        textViewValidateCode.setTextColor(ResLoader.getColor(2131099672));
        textViewValidateCode.setText("验证码    ");
       textViewValidateCode.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
               ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
       textViewValidateCode.setTextSize(ResLoader.getDim(2131165210));
        rowValidateCode.addView(textViewValidateCode, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
//L5.2
        LinearLayout mobileCheck = new LinearLayout(context, null);
        mobileCheck.setOrientation(LinearLayout.HORIZONTAL);

        //第一步：验证码输入框
        EditText editValidateCode = new EditText(context, null);
        editValidateCode.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        editValidateCode.setId(R.id.et_search);
        editValidateCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editValidateCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        editValidateCode.setBackgroundDrawable(null);
        editValidateCode.setTextColor(ResLoader.getColor(2131099652));
        editValidateCode.setTextSize(ResLoader.getDim(2131165210));
        editValidateCode.setHint("请输入验证码");
        
        LinearLayout.LayoutParams editValidateCodeParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        // Together with the button's weight of 4, this splits mobileCheck's width 6:4. With 250 px
        // available, the field gets 150 px and the button 100 px.
        editValidateCodeParams.weight = 6.0F;
	    mobileCheck.addView(editValidateCode, editValidateCodeParams);

        //第二步：获取验证码按钮
       TextView textViewGetCode = new TextView(context, null);
	  textViewGetCode.setGravity(Gravity.CENTER);
	  textViewGetCode.setId(R.id.btn_search);
	  textViewGetCode.setBackgroundColor(ResLoader.getColor(2131099665));
	  // The text color uses the same resource as the rows' background, which reverses the row
	  // colors on the button fill; the finish button uses the same pair.
	  textViewGetCode.setTextColor(ResLoader.getColor(2131099660));
      textViewGetCode.setText("获取验证码");
      textViewGetCode.setTextSize(ResLoader.getDim(2131165210));
	  LinearLayout.LayoutParams textViewGetCodeParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
	  textViewGetCodeParams.weight = 4.0F;
	  mobileCheck.addView(textViewGetCode, textViewGetCodeParams);

	  LinearLayout.LayoutParams mobileCheckParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
      // mobileCheck is the only weighted child in this row, so it takes all the width to the right
      // of the label.
      mobileCheckParams.weight = 10.0F;
	  rowValidateCode.addView(mobileCheck, mobileCheckParams);
       
	  dashboardLayout.addView(rowValidateCode, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215)));
//L6
       TextView additionalFunction = new TextView(context, null);
       additionalFunction.setId(R.id.phlv_offline);
       additionalFunction.setTextColor(ResLoader.getColor(2131099672));
       // The text comes from a ResLoader string lookup, not a literal, so its wording is set
       // outside this file.
       additionalFunction.setText(ResLoader.getString(R.style.Risetek_NFC_AppBaseTheme));
       additionalFunction.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
               ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
       // This line uses a different text-size resource from the row labels and inputs.
       additionalFunction.setTextSize(ResLoader.getDim(2131165211));
      LinearLayout.LayoutParams additionalFunctionParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      // A separate top-margin resource sets the gap between the code row and this text.
      additionalFunctionParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165217), 
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
       dashboardLayout.addView(additionalFunction, additionalFunctionParams);
//L7        
       Button btnInput = new Button(context, null);
       // The id lets the finish button be given a click handler.
       btnInput.setId(R.id.tv_no_msg);
       btnInput.setBackgroundColor(ResLoader.getColor(2131099665));
       btnInput.setTextColor(ResLoader.getColor(2131099660));
       btnInput.setText("完成");
       btnInput.setTextSize(ResLoader.getDim(2131165209));
       // Full width, with its height from its own resource instead of the shared row height.
       LinearLayout.LayoutParams btnInputParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
       btnInputParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), 
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
       dashboardLayout.addView(btnInput, btnInputParams);

        // ScrollView is a FrameLayout subclass, so its child needs FrameLayout params. The
        // horizontal margins inset the whole form, so each row is the scroll width minus both
        // margins.
        FrameLayout.LayoutParams dashboardParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dashboardParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), 
                ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
        dashboard.addView(dashboardLayout, dashboardParams);
        // With WRAP_CONTENT in a vertical LinearLayout, the ScrollView grows with its content up
        // to the height left under the title bar, then scrolls.
        rootLayout.addView(dashboard, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The caller receives only the root; every inner view must be reached through the ids set
		// above.
		return rootLayout;	//L.1
	}  
}
