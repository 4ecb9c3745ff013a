/*
 * Builds a stacked view in code: an image filling the whole area, a small tappable icon in the
 * top-right corner and a centered progress spinner, with the icon and spinner hidden at first.
 * Callers get the RelativeLayout back and reach each child through the id set on it, so those ids
 * are how other code changes what this view shows.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class common_widget_imageview_uploader {
	 

public View createView(Context context){
			RelativeLayout root=new RelativeLayout(context);
				 {
					//root
					root.setId(R.id.tv_link);
				}
			// Added first, so in RelativeLayout's drawing order the icon and spinner added after
			// it are drawn on top of it.
			ImageView imgContent=new ImageView(context);
	 				imgContent.setId(R.id.tv_copyright);
				
					RelativeLayout.LayoutParams rootLayoutParamsImgContent=new RelativeLayout.LayoutParams( 
							 	RelativeLayout.LayoutParams.FILL_PARENT
							 ,	RelativeLayout.LayoutParams.FILL_PARENT)
							;
					root.addView(imgContent,rootLayoutParamsImgContent);
				ImageView btnCancel=new ImageView(context);
	 				// Starts hidden and nothing in this method shows it, so it stays invisible
	 				// until some other code finds it by its id and changes its visibility.
	 				btnCancel.setVisibility(View.GONE);
	 				btnCancel.setId(R.id.btn_back);
				   	btnCancel.setImageDrawable(ResLoader.getDrawable(R.drawable.arrow_down));//arrow_down
				   	btnCancel.setClickable(true);
				   	// The same 6dp goes on every side, which enlarges the wrap-content tap area
				   	// around the drawable while keeping it against the right edge.
				   	btnCancel.setPadding( ResLoader.getDim(6, "dp") , 
							   		ResLoader.getDim(6, "dp") , 
							   		ResLoader.getDim(6, "dp") , 
							   		ResLoader.getDim(6, "dp") 
							   		);
					RelativeLayout.LayoutParams rootLayoutParamsbtnCancel=new RelativeLayout.LayoutParams( 
							 	RelativeLayout.LayoutParams.WRAP_CONTENT
							 ,	RelativeLayout.LayoutParams.WRAP_CONTENT)
							;
							// With no vertical rule it lands in the top-right corner.
							rootLayoutParamsbtnCancel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					root.addView(btnCancel,rootLayoutParamsbtnCancel);
				//loadBar
				
				ProgressBar progressBar =new ProgressBar(context);
				// Hidden like the icon, so it also has to be found by its id before it can be
				// shown.
				progressBar.setVisibility(View.GONE);
				progressBar.setId(R.id.scrollView1);
				RelativeLayout.LayoutParams rootLayoutPrarms=new RelativeLayout.LayoutParams( 
					 	RelativeLayout.LayoutParams.WRAP_CONTENT
					 ,	RelativeLayout.LayoutParams.WRAP_CONTENT)
					;
				rootLayoutPrarms.addRule(RelativeLayout.CENTER_IN_PARENT);
				root.addView(progressBar,rootLayoutPrarms);
					
					
					

 				 
	   
	   return root;
		



	}
}
