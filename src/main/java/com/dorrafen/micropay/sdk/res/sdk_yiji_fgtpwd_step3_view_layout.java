/*
 * Builds in code the view tree for a screen where the user enters an SMS check code, sets a new
 * payment password twice, and then taps a Done button. createView keeps no state and returns a new
 * vertical root on each call. The root holds a title bar with a back button, and under it a
 * ScrollView whose single column holds the notice text, the code row, a heading, two masked
 * password rows split by a divider, and the button. Every color, size and drawable is read through
 * ResLoader. The widgets other code must reach, including the three EditTexts and the button, get
 * ids so they can be found with findViewById on the returned root.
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields, so one instance can build any number of separate trees, and nothing here attaches
 * a result to a window or parent.
 */
public class sdk_yiji_fgtpwd_step3_view_layout {
   
    /**
     * Each container gets its children before it is added to its own parent. The order of addView
     * calls on a vertical LinearLayout is the top-to-bottom order on screen, so moving a block of
     * code moves that widget.
     */
    public View createView(Context context) {
        LinearLayout LinearLayoutRoot = new LinearLayout(context, null);
        LinearLayoutRoot.setBackgroundColor(ResLoader.getColor(2131099664));
        LinearLayoutRoot.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout LinearLayout0 = new LinearLayout(context, null);
        // The header ids match those in the bank-card layout, so code that wires the back button
        // can look it up the same way in either tree; findViewById only needs an id to be unique
        // within the tree it searches.
        LinearLayout0.setId(R.id.rb_add_goods_goto);
        LinearLayout0.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
        LinearLayout0.setOrientation(LinearLayout.VERTICAL);
        
        RelativeLayout RelativeLayout0 = new RelativeLayout(context, null);
        RelativeLayout0.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
        RelativeLayout0.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
        
        ImageButton ImageButton1 = new ImageButton(context, null);
        
        ImageButton1.setId(R.id.btn_drawback_fail);
        ImageButton1.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
        LayoutParams LayoutParams1 = new LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
        LayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LayoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout0.addView(ImageButton1, LayoutParams1); 
        
        TextView TextView1 = new TextView(context, null);
        TextView1.setTextColor(Color.WHITE);
        TextView1.setText("收银台-样本钱包"); 
        TextView1.setTextSize(ResLoader.getDim(2131165209)); 
        LayoutParams LayoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The back button is pinned left and centered vertically, and CENTER_IN_PARENT centers the
        // title on the whole bar rather than in the space beside that button. The title therefore
        // stays centered whatever the button's width, and no rule keeps a long title from running
        // under the button.
        LayoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout0.addView(TextView1, LayoutParams2); 
        
        // The bar and its wrapper get the same height from getDim(2131165195), so the
        // RelativeLayout fills the wrapper exactly and its centering rules work against the full
        // header height.
        LinearLayout.LayoutParams LinearLayout1LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                ResLoader.getDim(2131165195));
        LinearLayout0.addView(RelativeLayout0, LinearLayout1LayoutParams);
        
