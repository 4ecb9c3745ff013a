/*
 * Builds a chooser panel as a vertical stack of five children: a 48dp title bar, a 2dp divider, a
 * ListView fixed at 200dp, a 1dp divider and a 48dp add-card row, for 299dp in all. Ids go only to
 * the title bar, its icon and text, the list and the add row, so callers can look up only those
 * parts. The dividers, add text and add icon can be reached only through their parents. The list
 * gets no adapter here, so it stays empty, though still 200dp tall, until a caller supplies one.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_banklist_view_layout {
public View createView(Context context){
	// Children stack top to bottom in the order they are added, so moving one of the blocks below
	// moves that part on screen.
	LinearLayout root=new LinearLayout(context);
				 {
					//root
					root.setBackgroundColor(ResLoader.getColor(2131099660));//2131099660
					root.setOrientation(LinearLayout.VERTICAL);
				}
				{
					//title
					RelativeLayout title=new RelativeLayout(context);
						title.setId(R.id.rb_add_goods_goto);
					{
						// The icon's 40dp box minus 10dp of padding on each side leaves a 20dp
						// square for the drawable.
						ImageView titleItem=new ImageView(context);
							{
								titleItem.setId(R.id.rb_add_goods_send);
								titleItem.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_goods_shelf_minus_normal));
								titleItem.setPadding( ResLoader.getDim(10, "dp") , 
										 		ResLoader.getDim(10, "dp") , 
										 		ResLoader.getDim(10, "dp") , 
										 		ResLoader.getDim(10, "dp") 
										 		);
							}
						RelativeLayout.LayoutParams titleItemLayoutParams=new RelativeLayout.LayoutParams( 
								 	ResLoader.getDim(40, "dp")
								 ,	ResLoader.getDim(40, "dp"))//以dp为单位设置的宽和高，根据输入的字符串来转化为实际的尺寸
								;
								// Without a horizontal rule it sits at the left edge of the bar.
								titleItemLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						title.addView(titleItem,titleItemLayoutParams);
					}
					{
						//titleText
						TextView titleText=new TextView(context);
						{
							titleText.setId(R.id.radioGroup5);
							titleText.setTextColor(ResLoader.getColor(2131099673));
							titleText.setText("请选择支付方式");
							titleText.setTextSize(ResLoader.getDim(18, "sp"));
						}
						RelativeLayout.LayoutParams titleTextLayoutParams=new RelativeLayout.LayoutParams( 
								 	RelativeLayout.LayoutParams.WRAP_CONTENT
								 ,	RelativeLayout.LayoutParams.WRAP_CONTENT)
								;
								// Centered in the whole bar rather than in the space beside the
								// icon, so the title stays on the bar's midline whatever the
								// icon's size.
								titleTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
						title.addView(titleText,titleTextLayoutParams);
					}
					
					LinearLayout.LayoutParams rootLayoutParams1=new LinearLayout.LayoutParams( 
						 	LinearLayout.LayoutParams.FILL_PARENT
						 ,	ResLoader.getDim(48, "dp"))
						;
					root.addView(title,rootLayoutParams1);
				}
				{
					//分割line
					View line1=new View(context, null);
						line1.setBackgroundColor(ResLoader.getColor(2131099667));
					LinearLayout.LayoutParams line1LayoutParams=new LinearLayout.LayoutParams( 
							 	LinearLayout.LayoutParams.FILL_PARENT
							 ,	ResLoader.getDim(2, "dp"))
							;
					root.addView(line1,line1LayoutParams);
				}
				{
					//listView
					ListView listView=new ListView(context);
						listView.setId(R.id.rb_add_goods_shelves_y);
					LinearLayout.LayoutParams listViewLayoutParams=new LinearLayout.LayoutParams( 
							 	LinearLayout.LayoutParams.FILL_PARENT
							 ,	ResLoader.getDim(200, "dp"))
							;
					root.addView(listView,listViewLayoutParams);
				}
				{
					//分割line
					View line2=new View(context, null);
						line2.setBackgroundColor(ResLoader.getColor(2131099667));
					LinearLayout.LayoutParams line2LayoutParams=new LinearLayout.LayoutParams( 
							 	LinearLayout.LayoutParams.FILL_PARENT
							 ,	ResLoader.getDim(1, "dp"))
							;
					root.addView(line2,line2LayoutParams);
				}
				{
					//addItem
					RelativeLayout addItem=new RelativeLayout(context);
						addItem.setId(R.id.rb_add_goods_shelves_q);
						// Left and right padding come from the single-argument ResLoader.getDim,
						// with zero top and bottom, so the text and icon are inset by the same
						// amount from both sides.
						addItem.setPadding( 
									ResLoader.getDim(2131165197) ,
					 				ResLoader.getDim(0, "dp") , 
					 				ResLoader.getDim(2131165197) , 
					 				ResLoader.getDim(0, "dp") 
					 			);
					{
						TextView addText=new TextView(context);
						{
							addText.setTextColor(ResLoader.getColor(2131099673));
							addText.setText("添加银行卡");
							addText.setTextSize(ResLoader.getDim(2131165210));
						}
						RelativeLayout.LayoutParams addTextLayoutParams=new RelativeLayout.LayoutParams( 
								 	RelativeLayout.LayoutParams.WRAP_CONTENT
								 ,	RelativeLayout.LayoutParams.WRAP_CONTENT)
								;
								// Left-aligned by default and vertically centered in the 48dp row.
								addTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						addItem.addView(addText,addTextLayoutParams);
						ImageView addIcon=new ImageView(context);
							addIcon.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_number_bg_pressed));
						RelativeLayout.LayoutParams addIconLayoutParams=new RelativeLayout.LayoutParams( 
								 	RelativeLayout.LayoutParams.WRAP_CONTENT
								 ,	RelativeLayout.LayoutParams.WRAP_CONTENT)
								;
								// Pinned to the right edge opposite the text and vertically
								// centered like it.
								addIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
								addIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						addItem.addView(addIcon,addIconLayoutParams);
					}
					LinearLayout.LayoutParams addItemLayoutParams=new LinearLayout.LayoutParams( 
							 	LinearLayout.LayoutParams.FILL_PARENT
							 ,	ResLoader.getDim(48, "dp"))
							;
					root.addView(addItem,addItemLayoutParams);
				}
	   
	   return root;
		



	}
}
