/*
 * Pays through the payment SDK from the host app's collect screen and from a bill, under
 * Robolectric against a gateway reset before each test with a stored login. The host starts the
 * SDK for a result; openSdk builds the SDK activity from that very intent and waits past its
 * launcher screen, the test drives the SDK screens, and returnToHost passes the SDK's result code
 * and data back so the host's own handling runs. host and payIntent are shared by these helpers,
 * so collect or the bill start must run before payWithBoundCard or returnToHost. Final checks read
 * the host's started activities, broadcasts and stored orders.
 */
package com.dorrafen.micropay;

import static com.ud114.collection.TestSupport.choose;
import static com.ud114.collection.TestSupport.get;
import static com.ud114.collection.TestSupport.lastOrder;
import static com.ud114.collection.TestSupport.sms;
import static com.ud114.collection.TestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.view.MacrPayCheckView;
import com.dorrafen.micropay.sdk.view.MacrSelectCardView;
import com.dorrafen.micropay.sdk.view.MacroInputCardView;
import com.dorrafen.micropay.sdk.view.MacroInputMoreView;
import com.dorrafen.micropay.sdk.view.MacroPayFailView;
import com.dorrafen.micropay.sdk.view.MacroPayOkView;
import com.dorrafen.micropay.sdk.view.MacroSupportedBankView;
import com.dorrafen.micropay.sdk.view.MacrorUserProtocolView;
import com.dorrafen.micropay.util.SdkClient;
import com.ud114.collection.BillingDetailsActivity;
import com.ud114.collection.CollectionActivity;
import com.ud114.collection.CollectionSuccessActivity;
import com.ud114.collection.R;
import com.ud114.collection.TestSupport;

import java.io.InputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

/** Paying through the payment SDK, started from the collect screen and from a bill (stand-in: stubs/yiji.py). */
@RunWith(RobolectricTestRunner.class)
public class SdkPayTest extends SdkScreens {
	/**
	 * Set by collect or by the bill test, then used by openSdk, returnToHost and assertHostPaid.
	 */
	private Activity host;
	/**
	 * The intent the host started the SDK with; the SDK's result is handed back under it.
	 */
	private Intent payIntent;

	@Before
	public void setUp() throws Exception {
		TestSupport.stub("/reset");
		TestSupport.storeLogin();
	}

	/** Collects 100 yuan by yiji_app on the collect screen; the SDK opens on its first screen. */
	private void collect() throws Exception {
		// total_number gives the 100.0 amount; choosing yiji_app in the pay-way grid makes the
		// host start the SDK.
		host = Robolectric.buildActivity(CollectionActivity.class,
				new Intent().putExtra("total_number", 100.0)).setup().get();
		choose((AdapterView<?>) host.findViewById(R.id.gv_payway), "yiji_app");
		openSdk();
	}

	private void openSdk() throws Exception {
		// The SDK is started from the host's side, so the test waits until the host has asked to
		// start an activity for a result.
		TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
		payIntent = shadowOf(host).getNextStartedActivityForResult().intent;
		act = Robolectric.buildActivity(YijiPayActivity.class, payIntent).setup().get();
		// The SDK opens on a launcher screen first, so the test waits until some other screen
		// replaces it.
		TestSupport.waitFor(() -> !screen().getClass().getName().contains("Launcher"));
	}

	/** Hands the SDK's result to the host as the system would once the SDK has finished. */
	private void returnToHost() throws Exception {
		TestSupport.waitFor(() -> act.isFinishing());
		// The host gets the SDK's result code and data under the intent it sent, so its result
		// handling runs.
		shadowOf(host).receiveResult(payIntent, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
	}

	/** Pays with the partner user's bound credit card on screen 6: SMS code, expiry (MMYY as printed), CVN and password. */
	private void payWithBoundCard() throws Exception {
		at(MacrSelectCardView.class);
		assertEquals("演示商店", text(R.id.tv_curr_deliver));
		// The bound credit card is shown by its last four digits, 0004.
		assertEquals("**0004", text(R.id.pb_loadding));
		assertEquals("信用卡", text(R.id.btn_add_goods_save));
		click(R.id.btn_exception);
		at(MacrPayCheckView.class);
		type(R.id.tv_total_number, sms("13700000003"));
		// The expiry is typed as month then year; the refused-card test types 0628 to make the
		// bank refuse this same card.
		type(R.id.btn_1_v, "0629");
		type(R.id.btn_3_v, "456");
		type(R.id.btn_5_v, "135790");
		click(R.id.btn_exception);
		at(MacroPayOkView.class);
		assertEquals("支付成功", text(R.id.radioGroup5));
		assertEquals(200, shadowOf(act).getResultCode());
		// Leaving the success screen finishes the SDK, which returnToHost waits for.
		click(R.id.btn_exception);
		returnToHost();
	}

	/** The success hand-back: the host marks the order paid (its broadcast to the order service) and shows the success page. */
	private void assertHostPaid(String orderId, double money) {
		Intent shown = shadowOf(host).getNextStartedActivity();
		assertEquals(CollectionSuccessActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals(money, shown.getDoubleExtra("money", 0), 0.001);
		Intent paid = null;
		// Each matching broadcast overwrites the last, so the latest one is checked; if none was
		// sent, paid stays null and the next line fails.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.ud114.collection.UPDATE_ORDER_STATUS".equals(i.getAction())) {
				paid = i;
			}
		}
		assertEquals("yiji_app", paid.getStringExtra("pay_type"));
		assertEquals(orderId, paid.getStringExtra("order_id"));
	}

