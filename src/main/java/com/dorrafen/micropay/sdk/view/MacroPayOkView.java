/*
 * Shows the final payment result. It reads the "PAY_RESULT" status and "PAY_MONEY" amount tags set
 * by earlier views and maps the status to a title, title colour, message and an activity result
 * code. The four pending statuses give RESULT_INPROGRESS and TRADE_FINISHED gives RESULT_SUCCESS.
 * Every other status gives RESULT_FAILURE, including a null one, which falls to the final else
 * branch. The activity finishes on the button, on back, or by itself 5 seconds after the view is
 * created.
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

@SuppressLint("ViewConstructor")
public class MacroPayOkView extends BaseView {
  View      nextBtn;
  TextView  trip;
  TextView  trip2;
  TextView  msgtitle;

  public MacroPayOkView(BaseActivity context) {
    super(context);
  }

  @Override
  protected Object getContentViewID() {
    return ResLoader.getLayout(R.layout.fragment_bill_list_item);
  }

  @Override
  protected void onCreateDone() {
    super.onCreateDone();

    nextBtn = findViewById(R.id.btn_exception);
    nextBtn.setOnClickListener(this);
    trip = (TextView) findViewById(R.id.actv_password);
    trip2 = (TextView) findViewById(R.id.btn_clear_password);
    msgtitle = (TextView) findViewById(R.id.radioGroup5);

    // The cast requires a String; a missing tag gives null, which matches no branch and shows the
    // unknown-error text.
    String status = (String) mYjApp.getTag("PAY_RESULT");
    // Concatenation turns a missing amount into the text "null"; the value is displayed only on
    // success.
    String orderMoney =  mYjApp.getTag("PAY_MONEY")+"";
    if ("WAIT_BUYER_PAY".equals(status)
        || "DEDUCT_APPLY".equals(status)
        || "TRADE_PAY".equals(status)
        || "WAIT_DEDUCT_NOTIFY".equals(status)) {// 交易暂时未响应
      msgtitle.setText("正在处理...");
      msgtitle.setTextColor(0xff1baccb);
      trip.setText("正在处理...");
      trip.setText("尊敬的用户您好！交易正在处理，请等待");
      mContext.setResult(Constant.RESULT_INPROGRESS);
    } else if ("DEDUCT_FAIL".equals(status)) {// 扣款失败
      msgtitle.setText("支付失败");
      msgtitle.setTextColor(0xffe84a49);
      trip.setText("尊敬的用户您好！抱歉，交易处理失败");
      mContext.setResult(Constant.RESULT_FAILURE);
    } else if("TRADE_PAY_FAIL".equals(status)){
        // Uses the server message stored under "PAY_RESULT_MSG" when present, otherwise a generic
        // failure text.
        String msg = (String) mYjApp.getTag("PAY_RESULT_MSG");
        if(msg==null){
            msg="支付失败";
        }
      msgtitle.setText("支付失败");
      msgtitle.setTextColor(0xffe84a49);
      trip.setText(msg);
      mContext.setResult(Constant.RESULT_FAILURE);
    } else if ("WAIT_DEPOSIT_BACK_NOTIFY".equals(status)) {// 返款等待异步通知
      msgtitle.setText("支付失败");
      msgtitle.setTextColor(0xffe84a49);
      trip.setText("尊敬的用户您好！抱歉，交易处理失败");
      mContext.setResult(Constant.RESULT_FAILURE);
    } else if ("DEPOSIT_BACK_SUCCESS".equals(status)) {// 返款成功
        msgtitle.setText("支付失败");
        msgtitle.setTextColor(0xffe84a49);
        trip.setText("尊敬的用户您好！抱歉，交易处理失败");
        mContext.setResult(Constant.RESULT_FAILURE);
    } else if ("DEPOSIT_BACK_SUCCESS".equals(status)) {
        msgtitle.setText("支付失败");
        msgtitle.setTextColor(0xffe84a49);
        trip.setText("尊敬的用户您好！抱歉，交易处理失败");
        mContext.setResult(Constant.RESULT_FAILURE);
    } else if ("TRADE_FINISHED".equals(status)) {// 交易成功
      mContext.setResult(Constant.RESULT_SUCCESS);
      msgtitle.setText("支付成功");
      msgtitle.setTextColor(ResLoader.getColor(2131099650));
      trip.setText("尊敬的用户您好！您已成功支付");
      // Only the success branch fills the second line, with the amount followed by the currency
      // unit.
      trip2.setText(orderMoney+"元");

    } else if("NO_MONEY".equals(status)){// 交易失败,余额不足
        mContext.setResult(Constant.RESULT_FAILURE);
      msgtitle.setText("余额不足");
      msgtitle.setTextColor(0xffe84a49);
      trip.setText("尊敬的用户您好！抱歉，交易处理失败");

    }else {// 交易失败,出现未知错误
        mContext.setResult(Constant.RESULT_FAILURE);
      msgtitle.setText("未知错误");
      msgtitle.setTextColor(0xffe84a49);
      trip.setText("尊敬的用户您好！抱歉，交易处理失败");

    }
    // Dismisses any progress dialog left open by the screen that submitted the payment.
    DialogUtils.dismissProgressDialog();
    // 5 秒后自动关闭
    nextBtn.postDelayed(new Runnable() {
      @Override
      public void run() {
        mContext.finish();
      }
    }, 5000);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_exception) {// 确定
      mContext.finish();
    }
  }

  @Override
  public void onBackPressed() {
    mContext.finish();
  }

}
