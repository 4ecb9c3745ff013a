/*
 * Takes an amount through the collect screen to an Alipay or WeChat QR screen and follows the
 * trade on the payment gateway and the merchant server. The code shown must decode to the
 * gateway's code, and a paid trade must turn the local record paid and be reported to the server.
 * Revoking must close the trade and delete the order. A refused revoke keeps everything, destroyed
 * code screens stop polling, and an unknown customer id gets the gateway's message instead of a
 * code. setUp logs in and starts CollectionService by hand, and openCode keeps the code screen's
 * controller so tearDown can destroy it before the service.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.choose;
import static com.ud114.collection.TestSupport.popup;
import static com.ud114.collection.TestSupport.settle;
import static com.ud114.collection.TestSupport.storeLogin;
import static com.ud114.collection.TestSupport.stored;
import static com.ud114.collection.TestSupport.stub;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ud114.collection.beans.TransactionRecordItemBean;
import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.service.CollectionService;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: collecting by Alipay and WeChat QR code, paying, revoking, and a customer the gateway refuses. */
@RunWith(RobolectricTestRunner.class)
public class QrCollectionTest {
	private Context app;
	private ServiceController<CollectionService> service;
	/**
	 * Holds the current code screen; tearDown destroys it so that its poll timer does not outlive
	 * the test.
	 */
	private ActivityController<? extends Activity> code;

	@Before
	public void setUp() throws Exception {
		stub("/reset");
		app = RuntimeEnvironment.getApplication();
		// Logs in and drops the main screen that login starts, leaving the saved login for the
		// screens built here.
		storeLogin();
		// The service is built without an intent: create, then onStartCommand with start id 1.
		service = Robolectric.buildService(CollectionService.class).create().startCommand(0, 1);
	}

	@After
	public void tearDown() {
		// the screen's poll timer and the service's stop with them, as on a device
		if (code != null) {
			code.destroy();
		}
		service.destroy();
	}

	/** Opens the collect screen for the amount, taps the pay method and returns the code screen it opens. */
	private Activity openCode(double amount, String method) throws Exception {
		// The amount travels as a double extra named total_number.
		Intent in = new Intent(app, CollectionActivity.class).putExtra("total_number", amount);
		final Activity collect = Robolectric.buildActivity(CollectionActivity.class, in).setup().get();
		// Tapping the method creates the order off the main thread, so the code screen's start is
		// awaited rather than read at once.
		choose((GridView) collect.findViewById(R.id.gv_payway), method);
		waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
		Intent started = shadowOf(collect).getNextStartedActivity();
		// The class to build is read from the started intent, so one helper serves both pay
		// methods; the controller is kept for tearDown.
		code = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
		return code.get();
	}

	/** Taps back on a code screen and confirms the revoke. */
	private static void revoke(Activity qr) {
		qr.findViewById(R.id.btn_back).performClick();
		// The back tap shows a confirm popup, and its revoke button starts the revoke.
		popup().getContentView().findViewById(R.id.btn_revolution_collection).performClick();
	}

	private static JSONObject order(String id) throws Exception {
		// Returns null once the server no longer holds the order, as after a revoke.
		return stored("orders", "order_id", id);
	}

	/** The local orders as the offline bills show them: each one's state. */
	private String localStates() {
		// try-with-resources closes the helper after the read.
		try (DBHelper db = new DBHelper(app)) {
			String states = "";
			// Records come grouped by day and each state is appended, so one unpaid record gives
			// its state once, two give it twice, and none give an empty string.
			for (List<TransactionRecordItemBean> day : db.getOfflineDataItem("7")) {
				for (TransactionRecordItemBean item : day) {
					states += item.getPayment_status();
				}
			}
			return states;
		}
	}

	/** The text of the QR code in the picture with these ARGB pixels. */
	private static String scan(int width, int height, int[] px) throws Exception {
		// Throws when no code is found in the picture, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, px)))).getText();
	}

