/*
 * Shows the outcome of a withdrawal request. When the view is built, onCreateDone reads the result
 * code and the amount that earlier steps stored as tags on mYjApp. It then picks a title, title
 * colour, message and activity result code for that outcome, and dismisses the progress dialog.
 * The activity then closes by the button, the back key or a task posted for five seconds later,
 * whichever comes first; each of these calls mContext.finish().
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.view.BaseView;

/**
 * 提现申请结果页
 *
 */
@SuppressLint("ViewConstructor")
public class MacroWithDrawOkView extends BaseView {


    /**
     * 每次界面显示的内容
     */
    TextView msgtitle,tip ,amountTip;
    /**
     * Set up in onCreateDone. It is both the close button and the view that the delayed auto-close
     * is posted on.
     */
    View nextBtn;

    public MacroWithDrawOkView(BaseActivity context) {
        super(context);
    }

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.fragment_bill_list_item);
    }

    @Override
    public void onBackPressed() {
        mContext.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the button looked up in onCreateDone is handled; clicks from any other id are
        // ignored.
        if (v.getId() == R.id.btn_exception) {
            mContext.finish();
        }
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        nextBtn = findViewById(R.id.btn_exception);
        nextBtn.setOnClickListener(this);
        tip = (TextView) findViewById(R.id.actv_password);
        amountTip = (TextView) findViewById(R.id.btn_clear_password);
        msgtitle = (TextView) findViewById(R.id.radioGroup5);
        // 读取提现结果和金额
        String result = (String) mYjApp.getTag("WITHDRAW_RESULT");
        // Concatenating with an empty string turns whatever object is stored, numeric or not, into
        // text for the amount label.
        String money = ""+mYjApp.getTag("WITHDRAW_MONEY");
        // Results are matched exactly and case-sensitively. Calling equals on the literal means a
        // null result cannot throw and falls through to the final else.
        if ("WITHDRAW_FAIL".equals(result)){
            msgtitle.setText("提现申请失败");
            msgtitle.setTextColor(0xffe84a49);
            tip.setText("尊敬的用户您好！抱歉，提现申请失败");
            // This code is what the activity hands back to its caller when it finishes. The fail,
            // wrong-password and three-errors outcomes all return WITHDRAW_FAILURE.
            mContext.setResult(Constant.WITHDRAW_FAILURE);
        } else if ("WITHDRAW_SUCCESS".equals(result)){
            msgtitle.setText("提现申请成功");
            msgtitle.setTextColor(ResLoader.getColor(2131099650));
            tip.setText("尊敬的用户您好！您已申请提现成功");
            // Only the success and processing outcomes fill in the amount; every other branch
            // leaves amountTip as the layout sets it.
            amountTip.setText(money + "元");
            mContext.setResult(Constant.WITHDRAW_SUCCESS);
        } else if ("WITHDRAW_PROCESSING".equals(result)) {
            msgtitle.setText("提现申请处理中");
            msgtitle.setTextColor(0xff1baccb);
            tip.setText("尊敬的用户您好！您已申请提现成功");
            amountTip.setText(money + "元");
            mContext.setResult(Constant.WITHDRAW_PROCESSING);
        } else if ("UN_CERTIFY".equals(result)) {
            msgtitle.setText("实名认证");
            msgtitle.setTextColor(0xffe84a49);
            tip.setText("您还未上传身份证正反面照片进行强实名认证，暂不能提现，请尽快提交照片进行强实名认证！");
            mContext.setResult(Constant.UN_CERTFY);
        } else if ("WRONG_PASSWORD".equals(result)) {
            msgtitle.setText("密码错误");
            msgtitle.setTextColor(0xffe84a49);
            tip.setText("尊敬的用户您好！密码错误，请重新输入");
            mContext.setResult(Constant.WITHDRAW_FAILURE);
        }else if ("THREE_TIMES_ERROR".equals(result)) {
            msgtitle.setText("3次密码错误");
            msgtitle.setTextColor(0xffe84a49);
            tip.setText("尊敬的用户您好！您15分钟内支付密码输错超过3次，24小时以后才可以进行操作！");
            mContext.setResult(Constant.WITHDRAW_FAILURE);
        } else if ("USER_STATUS_ERROR".equals(result)) {
            msgtitle.setText("账户异常");
            msgtitle.setTextColor(0xffe84a49);
            tip.setText("您的账户目前为冻结状态，暂不能提现，请联系易极付运营进行账户解冻！");
            // Both account-state outcomes, frozen and not activated, return RESULT_CANCEL rather
            // than a withdrawal failure.
            mContext.setResult(Constant.RESULT_CANCEL);
        }else if ("USER_WRONG".equals(result)) {
            msgtitle.setText("未激活");
            msgtitle.setTextColor(0xffe84a49);
            tip.setText("您的账户还未激活，暂不能操作，请尽快激活！");
            mContext.setResult(Constant.RESULT_CANCEL);
        }else {
            msgtitle.setText("未知错误");
            msgtitle.setTextColor(0xffe84a49);
            tip.setText("尊敬的用户您好！抱歉，提现申请失败");
            mContext.setResult(Constant.RESULT_EXCEPTION);
        }
        DialogUtils.dismissProgressDialog();
        // Posting on the button's view runs the task on the UI thread, so after 5000 ms the
        // activity closes even if the user never taps anything.
        nextBtn.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// If the user already left through the button or the back key, finish is called a
				// second time on the same activity.
				mContext.finish();
			}
		},5000);
    }
}
