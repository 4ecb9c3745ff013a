package com.dorrafen.micropay.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.util.SparseArray;

import com.dorrafen.micropay.view.BaseView;

/**
 * An activity that shows the SDK's screens one at a time; BaseViewManager moves through them.
 */
public class BaseActivity extends Activity {

	/**
	 * Set by BaseViewManager.loadView(ctx, n, flag). When non-zero, back from screens 11 and 12
	 * returns to the login screen 21.
	 */
	public static int viewFlag;

	/** The screens opened and not closed, the one on show last. */
	public final ArrayList<BaseView> viewStack = new ArrayList<BaseView>();

	/** Screens loaded with keep = true, by number, shown again on the next such load. */
	public final SparseArray<BaseView> keptViews = new SparseArray<BaseView>();

	public BaseView getCurrentView() {
		return viewStack.isEmpty() ? null : viewStack.get(viewStack.size() - 1);
	}

	/** Back goes to the screen on show. */
	@Override
	public void onBackPressed() {
		BaseView view = getCurrentView();
		if (view != null)
			view.onBackPressed();
		else
			super.onBackPressed();
	}
}