	/** After the customer paid, the screen's poll marks the order paid, reports it, and shows success. */
	private void assertPaidAndReported(final Activity qr, final String orderId, String payType, String tradeNo) throws Exception {
		// The screen's own poll timer has to fire first, so this waits up to 25 s rather than the
		// default 20 s.
		waitFor(25000, () -> shadowOf(qr).peekNextStartedActivity() != null);
		Intent success = shadowOf(qr).getNextStartedActivity();
		assertEquals(CollectionSuccessActivity.class.getName(), success.getComponent().getClassName());
		// The local record must already be paid when the success screen starts.
		assertEquals("已支付", localStates());
		// The report to the server lands later, so the test waits for order_state to reach 3
		// before reading the order.
		waitFor(() -> order(orderId).getInt("order_state") == 3);
		JSONObject o = order(orderId);
		assertEquals(1, o.getInt("pay_state"));
		assertEquals(payType, o.getString("pay_type"));
		assertEquals(tradeNo, o.getString("trade_no"));
	}

	@Test
	public void alipayCodeIsPaidAndReported() throws Exception {
		Activity qr = openCode(12.5, "alipay_app");
		assertEquals("￥12.5", ((TextView) qr.findViewById(R.id.tv_collection_price)).getText().toString());
		WebView code = (WebView) qr.findViewById(R.id.wv_qrcode);
		// The Alipay screen shows its code as HTML loaded into a WebView, which happens only after
		// the gateway call.
		waitFor(() -> shadowOf(code).getLastLoadDataWithBaseURL() != null);
		String orderId = qr.getIntent().getStringExtra("order_id");
		assertEquals("未支付", localStates());
		// For Alipay the out_trade_no is the order id; this call pays the trade on the gateway and
		// returns it.
		JSONObject trade = new JSONObject(stub("/qr/pay?out_trade_no=" + orderId));
		// Alipay amounts are in yuan, so 12.5 stays 12.5.
		assertEquals("12.5", trade.getString("total_fee"));
		// The picture address is built from the trade id, and the loaded HTML must point at it.
		String picture = "http://pay.gateway.example/qr/" + trade.getString("id") + ".png";
		assertTrue(shadowOf(code).getLastLoadDataWithBaseURL().data.contains(picture));
		// The test loads the picture itself and decodes it, so the code shown must match the
		// gateway's qr_code.
		BufferedImage pic = ImageIO.read(new URL(picture));
		int[] px = pic.getRGB(0, 0, pic.getWidth(), pic.getHeight(), null, 0, pic.getWidth());
		assertEquals(trade.getString("qr_code"), scan(pic.getWidth(), pic.getHeight(), px));
		// The trade is already paid, so the screen's next poll should find it.
		assertPaidAndReported(qr, orderId, "alipay_app", trade.getString("trade_no"));
	}

