/*
 * Walks the payment SDK's member-account screens under Robolectric against a gateway that is reset
 * before each test. Most tests first create a trade with the same signed tradeCreate call the host
 * app makes. They then start the SDK from a bare activity, pick the account login and drive the
 * screens by view id, checking texts, toasts, result codes and the gateway's own records.
 * SdkClient's address, key and partner id are static, so setUp sets them for every test, and a
 * test that points the address at an unreachable port puts it back before going on. The withdrawal
 * tests instead start the SDK activity directly with mode "2" extras.
 */
package com.dorrafen.micropay;

import static com.ud114.collection.TestSupport.get;
import static com.ud114.collection.TestSupport.next;
import static com.ud114.collection.TestSupport.sms;
import static com.ud114.collection.TestSupport.stub;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import com.dorrafen.micropay.sdk.YiJiPayPlugin;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.request.Request;
import com.dorrafen.micropay.sdk.view.ChooseCardActivity;
import com.dorrafen.micropay.sdk.view.MacrPayCheckView;
import com.dorrafen.micropay.sdk.view.MacroCheckStrongCertifyStatusView;
import com.dorrafen.micropay.sdk.view.MacroPayFailView;
import com.dorrafen.micropay.sdk.view.MacroPayFgtPwdView;
import com.dorrafen.micropay.sdk.view.MacroPayNfcInputMore;
import com.dorrafen.micropay.sdk.view.MacroPaySetPayPwdView;
import com.dorrafen.micropay.sdk.view.MacroPayValidateUserInfoView;
import com.dorrafen.micropay.sdk.view.MacroUploadIdCardView;
import com.dorrafen.micropay.sdk.view.MacroWithDrawMainView;
import com.dorrafen.micropay.sdk.view.MacroWithDrawOkView;
import com.dorrafen.micropay.sdk.view.MacroYijiInputBankNumView;
import com.dorrafen.micropay.sdk.view.MacroYijiInputMoreView;
import com.dorrafen.micropay.sdk.view.MacrSelectCardView;
import com.dorrafen.micropay.sdk.view.MacroPayChangeWayLoginView;
import com.dorrafen.micropay.sdk.view.MacroPayOkView;
import com.dorrafen.micropay.sdk.view.MacroSupportedBankView;
import com.dorrafen.micropay.sdk.view.MacroYijiInputCardView;
import com.dorrafen.micropay.sdk.view.MacroYijiSelectCardView;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.view.BaseViewManager;
import com.ud114.collection.R;
import com.wepayplugin.nfcstd.WepayPlugin;

