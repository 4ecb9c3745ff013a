/*
 * Builds the view tree for a payment step screen in code rather than from XML. It is a vertical
 * root holding a title bar, an order summary card, a bank card number row, a link row, a next
 * button and a bottom area with two text links. createView creates every widget against the given
 * Context, styles it through ResLoader lookups, gives selected widgets R.id values so other code
 * can reach them with findViewById, and returns the root unattached. Children are added in the
 * order they appear on screen, and the nested brace blocks only scope local names to mirror the
 * tree's nesting. No state is kept between calls.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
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
 * Holds no fields, so one instance can build any number of independent trees.
 */
public class sdk_step1_view_layout{
	/**
	 * Builds a brand new tree on each call; the returned root has no parent and no layout params,
	 * so the caller decides how to attach it, for example with setContentView or addView. Every
	 * view is created with a null AttributeSet, so only its class defaults apply before the
	 * setters below run.
	 */
	public View createView(Context ctx){
		  // Root column; its children stack top to bottom in the order of the addView calls on it
		  // below, so moving a whole block of code moves that section on screen.
		  LinearLayout sdk_step1_View = new LinearLayout(ctx, null);
		  {
		      sdk_step1_View.setBackgroundColor(ResLoader.getColor(2131099664));
		      sdk_step1_View.setOrientation(LinearLayout.VERTICAL);
		      {
		          // Title bar; a RelativeLayout lets the back button hug the left edge while the
		          // title is positioned independently of it.
		          RelativeLayout rb_titlebar_a5 = new RelativeLayout(ctx, null);
		          {
		              rb_titlebar_a5.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
		              rb_titlebar_a5.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		              {
		                  ImageButton btn_drawback_fail = new ImageButton(ctx, null);
		                  {
		                	  // The id is the only handle outside code has on this button; no
		                	  // click listener is attached in this method, so any behaviour must
		                	  // be wired by whoever looks it up.
		                	  btn_drawback_fail.setId(R.id.btn_drawback_fail);
		                	  btn_drawback_fail.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
		                      // A child of a RelativeLayout must get RelativeLayout.LayoutParams
		                      // so that the addRule calls below take effect; both width and height
		                      // are pixel values taken from ResLoader.getDim.
		                      RelativeLayout.LayoutParams btn_drawback_failParam = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
		                      btn_drawback_failParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		                       btn_drawback_failParam.addRule(RelativeLayout.CENTER_VERTICAL);
		                      rb_titlebar_a5.addView(btn_drawback_fail, btn_drawback_failParam);
		                  }
		                  // Title text with no id, so nothing can look it up later; its text and
		                  // white color are fixed at build time.
		                  TextView tv_titlename = new TextView(ctx, null);
		                  {
		                      tv_titlename.setTextColor(0xFFFFFFFF);
		                      tv_titlename.setText("收银台-易极付");
		                      // TextView.setTextSize(float) reads its argument in scaled pixels,
		                      // so the number returned by getDim is taken as sp here, as in every
		                      // other setTextSize call in this method.
		                      tv_titlename.setTextSize(ResLoader.getDim(2131165209));
		                      RelativeLayout.LayoutParams tv_titlenameParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		                      // CENTER_IN_PARENT centers the title on the whole bar width, not on
		                      // the space right of the back button, so a long title can run into
		                      // the button's area.
		                      tv_titlenameParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		                      rb_titlebar_a5.addView(tv_titlename, tv_titlenameParam);
		                  }
		              }
		              // Full width with a fixed height from getDim; as the first child of the root
		              // it sits at the very top.
		              LinearLayout.LayoutParams rb_titlebar_a5Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195));
		              sdk_step1_View.addView(rb_titlebar_a5, rb_titlebar_a5Param);
		          }
		          // Order summary card; the same dimension is used for its inner padding here and
		          // for its outer margin at its params below, so its content is inset twice from
		          // the screen edge.
		          LinearLayout ll_deliver = new LinearLayout(ctx, null);
		          {
		        	  ll_deliver.setId(R.id.ll_deliver);
		        	  ll_deliver.setBackgroundColor(ResLoader.getColor(2131099660));
		        	  ll_deliver.setOrientation(LinearLayout.VERTICAL);
		        	  ll_deliver.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
		              {
		                  TextView tv_order_infos = new TextView(ctx, null);
		                  {
		                	  tv_order_infos.setTextColor(ResLoader.getColor(2131099650));
		                	  tv_order_infos.setText("订单信息");
		                      LinearLayout.LayoutParams tv_order_infosParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                      ll_deliver.addView(tv_order_infos, tv_order_infosParam);
		                  }
		                  // A 1 dp full-width divider with 8 dp of space above and below,
		                  // separating the card heading from the order details.
		                  View view1 = new View(ctx, null);
		                  {
		                      view1.setBackgroundColor(ResLoader.getColor(2131099658));
		                      LinearLayout.LayoutParams view1Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
		                      view1Param.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"));
		                      ll_deliver.addView(view1, view1Param);
		                  }
		                  // No orientation is set, and LinearLayout defaults to horizontal, so the
		                  // label and the order number sit side by side on one line.
		                  LinearLayout ll_orderid = new LinearLayout(ctx, null);
		                  {
		                      TextView tv_orderid = new TextView(ctx, null);
		                      {
		                    	  tv_orderid.setTextColor(ResLoader.getColor(2131099672));
		                    	  tv_orderid.setText("订单编号:  ");
		                          LinearLayout.LayoutParams tv_orderidParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                          ll_orderid.addView(tv_orderid, tv_orderidParam);
		                      }
		                      // A TextView despite its name, showing the order number with the
		                      // initial text 12345678; its id is what lets other code reach it
		                      // with findViewById and call setText.
		                      TextView btn_deliver = new TextView(ctx, null);
		                      {
		                    	  btn_deliver.setId(R.id.btn_deliver);
		                    	  btn_deliver.setTextColor(ResLoader.getColor(2131099672));
		                    	  btn_deliver.setText("12345678");
		                          LinearLayout.LayoutParams btn_deliverParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                          ll_orderid.addView(btn_deliver, btn_deliverParam);
		                      }
		                      LinearLayout.LayoutParams ll_orderidParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                      ll_deliver.addView(ll_orderid, ll_orderidParam);
		                  }
		                  // Item description line; MATCH_PARENT width makes long text wrap inside
		                  // the card instead of growing past it, and the 8 dp top margin separates
		                  // it from the order number line.
		                  TextView tv_curr_deliver = new TextView(ctx, null);
		                  {
		                      tv_curr_deliver.setId(R.id.tv_curr_deliver);
		                      tv_curr_deliver.setTextColor(ResLoader.getColor(2131099673));
		                      tv_curr_deliver.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
		                      LinearLayout.LayoutParams tv_curr_deliverParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                      tv_curr_deliverParam.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		                      ll_deliver.addView(tv_curr_deliver, tv_curr_deliverParam);
		                  }
		                  View view2 = new View(ctx, null);
		                  {
		                      view2.setBackgroundColor(ResLoader.getColor(2131099658));
		                      LinearLayout.LayoutParams view2Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
		                      view2Param.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"));
		                      ll_deliver.addView(view2, view2Param);
		                  }
		                  // Gravity.RIGHT on this row pushes both of its children to the right
		                  // edge, so the label and the amount read together at the card's right
		                  // side.
		                  LinearLayout ll_backepay = new LinearLayout(ctx, null);
		                  {
		                	  ll_backepay.setGravity(Gravity.RIGHT);
		                      TextView tv_backepay = new TextView(ctx, null);
		                      {
		                    	  tv_backepay.setTextColor(ResLoader.getColor(2131099672));
		                    	  tv_backepay.setText("实付金额:  ");
		                          LinearLayout.LayoutParams tv_backepayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                          ll_backepay.addView(tv_backepay, tv_backepayParam);
		                      }
		                      // Amount display, reachable through its id; its initial text is
		                      // ￥1000.00 and it uses the same text size as the title.
		                      TextView btn_return_request = new TextView(ctx, null);
		                      {
		                    	  btn_return_request.setId(R.id.btn_return_request);
		                    	  btn_return_request.setTextColor(ResLoader.getColor(2131099650));
		                    	  btn_return_request.setText("￥1000.00");
		                    	  btn_return_request.setTextSize(ResLoader.getDim(2131165209));
		                          LinearLayout.LayoutParams btn_return_requestParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                          ll_backepay.addView(btn_return_request, btn_return_requestParam);
		                      }
		                      LinearLayout.LayoutParams ll_backepayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                      ll_deliver.addView(ll_backepay, ll_backepayParam);
		                  }
		                  // Full width, with height wrapping the five children above; it is added
		                  // second to the root, directly below the title bar.
		                  LinearLayout.LayoutParams ll_deliverParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                  ll_deliverParam.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
		                  sdk_step1_View.addView(ll_deliver, ll_deliverParam);
		              }
		              // Bank card input row: a label, the number field and a hidden icon share its
		              // width.
		              LinearLayout ll_bankcard = new LinearLayout(ctx, null);
		              {
		            	  ll_bankcard.setBackgroundColor(ResLoader.getColor(2131099660));
		            	  ll_bankcard.setOrientation(LinearLayout.HORIZONTAL);
		                  TextView tv_cardid_name = new TextView(ctx, null);
		                  {
		                      tv_cardid_name.setGravity(Gravity.CENTER_VERTICAL);
		                      tv_cardid_name.setTextColor(ResLoader.getColor(2131099672));
		                      tv_cardid_name.setText("银行卡号");
		                      tv_cardid_name.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		                      tv_cardid_name.setTextSize(ResLoader.getDim(2131165210));
		                      // The base width comes from getDim(0, "dp"), and the row hands out
		                      // leftover width by weight 3:8:1 (sum 12) among label, field and
		                      // icon. For example, 600 px of free width gives 150, 400 and 50 px.
		                      LinearLayout.LayoutParams tv_cardid_nameParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.MATCH_PARENT);
		                      tv_cardid_nameParam.weight = 3;
		                      ll_bankcard.addView(tv_cardid_name, tv_cardid_nameParam);
		                  }
		                  
		                  EditText bank_card_num = new EditText(ctx, null);
		                  {
		                	  bank_card_num.setGravity(Gravity.CENTER_VERTICAL);
		                	  // Reachable through R.id.pb_loadding; any code reading the typed
		                	  // card number has to look it up by this id.
		                	  bank_card_num.setId(R.id.pb_loadding);
		                	  // IME_ACTION_NEXT makes the keyboard's action key move focus forward
		                	  // instead of closing the keyboard.
		                	  bank_card_num.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		                	  // TYPE_CLASS_NUMBER brings up a numeric keyboard and limits typed
		                	  // input to digits.
		                	  bank_card_num.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		                	  // A null background removes the default EditText underline drawable,
		                	  // so the field blends into the row's background color.
		                	  bank_card_num.setBackgroundDrawable(null);
		                	  bank_card_num.setTextColor(ResLoader.getColor(2131099673));
		                	  bank_card_num.setTextSize(ResLoader.getDim(2131165210));
		                	  bank_card_num.setHint("请输入银行卡卡号");
		                      LinearLayout.LayoutParams bank_card_numParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
		                      bank_card_numParam.weight = 8;
		                      ll_bankcard.addView(bank_card_num, bank_card_numParam);
		                  }
		                  ImageView MyCheckBox = new ImageView(ctx, null);
		                  {
		                      // INVISIBLE rather than GONE keeps the icon's weight slot, so making
		                      // it visible later does not resize the field next to it.
		                      MyCheckBox.setVisibility(View.INVISIBLE);
		                      MyCheckBox.setId(R.id.iv_guid1);
		                      MyCheckBox.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
		                      LinearLayout.LayoutParams MyCheckBoxParam = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LinearLayout.LayoutParams.MATCH_PARENT);
		                      MyCheckBoxParam.weight = 1;
		                      ll_bankcard.addView(MyCheckBox, MyCheckBoxParam);
		                  }
		                  // The row gets a fixed height from getDim and only side margins; the gap
		                  // above it comes from the card's bottom margin.
		                  LinearLayout.LayoutParams ll_bankcardParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(2131165215));
		                  ll_bankcardParam.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		                  sdk_step1_View.addView(ll_bankcard, ll_bankcardParam);
		              }
		              // A row with text on the left and a link on the right, both centered
		              // vertically; its side padding matches the card's inset.
		              RelativeLayout iv_banklist_common = new RelativeLayout(ctx, null);
		              {
		            	  iv_banklist_common.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		            	  {
		                	  TextView tv_guid1 = new TextView(ctx, null);
		                      {
		                    	  // Starts with empty text, so WRAP_CONTENT gives it no visible
		                    	  // width; it is reachable through R.id.tv_guid1.
		                    	  tv_guid1.setId(R.id.tv_guid1);
		                    	  tv_guid1.setBackgroundDrawable(null);
		                    	  tv_guid1.setTextColor(ResLoader.getColor(2131099656));
		                    	  tv_guid1.setText("");
		                    	  tv_guid1.setTextSize(ResLoader.getDim(2131165210));
		                          RelativeLayout.LayoutParams tv_guid1Param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		                          tv_guid1Param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		                          tv_guid1Param.addRule(RelativeLayout.CENTER_VERTICAL);
		                          iv_banklist_common.addView(tv_guid1, tv_guid1Param);
		                      }
		                      TextView ll_guid2 = new TextView(ctx, null);
		                      {
		                    	  ll_guid2.setId(R.id.ll_guid2);
		                    	  ll_guid2.setTextColor(ResLoader.getColor(2131099650));
		                    	  ll_guid2.setText("银行支持列表");
		                    	  // Marked clickable so it takes touch events and a pressed state,
		                    	  // even though no listener is attached here.
		                    	  ll_guid2.setClickable(true);
		                    	  ll_guid2.setTextSize(ResLoader.getDim(2131165210));
		                          RelativeLayout.LayoutParams ll_guid2Param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		                          ll_guid2Param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		                          ll_guid2Param.addRule(RelativeLayout.CENTER_VERTICAL);
		                          iv_banklist_common.addView(ll_guid2, ll_guid2Param);
		                      }
		                  }
		                  LinearLayout.LayoutParams iv_banklist_commonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                  // Top margin only, which spaces this row below the bank card row.
		                  iv_banklist_commonParam.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		                  sdk_step1_View.addView(iv_banklist_common, iv_banklist_commonParam);
		              }
		              // Full-width next button; a plain color background replaces the default
		              // button drawable.
		              Button btn_exception = new Button(ctx, null);
		              {
		            	  btn_exception.setId(R.id.btn_exception);
		            	  btn_exception.setBackgroundColor(ResLoader.getColor(2131099665));
		            	  btn_exception.setTextColor(ResLoader.getColor(2131099660));
		            	  btn_exception.setText("下一步");
		            	  btn_exception.setTextSize(ResLoader.getDim(2131165209));
		                  LinearLayout.LayoutParams btn_exceptionParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
		                  // The top margin uses its own dimension, and the side margins match the
		                  // card's, so the button lines up with the card edges.
		                  btn_exceptionParam.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165202), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		                  sdk_step1_View.addView(btn_exception, btn_exceptionParam);
		              }
		              // Bottom area. It is the root's last child and its height is MATCH_PARENT,
		              // so it receives the height left after all earlier children. That is why
		              // ALIGN_PARENT_BOTTOM below lands at the root's bottom edge.
		              RelativeLayout rl_giveup = new RelativeLayout(ctx, null);
		              {
		                  TextView tv_giveup = new TextView(ctx, null);
		                  {
		                	  tv_giveup.setGravity(Gravity.CENTER_HORIZONTAL);
		                	  // Its id is R.id.btn_end, and its text is loaded through
		                	  // ResLoader.getString instead of being written inline.
		                	  tv_giveup.setId(R.id.btn_end);
		                	  tv_giveup.setTextColor(ResLoader.getColor(2131099672));
		                	  tv_giveup.setText(ResLoader.getString(R.style.MyCheckBox));
		                	  tv_giveup.setTextSize(ResLoader.getDim(2131165211));
		                      // MATCH_PARENT width combined with the view's CENTER_HORIZONTAL
		                      // gravity centers the text across the full width of the area.
		                      RelativeLayout.LayoutParams tv_giveupParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		                      tv_giveupParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		                      tv_giveupParam.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165205));
		                      rl_giveup.addView(tv_giveup, tv_giveupParam);
		                  }
		                  // Right-aligned text with id R.id.iv_guid2; its 6 dp padding enlarges
		                  // its bounds around the text.
		                  TextView tv_str_your_account_pay = new TextView(ctx, null);
		                  {
		                      tv_str_your_account_pay.setId(R.id.iv_guid2);
		                      tv_str_your_account_pay.setTextColor(ResLoader.getColor(2131099650));
		                      tv_str_your_account_pay.setText("选择其他支付方式");
		                      tv_str_your_account_pay.setPadding(ResLoader.getDim(6, "dp"), ResLoader.getDim(6, "dp"), ResLoader.getDim(6, "dp"), ResLoader.getDim(6, "dp"));
		                      tv_str_your_account_pay.setTextSize(ResLoader.getDim(2131165210));
		                      RelativeLayout.LayoutParams tv_str_your_account_payParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		                      tv_str_your_account_payParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		                      // Margins are 24 dp on top, 12 dp at the bottom and the shared
		                      // dimension on the right; with no vertical rule it sits at the top
		                      // of the area, above the bottom text.
		                      tv_str_your_account_payParam.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(24, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(12, "dp"));
		                      rl_giveup.addView(tv_str_your_account_pay, tv_str_your_account_payParam);
		                  }
		                  LinearLayout.LayoutParams rl_giveupParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		                  sdk_step1_View.addView(rl_giveup, rl_giveupParam);
		              }
		          }
		      }
		  }
		// Returns the root; this class keeps no reference to it.
		return sdk_step1_View;
	}
	
	
}
