/*
 * Builds, in code, a vertical screen for setting a payment password. At the top is a header bar
 * with a back button and a centered title. Below it is a scrolling form with a hint line, a
 * verification-code row, a password row and a confirm-password row, a tip, and a next button with
 * a line of text under it. createView assembles the tree from the top down. Each widget takes its
 * colors, sizes, drawables and some strings from ResLoader, either by resource id or by a dp
 * value. The method keeps no references and returns only the root, so other code can reach the
 * inputs and buttons only through the ids set here.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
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

/**
 * Has no fields, so one instance can build any number of trees, and each call to createView is
 * independent of earlier ones.
 */
public class sdk_yiji_step3_view_layout {

	/** 
	 * Creates the layout view in code instead of using XML files.
	 */
	public View createView(Context ctx) {
		
		// Root column: being vertical puts the header above the scroll area, in the order the two
		// blocks are added below.
		LinearLayout outLayout = new LinearLayout(ctx, null);
		outLayout.setBackgroundColor(ResLoader.getColor(0x7f060010));
		outLayout.setOrientation(LinearLayout.VERTICAL);
		{
			// Header wrapper: both it and the inner bar get their height from the same dimension
			// resource, so the bar fills the wrapper exactly.
			LinearLayout rb_add_goods_goto = new LinearLayout(ctx, null);
			rb_add_goods_goto.setId(R.id.rb_add_goods_goto);		
			rb_add_goods_goto.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
			rb_add_goods_goto.setOrientation(LinearLayout.VERTICAL);

			// A RelativeLayout lets the back button be pinned to one edge while the title is
			// centered on the whole bar, so the title stays centered whatever width the button
			// has.
			RelativeLayout rl = new RelativeLayout(ctx, null);
			rl.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
			// Horizontal padding comes from a dimension resource, and vertical padding is zero, so
			// the bar's height is left entirely to its children's centering rules.
			rl.setPadding(
				ResLoader.getDim(0x7f07000d), 
				ResLoader.getDim(0.0, "dp"), 
				ResLoader.getDim(0x7f07000d), 
				ResLoader.getDim(0.0, "dp"));

			ImageButton btn__backward = new ImageButton(ctx, null);
			btn__backward.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
			// This id is the only handle other code has on the back button, since createView keeps
			// no reference to it.
			btn__backward.setId(R.id.btn_drawback_fail);		
			
			RelativeLayout.LayoutParams btn__backward_lp = new RelativeLayout.LayoutParams(
				ResLoader.getDim(R.string.app_name),
				ResLoader.getDim(R.string.hello_world));
			// Left alignment combined with vertical centering keeps the button at the start of the
			// bar at any bar height.
			btn__backward_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			btn__backward_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			rl.addView(btn__backward, btn__backward_lp);

			TextView lv___showTitle = new TextView(ctx, null);
			// The title color is fixed to white here, rather than read through ResLoader like the
			// other colors.
			lv___showTitle.setTextColor(Color.WHITE);
			lv___showTitle.setText("收银台-易极付");
			lv___showTitle.setTextSize(ResLoader.getDim(0x7f070019));
			RelativeLayout.LayoutParams lp_lv__showTitle = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
					, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_lv__showTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl.addView(lv___showTitle, lp_lv__showTitle);
			
			// The bar is MATCH_PARENT wide, so it spans the whole screen width inside the header
			// wrapper.
			rb_add_goods_goto.addView(rl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
					, ResLoader.getDim(0x7f07000b)));
			outLayout.addView(rb_add_goods_goto, new LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(0x7f07000b)));
		}
		{
			// A ScrollView takes a single direct child, so every form row is nested inside
			// innerLayout and linActivity rather than added to the ScrollView directly.
			ScrollView sc_main = new ScrollView(ctx, null);
			
			RelativeLayout innerLayout = new RelativeLayout(ctx, null);
			
			LinearLayout linActivity = new LinearLayout(ctx, null);
			// Form column: rows stack in the order they are added, which is hint text, code row,
			// password block, then the next-button block.
			linActivity.setId( R.id.tv_record_header_totalprice);
			linActivity.setOrientation(LinearLayout.VERTICAL);
			{
				TextView tv_input_yzm = new TextView(ctx, null);
				tv_input_yzm.setId(R.id.ll_pay_mode);
				tv_input_yzm.setTextColor(ResLoader.getColor(0x7f060019));
				// Unlike most labels here, this text comes from a resource through ResLoader, not
				// from a literal.
				tv_input_yzm.setText(ResLoader.getString(R.style.popwindow_topanim_style));
				tv_input_yzm.setPadding(ResLoader.getDim(0x7f07000d), ResLoader.getDim(0x7f07000d)
						, ResLoader.getDim(0x7f07000d), ResLoader.getDim(0x7f07000d));
				tv_input_yzm.setTextSize(ResLoader.getDim(0x7f07001a));
				linActivity.addView(tv_input_yzm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
						, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
				// Verification-code row: the input has zero width and weight 1, so it takes
				// whatever space the wrap-content button leaves. For example, in a 360px row with
				// a 120px button and no padding, the input gets 240px.
				LinearLayout verify = new LinearLayout(ctx, null);
				{
					verify.setOrientation(LinearLayout.HORIZONTAL);
					verify.setPadding(ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp")
							, ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp"));
					//验证码数字输入框
					{
						EditText edittext = new EditText(ctx, null);
				        // The key listener limits typed characters to the ten digits.
				        edittext.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
						edittext.setId( R.id.iv_record_paymode);	
						// IME_ACTION_NEXT makes the keyboard's action key move focus on to the
						// next field instead of finishing input.
						edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
						edittext.setBackgroundColor(ResLoader.getColor(0x7f06000c));
						edittext.setPadding(ResLoader.getDim(0x7f070029), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
						edittext.setTextSize(ResLoader.getDim(0x7f07001a));
						edittext.setHint("填写验证码");
						// A width of zero with a positive weight is the usual LinearLayout
						// pattern: the width is then set entirely from the leftover space.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp")
							, LinearLayout.LayoutParams.MATCH_PARENT);
						lp.weight = 1;
						verify.addView(edittext, lp);
					}
					//获取验证码按钮
					{
						Button button = new Button(ctx, null);
						// Id of the button that asks for a code; other code finds the button by
						// this id to react to taps.
						button.setId( R.id.tv_member_number);
						button.setBackgroundColor(ResLoader.getColor(0x7f060012));
						button.setTextColor(ResLoader.getColor(0x7f06000c));
						button.setText("获取验证码");
						// The button gets 10dp of padding on every side; its width wraps this
						// padding plus its text.
						button.setPadding(ResLoader.getDim(10.0, "dp")
							, ResLoader.getDim(10.0, "dp")
							, ResLoader.getDim(10.0, "dp")
							, ResLoader.getDim(10.0, "dp"));
						button.setTextSize(ResLoader.getDim(0x7f07001a));
						// MATCH_PARENT height makes the button as tall as the row, so it lines up
						// with the input beside it.
						verify.addView(button, new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT
									, LinearLayout.LayoutParams.MATCH_PARENT));
					}
				}
				// The row's height is fixed from a dimension resource, and both children fill that
				// height.
				linActivity.addView(verify, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
						, ResLoader.getDim(0x7f070026)) );
				
				// Password section: a 1dp divider, a section title ("set mobile payment
				// password"), then the block that holds both password rows.
				LinearLayout newphone = new LinearLayout(ctx, null);
				{
					newphone.setId( R.id.lv_system_msg);					
					newphone.setOrientation(LinearLayout.VERTICAL);
					{
						//分割线
		                View lineView = new View(ctx, null);
		                lineView.setBackgroundColor(ResLoader.getColor(0x7f060015));
		                newphone.addView(lineView, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
								, ResLoader.getDim(1.0, "dp")) );
					}
					{
						LinearLayout vv = new LinearLayout(ctx, null);
						vv.setOrientation(LinearLayout.VERTICAL);

						// Horizontal padding only, so the title lines up with the padded rows
						// below while its vertical spacing comes from the margins of linlp2.
						vv.setPadding(ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp")
								, ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp"));

						{
							
							TextView title = new TextView(ctx, null);
							title.setGravity(Gravity.CENTER_VERTICAL);
							title.setTextColor(ResLoader.getColor(0x7f060002));
							title.setText("设置移动支付密码");
							title.setTextSize(ResLoader.getDim(0x7f07001a));
							vv.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
									, LinearLayout.LayoutParams.WRAP_CONTENT));
						}
						LinearLayout.LayoutParams linlp2 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
								, LinearLayout.LayoutParams.WRAP_CONTENT );
						// The same dimension resource sets both the top and the bottom margin,
						// which gives the title equal space above and below.
						linlp2.setMargins(ResLoader.getDim(0.0, "dp")
								, ResLoader.getDim(0x7f070020)
								, ResLoader.getDim(0.0, "dp")
								, ResLoader.getDim(0x7f070020));
						newphone.addView(vv, linlp2 );
					}
					//密码设置区域
					{
						// Password block: a divider, the password row, a divider, the confirm row,
						// a divider, then the tip, each 1dp divider being a plain colored View.
						LinearLayout mainlayout = new LinearLayout(ctx, null);
						mainlayout.setId(R.id.btn_main);
						mainlayout.setOrientation(LinearLayout.VERTICAL);
						
						View lineView3_9528 = new View(ctx, null);
						lineView3_9528.setBackgroundColor(ResLoader.getColor(0x7f060015));
						mainlayout.addView(lineView3_9528, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
								, ResLoader.getDim(1.0, "dp")) );	
						
						// Password row: the label has weight 3 and the input weight 9, and they
						// share what is left after the fixed 20dp icon and its 8dp margin, in a
						// 1:3 ratio. For example, 300px left over gives the label 75px and the
						// input 225px.
						LinearLayout linKeybord = new LinearLayout(ctx, null);
						{
							linKeybord.setGravity(Gravity.CENTER_VERTICAL);
							linKeybord.setBackgroundColor(ResLoader.getColor(0x7f06000c));
							linKeybord.setOrientation(LinearLayout.HORIZONTAL);
							linKeybord.setPadding(ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp")
									, ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp"));
							
							TextView tv_input_yzm = new TextView(ctx, null);
							tv_input_yzm.setText("设置密码");
							tv_input_yzm.setTextSize(ResLoader.getDim(0x7f07001a));
							LinearLayout.LayoutParams lp_main_1 = new LinearLayout.LayoutParams(
									ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
							lp_main_1.weight = 3;
							linKeybord.addView(tv_input_yzm, lp_main_1);
							
							///密码输入框
							for (int i = 0; i < 1; i++) {

								// The enclosing loop runs exactly once (i goes from 0 to below 1),
								// so this row gets exactly one password field.
								final EditText edtInput = new EditText(ctx, null);
								edtInput.setId(R.id.btn_5_v);

								edtInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
								// Text class with the password variation gives a keyboard suited
								// to secret text.
								edtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
								// Removing the background drops the field's default frame, so the
								// row's own background and the divider lines mark it out instead.
								edtInput.setBackgroundDrawable(null);
								edtInput.setTextColor(ResLoader.getColor(0x7f060004));
								// The password input type keeps the keyboard from learning the text;
								// this transformation shows dots in place of the typed characters.
								edtInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
								edtInput.setTextSize(ResLoader.getDim(0x7f07001a));
								edtInput.setHint("请输入密码");
								
								LinearLayout.LayoutParams lp_main_2 = new LinearLayout.LayoutParams(
										ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
								///权重 
								lp_main_2.weight = 9;
								linKeybord.addView(edtInput, lp_main_2);
								
							}//for
							
							for (int i = 0; i < 1; i++) {

								 ImageView imgDisplay = new ImageView(ctx, null);
								 // The icon is set INVISIBLE rather than GONE, so it keeps its
								 // 20dp slot; showing it later does not shrink the weighted input.
								 imgDisplay.setVisibility(View.INVISIBLE);
								 imgDisplay.setId(R.id.btn_6_v);
								imgDisplay.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
								
								// One value serves as both width and height, so the icon is a 20dp
								// square.
								final double millipitch = 20.0;
								
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
										ResLoader.getDim(millipitch, "dp"), ResLoader.getDim(millipitch, "dp"));
							
								layoutParams.setMargins(
										ResLoader.getDim(0.0, "dp"),
										ResLoader.getDim(0.0, "dp"),
										ResLoader.getDim(8.0, "dp"),
										ResLoader.getDim(0.0, "dp"));
							
								linKeybord.addView( imgDisplay, layoutParams);
								
							}//for
							// Row height comes from a dimension resource; the confirm row below
							// uses the same resource, so both rows are equally tall.
							mainlayout.addView(linKeybord, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
									, ResLoader.getDim(0x7f07001f)) );
						}
						
						//分割线
						View lineView2 = new View(ctx, null);
						lineView2.setBackgroundColor(ResLoader.getColor(0x7f060015));
						mainlayout.addView(lineView2, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
								, ResLoader.getDim(1.0, "dp")) );
						
						LinearLayout linConfirm = new LinearLayout(ctx, null);
						{
							linConfirm.setGravity(Gravity.CENTER_VERTICAL);
							linConfirm.setBackgroundColor(ResLoader.getColor(0x7f06000c));
							linConfirm.setOrientation(LinearLayout.HORIZONTAL);
							linConfirm.setPadding(ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp")
									, ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp"));
							
							TextView tv_confirm = new TextView(ctx, null);
							tv_confirm.setText("确认密码");
							tv_confirm.setTextSize(ResLoader.getDim(0x7f07001a));
							LinearLayout.LayoutParams lp_confirm_1 = new LinearLayout.LayoutParams(
									ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
							lp_confirm_1.weight = 3;
							linConfirm.addView(tv_confirm, lp_confirm_1);
							
							///确认密码输入框
							EditText edtConfirm = new EditText(ctx, null);
							edtConfirm.setId(R.id.tv_order_not_open);
							// IME_ACTION_DONE marks this as the last field in the form, so the
							// keyboard offers a finish action instead of moving on.
							edtConfirm.setImeOptions(EditorInfo.IME_ACTION_DONE);
							edtConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							edtConfirm.setBackgroundDrawable(null);
							edtConfirm.setTextColor(ResLoader.getColor(0x7f060004));
							edtConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
							edtConfirm.setTextSize(ResLoader.getDim(0x7f07001a));
							edtConfirm.setHint("请再次输入密码");
							LinearLayout.LayoutParams lp_confirm_2 = new LinearLayout.LayoutParams(
									ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
							lp_confirm_2.weight = 9;
							linConfirm.addView(edtConfirm, lp_confirm_2);
							
							// Mirrors the password row's icon: same drawable, same 20dp size and
							// 8dp right margin, starting invisible so the two rows line up.
							ImageView imgConfirm = new ImageView(ctx, null);
							imgConfirm.setVisibility(View.INVISIBLE);
							// The id is the only way other code can reach this icon to change its
							// visibility.
							imgConfirm.setId(R.id.tv_data);
							imgConfirm.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
							LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
									ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
							confirmParams.setMargins(
									ResLoader.getDim(0.0, "dp"),
									ResLoader.getDim(0.0, "dp"),
									ResLoader.getDim(8.0, "dp"),
									ResLoader.getDim(0.0, "dp"));
							linConfirm.addView(imgConfirm, confirmParams);
							mainlayout.addView(linConfirm, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
									, ResLoader.getDim(0x7f07001f)) );
						}
						
						//分割线
						View lineView3 = new View(ctx, null);
						lineView3.setBackgroundColor(ResLoader.getColor(0x7f060015));
						mainlayout.addView(lineView3, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
								, ResLoader.getDim(1.0, "dp")) );
						
						//说明文字
						LinearLayout linTip = new LinearLayout(ctx, null);
						{
							linTip.setPadding(ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp")
									, ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp"));
							TextView tv_tip = new TextView(ctx, null);
							// The tip uses a different text-size resource than the row labels, and
							// gets vertical margins from the same resource as the section title.
							tv_tip.setTextColor(ResLoader.getColor(0x7f060004));
							tv_tip.setText("此密码为易极付的移动支付密码，保障您的支付安全。");
							tv_tip.setTextSize(ResLoader.getDim(0x7f07001b));
							LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
									, LinearLayout.LayoutParams.WRAP_CONTENT);
							tipParams.setMargins(ResLoader.getDim(0.0, "dp")
									, ResLoader.getDim(0x7f070020)
									, ResLoader.getDim(0.0, "dp")
									, ResLoader.getDim(0x7f070020));
							linTip.addView(tv_tip, tipParams);
						}
						mainlayout.addView(linTip, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
								, LinearLayout.LayoutParams.WRAP_CONTENT) );
						
						newphone.addView(mainlayout, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
								, LinearLayout.LayoutParams.WRAP_CONTENT) );
					}
				}
				// A 15dp top margin separates the password section from the verification-code row
				// above it.
				LinearLayout.LayoutParams linlp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
						, LinearLayout.LayoutParams.WRAP_CONTENT );
				linlp.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(15.0, "dp")
						, ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp") );
				linActivity.addView(newphone, linlp);
				
				LinearLayout lin_bt_next = new LinearLayout(ctx, null);
				{
					// Horizontal padding only, so the button spans the width less that padding on
					// each side.
					lin_bt_next.setPadding(ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp")
							, ResLoader.getDim(0x7f07000d), ResLoader.getDim(0.0, "dp"));
					lin_bt_next.setOrientation(LinearLayout.VERTICAL);
					Button submitBtn = new Button(ctx, null);
					// The next button's id is what other code uses to hook up the submit action.
					submitBtn.setId( R.id.btn_exception);
					submitBtn.setBackgroundColor(ResLoader.getColor(0x7f060011));
					submitBtn.setTextColor(ResLoader.getColor(0x7f06000c));
					submitBtn.setText("下一步");
					submitBtn.setTextSize(ResLoader.getDim(0x7f070019));
					// The button's height is fixed from a dimension resource, and its width fills
					// the padded block.
					lin_bt_next.addView( submitBtn,  new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
							, ResLoader.getDim(0x7f070013)));	
					TextView tv_service_agreement = new TextView(ctx, null);
					tv_service_agreement.setGravity(Gravity.CENTER);
					tv_service_agreement.setTextColor(ResLoader.getColor(0x7f060018));
					// The text under the button comes from a resource through ResLoader and is
					// centered across the full width.
					tv_service_agreement.setText(ResLoader.getString(R.style.MyCheckBox));
					tv_service_agreement.setTextSize(ResLoader.getDim(0x7f07001b));
					LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
							, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Only a top margin is set, which puts space between this text and the button
					// above it.
					parm.setMargins(ResLoader.getDim(0.0, "dp")
							, ResLoader.getDim(0x7f070015)
							, ResLoader.getDim(0.0, "dp")
							, ResLoader.getDim(0.0, "dp"));
					lin_bt_next.addView(tv_service_agreement, parm);
				}
				
				
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
						, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The top margin from a dimension resource sets the gap between the password
				// section and the next-button block.
				params.setMargins(ResLoader.getDim(0.0, "dp")
						, ResLoader.getDim(0x7f07002c)
						, ResLoader.getDim(0.0, "dp")
						, ResLoader.getDim(0.0, "dp"));
				linActivity.addView(lin_bt_next, params);
			
				// The form column fills innerLayout in both directions.
				innerLayout.addView(linActivity, new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT
							, RelativeLayout.LayoutParams.MATCH_PARENT)); 
			
			sc_main.addView(innerLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
					ResLoader.getDim(0.0, "dp")));

			// The scroll area sits below the header and wraps its content height inside the root
			// column.
			outLayout.addView(sc_main, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT
					, LinearLayout.LayoutParams.WRAP_CONTENT) );
		}
		
			
		// The returned tree is not attached to any parent, so the caller has to place it, for
		// example as the content of a screen.
		return outLayout;
	}
}