	@Test
	public void paysWithBoundCardFromCollectScreen() throws Exception {
		collect();
		payWithBoundCard();
		assertHostPaid(lastOrder().getString("order_id"), 100);
	}

	/** View 6 when the gateway is out of reach for a new code, when the code comes by SMS, and when the bank refuses the card. */
	@Test
	public void boundCardPageAfterAFailedCodeRequestAndARefusedCard() throws Exception {
		collect();
		at(MacrSelectCardView.class);
		click(R.id.btn_exception);
		at(MacrPayCheckView.class);
		// Runs 60 seconds of main-looper time, so the code button is free to ask for another code.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		String url = SdkClient.SERVER_URL;
		SdkClient.SERVER_URL = "http://yiji.gateway.example:1/gateway";
		click(R.id.tv_member_number);
		waitToast("网络请求失败，请检查网络后重试");
		// the button is free again at once, and no poll of the unpaid trade starts (a poll keeps "please wait" up)
		assertEquals("获取验证码", text(R.id.tv_member_number));
		assertTrue(find(R.id.tv_member_number).isEnabled());
		// The clock is moved 6 seconds, real time is given to background work, and posted work is
		// run, so any poll would by now have shown its dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		SdkClient.SERVER_URL = url;

		// the code that arrives by SMS fills the code field
		String code = sms("13700000003");
		// Every read of the fake inbox gives one message whose body holds the code, whatever
		// column is asked for.
		shadowOf(act.getContentResolver()).setCursor(Uri.parse("content://sms/inbox"), new BaseCursor() {
			public int getCount() { return 1; }
			public boolean moveToNext() { return true; }
			public String getString(int column) { return "验证码" + code + "，5分钟内有效"; }
		});
		// The change notice makes the SDK read the inbox, and the code is expected to land in the
		// code field.
		act.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		TestSupport.waitFor(() -> code.equals(text(R.id.tv_total_number)));
		// 0628 differs from the card's expiry 0629 used in payWithBoundCard, so the bank refuses
		// the card.
		type(R.id.btn_1_v, "0628");
		type(R.id.btn_3_v, "456");
		type(R.id.btn_5_v, "135790");
		click(R.id.btn_exception);
		at(MacroPayFailView.class);
		assertEquals("信用卡有效期或CVN2错误", text(R.id.btn_show_username_list));
		// The SDK's recorded pay result is read back through SDKApplication.
		assertEquals("TRADE_PAY_FAIL", new SDKApplication().getTag("PAY_RESULT"));
	}

	@Test
	public void paysWithBoundCardFromBill() throws Exception {
		host = Robolectric.buildActivity(BillingDetailsActivity.class,
				new Intent().putExtra("order_id", "2005")).setup().get();
		// The bill's details load after the screen opens, so the test waits for the member phone
		// before collecting.
		TestSupport.waitFor(() -> ((TextView) host.findViewById(R.id.tv_member_phone)).getText().length() > 0);
		host.findViewById(R.id.btn_collection).performClick();
		// The pay-way grid here sits in a popup opened by the collect button, not on the screen
		// itself.
		choose((AdapterView<?>) TestSupport.popup().getContentView().findViewById(R.id.gv_collection), "yiji_app");
		openSdk();
		// The SDK shows the bill's amount, 8.00, and its order id, 2005, before paying.
		assertEquals("￥8.00", text(R.id.btn_return_request));
		assertEquals("2005", text(R.id.btn_deliver));
		payWithBoundCard();
		assertHostPaid("2005", 8);
	}

	/** Screen 1 (another card) and screen 2 (holder data, SMS code) of the new-card payment. */
	private void newCard(String cardNo, String name, String certNo, String mobile) throws Exception {
		at(MacrSelectCardView.class);
		click(R.id.gv_payway);
		at(MacroInputCardView.class);
		type(R.id.pb_loadding, cardNo);
		click(R.id.btn_exception);
		at(MacroInputMoreView.class);
		type(R.id.iv_new_bill, name);
		type(R.id.ll_guid4, certNo);
		type(R.id.tv_guid4, mobile);
		click(R.id.btn_tencent);
		waitToast("短信发送成功");
	}

