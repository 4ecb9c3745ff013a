/*
 * Builds a card-selection payment screen entirely in code, with no XML layout, and returns the
 * root of the view tree from createView. The tree is one vertical LinearLayout whose children are
 * added top to bottom in on-screen order: title bar, order panel, cardholder row, card row, next
 * button, a hidden text link and a footer. Colors, sizes, drawables and one string come from
 * ResLoader, either by resource id or by a number with a "dp" unit. Several views get ids so a
 * caller can reach them with findViewById on the returned root.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * 用代码构建选择银行卡界面的布局
 */
public class sdk_yiji_selectcard_view_layout {

    /**
     * Each call builds a new, independent tree, because nothing is cached or shared between calls.
     * Every view is created with a null AttributeSet, so no XML attributes or styles apply and all
     * of its look comes from the setters below.
     */
    public View createView(Context context) {
        // 根布局：垂直排列的线性布局
        LinearLayout linearlayout = new LinearLayout(context, null);

        // The root background color is read through ResLoader from a numeric resource id.
        linearlayout.setBackgroundColor(ResLoader.getColor(2131099664));

        // 设置子控件排列方式为垂直排列
        linearlayout.setOrientation(LinearLayout.VERTICAL);

        // 标题栏：RelativeLayout相对布局，所有子控件都相对其他控件或父控件的位置
        RelativeLayout relativelayout = new RelativeLayout(context, null);
        relativelayout.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));

        // Left and right padding use the same dimension as most outer margins on this screen. Top
        // and bottom padding are zero, so the bar's height comes only from the layout params used
        // when it is added to the root.
        relativelayout.setPadding(
                ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));

        // ImageButton 带图片的按钮
        ImageButton imagebutton = new ImageButton(context, null);
        // The id lets a caller find this button with findViewById on the returned root.
        imagebutton.setId(R.id.btn_drawback_fail);

        // The drawable is set as the background, so it is stretched to the width and height given
        // in layoutParams1.
        imagebutton.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));

        // 将ImageButton添加到relativelayout中，靠左并垂直居中
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ResLoader.getDim(R.string.app_name),
                ResLoader.getDim(R.string.hello_world));
        // Together with CENTER_VERTICAL on the next line, this pins the button to the left edge
        // and centers it in the bar's height.
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        relativelayout.addView(imagebutton, layoutParams1);

        // TextView 用于显示标题文本
        TextView textview = new TextView(context, null);
        // This is an ARGB literal: alpha ff and rgb ffffff give opaque white, set directly rather
        // than through ResLoader.
        textview.setTextColor(0xffffffff);
        textview.setText("收银台-易极付");
        // setTextSize with a single argument reads the number as scaled pixels (sp), so whatever
        // getDim returns is used in sp units.
        textview.setTextSize(ResLoader.getDim(2131165209));
        // A new params object is needed here, because the image button still holds the previous
        // one, and changing that object would move the button.
        layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the title over the whole bar and ignores the button beside it,
        // so a long title can overlap the button.
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 将TextView添加到relativelayout中
        relativelayout.addView(textview, layoutParams1);

        // 将relativelayout加到linearlayout中
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131165195));
        // The title bar fills the width, and its height comes from a dimension resource.
        linearlayout.addView(relativelayout, layoutParams);

        // 订单信息部分，垂直排列的线性布局
        LinearLayout ll = new LinearLayout(context, null);
        ll.setId(R.id.ll_deliver);
        ll.setBackgroundColor(ResLoader.getColor(2131099660));
        ll.setOrientation(LinearLayout.VERTICAL);
        // The order panel gets the same padding on all four sides.
        ll.setPadding(
                ResLoader.getDim(2131165197), ResLoader.getDim(2131165197),
                ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
        textview = new TextView(context, null);
        textview.setTextColor(ResLoader.getColor(2131099650));
        textview.setText("订单信息");
        // Each addView keeps its own params object, so the variable is given a new instance each
        // time rather than reused.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 将TextView textview添加到LinearLayout ll中
        ll.addView(textview, layoutParams);

        // 一条水平的分割线
        View view = new View(context, null);
        view.setBackgroundColor(ResLoader.getColor(2131099658));
        // The divider is 1dp tall and fills the width, with 8dp of space above and below it.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(1.0, "dp"));
        layoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
        // 将上面定义的分割线加入到LinearLayout ll中
        ll.addView(view, layoutParams);

        // 订单编号一行
        LinearLayout ll1 = new LinearLayout(context, null);

        // In ARGB, 0x38000000 is black with alpha 0x38 = 56 of 255, about 22% opacity, which gives
        // a faint gray label.
        textview = new TextView(context, null);
        textview.setTextColor(0x38000000);
        textview.setText("订单编号:  ");
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 将TextView textview添加到LinearLayout ll1中
        ll1.addView(textview, layoutParams);

        textview = new TextView(context, null);
        // The id makes the order-number text reachable. Its text here is the fixed string set on
        // the next lines.
        textview.setId(R.id.btn_deliver);
        textview.setTextColor(ResLoader.getColor(2131099672));
        textview.setText("12345678");
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 将TextView textview添加到LinearLayout ll1中
        ll1.addView(textview, layoutParams);

        // ll1 never sets an orientation, so it keeps LinearLayout's default horizontal layout and
        // the label and number sit side by side.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 将LinearLayout ll1添加到LinearLayout ll
        ll.addView(ll1, layoutParams);

        textview = new TextView(context, null);
        textview.setId(R.id.tv_curr_deliver);
        textview.setTextColor(ResLoader.getColor(2131099673));
        // At MATCH_PARENT width, this long text wraps onto as many lines as the panel width
        // requires.
        textview.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        // 将TextView textview添加到LinearLayout ll
        ll.addView(textview, layoutParams);

        // A second View object is needed, because a view can have only one parent. Adding the
        // first divider again would throw an IllegalStateException.
        View view1 = new View(context, null);
        view1.setBackgroundColor(ResLoader.getColor(2131099658));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(1.0, "dp"));
        layoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
        // 将上面定义的分割线加入到LinearLayout ll中
        ll.addView(view1, layoutParams);

        // 实付金额一行，靠右对齐
        LinearLayout ll2 = new LinearLayout(context, null);
        // Gravity RIGHT pushes the label and amount to the right edge. This only works because ll2
        // is added at MATCH_PARENT width; at WRAP_CONTENT width there would be no spare room to
        // shift them into.
        ll2.setGravity(Gravity.RIGHT);

        textview = new TextView(context, null);
        textview.setTextColor(ResLoader.getColor(2131099672));
        textview.setText("实付金额:  ");
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 将上面定义的TextView textview加入到LinearLayout ll2中
        ll2.addView(textview, layoutParams);

        textview = new TextView(context, null);
        textview.setId(R.id.btn_return_request);
        textview.setTextColor(ResLoader.getColor(2131099650));
        textview.setText("￥1000.00");
        // The amount uses the same text size dimension as the title bar, which makes it larger
        // than the other panel text.
        textview.setTextSize(ResLoader.getDim(2131165209));
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 将上面定义的TextView textview加入到LinearLayout ll2中
        ll2.addView(textview, layoutParams);

        // 定义好ll2 LinearLayout的参数
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.addView(ll2, layoutParams);

        // 将LinearLayout ll加入到LinearLayout linearlayout中
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left, top and right margins use one dimension. The bottom margin is zero, so the gap
        // below the panel comes from the top margin of the cardholder row.
        layoutParams.setMargins(ResLoader.getDim(2131165197),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(0.0, "dp"));
        // ll is reassigned on the next statement. The root still holds this panel, so reusing the
        // variable does not remove it.
        linearlayout.addView(ll, layoutParams);

        // 持卡人一行，水平排列
        ll = new LinearLayout(context, null);
        // CENTER_VERTICAL centers the label, text area and icon inside the row's fixed height.
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setBackgroundColor(ResLoader.getColor(2131099660));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // Only right padding is set. The left inset comes from the label's own left padding a few
        // lines below.
        ll.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));

        textview = new TextView(context, null);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        textview.setTextColor(ResLoader.getColor(2131099672));

        // The trailing spaces in the label add blank width after the text, before the next column.
        textview.setText("持卡人      ");
        textview.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0,
                        "dp"),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));

        textview.setTextSize(ResLoader.getDim(2131165210));
        // MATCH_PARENT height, together with the label's own CENTER_VERTICAL gravity, keeps its
        // text centered in the row.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ll.addView(textview, layoutParams);

        relativelayout = new RelativeLayout(context, null);

        textview = new TextView(context, null);
        // No text or color is set on this view, so it shows nothing until text is assigned through
        // its id.
        textview.setId(R.id.lv_goods_list);
        textview.setTextSize(ResLoader.getDim(2131165210));
        layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(ResLoader.getDim(2131165218),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(0.0, "dp"));
        relativelayout.addView(textview, layoutParams1);

        // A width of zero with a weight makes this container take all the space left after the
        // label and the 20dp icon. Because it is the only weighted child, any positive weight
        // gives the same result. For example, a 360px row with a 100px label and a 40px icon,
        // which is 20dp at density 2, leaves 220px for it.
        layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 9;
        ll.addView(relativelayout, layoutParams);

        ImageView imageview = new ImageView(context, null);
        // The icon gets an id, unlike the icon in the card row, so only this one can be found with
        // findViewById.
        imageview.setId(R.id.ll_buttom);
        imageview.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_phone_selector));

        layoutParams = new LinearLayout.LayoutParams(
                ResLoader.getDim(20.0, "dp"),
                ResLoader.getDim(20.0, "dp"));
        ll.addView(imageview, layoutParams);

        // The row height is a fixed dimension, and the row has equal margins on all four sides.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131165215));
        layoutParams.setMargins(ResLoader.getDim(2131165197),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(2131165197),
                ResLoader.getDim(2131165197));
        linearlayout.addView(ll, layoutParams);

        // 银行卡信息一行
        ll = new LinearLayout(context, null);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setId(R.id.btn_delete_v);
        ll.setBackgroundColor(ResLoader.getColor(2131099660));

        // 设置子控件排列方式为水平排列
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));

        relativelayout = new RelativeLayout(context, null);

        // The three text views form a chain from left to right. The first sits at the container's
        // top-left, the second is placed RIGHT_OF the first, and the third RIGHT_OF the second.
        textview = new TextView(context, null);
        textview.setId(R.id.rb_add_goods_shelves_x);
        textview.setTextColor(ResLoader.getColor(2131099652));
        textview.setTextSize(ResLoader.getDim(2131165210));
        layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativelayout.addView(textview, layoutParams1);

        textview = new TextView(context, null);
        textview.setId(R.id.btn_add_goods_save);
        textview.setTextColor(ResLoader.getColor(2131099652));
        textview.setTextSize(ResLoader.getDim(2131165210));
        layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF finds its anchor by the id set on the first view. If that setId call were
        // removed, the rule would have no anchor and the views would overlap at the left.
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.rb_add_goods_shelves_x);
        // There is an 8.5dp gap between the first and second texts, and no gap between the second
        // and third.
        layoutParams1.setMargins(ResLoader.getDim(8.5, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        relativelayout.addView(textview, layoutParams1);

        textview = new TextView(context, null);
        textview.setId(R.id.pb_loadding);
        textview.setTextColor(ResLoader.getColor(2131099652));
        textview.setTextSize(ResLoader.getDim(2131165210));
        layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.btn_add_goods_save);
        relativelayout.addView(textview, layoutParams1);

        // This uses the same zero-width weighted container as the cardholder row, so the text
        // group takes all the width that the 20dp icon does not use.
        layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 9;
        // 将relativelayout加到ll中
        ll.addView(relativelayout, layoutParams);

        imageview = new ImageView(context, null);
        imageview.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_number_selector));

        layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"),
                ResLoader.getDim(30.0, "dp"));
        ll.addView(imageview, layoutParams);

        // 将ll这个linearlayout加到linearlayout中
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131165215));
        // The top margin is zero, so this row sits directly under the cardholder row, whose bottom
        // margin provides the gap.
        layoutParams.setMargins(ResLoader.getDim(2131165197),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197),
                ResLoader.getDim(0.0, "dp"));
        linearlayout.addView(ll, layoutParams);

        // 下一步按钮
        Button button = new Button(context, null);
        button.setId(R.id.btn_exception);
        // setBackgroundColor replaces the button's default background drawable with a flat color.
        button.setBackgroundColor(ResLoader.getColor(2131099665));
        button.setTextColor(ResLoader.getColor(2131099660));
        button.setText("下一步");
        button.setTextSize(ResLoader.getDim(2131165209));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131165203));
        // A 36dp top margin separates the button from the card row above it.
        layoutParams.setMargins(ResLoader.getDim(2131165197),
                ResLoader.getDim(36.0, "dp"), ResLoader.getDim(2131165197),
                ResLoader.getDim(0.0, "dp"));
        linearlayout.addView(button, layoutParams);

        // 选择其他支付方式，默认隐藏
        TextView textButton = new TextView(context, null);
        // GONE takes no space in the layout. Making it visible later inserts it between the button
        // and the footer.
        textButton.setVisibility(View.GONE);
        textButton.setId(R.id.btn_clear);
        textButton.setTextColor(ResLoader.getColor(2131099650));
        textButton.setText("选择其他支付方式");
        // 6dp of padding on every side makes the touch area larger than the text itself.
        textButton.setPadding(ResLoader.getDim(6.0, "dp"), ResLoader.getDim(6.0, "dp"),
                ResLoader.getDim(6.0, "dp"), ResLoader.getDim(6.0, "dp"));
        textButton.setTextSize(ResLoader.getDim(2131165210));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The gravity field of the layout params aligns this child to the right inside the
        // vertical root. This is different from setGravity, which only positions the view's own
        // content.
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.setMargins(ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(24.0, "dp"), ResLoader.getDim(2131165197),
                ResLoader.getDim(12.0, "dp"));
        linearlayout.addView(textButton, layoutParams);

        // 底部居中的说明文字
        textview = new TextView(context, null);
        // As the last child at MATCH_PARENT height, the footer fills the remaining height of the
        // root. BOTTOM plus CENTER_HORIZONTAL gravity places its text at the bottom center of that
        // space.
        textview.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textview.setTextColor(ResLoader.getColor(2131099672));
        textview.setText(ResLoader.getString(R.style.MyCheckBox));
        textview.setTextSize(ResLoader.getDim(2131165211));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Only a bottom margin is set, taken from a dimension, which lifts the footer text off the
        // bottom edge.
        layoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165205));
        linearlayout.addView(textview, layoutParams);

        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The returned root has no parent, so the caller can attach it wherever it needs to.
        return linearlayout;
    }
}
