/*
 * Tests the feedback form. open logs in, starts the form and waits for its loading bar to hide;
 * chooseType opens the type list and taps a row; submit fills content and contact and presses
 * submit. Sent feedback is read back from the stub's state JSON under feedbacks, which the reset
 * leaves empty.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.get;
import static com.ud114.collection.TestSupport.login;
import static com.ud114.collection.TestSupport.shown;
import static com.ud114.collection.TestSupport.stub;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	@Before
	public void reset() throws Exception {
		stub("/reset");
	}

	private static JSONArray feedbacks() throws Exception {
		// get returns the response body as a JSON string.
		return new JSONObject(get("/merchant/state")).getJSONArray("feedbacks");
	}

	private static Activity open() throws Exception {
		login();
		final Activity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// Interacting is only done after the loading indicator is gone.
		waitFor(() -> a.findViewById(R.id.pb_loadding).getVisibility() == View.GONE);
		return a;
	}

	private static void chooseType(Activity a, int position) {
		a.findViewById(R.id.btn_type).performClick();
		// The type list is found through shown, by its id, among the views on screen.
		shadowOf((ListView) shown(R.id.lv_feedback)).performItemClick(position);
		// Idling applies the choice, so the type button's text is updated.
		ShadowLooper.idleMainLooper();
	}

	private static void submit(Activity a, String content, String contact) {
		((TextView) a.findViewById(R.id.et_feedback)).setText(content);
		((TextView) a.findViewById(R.id.et_imnumber)).setText(contact);
		a.findViewById(R.id.btn_submit).performClick();
	}

	@Test
	public void filledFormIsSentAndThanked() throws Exception {
		final Activity a = open();
		// Row 1 is 功能建议, sent with class_id 32.
		chooseType(a, 1);
		assertEquals("功能建议", ((TextView) a.findViewById(R.id.btn_type)).getText().toString());
		submit(a, "希望支持退款", "13800138000");
		waitFor(() -> "提交成功，感谢反馈！！！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		JSONObject sent = feedbacks().getJSONObject(0);
		assertEquals("32", sent.getString("class_id"));
		assertEquals("3", sent.getString("software_name_list_id"));
		assertEquals("希望支持退款", sent.getString("content"));
		assertEquals("13800138000", sent.getString("contact_information"));
		assertEquals("1001", sent.getString("org_id"));
	}

	@Test
	public void incompleteFormIsRefused() throws Exception {
		final Activity a = open();
		// No type chosen: the type toast comes first.
		submit(a, "希望支持退款", "");
		waitFor(() -> "请选择反馈类别！！！".equals(ShadowToast.getTextOfLatestToast()));
		// With a type chosen and empty content, the content toast follows, so the type is checked
		// before the content.
		chooseType(a, 0);
		submit(a, "", "");
		waitFor(() -> "请输入反馈内容！！！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		// Neither refused submit reached the stub.
		assertEquals(0, feedbacks().length());
	}
}
