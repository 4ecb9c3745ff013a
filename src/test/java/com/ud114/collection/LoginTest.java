/*
 * Tests login. type fills shop, user and password, presses login, and returns the same activity.
 * With no saved login, MainActivity starts LoginActivity at once. A right account starts the main
 * screen, finishes login and saves the credentials for the next start. Refusals leave login open
 * and give their reason in a toast.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.next;
import static com.ud114.collection.TestSupport.stub;
import static com.ud114.collection.TestSupport.text;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Before
	public void reset() throws Exception {
		stub("/reset");
	}

	private static Activity type(Activity login, String shop, String user, String password) {
		((TextView) login.findViewById(R.id.actv_merchant_name)).setText(shop);
		((TextView) login.findViewById(R.id.actv_user_name)).setText(user);
		((TextView) login.findViewById(R.id.actv_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	@Test
	public void rightAccountOpensMainScreenWithShopAndPayMethods() throws Exception {
		// On a fresh start the main screen opens the login screen.
		Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		final Activity login = next(first);
		assertTrue(login instanceof LoginActivity);
		type(login, "demo", "admin", "123456");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Activity main = next(login);
		assertTrue(main instanceof MainActivity);
		assertTrue(login.isFinishing());
		// The new main screen does not send the user back to login.
		assertNull("the main screen stays", shadowOf(main).peekNextStartedActivity());
		// The fourth tab shows the shop and user names.
		main.findViewById(R.id.ll_guid4).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("演示商店", text(main, R.id.tv_shop_name));
		assertEquals("7", text(main, R.id.tv_user_name));
		// the five pay methods of the shop are offered when collecting
		Activity collect = Robolectric.buildActivity(CollectionActivity.class,
				new Intent().putExtra("total_number", 5.0)).setup().get();
		assertEquals(5, ((GridView) collect.findViewById(R.id.gv_payway)).getAdapter().getCount());
		// the next start fills in shop, user and password from the local table
		Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("demo", text(again, R.id.actv_merchant_name));
		assertEquals("admin", text(again, R.id.actv_user_name));
		assertEquals("123456", text(again, R.id.actv_password));
	}

	@Test
	public void refusalsShowTheReasonAndStay() throws Exception {
		final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// An empty user name is refused without waiting, before any request.
		type(login, "demo", "", "123456");
		assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
		type(login, "nosuchshop", "admin", "123456");
		waitFor(() -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
		type(login, "demo", "admin", "654321");
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// a password with a slash and a hash reaches the server whole
		int toasts = ShadowToast.shownToastCount();
		type(login, "demo", "admin", "123456/#");
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// No refusal started an activity.
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertFalse(login.isFinishing());
	}
}
