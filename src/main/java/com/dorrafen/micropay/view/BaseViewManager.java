package com.dorrafen.micropay.view;

import java.util.ArrayList;

import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.sdk.view.MacrPayCheckView;
import com.dorrafen.micropay.sdk.view.MacroCheckStrongCertifyStatusView;
import com.dorrafen.micropay.sdk.view.MacroInputCardView;
import com.dorrafen.micropay.sdk.view.MacroInputMoreView;
import com.dorrafen.micropay.sdk.view.MacroNFCBindCardView;
import com.dorrafen.micropay.sdk.view.MacroPayChangeWayLoginView;
import com.dorrafen.micropay.sdk.view.MacroPayFailView;
import com.dorrafen.micropay.sdk.view.MacroPayFgtPwdView;
import com.dorrafen.micropay.sdk.view.MacroPayNfcInputMore;
import com.dorrafen.micropay.sdk.view.MacroPayOkView;
import com.dorrafen.micropay.sdk.view.MacroPaySetPayPwdView;
import com.dorrafen.micropay.sdk.view.MacroPayValidateUserInfoView;
import com.dorrafen.micropay.sdk.view.MacroSupportedBankView;
import com.dorrafen.micropay.sdk.view.MacroUploadIdCardView;
import com.dorrafen.micropay.sdk.view.MacroWithDrawMainView;
import com.dorrafen.micropay.sdk.view.MacroYijiInputCardView;
import com.dorrafen.micropay.sdk.view.MacroYijiInputMoreView;
import com.dorrafen.micropay.sdk.view.MacroYijiSelectCardView;
import com.dorrafen.micropay.sdk.view.MacrorUserProtocolView;

/**
 * Opens and closes the screens of a BaseActivity, kept there as a stack. Screens are known by
 * number.
 */
public class BaseViewManager {

	private static Class<? extends BaseView> viewClass(int number) {
		switch (number) {
			case 1: return MacroInputCardView.class;
			case 2: return MacroInputMoreView.class;
			case 6: return MacrPayCheckView.class;
			case 8: return MacroSupportedBankView.class;
			case 9: return MacrorUserProtocolView.class;
			case 11: return MacroYijiSelectCardView.class;
			case 12: return MacroYijiInputCardView.class;
			case 13: return MacroYijiInputMoreView.class;
			case 16: return MacroPayValidateUserInfoView.class;
			case 17: return MacroPaySetPayPwdView.class;
			case 19: return MacroWithDrawMainView.class;
			case 21: return MacroPayChangeWayLoginView.class;
			case 22: return MacroNFCBindCardView.class;
			case 23: return MacroPayFgtPwdView.class;
			case 24: return MacroPayOkView.class;
			case 25: return MacroPayFailView.class;
			case 27: return MacroPayNfcInputMore.class;
			case 28: return MacroUploadIdCardView.class;
			case 30: return MacroCheckStrongCertifyStatusView.class;
			default: throw new IllegalArgumentException("No screen " + number);
		}
	}

	private static BaseView create(BaseActivity ctx, int number) {
		try {
			return viewClass(number).getConstructor(BaseActivity.class).newInstance(ctx);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Opens a new screen number N over the current one. */
	public static void loadView(BaseActivity ctx, int number) {
		showView(ctx, create(ctx, number));
	}

	/**
	 * With keep, the screen is kept after it closes, and the next such load shows that same
	 * screen again (calling its onResume) instead of a new one.
	 */
	public static void loadView(BaseActivity ctx, int number, boolean keep) {
		BaseView view = keep ? ctx.keptViews.get(number) : null;
		if (view == null) {
			view = create(ctx, number);
			if (keep) {
				ctx.keptViews.put(number, view);
			}
			showView(ctx, view);
		} else {
			ctx.viewStack.remove(view);
			ctx.viewStack.add(view);
			ctx.setContentView(view);
			view.onResume();
		}
	}

	/** Opens screen N and sets BaseActivity.viewFlag to flag. */
	public static void loadView(BaseActivity ctx, int number, int flag) {
		BaseActivity.viewFlag = flag;
		loadView(ctx, number);
	}

	/** Closes the screens above the last screen N and shows it again; opens N if there is none. */
	public static void backToView(BaseActivity ctx, int number) {
		Class<? extends BaseView> c = viewClass(number);
		ArrayList<BaseView> stack = ctx.viewStack;
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).getClass() == c) {
				while (stack.size() > i + 1) {
					stack.remove(stack.size() - 1).onStop();
				}
				BaseView view = stack.get(i);
				ctx.setContentView(view);
				view.onResume();
				return;
			}
		}
		loadView(ctx, number);
	}

	/** Opens the given screen over the current one. */
	public static void showView(BaseActivity ctx, BaseView view) {
		ctx.viewStack.remove(view);
		ctx.viewStack.add(view);
		view.init();
		// onCreateDone may already have closed it
		if (ctx.getCurrentView() == view) {
			ctx.setContentView(view);
		}
	}

	/** Closes the screen; the one under it shows again. Closing the only screen ends the activity. */
	static void back(BaseActivity ctx, BaseView view) {
		ArrayList<BaseView> stack = ctx.viewStack;
		int i = stack.indexOf(view);
		if (i < 0) {
			return;
		}
		if (stack.size() == 1) {
			ctx.finish();
			return;
		}
		stack.remove(i);
		view.onStop();
		if (i == stack.size()) {
			BaseView previous = stack.get(i - 1);
			ctx.setContentView(previous);
			previous.onResume();
		}
	}
}
