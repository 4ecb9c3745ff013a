/*
 * Shows the outcome screen of a payment that did not complete, filled from the tradeDetailInfo,
 * PAY_RESULT and PAY_RESULT_MSG tags. A WAIT_BUYER_PAY code is shown as in progress, and other
 * codes show the stored message as the reason. Both click targets close the activity, whose result
 * code also depends on PAY_RESULT.
 */
package com.dorrafen.micropay.sdk.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;

public class MacroPayFailView extends BaseView
{
    /**
     * PAY_RESULT tag, read once in onCreateDone; null when no result was stored.
     */
    private String         mFailCode;
    private TextView       mTradeNumTv;
    private TextView       mSellerTv;
    private TextView       mAmountTv;
    private TextView       mResonTv;
    private TradeDetailInfo tradeInfo;

    public MacroPayFailView(BaseActivity context)
    {
        super(context);
    }

    /**
     * Replaces the header texts with in-progress wording. actv_user_name is set to GONE and then
     * INVISIBLE, and the later call is the one that stays, so the view keeps its layout space.
     */
    private void showWait()
    {
        ((TextView) findViewById(R.id.btn_show_shopname_list)).setText("处理中");
        findViewById(R.id.actv_user_name).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.btn_clear_shopname)).setText("交易正在处理中");
        findViewById(R.id.actv_user_name).setVisibility(View.INVISIBLE);
    }

    @Override
    protected Object getContentViewID()
    {
        return ResLoader.getLayout(R.layout.fragment_bill_list_header);
    }

    @Override
    public void onBackPressed()
    {
        // WAIT_BUYER_PAY finishes with RESULT_INPROGRESS; any other code, null included, finishes
        // with RESULT_FAILURE.
        if ("WAIT_BUYER_PAY".equals(mFailCode))
        {
            mContext.setResult(Constant.RESULT_INPROGRESS);
        }
        else
        {
            mContext.setResult(Constant.RESULT_FAILURE);
        }
        mContext.finish();
    }

    @Override
    public void onClick(View v)
    {
        // The base onClick runs first, then both ids below end in onBackPressed.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.et_imnumber:
                onBackPressed();
                break;

            case R.id.btn_clear_username:
                onBackPressed();
                break;

            default:
        }
    }

    @Override
    protected void onCreateDone()
    {
        super.onCreateDone();
        mFailCode = (String) mYjApp.getTag("PAY_RESULT", null);

        Button getKnown = (Button) findViewById(R.id.btn_clear_username);
        int needColor = ResLoader.getColor(2131099650);
        getKnown.setBackgroundDrawable(UiUtil.createRoundShape(1,
                                                               ResLoader.getDim(2131165208),
                                                               needColor,
                                                               needColor,
                                                               null));
        getKnown.setOnClickListener(this);
        tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
        mTradeNumTv = (TextView) findViewById(R.id.btn_submit);
        mSellerTv = (TextView) findViewById(R.id.iv_logo);
        mAmountTv = (TextView) findViewById(R.id.actv_merchant_name);
        mResonTv = (TextView) findViewById(R.id.btn_show_username_list);

        // Without trade info the labels keep their layout text, and neither the wait state nor the
        // reason is applied.
        if (tradeInfo != null)
        {
            mTradeNumTv.setText(tradeInfo.outOrderNo);
            mSellerTv.setText(tradeInfo.sellerRealName);
            mAmountTv.setText("￥" + tradeInfo.swapAmount);

            if (mFailCode != null && mFailCode.equals("WAIT_BUYER_PAY"))
            {
                showWait();
            }
            else if (null != mFailCode)
            {
                mResonTv.setText(mYjApp.getTag("PAY_RESULT_MSG", "").toString());
            }
        }
        findViewById(R.id.et_imnumber).setOnClickListener(this);
    }
}
