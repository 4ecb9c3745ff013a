/*
 * Builds one row for a bound card: three text columns of equal width in a horizontal LinearLayout
 * with 10dp of padding on every side. The texts start empty and carry ids, so a caller fills them
 * by looking up those ids. The bank-name and card-number ids match the ones in
 * sdk_bind_bank_item_layout2, so lookup code for those two fields works on either row.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_bind_bank_item_layout {
public View createView(Context context){
	// No orientation is set, so LinearLayout's default, horizontal, applies and the three texts
	// sit side by side.
	LinearLayout root=new LinearLayout(context);
				 {
					//root
					root.setGravity(Gravity.CENTER_VERTICAL);
					root.setPadding( ResLoader.getDim(10, "dp") , 
							 		ResLoader.getDim(10, "dp") , 
							 		ResLoader.getDim(10, "dp") , 
							 		ResLoader.getDim(10, "dp") 
							 		);
				}
					 {
					    //bank
					    TextView bankNameText=new TextView(context);
					    {
					    	bankNameText.setId(R.id.rb_add_goods_shelves_x);
					    	bankNameText.setTextColor(ResLoader.getColor(2131099659));
					    	bankNameText.setTextSize(ResLoader.getDim(2131165210));
					    }
					    // Zero width with weight 1.0 on each of the three texts splits the width
					    // left after padding into equal thirds. With 330px of content width each
					    // column gets 110px, and longer text wraps instead of widening its column.
					    LinearLayout.LayoutParams bankLayoutParams=new LinearLayout.LayoutParams( 
					    		ResLoader.getDim(0, "dp")
					    	 ,	LinearLayout.LayoutParams.WRAP_CONTENT)
					    	;
					    bankLayoutParams.weight=1.0f;
					   
					    root.addView(bankNameText, bankLayoutParams);
					    
					 }
					 {
					    //cardType
					    TextView cardTypeText=new TextView(context);
					    {
					    	cardTypeText.setId(R.id.btn_add_goods_save);
					    	cardTypeText.setTextColor(ResLoader.getColor(2131099659));
					    	cardTypeText.setTextSize(ResLoader.getDim(2131165210));
					    }
					    LinearLayout.LayoutParams cardTypeTextLayoutParams=new LinearLayout.LayoutParams( 
					    		ResLoader.getDim(0, "dp")
					    	 ,	LinearLayout.LayoutParams.WRAP_CONTENT)
					    	;
					    cardTypeTextLayoutParams.weight=1.0f;
					    root.addView(cardTypeText, cardTypeTextLayoutParams);
					    
					 }
					{
					    //cardNumber
					    TextView cardNumberText=new TextView(context);
					    {
					    	cardNumberText.setId(R.id.pb_loadding);
					    	cardNumberText.setTextColor(ResLoader.getColor(2131099659));
					    	cardNumberText.setTextSize(ResLoader.getDim(2131165210));
					    }
					     LinearLayout.LayoutParams cardNumberTextLayoutParams=new LinearLayout.LayoutParams( 
					    		ResLoader.getDim(0, "dp")
					    	 ,	LinearLayout.LayoutParams.WRAP_CONTENT)
					    	;
					    cardNumberTextLayoutParams.weight=1.0f;
					    root.addView(cardNumberText, cardNumberTextLayoutParams);
					 }
 				 
				    
	   
	   return root;
		



	}
}
