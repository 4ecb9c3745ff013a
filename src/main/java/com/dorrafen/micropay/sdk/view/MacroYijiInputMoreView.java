/*
 * Collects the phone number, plus expiry date and CVN2 for cards that need them, for a card whose
 * BIN info is read from the app's tag store, then binds the card in two requests. Requesting a
 * code validates the inputs, saves a copy of them and sends the add-card request; a successful
 * reply stores pactNo, sets couldBindCard and starts a 60-second countdown on the code button.
 * Confirming checks that the fields still match that copy, then sends pactNo with the SMS code.
 * Replies come back through handResponse by API name, and a successful confirm queries the bound
 * cards before moving to the next screen. onCreateDone must run before any click, because it
 * assigns every view field used here.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.wepayplugin.nfcstd.WepayPlugin;
import com.google.gson.JsonSyntaxException;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.BankCard;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.SystemUtil;
import com.dorrafen.micropay.util.TextClearUtil;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.util.biz.CardTypeUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacroYijiInputMoreView extends BaseView{
	/**
	 * Read from the "bankBinInfo" tag in onCreateDone; it decides whether date and CVN2 are
	 * required and supplies the card number, bank name and limits.
	 */
	CardBinInfo cardBinInfo;
	private String mCaptcha;
	TextView mCaptchaTv;
	private EditText mCaptchaEt;
	/**
	 * The inputs as they were when the code was last requested, saved by checkValid; pactNo comes
	 * from the add-card reply.
	 */
	private String mMobile,mValidate,mCvv,pactNo;
	private EditText mobile, validDate, cvv;
	private ImageView mobile_clear, validDate_clear, cvv_clear;
	/**
	 * Read fresh in isModifyInfo and compared with the saved copy above.
	 */
	private String typedMobile,typedValidate,typedCvv;
	/**
	 * Set to true only by a successful add-card reply.
	 */
	private boolean isSendCode;
	TradeDetailInfo tradeInfo;
	
	public MacroYijiInputMoreView(BaseActivity context) {
		super(context);
	}
	/**
	 * Checks the fields in order and shows a toast for the first failure only. For example, a date
	 * of "122" fails the 4-character check, and CVN2 may be 3 or 4 characters. The phone number
	 * only has to be 11 characters long; this code does not check for digits.
	 */
	private boolean baseValid(){
		boolean isValid=false;
		if(CardTypeUtil.isNeedValidDate(cardBinInfo)){
			if (TextUtils.isEmpty(validDate.getText().toString())) {
				showToast("请输入有效期");
			}else if(validDate.getText().toString().length()!=4){
				showToast("请输入4位有效期");
			}else if(TextUtils.isEmpty(cvv.getText().toString())){
				showToast("请输入cvn2号");
			} else if(cvv.getText().toString().length()!=3&&cvv.getText().length()!=4){
				showToast("请输入3位或4位cvn2号");
			}else if(TextUtils.isEmpty(mobile.getText().toString())){
				showToast("请输入手机号");
			}else if(mobile.getText().toString().length()!=11){
				showToast("手机号码不合法");
			}else{
				isValid=true;
			}
		}else{
			if(TextUtils.isEmpty(mobile.getText().toString())){
				showToast("请输入手机号");
			}else if(mobile.getText().toString().length()!=11){
				showToast("手机号码不合法");
			}else{
				isValid=true;			
			}			
		}
		return isValid;
   	}
	private TimeCount time;
	/**
	 * Stops the countdown and puts the code button back to its starting label and color.
	 */
	private void cancelCountDownTimer(){
		if(time != null){
			time.cancel();
			mCaptchaTv.setEnabled(true);
			mCaptchaTv.setText("获取验证码");
			mCaptchaTv.setBackgroundColor(-12474834);
		}
	}
	
	/**
	 * Set together with pactNo by a successful add-card reply and cleared on a failed one;
	 * confirming needs it to be true.
	 */
	private boolean couldBindCard = false;

	/**
	 * On success it saves the inputs. mValidate and mCvv are set only for cards that need a date,
	 * so for other cards they keep earlier values or null.
	 */
	private boolean checkValid() {
		if(!baseValid()){
			return false;
		}else{
			if(CardTypeUtil.isNeedValidDate(cardBinInfo)){
				mValidate=validDate.getText().toString();
				mCvv=cvv.getText().toString();
				
			}
			mMobile=mobile.getText().toString();
			return true;
		}
	}
	/**
	 * Shows the last four characters of the card number, so cardNo must have at least 4 characters
	 * or substring throws.
	 */
	private void updateBank() {
		((TextView)findViewById(R.id.pb_loadding)).setText("(尾号"+cardBinInfo.cardNo.substring(cardBinInfo.cardNo.length()-4)+")");
		((TextView)findViewById(R.id.btn_add_goods_save)).setText(SDKApplication.getCardType(cardBinInfo.cardType));
		((TextView)findViewById(R.id.rb_add_goods_shelves_x)).setText(cardBinInfo.bankName);
	}
	/**
	 * Fills the single-transaction and daily maximum amounts into a format string loaded from
	 * resources.
	 */
	private void updateLimits(){
		((TextView)findViewById(R.id.phlv_offline)).setText(String.format(ResLoader.getString(R.style.Risetek_NFC_AppBaseTheme), cardBinInfo.singleMaxAmount,cardBinInfo.dailyMaxAmount));
	}
	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.popup_menu);
	}

	@Override
	public void handResponse(int statusCode, String apiName,
			JSONObject response, Throwable error) {
		// Only successful responses are handled here; every response, including failures, is still
		// passed to super at the end.
		if (statusCode == 200 && error == null) {
			if("validateBankCard".equals(apiName)){
				try {
					if("EXECUTE_SUCCESS".equals(response.get("resultCode"))){
						send(SdkClient.requestResendCode(mobile.getText().toString(), tradeInfo.tradeNo));
					}else{
						showToast(response.get("resultMessage").toString());
					}
				} catch (JSONException e) {
					// The parse error replaces the error argument, so super receives it.
					error=e;
					e.printStackTrace();
				}
				
			}
			if ("mobileAddBankCard".equals(apiName)) {
				String resultCode = null;
				String resultMessage = null;
				// A missing key stops the reads at that point. Because pactNo is a field, it keeps
				// any value left from an earlier request.
				try {
					resultCode = response.getString("resultCode");
					resultMessage = response.getString("resultMessage");
					pactNo = response.getString("pactNo");

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				if ("EXECUTE_SUCCESS".equals(resultCode) && pactNo != null) {
					// Restarts the 60-second countdown on the code button.
					time.start();
					isSendCode = true;
					couldBindCard = true;
				}else{
					String mess = TextUtils.isEmpty(resultMessage)? "申请签约失败": resultMessage;
					couldBindCard = false;
					showToast(mess);
				}
			}else if ("mobileConfirmBind".equals(apiName)) {
				String resultCode = null;
				String resultMessage = null;
				try {
					resultCode = response.getString("resultCode");
					resultMessage = response.getString("resultMessage");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				if (!"EXECUTE_SUCCESS".equals(resultCode)) {
					showToast(TextUtils.isEmpty(resultMessage)? "保存银行卡失败": resultMessage);
				} else {
					showToast("保存银行卡成功");
					// Success is confirmed by re-reading the bound cards, sent with the device
					// IMEI, the buyer, and the trade number or null.
					send(SdkClient.requestQueryBindCardInfo(null,
							SystemUtil.getIMEI(mContext), buyerId(),
							tradeInfo == null ? null : tradeInfo.tradeNo));
				}
			} else if ("queryBindCard".equals(apiName)) {
				try {
					// The bankCards array is parsed before resultCode is checked. If either key is
					// missing, the JSONException is caught and no screen is loaded.
					List<BankCard> list = getGson().fromJson(
							response.getJSONArray("bankCards").toString(),
							new TypeToken<List<BankCard>>() {
							}.getType());
					String resultCode = response.getString("resultCode");
					// The same view is loaded whether or not the query succeeds; the card list
					// is stored under "bindBank" only on success. A withdrawal (mode "2") has no
					// trade to pay, and goes on to its own screen, 19.
					int next = "2".equals(mYjApp.getTag("1")) ? 19 : 11;
					if("EXECUTE_SUCCESS".equals(resultCode)){
						mYjApp.setTag("bindBank", list);
						BaseViewManager.loadView(mContext, next, 1);
					}else{
						showToast("保存银行卡失败");
						BaseViewManager.loadView(mContext, next, 1);
					}
					
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		super.handResponse(statusCode, apiName, response, error);
	}
	
	/**
	 * Returns true when confirming must not go ahead. The current fields are compared with the
	 * copy saved when the code was requested. For example, if the code was requested for one phone
	 * number and the field now holds another, the user is asked to resend. If all checks pass, the
	 * phone number is stored under the "mobile" tag.
	 */
	public boolean isModifyInfo(){
		
		typedCvv=((EditText)findViewById(R.id.tv_user_name)).getText().toString();
		typedValidate=((EditText)findViewById(R.id.btn_checked_fail)).getText().toString();
		typedMobile=((EditText)findViewById(R.id.tv_guid4)).getText().toString();
		
		if(!baseValid()){
			return true;
		}else if(!isSendCode){
			showToast("请先获取验证码");
			return true;
		}else if(TextUtils.isEmpty(mCaptchaEt.getText().toString())){
			showToast("请输入验证码");
			return true;
		}else if(CardTypeUtil.isNeedValidDate(cardBinInfo)&&!(TextUtils.equals(typedCvv, mCvv)&&TextUtils.equals(typedValidate, mValidate))){
			showToast("您已经修改了信息，请重新发送短信验证码");
			return true;
		}else if(!TextUtils.equals(typedMobile, mMobile)){
			showToast("您已经修改了信息，请重新发送短信验证码");
			return true;
		}else{
			mYjApp.setTag("mobile", mMobile);
			return false;
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A plugin result with code 0 and the success text has JSON data; its "bankno" value is
		// written into the view.
		if (requestCode== WepayPlugin.reqCod && data!= null) {
            Bundle b = data.getExtras();
            String result = b.getString("result");                  //返回结果码
            int code = b.getInt("code");                            //0成功
            String resultdata = b.getString("data");                //成功信息
            if(code==0 && result.equals("认证成功")){
                try {
                    JSONObject jsonObject = new JSONObject(resultdata);
                    String bankno = jsonObject.getString("bankno"); //返回卡号
                    String outorderid = jsonObject.getString("outOrderId"); //订单号
                    EditText cardNoEt = (EditText)findViewById(R.id.pb_loadding);
                    cardNoEt.setText(bankno);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                showToast("NFC获取信息失败");
            }
        }
	}
	
	@Override
	public void onClick(View v) {
		// Confirm: after isModifyInfo passes, it also needs a pactNo and couldBindCard from a
		// successful add-card reply. It then sends pactNo, the typed code, an empty string, userId
		// and partnerId.
		if (v.getId() == R.id.tv_no_msg) {
			if(!isModifyInfo()){
				String mobileStr =((EditText)findViewById(R.id.tv_guid4)).getText().toString().trim();
				if(pactNo==null||!couldBindCard){
					showToast("申请签约失败，请验证输入信息");
				}else{
					String userId =(String)mYjApp.getTag(Constant.PARAM_USERID);
					String partnerId = (String) mYjApp.getTag("partnerId");
					send(SdkClient.mobileConfirmBind(pactNo, mCaptchaEt.getText().toString(),"", userId,partnerId));
				}
			}
		} else if (v.getId() == R.id.btn_drawback_fail) {
			onBackPressed();
		} else if (v.getId() == R.id.btn_exit_login) {
			mobile.setText("");
			mobile.requestFocus();
		} else if (v.getId() == R.id.btn_search) {
			// Requesting a code clears any earlier code the user typed before sending a new
			// add-card request.
			if(checkValid()){
				mCaptchaEt.setText("");
				String expirationDate ="";
				// MMYY from the input becomes YYMM
				if(!TextUtils.isEmpty(mValidate))
				expirationDate = mValidate.substring(2, 4)+ mValidate.substring(0, 2);
				String mobile_str = ((EditText)findViewById(R.id.tv_guid4)).getText().toString().trim();
				String partnerId = (String) mYjApp.getTag("partnerId");
				String buyerId = buyerId();
				String bankCardNo = cardBinInfo.cardNo;
				// Date and CVN2 are sent only for cards that need them; other cards send empty
				// strings.
				if(CardTypeUtil.isNeedValidDate(cardBinInfo)){
					send(SdkClient.mobileAddBankCards(partnerId, buyerId, bankCardNo, mobile_str,mCvv,expirationDate));
				}else{
					send(SdkClient.mobileAddBankCards(partnerId, buyerId, bankCardNo, mobile_str, "", ""));
				}
			}
		}else if(v.getId() == R.id.imageView1){
			// Each clear icon empties its field and moves focus to it.
			validDate.setText("");
			validDate.requestFocus();
		}else if(v.getId() == R.id.lv_functions){
			cvv.setText("");
			cvv.requestFocus();
		}
	}

	@Override
	protected void onCreateDone() {
		super.onCreateDone();
		nextBtn = findViewById(R.id.tv_no_msg);
		// The resource IDs are used as numbers; the button gets a rounded background with this
		// color for both color arguments.
		int btn_green = ResLoader.getColor(2131099650);
		nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(
				1,
				ResLoader.getDim(2131165208),
				btn_green, 
				btn_green, 
				null));
		
		nextBtn.setOnClickListener(this);
		cardBinInfo = (CardBinInfo) mYjApp.getTag("bankBinInfo");
		mCaptchaTv = (TextView) findViewById(R.id.btn_search);
		mCaptchaTv.setOnClickListener(this);
		mCaptchaEt = (EditText) findViewById(R.id.et_search);
		findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
		// Counts down 60 seconds in 1-second ticks.
		time= new TimeCount(60000, 1000);
		// The "1" tag must be set before this view is created. When it is not "2", tradeInfo is
		// loaded and the extra panel shows for cards that need a date. When it is "2", the panel
		// shows only for cards that don't need one, and tradeInfo is not set here: there is no
		// trade, and the member (the userId tag) binds the card.
		if(!mYjApp.getTag("1").equals("2")){
			tradeInfo=(TradeDetailInfo)mYjApp.getTag("tradeDetailInfo");
			if(CardTypeUtil.isNeedValidDate(cardBinInfo)){
				findViewById(R.id.pv_loading).setVisibility(View.VISIBLE);

			}
			updateLimits();
		}else{
			if(!CardTypeUtil.isNeedValidDate(cardBinInfo)){
				findViewById(R.id.pv_loading).setVisibility(View.VISIBLE);
			}
			updateLimits();
		}
		
		
		updateBank();
		
		// The fields are paired with their clear icons, and the clicks on those icons are handled
		// in onClick.
		mobile = (EditText) findViewById(R.id.tv_guid4);
		validDate = (EditText) findViewById(R.id.btn_checked_fail);
		cvv = (EditText) findViewById(R.id.tv_user_name);
		
		mobile_clear = (ImageView) findViewById(R.id.btn_exit_login);
		validDate_clear = (ImageView) findViewById(R.id.imageView1);
		cvv_clear = (ImageView) findViewById(R.id.lv_functions);
		
		TextClearUtil textC = new  TextClearUtil(mobile,mobile_clear);
		TextClearUtil textV = new  TextClearUtil(validDate,validDate_clear);
		TextClearUtil textCvv = new  TextClearUtil(cvv,cvv_clear);
		
		mobile.addTextChangedListener(textC);
		validDate.addTextChangedListener(textV);
		cvv.addTextChangedListener(textCvv);
		mobile_clear.setOnClickListener(this);
		validDate_clear.setOnClickListener(this);
		cvv_clear.setOnClickListener(this);
		
		
	}

	/** The buyer binding the card: the trade's, or with no trade (mode "2") the member of the userId tag. */
	private String buyerId() {
		return tradeInfo == null ? (String) mYjApp.getTag(Constant.PARAM_USERID) : tradeInfo.buyerId;
	}

	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		/**
		 * The countdown shown on the code button.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Puts back the starting label and color once the countdown ends.
			mCaptchaTv.setText("获取验证码");
			mCaptchaTv.setBackgroundColor(-12474834);
			mCaptchaTv.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division gives whole seconds, so 59500 ms shows as 59.
			mCaptchaTv.setText(millisUntilFinished / 1000 + "秒后重新发送");
			mCaptchaTv.setBackgroundColor(ResLoader.getColor(R.color.gray));
		}
	}

	/**
	 * The confirm button; its background and click listener are set in onCreateDone.
	 */
	View nextBtn;
}
