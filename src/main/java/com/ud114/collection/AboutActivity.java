package com.ud114.collection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

/**
 * 关于
 *
 */
public class AboutActivity extends Activity implements OnClickListener {
	private static final String WEB_SITE = "http://download.example";
	private TextView tv_link, tv_copyright;
	private Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be in place before the findViewById calls below, or each lookup
		// returns null.
		setContentView(R.layout.activity_about);

		tv_link = (TextView) findViewById(R.id.tv_link);
		tv_link.setText(WEB_SITE);
		tv_link.setOnClickListener(this);
		tv_copyright = (TextView) findViewById(R.id.tv_copyright);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		tv_copyright.setText("Copyright © " + getString(R.string.app_name)
				+ "  版本：" + getString(R.string.version_name));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			// Set just after finish so the closing screen slides out to the right rather than
			// using the default animation.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.tv_link:
			// 用浏览器打开网站
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_SITE));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			// Returning true consumes the key, so the default back handling does not run as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
