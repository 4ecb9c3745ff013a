/*
 * Builds another card row: a 48dp-high RelativeLayout inside an outer RelativeLayout, with bank
 * name, card type and card number chained left to right and a 20dp icon on the right edge. The
 * chain depends on ids: the card type sits RIGHT_OF the bank name's id and the card number sits
 * RIGHT_OF the card type's id. Changing or dropping either id breaks the order. The texts set here
 * show until a caller replaces them through those ids.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_bind_bank_item_layout2 {
public View createView(Context context){
	// The outer container has no id or padding; the itemLayout inside it carries the 48dp height.
	RelativeLayout root=new RelativeLayout(context);
	RelativeLayout itemLayout=new RelativeLayout(context);
	{
	    //bank
	    TextView bankNameText=new TextView(context);
	    {
	    	bankNameText.setId(R.id.rb_add_goods_shelves_x);
	    	bankNameText.setTextColor(ResLoader.getColor(2131099673));
	    	bankNameText.setText("中国银行");
	    	bankNameText.setTextSize(ResLoader.getDim(2131165210));
	    }
	    RelativeLayout.LayoutParams bankLayoutParams=new RelativeLayout.LayoutParams( 
	    		RelativeLayout.LayoutParams.WRAP_CONTENT
	    	 ,	RelativeLayout.LayoutParams.WRAP_CONTENT)
	    	;
	    	bankLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	    	// The left inset uses the same single-argument ResLoader.getDim value as the icon's
	    	// right margin, so the content is inset equally at both ends of the row.
	    	bankLayoutParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	    itemLayout.addView(bankNameText, bankLayoutParams);
	    
	 }
	 {
	    //cardType
	    TextView cardTypeText=new TextView(context);
	    {
	    	cardTypeText.setId(R.id.tv_collection_money);
	    	cardTypeText.setTextColor(ResLoader.getColor(2131099673));
	    	cardTypeText.setText("信用卡");
	    	cardTypeText.setTextSize(ResLoader.getDim(2131165210));
	    }
	    RelativeLayout.LayoutParams cardTypeTextLayoutParams=new RelativeLayout.LayoutParams( 
	    		RelativeLayout.LayoutParams.WRAP_CONTENT
	    	 ,	RelativeLayout.LayoutParams.WRAP_CONTENT)
	    	;
		    	// The anchor must be a sibling in this same RelativeLayout; if no sibling has that
		    	// id, the rule has nothing to attach to and the text falls back to the left edge.
		    	cardTypeTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rb_add_goods_shelves_x);
                // No margin is set, so the card type starts right after the bank name's right
                // edge.
                cardTypeTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	    itemLayout.addView(cardTypeText, cardTypeTextLayoutParams);
	    
	 }
	{
	    //cardNumber
	    TextView cardNumberText=new TextView(context);
	    {
	    	cardNumberText.setId(R.id.pb_loadding);
	    	cardNumberText.setTextColor(ResLoader.getColor(2131099673));
	    	cardNumberText.setText("***2342");
	    	cardNumberText.setTextSize(ResLoader.getDim(2131165210));
	    }
	     RelativeLayout.LayoutParams cardNumberTextLayoutParams=new RelativeLayout.LayoutParams( 
	    		RelativeLayout.LayoutParams.WRAP_CONTENT
	    	 ,	RelativeLayout.LayoutParams.WRAP_CONTENT)
	    	;
	    	// Chains off the card type, which chains off the bank name, so its x position is the
	    	// bank-name margin plus the bank name width plus the card type width plus 18dp.
	    	cardNumberTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_collection_money);
            cardNumberTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            cardNumberTextLayoutParams.setMargins(ResLoader.getDim(18, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	    itemLayout.addView(cardNumberText, cardNumberTextLayoutParams);
	 }

	 // Placed only against the parent's right edge, independently of the text chain.
	 ImageView img_payment_methods=new ImageView(context);
	  {
		  img_payment_methods.setId(R.id.tv_payment_methods);
		  img_payment_methods.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_payfor_order_selector)); //btn_payfor_order_selector
                RelativeLayout.LayoutParams img_payment_methodsLayoutParams=new RelativeLayout.LayoutParams( 
             		ResLoader.getDim(20, "dp")
                 ,	ResLoader.getDim(20, "dp"))
                 ;
		  	img_payment_methodsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		  	img_payment_methodsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		  	// The right margin mirrors the bank name's left margin.
		  	img_payment_methodsLayoutParams.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		  itemLayout.addView(img_payment_methods,img_payment_methodsLayoutParams);

      }
	  // FILL_PARENT, the same value as MATCH_PARENT, makes the item span the outer layout's width
	  // at a fixed 48dp height.
	  RelativeLayout.LayoutParams rootLayoutParams1=new RelativeLayout.LayoutParams( 
			  RelativeLayout.LayoutParams.FILL_PARENT
		 ,	ResLoader.getDim(48, "dp"))

		;
	root.addView(itemLayout, rootLayoutParams1);

	    
	   
	   return root;
		



	}
}
