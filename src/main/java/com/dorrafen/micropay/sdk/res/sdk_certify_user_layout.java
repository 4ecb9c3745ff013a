/*
 * Builds a payer identity check form entirely in code. The form has a title bar with a back
 * button, a heading, rows for real name and ID number, a hidden block for credit card expiry and
 * CVN2, and a confirm button. The single method createView creates each widget, styles it with
 * colours, sizes and drawables fetched through ResLoader, and attaches it to the root in
 * top-to-bottom order, so the order of the addView calls is the on-screen order. No listeners are
 * attached here; the ids set on the widgets let code that holds the returned tree look up the
 * inputs, check icons, hidden block and button.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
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

/**
 * Holds no fields, so one instance can build any number of independent trees, and each call
 * returns a fresh root.
 */
public class sdk_certify_user_layout {

	/**
	 * The context goes only to the widget constructors. The null second argument means no XML
	 * attribute set, so all styling comes from the setter calls that follow.
	 */
	public View createView(Context context) {
    	LinearLayout layout = new LinearLayout(context, null);
    	layout.setBackgroundColor(ResLoader.getColor(2131099664));
    	// Vertical orientation stacks the children in the order they are added, which is why the
    	// sections below are built strictly top to bottom.
    	layout.setOrientation(LinearLayout.VERTICAL);
    	
    	// A RelativeLayout is used for the title bar so the back button and the title can each be
    	// positioned against the bar independently, instead of sharing a row.
    	RelativeLayout ly_title = new RelativeLayout(context, null);
    	ly_title.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
    	ly_title.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
    	
    	ImageButton title_back = new ImageButton(context, null);
    	title_back.setId(R.id.tv_member_name);
    	title_back.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
    	// Both dimensions come from getDim calls on resource ids. The two rules then pin the
    	// button to the left edge and centre it vertically in the bar.
    	RelativeLayout.LayoutParams back_param = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
        back_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        back_param.addRule(RelativeLayout.CENTER_VERTICAL);
    	ly_title.addView(title_back,back_param);
    	
    	TextView tv_title = new TextView(context, null);
    	tv_title.setTextColor(android.graphics.Color.WHITE);
    	tv_title.setText("收银台-易极付");
    	tv_title.setTextSize(ResLoader.getDim(2131165209));
    	RelativeLayout.LayoutParams mer_cop_param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	// CENTER_IN_PARENT keeps the title centred on the whole bar, whatever width the back
    	// button takes on its left.
    	mer_cop_param.addRule(RelativeLayout.CENTER_IN_PARENT);
    	ly_title.addView(tv_title,mer_cop_param);
    	
    	// The bar spans the full width and takes its height from a dimension resource. It is the
    	// first child, so it sits at the top.
    	layout.addView(ly_title,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));
    	
		
    	// 验证身份信息布局
    	TextView tv_member_name = new TextView(context, null);
    	tv_member_name.setId(R.id.tv_member_phone);
    	tv_member_name.setTextColor(ResLoader.getColor(2131099672));
    	tv_member_name.setText("验证身份信息");
    	tv_member_name.setTextSize(ResLoader.getDim(2131165210));
    	LayoutParams tv_member_name_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	// The same dimension is used on all four sides, which sets the heading apart from the bar
    	// above and the first input row below.
    	tv_member_name_Params.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));  
		layout.addView(tv_member_name, tv_member_name_Params);

    	
    	// 验证真实姓名布局
		LinearLayout ll_realname = new LinearLayout(context, null);
		ll_realname.setBackgroundColor(ResLoader.getColor(2131099660));
		TextView tv_realname = new TextView(context, null);
		tv_realname.setGravity(Gravity.CENTER_VERTICAL);
		tv_realname.setId(R.id.btn_make_call);
		tv_realname.setTextColor(ResLoader.getColor(2131099672));
		tv_realname.setText("真实姓名");
		tv_realname.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
		tv_realname.setTextSize(ResLoader.getDim(2131165210));
		// The label, input and icon are each given a base width from getDim(0.0, "dp") plus a
		// weight. The weights 3, 8 and 1 sum to 12, so the row's spare width goes 3/12 to the
		// label, 8/12 to the field and 1/12 to the icon. The other input rows repeat this split.
		LayoutParams ll_deal_name_Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"), LayoutParams.MATCH_PARENT);
		ll_deal_name_Params.weight = 3;
		ll_realname.addView(tv_realname, ll_deal_name_Params);
		
		
		EditText ed_deal_name = new EditText(context, null);
		ed_deal_name.setId(R.id.tv_order_number);
		// IME_ACTION_NEXT shows a Next key, so the keyboard moves focus on to the ID number field
		// rather than closing after the name.
		ed_deal_name.setImeOptions(EditorInfo.IME_ACTION_NEXT);  
		// Removing the EditText's default background drops its underline, so the row's background
		// colour shows through and the divider views mark the row boundaries instead.
		ed_deal_name.setBackgroundDrawable(null);
		ed_deal_name.setTextColor(ResLoader.getColor(2131099673));
		ed_deal_name.setTextSize(ResLoader.getDim(2131165210));
		ed_deal_name.setHint("请输入真实姓名");
		// The double-brace form makes an anonymous LayoutParams subclass whose instance
		// initializer sets weight to 8. That gives the input the largest share of the row.
		ll_realname.addView(ed_deal_name, new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"), LayoutParams.WRAP_CONTENT){{weight=8;}});
		
		ImageView img_realname_check = new ImageView(context, null);
		// INVISIBLE, unlike GONE, keeps the icon's 1/12 share of the row, so the label and field
		// do not shift when the icon is later shown.
		img_realname_check.setVisibility(View.INVISIBLE);
		img_realname_check.setId(R.id.tv_payment_status);
		img_realname_check.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		ll_realname.addView(img_realname_check, new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT){{weight=1;}});
		
		// Both identity rows use the same height resource and the same side margins. That keeps
		// their left and right edges aligned with the heading above.
		LayoutParams ll_realname_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
		ll_realname_Params.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));  
		layout.addView(ll_realname,ll_realname_Params);
    	
    	
    	// 横线
		View view1 = new View(context, null);
		view1.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams view1_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		view1_Params.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
		layout.addView(view1, view1_Params);

		
    	// 验证证件号码布局
		LinearLayout ll_id_num = new LinearLayout(context, null);
		ll_id_num.setBackgroundColor(ResLoader.getColor(2131099660));
		TextView tv_id_num = new TextView(context, null);
		tv_id_num.setGravity(Gravity.CENTER_VERTICAL);
		tv_id_num.setTextColor(ResLoader.getColor(2131099672));
		tv_id_num.setText("证件号码");
		tv_id_num.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
		tv_id_num.setTextSize(ResLoader.getDim(2131165210));
		LayoutParams ll_id_num_Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"), LayoutParams.MATCH_PARENT);
		ll_id_num_Params.weight = 3;
		ll_id_num.addView(tv_id_num, ll_id_num_Params);
		
		
		EditText ed_num_name = new EditText(context, null);
		ed_num_name.setId(R.id.ll_shenhe);
		// IME_ACTION_DONE is set here because this is the last field in the visible part of the
		// form while the credit card block is hidden.
		ed_num_name.setImeOptions(EditorInfo.IME_ACTION_DONE);  
		ed_num_name.setBackgroundDrawable(null);
		ed_num_name.setTextColor(ResLoader.getColor(2131099673));
		ed_num_name.setTextSize(ResLoader.getDim(2131165210));
		ed_num_name.setHint("请输入本人身份证号码");
		ll_id_num.addView(ed_num_name, new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"), LayoutParams.WRAP_CONTENT){{weight=8;}});
		
		ImageView img_idnum_check = new ImageView(context, null);
		img_idnum_check.setVisibility(View.INVISIBLE);
		img_idnum_check.setId(R.id.tv_curr_check);
		img_idnum_check.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		ll_id_num.addView(img_idnum_check, new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT){{weight=1;}});
		
		LayoutParams ll_id_num_attr = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
		ll_id_num_attr.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));  
		layout.addView(ll_id_num,ll_id_num_attr);
		
		
    	// 信用卡布局
		
    	LinearLayout ll_credit_info = new LinearLayout(context, null);
    	// GONE takes the whole block out of layout, so until its visibility is changed the confirm
    	// button sits directly under the ID row. The id set next is what lets the block be found
    	// in the returned tree.
    	ll_credit_info.setVisibility(View.GONE);
    	ll_credit_info.setId(R.id.btn_checked);
    	ll_credit_info.setOrientation(LinearLayout.VERTICAL);
    	// 信用卡信息标题
    	TextView tv_title_credit_info = new TextView(context, null);
    	tv_title_credit_info.setTextColor(ResLoader.getColor(2131099672));
    	tv_title_credit_info.setText("信用卡支付信息补全");
    	LayoutParams tv_title_credit_info_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	// Only top and bottom margins are set here, because the block's own layout params add the
    	// side margins for everything inside it.
    	tv_title_credit_info_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197));  
		ll_credit_info.addView(tv_title_credit_info, tv_title_credit_info_Params);
    	
		// 横线
		View view2 = new View(context, null);
		view2.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams view2_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		view2_Params.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
		ll_credit_info.addView(view2, view2_Params);
		
    	// 验证有效期布局
		
    	LinearLayout ll_validity = new LinearLayout(context, null);
    	ll_validity.setGravity(Gravity.CENTER_VERTICAL);
    	ll_validity.setBackgroundColor(ResLoader.getColor(2131099660));
    	ll_validity.setOrientation(LinearLayout.HORIZONTAL);
    	
		TextView tv_validity = new TextView(context, null);
		tv_validity.setTextColor(ResLoader.getColor(2131099672));
		tv_validity.setText("有效期");
		tv_validity.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
		tv_validity.setTextSize(ResLoader.getDim(2131165210));
		LayoutParams ll_validity_Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"), LayoutParams.WRAP_CONTENT);
		ll_validity_Params.weight = 3;
		ll_validity.addView(tv_validity, ll_validity_Params);
		
		
		EditText ed_validity = new EditText(context, null);
		// DigitsKeyListener limits typed characters to 0 through 9, and the numeric input type
		// below asks for a number keyboard.
		ed_validity.setKeyListener(DigitsKeyListener.getInstance("1234567890"));   
		ed_validity.setId(R.id.btn_checked_fail);
		ed_validity.setImeOptions(EditorInfo.IME_ACTION_DONE);  
		ed_validity.setInputType(InputType.TYPE_CLASS_NUMBER);
		ed_validity.setBackgroundDrawable(null);
		ed_validity.setTextColor(ResLoader.getColor(2131099652));
		ed_validity.setTextSize(ResLoader.getDim(2131165210));
		// The hint asks for a two-digit month followed by a two-digit year with the slash dropped,
		// giving four digits in all. Nothing here enforces that length.
		ed_validity.setHint("有效期，如03/13就输入0313");
		ll_validity.addView(ed_validity, new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"), LayoutParams.WRAP_CONTENT){{weight=8;}});
		
		ImageView img_validity_check = new ImageView(context, null);
		img_validity_check.setVisibility(View.INVISIBLE);
		img_validity_check.setId(R.id.ll_collection);
		img_validity_check.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		ll_validity.addView(img_validity_check, new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT){{weight=1;}});
		
		
		// The height matches the identity rows. No side margins are set because the enclosing
		// block supplies them.
		LayoutParams ll_validity_attr = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
		ll_credit_info.addView(ll_validity, ll_validity_attr);
		
    	
		// 横线
		View view3 = new View(context, null);
		view3.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams view3_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		// Unlike the 32 dp dividers, this one and the next use the same dimension resource as the
		// row margins for their sides.
		view3_Params.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
		ll_credit_info.addView(view3, view3_Params);
		
		
    	// 验证CVN2布局
		
    	LinearLayout ll_cnv2 = new LinearLayout(context, null);
    	ll_cnv2.setGravity(Gravity.CENTER_VERTICAL);
    	ll_cnv2.setBackgroundColor(ResLoader.getColor(2131099660));
    	ll_cnv2.setOrientation(LinearLayout.HORIZONTAL);
    	
		TextView tv_cnv2 = new TextView(context, null);
		tv_cnv2.setTextColor(ResLoader.getColor(2131099672));
		tv_cnv2.setText("CVN2");
		tv_cnv2.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
		tv_cnv2.setTextSize(ResLoader.getDim(2131165210));
		LayoutParams ll_cnv2_Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"), LayoutParams.WRAP_CONTENT);
		ll_cnv2_Params.weight = 3;
		ll_cnv2.addView(tv_cnv2, ll_cnv2_Params);
		
		
		EditText ed_cnv2 = new EditText(context, null);
		// This uses the same digits-only filter as the expiry field. The hint allows three or four
		// digits from the back of the card, and no length limit is applied in this method.
		ed_cnv2.setKeyListener(DigitsKeyListener.getInstance("1234567890"));   
		ed_cnv2.setId(R.id.tv_curr_collection);
		ed_cnv2.setImeOptions(EditorInfo.IME_ACTION_DONE);  
		ed_cnv2.setInputType(InputType.TYPE_CLASS_NUMBER);
		ed_cnv2.setBackgroundDrawable(null);
		ed_cnv2.setTextColor(ResLoader.getColor(2131099652));
		ed_cnv2.setTextSize(ResLoader.getDim(2131165210));
		ed_cnv2.setHint("银行卡背面末三位或四位数字");
		ll_cnv2.addView(ed_cnv2, new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"), LayoutParams.WRAP_CONTENT){{weight=8;}});
		
		ImageView img_cnv2_check = new ImageView(context, null);
		img_cnv2_check.setVisibility(View.INVISIBLE);
		img_cnv2_check.setId(R.id.btn_collection);
		img_cnv2_check.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		ll_cnv2.addView(img_cnv2_check, new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT){{weight=1;}});
		
		
		LayoutParams ll_cnv2_attr = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
		ll_credit_info.addView(ll_cnv2, ll_cnv2_attr);
		
		
		// 横线
		View view4 = new View(context, null);
		view4.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams view4_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		view4_Params.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
		ll_credit_info.addView(view4, view4_Params);
		
		// Side margins here mirror those of the identity rows, so the fields inside the credit
		// card block line up with the rows above when the block is shown.
		LayoutParams ll_credit_info_attr = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ll_credit_info_attr.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
		layout.addView(ll_credit_info,ll_credit_info_attr);
		
    	
		// The button's text colour reuses the colour resource used as the input rows' background.
		Button btn_ok = new Button(context, null);
		btn_ok.setId(R.id.btn_application_drawback);
		btn_ok.setBackgroundColor(ResLoader.getColor(2131099665));
		btn_ok.setTextColor(ResLoader.getColor(2131099660));
		btn_ok.setText("确定");
		btn_ok.setTextSize(ResLoader.getDim(2131165209));
		LayoutParams btn_ok_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
		// The 48 dp top margin opens a gap between the last visible section and the button. Its
		// height comes from its own dimension resource.
		btn_ok_Params.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(48.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
		layout.addView(btn_ok, btn_ok_Params);
		
		
		
    	// Everything is already attached, so the caller receives a complete tree and only has to
    	// place it.
    	return layout;
    }

}