	@Test
	public void weixinCodeCarriesTheCodeUrlAndLogoAndIsPaid() throws Exception {
		Activity qr = openCode(19.99, "wxpay_app");
		ImageView code = (ImageView) qr.findViewById(R.id.iv_qrcode);
		// The WeChat code is drawn into a bitmap on the ImageView once the gateway has answered.
		waitFor(() -> code.getDrawable() != null);
		Bitmap bm = ((BitmapDrawable) code.getDrawable()).getBitmap();
		int[] px = new int[bm.getWidth() * bm.getHeight()];
		bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		String scanned = scan(bm.getWidth(), bm.getHeight(), px);
		Bitmap logo = ((BitmapDrawable) qr.getResources().getDrawable(R.drawable.qrcode_weixin)).getBitmap();
		// The logo is drawn over the centre of the code, so the centre pixels of both bitmaps must
		// match.
		assertEquals(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2), bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2));
		// WeChat's out_trade_no is the order number
		JSONObject trade = new JSONObject(stub("/qr/pay?out_trade_no=" + qr.getIntent().getStringExtra("order_num")));
		assertEquals(trade.getString("code_url"), scanned);
		// WeChat amounts are in fen, so 19.99 is sent as 1999.
		assertEquals("1999", trade.getString("total_fee"));
		assertPaidAndReported(qr, qr.getIntent().getStringExtra("order_id"), "wxpay_app", trade.getString("trade_no"));
	}

	@Test
	public void revokingAWaitingCodeClosesTheTradeAndDeletesTheOrder() throws Exception {
		Activity qr = openCode(8, "alipay_app");
		waitFor(() -> shadowOf((WebView) qr.findViewById(R.id.wv_qrcode)).getLastLoadDataWithBaseURL() != null);
		String orderId = qr.getIntent().getStringExtra("order_id");
		// a revoke the gateway refuses keeps the order and the screen
		stub("/qr/busy?method=aliPayRevoke");
		revoke(qr);
		waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// Lets the revoke's threads finish so the checks below see the final state.
		settle(QrcodeAlipayActivity.class);
		assertFalse(qr.isFinishing());
		assertEquals("未支付", localStates());
		revoke(qr);
		waitFor(() -> "撤销交易成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(qr.isFinishing());
		// The server order is deleted and the local record is gone.
		assertEquals(null, order(orderId));
		assertEquals("", localStates());
		try {
			// Paying a closed trade gets an error status, which HttpURLConnection raises as an
			// IOException.
			stub("/qr/pay?out_trade_no=" + orderId);
			throw new AssertionError("the revoked trade could still be paid");
		} catch (IOException closed) {
			// the gateway has no open trade for the order any more
		}
	}

	@Test
	public void codeScreensClosedByTheSystemStopPolling() throws Exception {
		Activity ali = openCode(3, "alipay_app");
		waitFor(() -> shadowOf((WebView) ali.findViewById(R.id.wv_qrcode)).getLastLoadDataWithBaseURL() != null);
		// Waits for the screen's threads to finish before destroying it, as the system would.
		settle(QrcodeAlipayActivity.class);
		code.destroy();
		// Replaces the controller in code; the Alipay screen has already been destroyed.
		Activity wx = openCode(4, "wxpay_app");
		waitFor(() -> ((ImageView) wx.findViewById(R.id.iv_qrcode)).getDrawable() != null);
		settle(QrcodeWeiXinActivity.class);
		code.destroy();
		// Setting the field to null keeps tearDown from destroying this screen a second time.
		code = null;
		stub("/qr/pay?out_trade_no=" + ali.getIntent().getStringExtra("order_id"));
		// Both trades are now paid, so a poll still running would mark them paid.
		stub("/qr/pay?out_trade_no=" + wx.getIntent().getStringExtra("order_num"));
		Thread.sleep(11000); // longer than a poll's 10 s
		shadowOf(Looper.getMainLooper()).idle();
		// Both local records stay unpaid, and neither destroyed screen starts the success screen.
		assertEquals("未支付未支付", localStates());
		assertEquals(null, shadowOf(ali).peekNextStartedActivity());
		assertEquals(null, shadowOf(wx).peekNextStartedActivity());
	}

	@Test
	public void aWeixinRevokeTheGatewayRefusesKeepsTheOrderAndItsCode() throws Exception {
		Activity qr = openCode(6, "wxpay_app");
		waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
		// Makes the gateway refuse the next weChatReverse call with a busy error.
		stub("/qr/busy?method=weChatReverse");
		revoke(qr);
		waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		settle(QrcodeWeiXinActivity.class);
		assertFalse(qr.isFinishing());
		// The loading popup shown during the revoke is dismissed after the refusal.
		assertFalse(popup().isShowing()); // the loading has gone
		assertEquals("未支付", localStates());
		// The server keeps the order, with pay_state 2, instead of deleting it.
		assertEquals(2, order(qr.getIntent().getStringExtra("order_id")).getInt("pay_state"));
		stub("/qr/pay?out_trade_no=" + qr.getIntent().getStringExtra("order_num")); // its code can still be paid
	}

	@Test
	public void aCustomerTheGatewayDoesNotKnowIsRefusedWithItsMessage() throws Exception {
		// Saves a customer id that the gateway does not know, for the WeChat order that follows.
		SharedPrefsUtil.recordTencentCustomerID(app, "WX9999");
		Activity qr = openCode(5, "wxpay_app");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("商户不存在", ShadowToast.getTextOfLatestToast());
		// The gateway's refusal message is shown as a toast, and no code is drawn.
		assertEquals(null, ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable());
	}
}
