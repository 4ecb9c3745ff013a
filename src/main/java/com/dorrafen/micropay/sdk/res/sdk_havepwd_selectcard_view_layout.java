/*
 * Builds a payment screen's view tree in code, without inflating XML: a title bar, an order
 * summary row, a card-selection section, a link text, an action button, a login prompt and a
 * footer text. createView is the only entry point, and it creates every view fresh from the given
 * Context, so each call returns an independent tree. Colors, dimensions and the footer string are
 * looked up through ResLoader. Several views get ids so code holding the returned tree can find
 * them with findViewById and fill in values such as the order number. Nothing is stored in fields,
 * so no state carries over between calls.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields, so one instance can build any number of trees.
 */
public class sdk_havepwd_selectcard_view_layout {

    /**
     * Returns the root LinearLayout without layout params of its own, so whatever parent it is
     * added to decides its size. Children are attached in the order they appear below, and that
     * order is their top-to-bottom or left-to-right order on screen, so moving an addView call
     * moves the view.
     */
    public View createView(Context context) {
        // Root column holding two children: the content block, then a footer text that fills the
        // remaining height.
        LinearLayout linearLayout0 = new LinearLayout(context, null); // <LinearLayout>
        linearLayout0.setBackgroundColor(ResLoader
                .getColor(2131099663));
        linearLayout0.setOrientation(LinearLayout.VERTICAL);

        // Content block, stacked in add order: title bar, order row, divider, section caption,
        // divider, card row, divider, link text, button, login prompt.
        LinearLayout linearLayout1 = new LinearLayout(context, null); // <LinearLayout>
        linearLayout1.setOrientation(LinearLayout.VERTICAL);

        // Title bar. Its left and right padding use the same dimension as the order row, card row,
        // caption and link, so their contents line up on both sides.
        RelativeLayout relativeLayout0 = new RelativeLayout(context, null); // <RelativeLayout>
        relativeLayout0.setBackgroundColor(ResLoader
                .getColor(R.dimen.activity_horizontal_margin));
        relativeLayout0.setPadding(
                ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"));

        // Image button pinned to the left edge and centered vertically. No listener is set here,
        // so a click handler has to be attached through its id.
        ImageButton imageButton0 = new ImageButton(context, null); // <ImageButton>
        imageButton0.setId(R.id.btn_drawback_fail);
        imageButton0.setBackgroundDrawable(ResLoader
                .getDrawable(R.drawable.btn_back_pressed));
        

        // Both width and height come from ResLoader.getDim, so the button has a fixed size instead
        // of wrapping its drawable.
        LayoutParams layoutLayoutParams0 = new LayoutParams(
        		ResLoader
                        .getDim(R.string.app_name),
                ResLoader.getDim(R.string.hello_world));
        layoutLayoutParams0
                .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutLayoutParams0.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout0.addView(imageButton0, layoutLayoutParams0);

        // Title text in fixed white. CENTER_IN_PARENT centers it on the whole bar rather than on
        // the space beside the button, and no rule keeps the two apart, so a long title can run
        // under the button.
        TextView textView0 = new TextView(context, null); // <TextView>
        textView0.setTextColor(Color.WHITE);
        textView0.setText("收银台-易极付");
        textView0.setTextSize(ResLoader
                .getDim(2131165209));

        LayoutParams layoutLayoutParams1 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout0.addView(textView0, layoutLayoutParams1);

        // The bar fills the width and takes a fixed height from ResLoader.
        LinearLayout.LayoutParams layoutLayoutParams2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131165195));
        linearLayout1.addView(relativeLayout0, layoutLayoutParams2);