        LinearLayout.LayoutParams LinearLayout0LayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                    ResLoader.getDim(2131165195));
        LinearLayoutRoot.addView(LinearLayout0, LinearLayout0LayoutParams);
        
        // A ScrollView accepts one direct child and throws IllegalStateException on a second
        // addView, so every form row goes into ScrollViewLinearLayout0 and only that column is
        // added to the ScrollView.
        ScrollView ScrollView1 = new ScrollView(context, null);
        
        LinearLayout ScrollViewLinearLayout0 = new LinearLayout(context, null);
       
        ScrollViewLinearLayout0.setOrientation(LinearLayout.VERTICAL);
        
        TextView ScrollViewLinearLayout0TextView1 = new TextView(context, null);
        ScrollViewLinearLayout0TextView1.setId(R.id.tv_1);
        ScrollViewLinearLayout0TextView1.setTextColor(ResLoader.getColor(2131099672)); 
        // setText shows this string as given and does not expand %s, so the placeholder appears on
        // screen until something sets new text on this view, which it can find by its id.
        ScrollViewLinearLayout0TextView1.setText("已向%s发送短信,请在输入框中输入付款校验码以完成付款"); 
        LinearLayout.LayoutParams ScrollViewLinearLayout0TextView1LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ScrollViewLinearLayout0TextView1LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        ScrollViewLinearLayout0.addView(ScrollViewLinearLayout0TextView1, ScrollViewLinearLayout0TextView1LayoutParams);
        
        LinearLayout LinearLayout2 = new LinearLayout(context, null);
        LinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout2.setBackgroundColor(ResLoader.getColor(2131099660));
        LinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView LinearLayout2TextView1 = new TextView(context, null);
        LinearLayout2TextView1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout2TextView1.setTextColor(ResLoader.getColor(2131099672)); 
        LinearLayout2TextView1.setText("验证码");
        LinearLayout2TextView1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        LinearLayout2TextView1.setTextSize(ResLoader.getDim(2131165210)); 
        // Each child has a base width from getDim(0.0, "dp") and weights of 3, 5 and 4, so the row
        // splits its spare width 3:5:4. On a 1200 px row with zero base widths, the label gets 300
        // px, the code field 500 px and the request label 400 px.
        LinearLayout.LayoutParams LinearLayout2TextView1LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout2TextView1LayoutParams.weight = 3;
        LinearLayout2.addView(LinearLayout2TextView1, LinearLayout2TextView1LayoutParams);
        
        EditText LinearLayout2EditText2 = new EditText(context, null);
        // setInputType with TYPE_CLASS_NUMBER, called below, installs its own key listener in
        // place of this one; both limit the field to the digits 0 to 9.
        LinearLayout2EditText2.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        LinearLayout2EditText2.setId(R.id.iv_record_paymode);
        // IME_ACTION_DONE makes the keyboard's action key a Done key for this single-line field;
        // pressing it reaches any OnEditorActionListener set on the field with that action id.
        LinearLayout2EditText2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        LinearLayout2EditText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A null background drops the EditText's default drawable, so the field draws no underline
        // of its own and the row's background color shows behind it.
        LinearLayout2EditText2.setBackgroundDrawable(null); 
        LinearLayout2EditText2.setTextColor(ResLoader.getColor(2131099673)); 
        LinearLayout2EditText2.setTextSize(ResLoader.getDim(2131165210)); 
        LinearLayout2EditText2.setHint("请输入验证码");
        LinearLayout.LayoutParams LinearLayout2EditText2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        LinearLayout2EditText2LayoutParams.weight = 5;
        LinearLayout2.addView(LinearLayout2EditText2, LinearLayout2EditText2LayoutParams);
        
        // Styled like a button but built as a plain TextView with CENTER gravity, so it reacts to
        // taps only after a click listener is set on it, which also makes it clickable.
        TextView LinearLayout2TextView3 = new TextView(context, null);
        LinearLayout2TextView3.setGravity(Gravity.CENTER);
        LinearLayout2TextView3.setId(R.id.tv_member_number);
        LinearLayout2TextView3.setBackgroundColor(ResLoader.getColor(2131099665));
        LinearLayout2TextView3.setTextColor(ResLoader.getColor(2131099660)); 
        LinearLayout2TextView3.setText("获取验证码"); 
        LinearLayout2TextView3.setTextSize(ResLoader.getDim(2131165210)); 
        LinearLayout.LayoutParams LinearLayout2TextView3LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout2TextView3LayoutParams.weight = 4;
        LinearLayout2.addView(LinearLayout2TextView3, LinearLayout2TextView3LayoutParams);
        
        LinearLayout.LayoutParams LinearLayout2LayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                          ResLoader.getDim(2131165215));
        LinearLayout2LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        ScrollViewLinearLayout0.addView(LinearLayout2, LinearLayout2LayoutParams); 
        
        TextView ScrollViewLinearLayout0TextView2 = new TextView(context, null);
        
        ScrollViewLinearLayout0TextView2.setTextColor(ResLoader.getColor(2131099672)); 
        ScrollViewLinearLayout0TextView2.setText("重置移动支付密码"); 
        ScrollViewLinearLayout0TextView2.setTextSize(ResLoader.getDim(2131165210)); 
        LinearLayout.LayoutParams ScrollViewLinearLayout0TextView2LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top and bottom margins of this heading give the only space between the code row and
        // the first password row, which is added below with no margins of its own.
        ScrollViewLinearLayout0TextView2LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197));
        ScrollViewLinearLayout0TextView2LayoutParams.weight = 2;
        ScrollViewLinearLayout0.addView(ScrollViewLinearLayout0TextView2, ScrollViewLinearLayout0TextView2LayoutParams); 
        
        LinearLayout LinearLayout5 = new LinearLayout(context, null);
        LinearLayout5.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout5.setBackgroundColor(ResLoader.getColor(2131099660));
        LinearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView LinearLayout5TextView1 = new TextView(context, null);
        LinearLayout5TextView1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout5TextView1.setTextColor(ResLoader.getColor(2131099672)); 
        LinearLayout5TextView1.setText("设置支付密码");
        LinearLayout5TextView1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        LinearLayout5TextView1.setTextSize(ResLoader.getDim(2131165210)); 
        // Weights 4, 8 and 1 total 13, so on a 1300 px row with zero base widths the label gets
        // 400 px, the password field 800 px and the trailing icon 100 px.
        LinearLayout.LayoutParams LinearLayout5TextView1LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout5TextView1LayoutParams.weight = 4;
        LinearLayout5.addView(LinearLayout5TextView1, LinearLayout5TextView1LayoutParams);
        
        EditText LinearLayout5EditText2 = new EditText(context, null);
        LinearLayout5EditText2.setId(R.id.tv_calculator);
        LinearLayout5EditText2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        LinearLayout5EditText2.setBackgroundDrawable(null); 
        LinearLayout5EditText2.setTextColor(ResLoader.getColor(2131099652)); 
        // The password input type keeps the keyboard from suggesting or learning what is typed;
        // getText still returns the plain characters.
        LinearLayout5EditText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password input type already installs this transformation; setting it again keeps the
        // field masked even if the input-type call above is changed.
        LinearLayout5EditText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        LinearLayout5EditText2.setTextSize(ResLoader.getDim(2131165210)); 
        LinearLayout5EditText2.setHint("请输入支付密码");
        LinearLayout.LayoutParams LinearLayout5EditText2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        LinearLayout5EditText2LayoutParams.weight = 8;
        LinearLayout5.addView(LinearLayout5EditText2, LinearLayout5EditText2LayoutParams);
        
        ImageView LinearLayout5ImageView3 = new ImageView(context, null);
        // INVISIBLE hides the icon but keeps its slot, so its weight share of 1 is still reserved
        // and showing it later does not shift the field. GONE would split the row by 4 and 8
        // alone, about 433 px and 867 px on the 1300 px example.
        LinearLayout5ImageView3.setVisibility(View.INVISIBLE);
        LinearLayout5ImageView3.setId(R.id.btn_division);
        LinearLayout5ImageView3.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
        LinearLayout.LayoutParams LinearLayout5ImageView3LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout5ImageView3LayoutParams.weight = 1;
        LinearLayout5.addView(LinearLayout5ImageView3, LinearLayout5ImageView3LayoutParams);
        
        ScrollViewLinearLayout0.addView(LinearLayout5, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                          ResLoader.getDim(2131165215))); 
        
        // divider line between the two password rows
        View DividerView = new View(context, null);
        DividerView.setBackgroundColor(ResLoader.getColor(2131099658));
        LinearLayout.LayoutParams DividerViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        // The divider is 1 dp tall and inset 32 dp on each side, so it stops short of the column
        // edges that the rows reach.
        DividerViewLayoutParams.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
        ScrollViewLinearLayout0.addView(DividerView, DividerViewLayoutParams);
        
        LinearLayout LinearLayout7 = new LinearLayout(context, null);
        LinearLayout7.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout7.setBackgroundColor(ResLoader.getColor(2131099660));
        LinearLayout7.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView LinearLayout7TextView1 = new TextView(context, null);
        LinearLayout7TextView1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout7TextView1.setTextColor(ResLoader.getColor(2131099672)); 
        LinearLayout7TextView1.setText("确认支付密码");
        LinearLayout7TextView1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        LinearLayout7TextView1.setTextSize(ResLoader.getDim(2131165210)); 
        LinearLayout.LayoutParams LinearLayout7TextView1LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout7TextView1LayoutParams.weight = 4;
        LinearLayout7.addView(LinearLayout7TextView1, LinearLayout7TextView1LayoutParams);
        
        // This row repeats the first password row's setup and its 4, 8 and 1 weights, so the two
        // labels and fields line up column for column; its entry is read from this EditText
        // through its own id.
        EditText LinearLayout7EditText2 = new EditText(context, null);
        LinearLayout7EditText2.setId(R.id.btn_multiplication);
        LinearLayout7EditText2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        LinearLayout7EditText2.setBackgroundDrawable(null); 
        LinearLayout7EditText2.setTextColor(ResLoader.getColor(2131099652)); 
        LinearLayout7EditText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout7EditText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        LinearLayout7EditText2.setTextSize(ResLoader.getDim(2131165210)); 
        LinearLayout7EditText2.setHint("请输入支付密码");
        LinearLayout.LayoutParams LinearLayout7EditText2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        LinearLayout7EditText2LayoutParams.weight = 8;
        LinearLayout7.addView(LinearLayout7EditText2, LinearLayout7EditText2LayoutParams);
        
        ImageView LinearLayout7ImageView3 = new ImageView(context, null);
        LinearLayout7ImageView3.setVisibility(View.INVISIBLE);
        LinearLayout7ImageView3.setId(R.id.btn_minus);
        LinearLayout7ImageView3.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
        LinearLayout.LayoutParams LinearLayout7ImageView3LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
        LinearLayout7ImageView3LayoutParams.weight = 1;
        LinearLayout7.addView(LinearLayout7ImageView3, LinearLayout7ImageView3LayoutParams);
        
        LinearLayout.LayoutParams LinearLayout7LayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                          ResLoader.getDim(2131165215));
        ScrollViewLinearLayout0.addView(LinearLayout7, LinearLayout7LayoutParams);

        Button ScrollViewLinearLayout0Button9 = new Button(context, null);
        
        ScrollViewLinearLayout0Button9.setId(R.id.btn_exception);
        ScrollViewLinearLayout0Button9.setBackgroundColor(ResLoader.getColor(2131099665));
        ScrollViewLinearLayout0Button9.setTextColor(ResLoader.getColor(2131099660)); 
        ScrollViewLinearLayout0Button9.setText("完成"); 
        ScrollViewLinearLayout0Button9.setTextSize(ResLoader.getDim(2131165209)); 
        LinearLayout.LayoutParams ScrollViewLinearLayout0Button9LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                                ResLoader.getDim(2131165203));
        ScrollViewLinearLayout0Button9LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(30.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        ScrollViewLinearLayout0.addView(ScrollViewLinearLayout0Button9, ScrollViewLinearLayout0Button9LayoutParams);
        
        // ScrollView extends FrameLayout, so its child takes FrameLayout.LayoutParams. The side
        // margins here inset the whole form from the screen edges, while the rows inside stretch
        // to the width of that inset column.
        FrameLayout.LayoutParams ScrollViewLayoutParams0 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ScrollViewLayoutParams0.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"),ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
        ScrollView1.addView(ScrollViewLinearLayout0, ScrollViewLayoutParams0);
        // A WRAP_CONTENT height lets the ScrollView match its content when the form is short. When
        // the form is taller than the space left under the bar, it stops at that space and
        // scrolls.
        LinearLayout.LayoutParams ScrollViewLayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayoutRoot.addView(ScrollView1, ScrollViewLayoutParams);
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The root comes back unattached. findViewById on it finds the ids at once, but lookups
        // through an Activity work only after the caller sets it as content.
        return LinearLayoutRoot;
    }
}
