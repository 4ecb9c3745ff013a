/*
 * Builds in code the view tree for a screen where the user enters a cardholder name and a bank
 * card number, with a link-style entry for the list of supported banks and a Next button.
 * createView keeps no state and returns a new vertical root on each call. The title bar uses the
 * same back-button and title setup and ids as the password-reset screen. Below it come the two
 * input rows, a two-sided info line and the button, all added straight to the root. Colors, sizes
 * and drawables come from ResLoader, and the fields and tappable parts carry ids so other code can
 * find them on the returned root.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields; each createView call builds a separate tree that the caller must attach.
 */
public class sdk_yiji_input_bank_number_layout {
   
    public View createView(Context context) {
        LinearLayout LinearLayoutRoot = new LinearLayout(context, null);
        LinearLayoutRoot.setBackgroundColor(ResLoader.getColor(2131099664));
        LinearLayoutRoot.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout LinearLayout1 = new LinearLayout(context, null);
        LinearLayout1.setId(R.id.rb_add_goods_goto);
        LinearLayout1.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
        LinearLayout1.setOrientation(LinearLayout.VERTICAL);
        
        RelativeLayout LinearLayout1RelativeLayout0 = new RelativeLayout(context, null);
        LinearLayout1RelativeLayout0.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
        LinearLayout1RelativeLayout0.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
        
        ImageButton LinearLayout1RelativeLayout0ImageButton1 = new ImageButton(context, null);
        
        LinearLayout1RelativeLayout0ImageButton1.setId(R.id.btn_drawback_fail);
        LinearLayout1RelativeLayout0ImageButton1.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
        LayoutParams LinearLayout1RelativeLayout0ImageButton1LayoutParams = new LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
        LinearLayout1RelativeLayout0ImageButton1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LinearLayout1RelativeLayout0ImageButton1LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        LinearLayout1RelativeLayout0.addView(LinearLayout1RelativeLayout0ImageButton1, LinearLayout1RelativeLayout0ImageButton1LayoutParams); 
        
        TextView LinearLayout1RelativeLayout0TextView2 = new TextView(context, null);
        LinearLayout1RelativeLayout0TextView2.setTextColor(Color.WHITE);
        LinearLayout1RelativeLayout0TextView2.setText("收银台-样本钱包"); 
        LinearLayout1RelativeLayout0TextView2.setTextSize(ResLoader.getDim(2131165209)); 
        LayoutParams LinearLayout1RelativeLayout0TextView2LayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout1RelativeLayout0TextView2LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        LinearLayout1RelativeLayout0.addView(LinearLayout1RelativeLayout0TextView2, LinearLayout1RelativeLayout0TextView2LayoutParams); 
        
        LinearLayout.LayoutParams LinearLayout1RelativeLayout0LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                ResLoader.getDim(2131165195));
        LinearLayout1.addView(LinearLayout1RelativeLayout0, LinearLayout1RelativeLayout0LayoutParams);
        