        // Order summary row: horizontal, children centered vertically. It splits into a text
        // column on the left with weight 3 and an amount area on the right with weight 2.
        LinearLayout linearLayout2 = new LinearLayout(context, null); // <LinearLayout>
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout2.setId(R.id.ll_deliver);
        linearLayout2.setBackgroundColor(ResLoader
                .getColor(2131099670));
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setPadding(ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"));

        // Left column stacking a value text, the order-number line and a hidden extra line.
        LinearLayout linearLayout3 = new LinearLayout(context, null); // <LinearLayout>
        linearLayout3.setOrientation(LinearLayout.VERTICAL);

        // Starts with no text, so anything shown here has to be set by code that finds it by this
        // id.
        TextView textView1 = new TextView(context, null); // <TextView>
        textView1.setId(R.id.tv_curr_deliver);
        textView1.setTextColor(ResLoader
                .getColor(2131099650));
        textView1.setTextSize(ResLoader
                .getDim(2131165211));

        LinearLayout.LayoutParams layoutLayoutParams3 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout3.addView(textView1, layoutLayoutParams3);

        // Horizontal line that puts a fixed label and a value text side by side, so the value
        // follows straight after the label.
        LinearLayout linearLayout4 = new LinearLayout(context, null); // <LinearLayout>
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView2 = new TextView(context, null); // <TextView>
        textView2.setTextColor(ResLoader
                .getColor(2131099650));
        // Label reading "Order number:". The value text beside it starts empty and is reached
        // through its id.
        textView2.setText("订单号:");
        textView2.setTextSize(ResLoader
                .getDim(2131165211));

        LinearLayout.LayoutParams layoutLayoutParams4 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        linearLayout4.addView(textView2, layoutLayoutParams4);

        TextView textView3 = new TextView(context, null); // <TextView>
        textView3.setId(R.id.btn_deliver);
        textView3.setTextColor(ResLoader
                .getColor(2131099650));
        textView3.setTextSize(ResLoader
                .getDim(2131165211));

        LinearLayout.LayoutParams layoutLayoutParams5 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        linearLayout4.addView(textView3, layoutLayoutParams5);

        LinearLayout.LayoutParams layoutLayoutParams6 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        linearLayout3.addView(linearLayout4, layoutLayoutParams6);

        // Extra line set to GONE, so it takes no space in the column until code finds it by id and
        // makes it visible. It holds an amount, an exchange-rate label and an empty value.
        LinearLayout linearLayout5 = new LinearLayout(context, null); // <LinearLayout>
        linearLayout5.setVisibility(View.GONE);
        linearLayout5.setId(R.id.btn_8_v);

        TextView textView4 = new TextView(context, null); // <TextView>
        textView4.setId(R.id.btn_9_v);
        textView4.setTextColor(ResLoader
                .getColor(2131099650));
        // Placeholder amount, shown once the line is visible and until it is replaced through the
        // id.
        textView4.setText("$0.00");
        textView4.setTextSize(ResLoader
                .getDim(2131165211));

        LinearLayout.LayoutParams layoutLayoutParams7 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        linearLayout5.addView(textView4, layoutLayoutParams7);

        TextView textView5 = new TextView(context, null); // <TextView>
        textView5.setId(R.id.btn_clean_v);
        textView5.setTextColor(ResLoader
                .getColor(2131099650));
        textView5.setText("汇率：");
        textView5.setTextSize(ResLoader
                .getDim(2131165211));

        LinearLayout.LayoutParams layoutLayoutParams8 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The left margin puts a gap between the exchange-rate label and the amount before it. The
        // other three edges use getDim(0, "dp").
        layoutLayoutParams8.setMargins(
                ResLoader.getDim(2131165218),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"));
        linearLayout5.addView(textView5, layoutLayoutParams8);

        TextView textView6 = new TextView(context, null); // <TextView>
        textView6.setId(R.id.btn_0_v);
        textView6.setTextColor(ResLoader
                .getColor(2131099650));
        // Empty value placed after the rate label, to be filled through its id.
        textView6.setText("");
        textView6.setTextSize(ResLoader
                .getDim(2131165211));

        LinearLayout.LayoutParams layoutLayoutParams9 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        linearLayout5.addView(textView6, layoutLayoutParams9);

        LinearLayout.LayoutParams layoutLayoutParams10 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        linearLayout3.addView(linearLayout5, layoutLayoutParams10);

        // Weighted width. The row's leftover width is shared 3:2 with the amount area added below.
        // For example, 500 px left over gives this column 300 px and the amount area 200 px.
        LinearLayout.LayoutParams layoutLayoutParams11 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0, "dp"),
                LayoutParams.WRAP_CONTENT);
        layoutLayoutParams11.weight = 3.0f;
        linearLayout2.addView(linearLayout3, layoutLayoutParams11);

        // Right side of the row. It is a RelativeLayout so the amount can be pinned to its right
        // edge.
        RelativeLayout relativeLayout1 = new RelativeLayout(context, null); // <RelativeLayout>

        TextView textView7 = new TextView(context, null); // <TextView>
        textView7.setId(R.id.btn_return_request);
        textView7.setTextColor(ResLoader
                .getColor(2131099650));
        // Placeholder total amount. Its text size uses the same dimension as the title, larger
        // than the column texts on the left.
        textView7.setText("￥0.00");
        textView7.setTextSize(ResLoader
                .getDim(2131165209));