/** The SDK's account screens: member login, bound-card pay, card binding, pay password, certification, NFC, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountTest extends SdkScreens {
	@Before
	public void setUp() throws Exception {
		// Asks the gateway to reset, so trades, bindings and balances written by an earlier test
		// do not carry into this one.
		stub("/reset");
		// These fields are static and several tests change them mid-run, so all three are set
		// again before every test.
		SdkClient.SERVER_URL = "http://yiji.gateway.example/gateway";
		SdkClient.SECURITY_KEY = "k1001";
		SdkClient.PARTNER_ID_VAL = "P1001";
	}

	private static JSONObject gw(Request req) throws Exception {
		// The reply is cast straight to a JSON object, so a reply of any other type ends the test
		// with a ClassCastException.
		return (JSONObject) req.execute();
	}

	/** A trade made as the host app makes it. */
	private static String trade(String amount) throws Exception {
		// The outer order number carries System.nanoTime(), so each call makes a distinct order
		// even when one test creates two trades.
		Map<String, String> p = SdkClient.createTradeCreateParam("O" + System.nanoTime(), "S1001", "P1001", amount, "", "CNY",
				"123456789", false, "收款宝订单", "", 0, "", "http://mwx.collection.example/notify");
		// The parameters are signed before sending, and only the gateway's tradeNo is kept, for
		// starting the payment and for later queries.
		return gw(new Request(SdkClient.SERVER_URL, "tradeCreate", SdkClient.sign(p))).getString("tradeNo");
	}

	/** Starts the payment as the host does (its user has a bound card), and picks the account login. */
	private void pay(String tradeNo) throws Exception {
		// A bare activity launches the SDK, so none of the host app's own screens take part in
		// these tests.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The partner id, key and the rest match the values set in setUp; next(host) then gives
		// the SDK activity that the plugin started from this host.
		YiJiPayPlugin.startPay(host, 100, "P1001", "S1001", tradeNo, "k1001", "123456789");
		act = (YijiPayActivity) next(host);
		at(MacrSelectCardView.class);
		// On the select-card screen ll_input leads to the account login screen, which every caller
		// of pay expects to start from.
		click(R.id.ll_input);
		at(MacroPayChangeWayLoginView.class);
	}

	private void login(String user, String password) {
		type(R.id.btn_return_success, user);
		type(R.id.btn_receive, password);
		// The password field is given focus, as typing into it would leave it, before the login
		// button is clicked.
		shadowOf(act).setCurrentFocus(find(R.id.btn_receive));
		click(R.id.btn_exception);
	}

	@Test
	public void memberLogsInAndPaysWithBoundCard() throws Exception {
		String tradeNo = trade("120.00");
		pay(tradeNo);
		login("yjuser01", "111111");
		at(MacroYijiSelectCardView.class);
		// The first bound card, tail 0002, is shown; after the chooser below it should read 0003.
		assertEquals("  (0002)", text(R.id.pb_loadding));
		// the other bound card, from the chooser
		click(R.id.btn_delete_v);
		// The SDK starts the chooser for a result; the chooser is built from that same intent so
		// its result can be handed back under it.
		ShadowActivity.IntentForResult choose = shadowOf(act).getNextStartedActivityForResult();
		ChooseCardActivity chooser = Robolectric.buildActivity(ChooseCardActivity.class, choose.intent).setup().get();
		ListView cards = (ListView) chooser.getCurrentView().findViewById(R.id.rb_add_goods_shelves_y);
		// The row for position 1, the second bound card, is taken straight from the adapter and
		// its click handler is run.
		cards.getAdapter().getView(1, null, cards).performClick();
		// the check mark moves to the card tapped
		waitFor(() -> cards.getChildAt(1).findViewById(R.id.tv_payment_methods).getVisibility() == View.VISIBLE
				&& cards.getChildAt(0).findViewById(R.id.tv_payment_methods).getVisibility() == View.GONE);
		chooser.onBackPressed();
		// The chooser's result code and data, set when back ended it, are passed to the SDK
		// activity as the system would pass them.
		shadowOf(act).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertEquals("  (0003)", text(R.id.pb_loadding));
		click(R.id.btn_exception);
		at(MacrPayCheckView.class);
		String code = sms("13900000002");
		type(R.id.tv_total_number, code);
		type(R.id.btn_1_v, "1228");
		type(R.id.btn_3_v, "123");
		type(R.id.btn_5_v, "123457");
		// 123457 is one digit off the pay password, so the gateway refuses it; the right one,
		// 123456, is typed next.
		click(R.id.btn_exception);
		waitToast("支付密码错误");
		type(R.id.btn_5_v, "123456");
		// A code sure to differ from the real one: when the real code is 000000 the test types
		// 111111, otherwise 000000.
		type(R.id.tv_total_number, code.equals("000000") ? "111111" : "000000");
		click(R.id.btn_exception);
		waitToast("短信验证码错误");
		// After the error the waiting dialog must be closed, so the user can correct the field and
		// pay again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		type(R.id.tv_total_number, code);
		click(R.id.btn_exception);
		at(MacroPayOkView.class);
		assertEquals("支付成功", text(R.id.radioGroup5));
		// 200 is the result code the SDK leaves after this successful payment.
		assertEquals(200, shadowOf(act).getResultCode());
		assertEquals("TRADE_FINISHED", gw(SdkClient.requestTradeInfo(tradeNo)).getString("tradeStatus"));
		// The gateway's record for card 6253300000000003, the card picked in the chooser, is read
		// to check its balance after the 120.00 trade.
		assertEquals("7880.00", new JSONObject(get("/yiji/cards")).getJSONObject("6253300000000003").getString("balance"));
	}

	@Test
	public void loginRulesAndLogout() throws Exception {
		String tradeNo = trade("120.00");
		pay(tradeNo);
		login("yjuser01", "000000");
		// A wrong password leaves the login screen in place, so the next login types over the same
		// fields.
		waitToast("用户名或密码错误");
		login("yjuser02", "222222");
		at(MacroYijiInputCardView.class);
		// Once yjuser02 is logged in, the trade's orderType reads "2"; after the logout below it
		// is back to "1" with an empty buyerId.
		assertEquals("2", gw(SdkClient.requestTradeInfo(tradeNo)).getString("orderType"));
		act.onBackPressed();
		at(MacroPayChangeWayLoginView.class);
		// Back on the login screen asks whether to leave the account, and the positive button
		// below logs out and returns to the select-card screen.
		act.onBackPressed();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出易极付账户？", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		at(MacrSelectCardView.class);
		JSONObject t = gw(SdkClient.requestTradeInfo(tradeNo));
		assertEquals("1", t.getString("orderType"));
		assertEquals("", t.getString("buyerId"));
	}

	@Test
	public void memberBindsACreditCardWithSmsCode() throws Exception {
		pay(trade("80.00"));
		login("yjuser02", "222222");
		at(MacroYijiInputCardView.class);
		click(R.id.tv_goods_price);
		at(MacroYijiInputBankNumView.class);
		type(R.id.btn_result, "4367420000000004");
		// the gateway out of reach: said so, and the card can be sent again
		SdkClient.SERVER_URL = "http://yiji.gateway.example:1/gateway";
		click(R.id.gv_goods);
		waitToast("网络请求失败，请检查网络后重试");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		SdkClient.SERVER_URL = "http://yiji.gateway.example/gateway";
		click(R.id.gv_goods);
		at(MacroYijiInputMoreView.class);
		type(R.id.tv_guid4, "13700000003");
		type(R.id.btn_checked_fail, "0629");
		type(R.id.tv_user_name, "456");
		click(R.id.btn_search);
		// Waiting for the resend countdown text makes sure the code request went through before
		// sms() reads the code.
		waitFor(() -> text(R.id.btn_search).endsWith("秒后重新发送"));
		type(R.id.et_search, sms("13700000003"));
		click(R.id.tv_no_msg);
		at(MacroYijiSelectCardView.class);
		assertEquals("  (0004)", text(R.id.pb_loadding));
		assertEquals("信用卡", text(R.id.btn_add_goods_save));
		// The gateway's own binding list for U2002 has the newly bound card first.
		JSONObject cards = gw(SdkClient.bankCardBindingList("U2002"));
		assertEquals("4367420000000004", cards.getJSONArray("bankCards").getJSONObject(0).getString("bankCardNo"));
	}

	@Test
	public void forgottenPayPasswordIsResetAndTaken() throws Exception {
		String tradeNo = trade("60.00");
		pay(tradeNo);
		login("yjuser01", "111111");
		at(MacroYijiSelectCardView.class);
		click(R.id.btn_exception);
		at(MacrPayCheckView.class);
		assertPasswordField(R.id.btn_5_v);
		// Old toasts are cleared, so waitToast below can match only the toast raised once the
		// forgotten-password screen opens.
		ShadowToast.reset();
		click(R.id.btn_7_v);
		at(MacroPayFgtPwdView.class);
		waitToast("短信发送成功");
		type(R.id.iv_record_paymode, sms("13900000002"));
		click(R.id.btn_exception);
		at(MacroPayValidateUserInfoView.class);
		type(R.id.lv_goods_list, "李四");
		type(R.id.tv_record_time, "110101199002020022");
		// with the gateway out of reach, view 16 says so, and a new code asked for on view 17 starts no poll
		String url = SdkClient.SERVER_URL;
		SdkClient.SERVER_URL = "http://yiji.gateway.example:1/gateway";
		click(R.id.btn_exception);
		waitToast("网络请求失败，请检查网络后重试");
		SdkClient.SERVER_URL = url;
		ShadowToast.reset();
		// The same step repeated with the gateway reachable again now moves on to the set-password
		// screen.
		click(R.id.btn_exception);
		at(MacroPaySetPayPwdView.class);
		waitToast("短信发送成功");
		// Runs 60 seconds of main-looper time, so the code request made on entering this screen no
		// longer holds the code button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		SdkClient.SERVER_URL = "http://yiji.gateway.example:1/gateway";
		click(R.id.tv_member_number);
		waitToast("网络请求失败，请检查网络后重试");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// The real sleep gives any background request time to finish and post back, and idle()
		// then runs what it posted.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// The screen is unchanged after that wait, so the failed code request set off nothing that
		// moved the flow on.
		assertEquals(MacroPaySetPayPwdView.class, screen().getClass());
		SdkClient.SERVER_URL = url;
		type(R.id.iv_record_paymode, sms("13900000002"));
		assertPasswordField(R.id.tv_calculator);
		assertPasswordField(R.id.btn_multiplication);
		type(R.id.tv_calculator, "654321");
		type(R.id.btn_multiplication, "654320");
		click(R.id.btn_exception);
		// The two entries, 654321 and 654320, differ, so the screen refuses them with a toast and
		// both are typed again.
		assertEquals("两次输入支付密码不同，请重新设置", toast());
		type(R.id.tv_calculator, "654321");
		type(R.id.btn_multiplication, "654321");
		click(R.id.btn_exception);
		at(MacroPayOkView.class);
		assertEquals("支付成功", text(R.id.radioGroup5));
		// the next payment takes the new password only
		String next = trade("10.00");
		// Logs yjuser01 in on the gateway directly for a fresh 10.00 trade, so bindPay can try
		// both passwords without the screens.
		gw(SdkClient.mobileLogin("P1001", "yjuser01", "k,mpay,111111", "", "", next));
		assertEquals("WRONG_PASSWORD", bindPay("123456", next).getString("resultCode"));
		assertEquals("EXECUTE_SUCCESS", bindPay("654321", next).getString("resultCode"));
	}

	/** A pay password field: typed as a password, so the keyboard neither shows nor learns it. */
	private void assertPasswordField(int id) {
		// Only the variation bits are compared, so the class bits of the input type do not affect
		// the match.
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) find(id)).getInputType() & InputType.TYPE_MASK_VARIATION);
	}

	private static JSONObject bindPay(String password, String tradeNo) throws Exception {
		// A code is asked for this trade first, so sms() has a fresh code for the bind-pay request
		// that follows.
		gw(SdkClient.requestResendCode("13900000002", tradeNo));
		return gw(SdkClient.requestBindPay(password, tradeNo, "6222020000000002", "", "", sms("13900000002"), "ICBC", "DEBIT_CARD",
				"13900000002"));
	}

	@Test
	public void largeAmountAsksForIdPhotosAndShowsTheReview() throws Exception {
		pay(trade("1500.00"));
		login("yjuser02", "222222");
		at(MacroCheckStrongCertifyStatusView.class);
		// A 1500.00 trade sends yjuser02 to the certification status screen, whose button offers a
		// new upload.
		assertEquals("重新上传", text(R.id.tv_any_price));
		click(R.id.tv_any_price);
		at(MacroUploadIdCardView.class);
		// Submitting with no photo is refused with a toast naming the missing front photo; the
		// missing validity period is refused the same way.
		click(R.id.btn_change);
		assertEquals("请上传身份证正面照片", toast());
		photo(R.id.et_push_money, "front");
		photo(R.id.tv_falg, "back");
		click(R.id.btn_change);
		assertEquals("请设置证件期限", toast());
		((CheckBox) find(R.id.btn_check)).setChecked(true);
		click(R.id.btn_change);
		at(MacroCheckStrongCertifyStatusView.class);
		assertEquals("身份证照片已提交，请等待审核", text(R.id.tv_goods_name));
		assertEquals("完成", text(R.id.tv_any_price));
		// The gateway's certification record for U2002 reads "A" once the photos are sent.
		assertEquals("A", gw(SdkClient.queryCertifyStatus("U2002")).getString("certifyStatus"));
	}

	/** Picks a photo for the uploader cell in frame, as the gallery would return it. */
	private void photo(int frame, String name) throws Exception {
		File file = new File(act.getCacheDir(), name + ".jpg");
		// The file holds only the name's bytes; what the screen receives is its file URI.
		Files.write(file.toPath(), name.getBytes());
		((ViewGroup) find(frame)).getChildAt(0).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
		shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** Reads the card by NFC from the member's card screen. */
	private void nfc(String cardNo) throws Exception {
		pay(trade("30.00"));
		// NFC is made present and enabled before login, so the member's card screen can show its
		// NFC option, checked just below.
		shadowOf(act.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(NfcAdapter.getDefaultAdapter(act)).setEnabled(true);
		login("yjuser01", "111111");
		at(MacroYijiSelectCardView.class);
		assertEquals(View.VISIBLE, find(R.id.btn_clear).getVisibility());
		read(cardNo);
	}

	/** Reads a card by NFC through the other-way option. */
	private void read(String cardNo) throws Exception {
		click(R.id.btn_clear);
		// Item 0 of the list dialog that the other-way button opens starts the card reader.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult read = shadowOf(act).getNextStartedActivityForResult();
		// The reader is built from a copy of the SDK's request with the card number added as
		// "bankno", and its result is passed back under the original intent.
		Activity reader = Robolectric.buildActivity(WepayPlugin.class, new Intent(read.intent).putExtra("bankno", cardNo)).setup().get();
		shadowOf(act).receiveResult(read.intent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
	}

	/** Pays on view 27 with the CMB debit card's expiry and CVN2. */
	private void payOn27(String validDate, String cvn) throws Exception {
		at(MacroPayNfcInputMore.class);
		type(R.id.btn_finish, validDate);
		type(R.id.btn_type, cvn);
		// Expiry and CVN2 are typed into the two fields on this screen before paying.
		click(R.id.et_feedback);
	}

	@Test
	public void nfcCardPays() throws Exception {
		nfc("6214850000000001");
		payOn27("0130", "789");
		at(MacroPayOkView.class);
		assertEquals("支付成功", text(R.id.radioGroup5));
		assertEquals(200, shadowOf(act).getResultCode());
		// Each run is ended, so the next nfc() call makes a new trade and a new SDK activity.
		act.finish();
		// This card reaches the success screen with no expiry or CVN step in between.
		nfc("6253300000000003");
		at(MacroPayOkView.class);
		assertEquals("支付成功", text(R.id.radioGroup5));
		act.finish();
		// too little balance: the failure page shows the gateway's reason
		nfc("6214850000000006");
		payOn27("0329", "321");
		at(MacroPayFailView.class);
		assertEquals("银行卡余额不足", text(R.id.btn_show_username_list));
		act.finish();
		// a card no bank takes, then a reply without banks: both are shown, and the bound card still pays by SMS code
		nfc("6216610000000005");
		waitToast("不支持的银行渠道或卡类型");
		// Requests are signed with a key the gateway does not hold for this read and put back to
		// k1001 right after, so the bound-card payment below is signed as usual.
		SdkClient.SECURITY_KEY = "k-other";
		read("6214850000000001");
		waitToast("数据处理出错，请稍后重试");
		SdkClient.SECURITY_KEY = "k1001";
		click(R.id.btn_exception);
		at(MacrPayCheckView.class);
	}

	@Test
	public void withdrawalWithinTheBalance() throws Exception {
		// Mode "2" with user U2001 opens the withdrawal screen instead of a payment.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), YijiPayActivity.class).putExtra("mode", "2")
				.putExtra("partId", "P1001").putExtra("signKey", "k1001").putExtra("userId", "U2001")
				.putExtra("outBizNo", "W001").putExtra("notifyUrl", "http://mwx.collection.example/notify");
		act = Robolectric.buildActivity(YijiPayActivity.class, in).setup().get();
		at(MacroWithDrawMainView.class);
		// The balance shows 800.00, so 800.01, one cent above it, is refused.
		assertEquals("800.00", text(R.id.phlv_all));
		type(R.id.phlv_local, "800.01");
		assertPasswordField(R.id.btn_totop);
		type(R.id.btn_totop, "123456");
		click(R.id.btn_exception);
		assertEquals("提现金额大于账户余额", toast());
		// A blank amount and a lone plus sign each get the invalid-amount toast.
		for (String amount : new String[] {"  ", "+"}) {
			type(R.id.phlv_local, amount);
			click(R.id.btn_exception);
			assertEquals("提现金额不合法", toast());
		}
		// withdraw-all: the balance, as the card's single limit is above it
		waitFor(() -> text(R.id.phlv_offline).contains("5000"));
		click(R.id.btn_7_v);
		assertEquals("800.00", text(R.id.phlv_local));
		// 600 withdrawn elsewhere meanwhile: the gateway's refusal is shown, and the screen takes another amount
		gw(SdkClient.mpayWithdraw("U2001", "B2001", "600", "123456", "W000", ""));
		type(R.id.phlv_local, "300");
		click(R.id.btn_exception);
		waitToast("提现金额超过可用余额");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		type(R.id.phlv_local, "200");
		click(R.id.btn_exception);
		at(MacroWithDrawOkView.class);
		assertEquals("提现申请成功", text(R.id.radioGroup5));
		assertEquals("200元", text(R.id.btn_clear_password));
		// 300 is the result code the SDK leaves after an accepted withdrawal request.
		assertEquals(300, shadowOf(act).getResultCode());
		assertEquals("0.00", gw(SdkClient.mpayQueryUserInfo("U2001", "P1001")).getString("balance"));
	}

	/** From the card-number screen, a debit card and its mobile number, then the code asked for. */
	private void askBindCode(String cardNo, String mobile) throws Exception {
		at(MacroYijiInputBankNumView.class);
		type(R.id.btn_result, cardNo);
		click(R.id.gv_goods);
		at(MacroYijiInputMoreView.class);
		type(R.id.tv_guid4, mobile);
		click(R.id.btn_search);
	}

	@Test
	public void withdrawalMemberBindsADebitCard() throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), YijiPayActivity.class).putExtra("mode", "2")
				.putExtra("partId", "P1001").putExtra("signKey", "k1001").putExtra("userId", "U2001");
		act = Robolectric.buildActivity(YijiPayActivity.class, in).setup().get();
		at(MacroWithDrawMainView.class);
		// view 12, as the launcher opens it for a member with no debit card
		BaseViewManager.loadView(act, 12);
		at(MacroYijiInputCardView.class);
		click(R.id.tv_goods_price);
		at(MacroYijiInputBankNumView.class);
		assertEquals("李*", text(R.id.btn_plus));
		click(R.id.btn_shelf_add_goods);
		at(MacroSupportedBankView.class);
		ListView banks = (ListView) find(R.id.rb_add_goods_shelves_y);
		// The bank list loads after the screen opens, so the test waits until the adapter exists
		// and holds two banks.
		waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 2);
		act.onBackPressed();
		askBindCode("6214850000000001", "13800000001");
		// the gateway checks the card against the member, who does not hold it
		waitToast("持卡人信息与银行卡不一致");
		// the member's own card is bound, and the withdrawal goes on with it
		act.onBackPressed();
		// Card 6214850000000007 with mobile 13900000002 is bound, the code is typed from the SMS,
		// and the flow returns to the withdrawal screen.
		askBindCode("6214850000000007", "13900000002");
		waitFor(() -> text(R.id.btn_search).endsWith("秒后重新发送"));
		type(R.id.et_search, sms("13900000002"));
		click(R.id.tv_no_msg);
		at(MacroWithDrawMainView.class);
		assertEquals("招商银行", text(R.id.rb_add_goods_shelves_x));
	}

	@Test
	public void withdrawalRefusesAnUncertifiedUser() throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), YijiPayActivity.class).putExtra("mode", "2")
				.putExtra("partId", "P1001").putExtra("signKey", "k1001").putExtra("userId", "U2002");
		act = Robolectric.buildActivity(YijiPayActivity.class, in).setup().get();
		// U2002 goes straight to the end screen with its certification prompt and result code 206.
		at(MacroWithDrawOkView.class);
		assertEquals("实名认证", text(R.id.radioGroup5));
		assertEquals(206, shadowOf(act).getResultCode());
	}
}