        LinearLayout.LayoutParams LinearLayout1LayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                    ResLoader.getDim(2131165195));
        LinearLayoutRoot.addView(LinearLayout1, LinearLayout1LayoutParams);
        
        // No gravity is set on this row or on the card-number row, so each WRAP_CONTENT EditText
        // sits at its row's top while the MATCH_PARENT label centers its own text through its
        // CENTER_VERTICAL gravity.
        LinearLayout LinearLayout3 = new LinearLayout(context, null);
        LinearLayout3.setBackgroundColor(ResLoader.getColor(2131099660));
        LinearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView LinearLayout3TextView1 = new TextView(context, null);
        LinearLayout3TextView1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout3TextView1.setTextColor(ResLoader.getColor(2131099672)); 
        LinearLayout3TextView1.setText("持卡人");
        LinearLayout3TextView1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        // Weights 1 and 3, with base widths from getDim(0.0, "dp"), split the row 1:3; on an 800
        // px row with zero base widths the label gets 200 px and the name field 600 px.
        LinearLayout.LayoutParams LinearLayout3TextView1LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout3TextView1LayoutParams.weight = 1;
        LinearLayout3.addView(LinearLayout3TextView1, LinearLayout3TextView1LayoutParams);
        
        EditText LinearLayout3EditText2 = new EditText(context, null);
        LinearLayout3EditText2.setId(R.id.btn_plus);
        // The null background removes the EditText's default drawable, so the field blends into
        // the row's background color.
        LinearLayout3EditText2.setBackgroundDrawable(null); 
        LinearLayout3EditText2.setTextColor(ResLoader.getColor(2131099673)); 
        LinearLayout3EditText2.setTextSize(ResLoader.getDim(2131165210)); 
        LinearLayout3EditText2.setHint("王**");
        LinearLayout.LayoutParams LinearLayout3EditText2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        LinearLayout3EditText2LayoutParams.weight = 3;
        LinearLayout3.addView(LinearLayout3EditText2, LinearLayout3EditText2LayoutParams);
        
        LinearLayout.LayoutParams LinearLayout3LayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                          ResLoader.getDim(2131165215));
        // The side margins inset the row from the screen edges and the top margin spaces it from
        // what is above; the card-number row repeats the same margins.
        LinearLayout3LayoutParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
        LinearLayoutRoot.addView(LinearLayout3, LinearLayout3LayoutParams); 
        
        LinearLayout LinearLayout5 = new LinearLayout(context, null);
        LinearLayout5.setBackgroundColor(ResLoader.getColor(2131099660));
        LinearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView LinearLayout5TextView1 = new TextView(context, null);
        LinearLayout5TextView1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout5TextView1.setTextColor(ResLoader.getColor(2131099672)); 
        LinearLayout5TextView1.setText("银行卡号");
        LinearLayout5TextView1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        // This row splits by 3, 8 and 1 out of 12, so its label column is a quarter of the row,
        // the same share as the cardholder row's 1:3. This keeps the two labels the same width,
        // while the field takes 8/12 and the hidden icon 1/12.
        LinearLayout.LayoutParams LinearLayout5TextView1LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout5TextView1LayoutParams.weight = 3;
        LinearLayout5.addView(LinearLayout5TextView1, LinearLayout5TextView1LayoutParams);
        
        EditText LinearLayout5EditText2 = new EditText(context, null);
        LinearLayout5EditText2.setId(R.id.btn_result);
        // TYPE_CLASS_NUMBER installs a digits-only key listener and asks for a numeric keyboard,
        // so the card number can hold only 0 to 9, with no spaces or dashes.
        LinearLayout5EditText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout5EditText2.setBackgroundDrawable(null); 
        LinearLayout5EditText2.setTextColor(ResLoader.getColor(2131099673)); 
        LinearLayout5EditText2.setTextSize(ResLoader.getDim(2131165210)); 
        LinearLayout5EditText2.setHint("请输入银行卡号");
        LinearLayout.LayoutParams LinearLayout5EditText2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        LinearLayout5EditText2LayoutParams.weight = 8;
        LinearLayout5.addView(LinearLayout5EditText2, LinearLayout5EditText2LayoutParams);
        
        ImageView LinearLayout5ImageView3 = new ImageView(context, null);
        // INVISIBLE keeps the icon's 1/12 slot, so showing it later does not move the field; GONE
        // would give that width to the label and field.
        LinearLayout5ImageView3.setVisibility(View.INVISIBLE);
        LinearLayout5ImageView3.setId(R.id.btn_point);
        LinearLayout5ImageView3.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
        LinearLayout.LayoutParams LinearLayout5ImageView3LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout5ImageView3LayoutParams.weight = 1;
        LinearLayout5.addView(LinearLayout5ImageView3, LinearLayout5ImageView3LayoutParams);
        
        LinearLayout.LayoutParams LinearLayout5LayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                          ResLoader.getDim(2131165215));
        LinearLayout5LayoutParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
        LinearLayoutRoot.addView(LinearLayout5, LinearLayout5LayoutParams); 
        
        // The RelativeLayout puts an untitled TextView at its top-left and a label-and-arrow group
        // pinned to its right edge; both sit at the top since neither has a vertical rule.
        RelativeLayout RelativeLayout7 = new RelativeLayout(context, null);
        
        // No text is set, so this view stays blank until other code fills it. With WRAP_CONTENT it
        // still takes its 8 dp padding on each side plus its margins even while empty.
        TextView RelativeLayout7TextView0 = new TextView(context, null);
        RelativeLayout7TextView0.setId(R.id.tv_calculator_item);
        RelativeLayout7TextView0.setTextColor(ResLoader.getColor(2131099656)); 
        RelativeLayout7TextView0.setPadding(ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"),ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp")); 
        LayoutParams RelativeLayout7TextView0LayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout7TextView0LayoutParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
        RelativeLayout7.addView(RelativeLayout7TextView0, RelativeLayout7TextView0LayoutParams);
        
        // The group carries an id so one click listener can cover both the label and the arrow; a
        // LinearLayout takes taps only once such a listener makes it clickable.
        LinearLayout RelativeLayout7LinearLayout1 = new LinearLayout(context, null);
        RelativeLayout7LinearLayout1.setId(R.id.btn_shelf_add_goods);
        RelativeLayout7LinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout7LinearLayout1.setPadding(ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"),ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp")); 
        TextView RelativeLayout7LinearLayout1TextView1 = new TextView(context, null);
        RelativeLayout7LinearLayout1TextView1.setTextColor(ResLoader.getColor(2131099650)); 
        RelativeLayout7LinearLayout1TextView1.setText("银行支持列表"); 
        LinearLayout.LayoutParams RelativeLayout7LinearLayout1TextView1LayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout7LinearLayout1TextView1LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
        RelativeLayout7LinearLayout1.addView(RelativeLayout7LinearLayout1TextView1, RelativeLayout7LinearLayout1TextView1LayoutParams); 
        
        ImageView RelativeLayout7LinearLayout1ImageView2 = new ImageView(context, null);
        
        RelativeLayout7LinearLayout1ImageView2.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_back_selector));
        // The arrow is fixed at 14 dp tall, and its WRAP_CONTENT width is measured from the
        // drawable's own width. CENTER_VERTICAL lines it up with the middle of the label.
        LinearLayout.LayoutParams RelativeLayout7LinearLayout1ImageView2LayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ResLoader.getDim(14.0, "dp"));
        RelativeLayout7LinearLayout1ImageView2LayoutParams.gravity = Gravity.CENTER_VERTICAL;
        RelativeLayout7LinearLayout1.addView(RelativeLayout7LinearLayout1ImageView2, RelativeLayout7LinearLayout1ImageView2LayoutParams); 
        LayoutParams RelativeLayout7LinearLayout1LayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // No rule keeps the left TextView from reaching this right-pinned group, so long text
        // there can run under the group.
        RelativeLayout7LinearLayout1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout7LinearLayout1LayoutParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
        RelativeLayout7.addView(RelativeLayout7LinearLayout1, RelativeLayout7LinearLayout1LayoutParams);
        
        LinearLayout.LayoutParams RelativeLayout7LayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
        // No ScrollView wraps these rows, so any content beyond the root's height, the Next button
        // included, is clipped rather than scrolled.
        LinearLayoutRoot.addView(RelativeLayout7, RelativeLayout7LayoutParams);

        Button LinearLayoutRootButton0 = new Button(context, null);
        
        LinearLayoutRootButton0.setId(R.id.gv_goods);
        LinearLayoutRootButton0.setBackgroundColor(ResLoader.getColor(2131099665));
        LinearLayoutRootButton0.setTextColor(ResLoader.getColor(2131099660)); 
        LinearLayoutRootButton0.setText("下一步"); 
        LinearLayoutRootButton0.setTextSize(ResLoader.getDim(2131165209)); 
        LinearLayout.LayoutParams LinearLayoutRootButton0LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                                ResLoader.getDim(2131165203));
        // The button has side margins but no top margin, so its gap from the info line comes from
        // that line's own child margins and padding.
        LinearLayoutRootButton0LayoutParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
        LinearLayoutRoot.addView(LinearLayoutRootButton0, LinearLayoutRootButton0LayoutParams);
        
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The root comes back unattached; findViewById on it finds the ids at once, before it is
        // shown.
        return LinearLayoutRoot;
    }
}