        LayoutParams layoutLayoutParams12 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutLayoutParams12
                .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutLayoutParams12
                .addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout1.addView(textView7, layoutLayoutParams12);

        LinearLayout.LayoutParams layoutLayoutParams13 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0, "dp"),
                LayoutParams.WRAP_CONTENT);
        // Weight 2 is the smaller share of the 3:2 split with the left column.
        layoutLayoutParams13.weight = 2.0f;
        linearLayout2.addView(relativeLayout1, layoutLayoutParams13);

        // The row fills the width at a fixed height from ResLoader.
        LinearLayout.LayoutParams layoutLayoutParams14 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131165198));
        linearLayout1.addView(linearLayout2, layoutLayoutParams14);

        // Full-width divider whose height comes from getDim(1, "dp"). The same color dimension is
        // reused for the two dividers further down.
        View view0 = new View(context, null);
        view0.setBackgroundColor(ResLoader
                .getColor(2131099669));

        LinearLayout.LayoutParams layoutLayoutParams15 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(1, "dp"));
        linearLayout1.addView(view0, layoutLayoutParams15);

        // Section caption prompting the user to choose a bank card. One dimension sets both its
        // top and bottom margins, so it sits evenly between the two dividers around it.
        TextView textView8 = new TextView(context, null); // <TextView>
        textView8.setTextColor(ResLoader
                .getColor(2131099652));
        textView8.setText("选择支付的银行卡");
        textView8.setPadding(ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"));
        textView8.setTextSize(ResLoader
                .getDim(2131165210));

        LinearLayout.LayoutParams layoutLayoutParams16 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutLayoutParams16.setMargins(ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165229), ResLoader
                        .getDim(0, "dp"), ResLoader
                        .getDim(2131165229));
        linearLayout1.addView(textView8, layoutLayoutParams16);

        View view1 = new View(context, null);
        view1.setBackgroundColor(ResLoader
                .getColor(2131099669));

        LinearLayout.LayoutParams layoutLayoutParams17 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(1, "dp"));
        linearLayout1.addView(view1, layoutLayoutParams17);

        // Card row: a card-type label with weight 2 and a details area with weight 9. Leftover
        // width is shared 2:9, so for example 1100 px left over gives 200 px and 900 px.
        LinearLayout linearLayout6 = new LinearLayout(context, null); // <LinearLayout>
        linearLayout6.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout6.setBackgroundColor(ResLoader
                .getColor(2131099660));
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout6.setPadding(ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"));

        TextView textView9 = new TextView(context, null); // <TextView>
        textView9.setText("卡类型");
        textView9.setTextSize(ResLoader
                .getDim(2131165210));

        LinearLayout.LayoutParams layoutLayoutParams18 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0, "dp"),
                LayoutParams.WRAP_CONTENT);
        layoutLayoutParams18.weight = 2.0f;
        linearLayout6.addView(textView9, layoutLayoutParams18);

        // Details area with its own id, so the whole area can be looked up as one view. Its three
        // texts have ids but no text or color here.
        RelativeLayout relativeLayout2 = new RelativeLayout(context, null); // <RelativeLayout>
        relativeLayout2.setId(R.id.btn_delete_v);

        TextView textView10 = new TextView(context, null); // <TextView>
        textView10.setId(R.id.rb_add_goods_shelves_x);
        textView10.setTextSize(ResLoader
                .getDim(2131165210));

        LayoutParams layoutLayoutParams19 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutLayoutParams19.setMargins(
                ResLoader.getDim(2131165218),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"));
        relativeLayout2.addView(textView10, layoutLayoutParams19);

        TextView textView11 = new TextView(context, null); // <TextView>
        textView11.setId(R.id.btn_add_goods_save);
        textView11.setTextSize(ResLoader
                .getDim(2131165210));

        LayoutParams layoutLayoutParams20 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // RIGHT_OF names the id given to textView10 above, so textView11 is laid out after it. If
        // that id changes, the rule loses its anchor among the siblings and textView11 falls back
        // to the left edge.
        layoutLayoutParams20.addRule(RelativeLayout.RIGHT_OF,
                R.id.rb_add_goods_shelves_x);
        // Gap of 8.5 dp between the two left-hand texts, a fractional value passed straight to
        // getDim.
        layoutLayoutParams20.setMargins(
                ResLoader.getDim(8.5, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"));
        relativeLayout2.addView(textView11, layoutLayoutParams20);

        TextView textView12 = new TextView(context, null); // <TextView>
        textView12.setId(R.id.pb_loadding);
        textView12.setTextSize(ResLoader
                .getDim(2131165210));

        LayoutParams layoutLayoutParams21 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only a horizontal rule is given, so textView12 sits at the top right of the details
        // area.
        layoutLayoutParams21.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout2.addView(textView12, layoutLayoutParams21);

        LinearLayout.LayoutParams layoutLayoutParams22 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0, "dp"),
                LayoutParams.WRAP_CONTENT);
        layoutLayoutParams22.weight = 9.0f;
        linearLayout6.addView(relativeLayout2, layoutLayoutParams22);

        LinearLayout.LayoutParams layoutLayoutParams23 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131165215));
        linearLayout1.addView(linearLayout6, layoutLayoutParams23);

        View view2 = new View(context, null);
        view2.setBackgroundColor(ResLoader
                .getColor(2131099669));

        // Third divider. Its bottom margin leaves space before the link text below.
        LinearLayout.LayoutParams layoutLayoutParams24 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(1, "dp"));
        layoutLayoutParams24.setMargins(
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165201));
        linearLayout1.addView(view2, layoutLayoutParams24);

        // Link text offering another bank card. setClickable only lets it react to touch; no
        // listener is attached here, so the action comes from code that finds it by id.
        TextView textView13 = new TextView(context, null); // <TextView>
        textView13.setId(R.id.gv_payway);
        textView13.setTextColor(ResLoader
                .getColor(2131099650));
        textView13.setText("使用其它银行卡>>");
        textView13.setClickable(true);
        textView13.setPadding(ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"));
        textView13.setTextSize(ResLoader
                .getDim(2131165210));

        LinearLayout.LayoutParams layoutLayoutParams25 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The bottom margin uses a different dimension from the top one. The same dimension is
        // also the button's top margin, spacing the link, button and prompt.
        layoutLayoutParams25.setMargins(ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165229), ResLoader
                        .getDim(0, "dp"), ResLoader
                        .getDim(2131165230));
        linearLayout1.addView(textView13, layoutLayoutParams25);

        // Full-width action button labelled "Next", with a fixed height. Its side margins use the
        // same dimension as the rows' side padding, so its edges line up with their content.
        Button button0 = new Button(context, null); // <Button>
        button0.setId(R.id.btn_exception);
        button0.setBackgroundColor(ResLoader
                .getColor(2131099665));
        button0.setTextColor(ResLoader
                .getColor(2131099660));
        button0.setText("下一步");
        button0.setTextSize(ResLoader
                .getDim(2131165209));

        LinearLayout.LayoutParams layoutLayoutParams26 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131165203));
        layoutLayoutParams26.setMargins(
                ResLoader.getDim(2131165197),
                ResLoader.getDim(2131165230),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(0, "dp"));

        linearLayout1
                .addView(button0, layoutLayoutParams26);

        // Account-login prompt centered under the button with a 24 dp top gap. No text size is
        // set, so the TextView default size applies.
        TextView textView14 = new TextView(context, null); // <TextView>
        textView14.setId(R.id.ll_input);
        textView14.setTextColor(ResLoader
                .getColor(2131099650));
        textView14.setText("使用易极付账户进行登录");

        LinearLayout.LayoutParams layoutLayoutParams27 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutLayoutParams27.gravity = Gravity.CENTER_HORIZONTAL;
        layoutLayoutParams27.setMargins(
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(24, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"));
        linearLayout1.addView(textView14, layoutLayoutParams27);

        // The content block only wraps its height, which leaves all the remaining root height to
        // the footer.
        LinearLayout.LayoutParams layoutLayoutParams28 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        linearLayout0.addView(linearLayout1, layoutLayoutParams28);

        // Footer text from ResLoader.getString. With MATCH_PARENT height it takes all the space
        // the content block leaves, and bottom gravity puts the text at the bottom of that space,
        // above the bottom margin set below.
        TextView textView15 = new TextView(context, null); // <TextView>
        textView15.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        textView15.setTextColor(ResLoader
                .getColor(2131099672));
        textView15.setText(ResLoader.getString(R.style.MyCheckBox));
        textView15.setTextSize(ResLoader
                .getDim(2131165211));

        LinearLayout.LayoutParams layoutLayoutParams29 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutLayoutParams29.setMargins(
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131165205));
        linearLayout0.addView(textView15, layoutLayoutParams29);

        // Only the root is returned. No reference to any child is kept, so the caller reaches
        // children through the ids set above.
        return linearLayout0;
    }

}
