/*
 * Builds a password-setup screen in code. It is a vertical root with a title bar inside an extra
 * container, a heading line, a block of two masked password rows around a divider, and a bottom
 * area holding a next button and a text near the bottom edge. createView creates each widget
 * against the given Context, styles it through ResLoader, gives key widgets R.id values so other
 * code can find them with findViewById, and returns the root unattached. Children are added in
 * display order, and brace blocks only scope names. No state survives between calls.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * No fields, so each createView call yields a separate, independent tree.
 */
public class sdk_step3_view_layout{
	/**
	 * Every view is built with a null AttributeSet, so class defaults apply before the setters;
	 * the root returned has no parent or layout params.
	 */
	public View createView(Context ctx){
		  // Root column; its children stack top to bottom in the order of the addView calls on it.
		  LinearLayout sdk_set_password_view = new LinearLayout(ctx, null);
		  {
		      sdk_set_password_view.setBackgroundColor(ResLoader.getColor(2131099664));
		      sdk_set_password_view.setOrientation(LinearLayout.VERTICAL);
		      {
		          // Wrapper around the title bar with its own id; the wrapper and the bar inside
		          // it take their height from the same getDim call, so the wrapper adds no visible
		          // space.
		          LinearLayout rb_add_goods_goto = new LinearLayout(ctx, null);
		          {
		        	  rb_add_goods_goto.setId(R.id.rb_add_goods_goto);
		        	  rb_add_goods_goto.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
		        	  rb_add_goods_goto.setOrientation(LinearLayout.VERTICAL);
		              {
		                  // Back button on the left with the title centered on the full bar width,
		                  // so a long title can reach the button's area.
		                  RelativeLayout rb_titlebar_join = new RelativeLayout(ctx, null);
		                  {
		                      rb_titlebar_join.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
		                      rb_titlebar_join.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		                      {
		                          ImageButton btn_drawback_fail = new ImageButton(ctx, null);
		                          {
		                        	  btn_drawback_fail.setId(R.id.btn_drawback_fail);
		                        	  btn_drawback_fail.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
		                              // Children of a RelativeLayout need
		                              // RelativeLayout.LayoutParams for the addRule calls to
		                              // apply; width and height come from getDim.
		                              RelativeLayout.LayoutParams btn_drawback_failParam = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
		                              btn_drawback_failParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		                               btn_drawback_failParam.addRule(RelativeLayout.CENTER_VERTICAL);
		                              rb_titlebar_join.addView(btn_drawback_fail, btn_drawback_failParam);
		                          }
		                          TextView tv_titlename = new TextView(ctx, null);
		                          {
		                              tv_titlename.setTextColor(0xFFFFFFFF);
		                              tv_titlename.setText("收银台-易极付");
		                              // TextView.setTextSize(float) reads its argument in scaled
		                              // pixels, so the getDim value is taken as sp here and in the
		                              // later setTextSize calls.
		                              tv_titlename.setTextSize(ResLoader.getDim(2131165209));
		                              RelativeLayout.LayoutParams tv_titlenameParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		                              tv_titlenameParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		                              rb_titlebar_join.addView(tv_titlename, tv_titlenameParam);
		                          }
		                      }
		                      LinearLayout.LayoutParams rb_titlebar_joinParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195));
		                      rb_add_goods_goto.addView(rb_titlebar_join, rb_titlebar_joinParam);
		                  }
		              }
		              LinearLayout.LayoutParams rb_add_goods_gotoParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195));
		              sdk_set_password_view.addView(rb_add_goods_goto, rb_add_goods_gotoParam);
		          }
		          
		          // Heading line above the password block; it has side and top margins from the
		          // shared dimension and no bottom margin.
		          TextView tv_note = new TextView(ctx, null);
		          {
		        	  tv_note.setTextColor(ResLoader.getColor(2131099673));
		        	  tv_note.setText("设置移动支付密码");
		        	  tv_note.setTextSize(ResLoader.getDim(2131165210));
		              LinearLayout.LayoutParams tv_noteParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		              tv_noteParam.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		              sdk_set_password_view.addView(tv_note, tv_noteParam);
		          }
		          
		          // Password block with id R.id.btn_main, stacking a top line, the first row, a
		          // divider and the confirm row in that order.
		          LinearLayout btn_main = new LinearLayout(ctx, null);
		          {
		              btn_main.setId(R.id.btn_main);
		              btn_main.setOrientation(LinearLayout.VERTICAL);
		              {
		                  View view_line = new View(ctx, null);
		                  {
		                	  // Full-width 1 dp line above the first row, with no margins.
		                	  view_line.setBackgroundColor(ResLoader.getColor(2131099669));
		                      LinearLayout.LayoutParams view_lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
		                      btn_main.addView(view_line, view_lineParam);
		                  }
		                  
		                  // First password row; CENTER_VERTICAL gravity centers the wrapped label
		                  // and field inside the fixed row height set at its params.
		                  LinearLayout btn_5_ = new LinearLayout(ctx, null);
		                  {
		                 	 btn_5_.setGravity(Gravity.CENTER_VERTICAL);
		                 	 btn_5_.setBackgroundColor(ResLoader.getColor(2131099660));
		                 	 btn_5_.setOrientation(LinearLayout.HORIZONTAL);
		                 	 // Left padding only, so the hidden icon reaches the row's right edge.
		                 	 btn_5_.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		                     {
		                         TextView pwd_pay_txt = new TextView(ctx, null);
		                         {
		                        	 pwd_pay_txt.setTextColor(ResLoader.getColor(2131099673));
		                        	 pwd_pay_txt.setText("设置密码");
		                        	 pwd_pay_txt.setTextSize(ResLoader.getDim(2131165210));
		                             // The row splits leftover width 3:8:1 (sum 12) among label,
		                             // field and icon; with 600 px free that is 150, 400 and 50
		                             // px.
		                             LinearLayout.LayoutParams pwd_pay_txtParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
		                             pwd_pay_txtParam.weight = 3;
		                             btn_5_.addView(pwd_pay_txt, pwd_pay_txtParam);
		                         }
		                         
		                         EditText btn_5_v = new EditText(ctx, null);
		                         {
		                        	 btn_5_v.setId(R.id.btn_5_v);
		                        	 // IME_ACTION_NEXT makes the keyboard's action key move focus
		                        	 // forward instead of closing the keyboard.
		                        	 btn_5_v.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		                        	 // The password variation tells the keyboard to treat the
		                        	 // entry as a password.
		                        	 btn_5_v.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		                        	 btn_5_v.setBackgroundDrawable(null);
		                        	 btn_5_v.setTextColor(ResLoader.getColor(2131099652));
		                        	 // Set after setInputType so the masking transformation is the
		                        	 // one left in effect, and typed characters are shown as dots.
		                        	 btn_5_v.setTransformationMethod(PasswordTransformationMethod.getInstance());
		                             btn_5_v.setTextSize(ResLoader.getDim(2131165210));
		                             btn_5_v.setHint("请输入密码");
		                             LinearLayout.LayoutParams btn_5_vParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
		                             btn_5_vParam.weight = 8;
		                             btn_5_.addView(btn_5_v, btn_5_vParam);
		                         }
		                         
		                         ImageView iv_anim = new ImageView(ctx, null);
		                         {
		                             // INVISIBLE keeps the icon's weight slot, so showing it later
		                             // does not shift the field.
		                             iv_anim.setVisibility(View.INVISIBLE);
		                             iv_anim.setId(R.id.iv_anim);
		                             iv_anim.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		                             LinearLayout.LayoutParams iv_animParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.MATCH_PARENT);
		                             iv_animParam.weight = 1;
		                             btn_5_.addView(iv_anim, iv_animParam);
		                         }
		                         
		                         LinearLayout.LayoutParams btn_5_Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
		                         btn_main.addView(btn_5_, btn_5_Param);
		                     }
		                    
		                     // Divider between the two rows; its side margins inset it from the
		                     // block edges, unlike the full-width line above the first row.
		                     View view_xx = new View(ctx, null);
		                     {
		                    	 view_xx.setBackgroundColor(ResLoader.getColor(2131099658));
		                    	 view_xx.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		                         LinearLayout.LayoutParams view_xxParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
		                         view_xxParam.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		                         btn_main.addView(view_xx, view_xxParam);
		                     }
		                    
		                     // Confirm row, built like the first row: label, masked field and
		                     // hidden icon.
		                     LinearLayout btn_5_re = new LinearLayout(ctx, null);
		                     {
		                    	 btn_5_re.setGravity(Gravity.CENTER_VERTICAL);
		                    	 btn_5_re.setBackgroundColor(ResLoader.getColor(2131099660));
		                    	 btn_5_re.setOrientation(LinearLayout.HORIZONTAL);
		                    	 btn_5_re.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		                         {
		                             TextView pwd_pay_re_txt = new TextView(ctx, null);
		                             {
		                            	 pwd_pay_re_txt.setTextColor(ResLoader.getColor(2131099673));
		                            	 pwd_pay_re_txt.setText("确认密码");
		                            	 pwd_pay_re_txt.setTextSize(ResLoader.getDim(2131165210));
		                                 LinearLayout.LayoutParams pwd_pay_re_txtParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
		                                 pwd_pay_re_txtParam.weight = 3;
		                                 btn_5_re.addView(pwd_pay_re_txt, pwd_pay_re_txtParam);
		                             }
		                             EditText tv_order_not_open = new EditText(ctx, null);
		                             {
		                            	 tv_order_not_open.setId(R.id.tv_order_not_open);
		                            	 // IME_ACTION_DONE on this last field makes the action key
		                            	 // signal completion instead of moving focus.
		                            	 tv_order_not_open.setImeOptions(EditorInfo.IME_ACTION_DONE);
		                            	 tv_order_not_open.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		                            	 tv_order_not_open.setBackgroundDrawable(null);
		                            	 //设置输入框文字颜色
		                            	 tv_order_not_open.setTextColor(ResLoader.getColor(2131099652));
		                            	 tv_order_not_open.setTransformationMethod(PasswordTransformationMethod.getInstance());
		                                 tv_order_not_open.setTextSize(ResLoader.getDim(2131165210));
		                                 tv_order_not_open.setHint("请再次输入密码");
		                                 LinearLayout.LayoutParams tv_order_not_openParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
		                                 // Weights here are 3:9:1 (sum 13). With 650 px free,
		                                 // label, field and icon get 150, 450 and 50 px, while the
		                                 // first row's 3:8:1 would give them about 162, 433 and 54
		                                 // px.
		                                 tv_order_not_openParam.weight = 9;
		                                 btn_5_re.addView(tv_order_not_open, tv_order_not_openParam);
		                             }
		                            
		                             ImageView vp_msglist = new ImageView(ctx, null);
		                             {
		                                 vp_msglist.setVisibility(View.INVISIBLE);
		                                 vp_msglist.setId(R.id.vp_msglist);
		                                 vp_msglist.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		                                 LinearLayout.LayoutParams vp_msglistParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.MATCH_PARENT);
		                                 vp_msglistParam.weight = 1;
		                                 btn_5_re.addView(vp_msglist, vp_msglistParam);
		                             }
		                             
		                             // Same fixed height as the first row, from the same getDim
		                             // call.
		                             LinearLayout.LayoutParams btn_5_reParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
		                             btn_main.addView(btn_5_re, btn_5_reParam);
		                         }
		                        
		                         LinearLayout.LayoutParams btn_mainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                         // The same dimension sets all four margins around the block.
		                         btn_mainParam.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
		                         sdk_set_password_view.addView(btn_main, btn_mainParam);
		                     }
		                 }
		                 // Bottom area; as the root's last child with MATCH_PARENT height, it
		                 // takes the height left after the earlier children, and its side padding
		                 // matches the other insets.
		                 RelativeLayout tv_more_bankcard = new RelativeLayout(ctx, null);
		                 {
		                	 tv_more_bankcard.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		                     {
		                         // No position rules, so RelativeLayout puts the button at the
		                         // top-left of the padded area, directly under this area's top
		                         // margin.
		                         Button btn_exception = new Button(ctx, null);
		                         {
		                        	 btn_exception.setId(R.id.btn_exception);
		                        	 btn_exception.setBackgroundColor(ResLoader.getColor(2131099665));
		                        	 btn_exception.setTextColor(ResLoader.getColor(2131099660));
		                        	 btn_exception.setText("下一步");
		                        	 btn_exception.setTextSize(ResLoader.getDim(2131165209));
		                             RelativeLayout.LayoutParams btn_exceptionParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
		                             tv_more_bankcard.addView(btn_exception, btn_exceptionParam);
		                         }
		                         TextView tv_more_bankcardr = new TextView(ctx, null);
		                         {
		                        	 tv_more_bankcardr.setGravity(Gravity.CENTER); 
		                        	 tv_more_bankcardr.setTextColor(ResLoader.getColor(2131099672));
		                        	 // Text is loaded through ResLoader.getString instead of being
		                        	 // written inline, and is centered by Gravity.CENTER.
		                        	 tv_more_bankcardr.setText(ResLoader.getString(R.style.MyCheckBox));
		                        	 tv_more_bankcardr.setTextSize(ResLoader.getDim(2131165211));
		                             // LinearLayout.LayoutParams.MATCH_PARENT and WRAP_CONTENT are
		                             // inherited from ViewGroup.LayoutParams, so passing them to
		                             // RelativeLayout.LayoutParams gives the same sizes as
		                             // RelativeLayout's own constants.
		                             RelativeLayout.LayoutParams tv_more_bankcardrParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                             // Because the area fills the rest of the root,
		                             // ALIGN_PARENT_BOTTOM places this text near the root's bottom
		                             // edge, lifted by the bottom margin set next.
		                             tv_more_bankcardrParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		                             tv_more_bankcardrParam.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197));
		                             tv_more_bankcard.addView(tv_more_bankcardr, tv_more_bankcardrParam);
		                         }
		                     }
		                     LinearLayout.LayoutParams tv_more_bankcardParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		                     // The top margin from its own dimension spaces the button below the
		                     // password block.
		                     tv_more_bankcardParam.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165228), ResLoader.getDim(0, "dp"),  ResLoader.getDim(0, "dp"));
		                     sdk_set_password_view.addView(tv_more_bankcard, tv_more_bankcardParam);
		                 }
		              }
		          }
		      }
		  }
		// Returns the root; this class keeps no reference to it.
		return sdk_set_password_view;
	}
}