	@Test
	public void paysWithNewCard() throws Exception {
		collect();
		at(MacrSelectCardView.class);
		click(R.id.gv_payway);
		at(MacroInputCardView.class);
		type(R.id.pb_loadding, "6216610000000005");
		click(R.id.btn_exception);
		// Card 6216610000000005 is rejected with an unsupported-bank message, and the screen stays
		// on card input.
		TestSupport.waitFor(() -> "不支持该银行".equals(text(R.id.tv_guid1)));
		assertTrue(screen() instanceof MacroInputCardView);
		screen().onBackPressed();

		newCard("6222020000000002", "李四", "110101199002020022", "13900000002");
		assertEquals("中国工商银行", text(R.id.rb_add_goods_shelves_x));
		assertEquals("储蓄卡", text(R.id.btn_add_goods_save));
		assertEquals("(尾号 0002)", text(R.id.pb_loadding));
		String code = sms("13900000002");
		// A code sure to be wrong: 111111 when the real one is 000000, otherwise 000000.
		type(R.id.cursor, code.equals("000000") ? "111111" : "000000");
		click(R.id.btn_exception);
		waitToast("短信验证码错误");
		assertTrue(screen() instanceof MacroInputMoreView);
		type(R.id.cursor, code);
		click(R.id.btn_exception);
		at(MacroPayOkView.class);
		assertEquals("支付成功", text(R.id.radioGroup5));
		assertEquals("100.00元", text(R.id.btn_clear_password));
		click(R.id.btn_exception);
		returnToHost();
		assertHostPaid(lastOrder().getString("order_id"), 100);
	}

	@Test
	public void failedPaymentCancelsOrder() throws Exception {
		collect();
		String orderId = lastOrder().getString("order_id");
		newCard("6214850000000006", "王五", "110101198503030033", "13700000003");
		type(R.id.cursor, sms("13700000003"));
		click(R.id.btn_exception);
		at(MacroPayFailView.class);
		assertEquals("银行卡余额不足", text(R.id.btn_show_username_list));
		// This button on the failure screen ends the SDK; the host then cancels the trade,
		// finishes, and the order is gone from the store.
		click(R.id.btn_clear_username);
		returnToHost();
		waitToast("撤销交易成功");
		assertTrue(host.isFinishing());
		assertNull(stored("orders", "order_id", orderId));
	}

	private static String rows(ListView list) {
		// Joins each visible row's bank name and card type as "name type;", for example "招商银行
		// 储蓄卡;" for the first debit row.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			sb.append(((TextView) row.findViewById(R.id.rb_add_goods_shelves_x)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.wv_qrcode)).getText()).append(';');
		}
		return sb.toString();
	}

	private static boolean icons(ListView list) {
		// True only when at least one row is shown and every row's icon is a bitmap, that is, all
		// icons are loaded.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (!(((ImageView) list.getChildAt(i).findViewById(R.id.tv_collection_price)).getDrawable()
					instanceof BitmapDrawable)) {
				return false;
			}
		}
		return list.getChildCount() > 0;
	}

	@Test
	public void showsSupportedBanksAndAgreement() throws Exception {
		collect();
		at(MacrSelectCardView.class);
		click(R.id.gv_payway);
		at(MacroInputCardView.class);
		click(R.id.ll_guid2);
		at(MacroSupportedBankView.class);
		ListView list = (ListView) screen().findViewById(R.id.rb_add_goods_shelves_y);
		TestSupport.waitFor(() -> icons(list));
		assertEquals("招商银行 储蓄卡;中国工商银行 储蓄卡;", rows(list));
		// Switches the list from debit to credit cards.
		click(R.id.tv_type);
		TestSupport.waitFor(() -> icons(list));
		assertEquals("中国工商银行 信用卡;中国建设银行 信用卡;", rows(list));
		// back and in again: the list and its icons come from what was fetched before
		click(R.id.btn_drawback_fail);
		at(MacroInputCardView.class);
		click(R.id.ll_guid2);
		ListView again = (ListView) screen().findViewById(R.id.rb_add_goods_shelves_y);
		TestSupport.waitFor(() -> icons(again));
		assertEquals("招商银行 储蓄卡;中国工商银行 储蓄卡;", rows(again));
		JSONObject fetched = new JSONObject(get("/yiji/icons"));
		assertEquals(3, fetched.length());
		// With counts that are not negative, a product of 1 means each of the three bank icons was
		// fetched exactly once, though the list was shown twice.
		assertEquals(1, fetched.getInt("CMB") * fetched.getInt("ICBC") * fetched.getInt("CCB"));

		// Two backs lead from the bank list to the select-card screen, where ll_input then
		// btn_normal open the agreement.
		screen().onBackPressed();
		screen().onBackPressed();
		at(MacrSelectCardView.class);
		click(R.id.ll_input);
		click(R.id.btn_normal);
		at(MacrorUserProtocolView.class);
		WebView web = (WebView) screen().findViewById(R.id.btn_all);
		assertEquals("file:///android_asset/yijipay-payment-agreement.html", shadowOf(web).getLastLoadedUrl());
		// The asset the web view was pointed at must exist and contain the agreement title.
		try (InputStream in = act.getAssets().open("yijipay-payment-agreement.html")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("支付服务协议"));
		}
	}
}
