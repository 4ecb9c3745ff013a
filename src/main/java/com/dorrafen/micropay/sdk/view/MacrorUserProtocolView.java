/*
 * Shows the payment agreement from a bundled HTML asset in a WebView. A click on the registered
 * control stops any load in progress and goes back.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.view.BaseView;

/**
 * 用户支付协议
 * 
 */

@SuppressLint("ViewConstructor")
public class MacrorUserProtocolView extends BaseView {

	public MacrorUserProtocolView(BaseActivity context) {
		super(context);
	}

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.fragment_system_message);
	}

	/**
	 * Only btn_drawback_fail registers this listener, so each click stops the WebView and then
	 * goes back.
	 */
	@Override
	public void onClick(View v) {
		
		((WebView) findViewById(R.id.btn_all)).stopLoading();
		onBackPressed();
	}

	@Override
	protected void onCreateDone() {
		super.onCreateDone();

		((WebView) findViewById(R.id.btn_all))
				.loadUrl("file:///android_asset/yijipay-payment-agreement.html");
		findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
	}

}
