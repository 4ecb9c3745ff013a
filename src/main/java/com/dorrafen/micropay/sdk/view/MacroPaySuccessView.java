/*
 * Shows the finished trade's outside order number, seller name and amount, read from the
 * tradeDetailInfo tag. The confirm button, the back control and the back key all close the host
 * activity with RESULT_SUCCESS.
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

public class MacroPaySuccessView extends BaseView {
    private TextView mOrderNumTv; // 外部订单号
    private TextView mSellerTv; // 收款方
    private TextView mAmountTv; // 订单金额

    private TradeDetailInfo tradeDetailInfo;

    public MacroPaySuccessView(BaseActivity context) {
        super(context);
    }

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.fragment_collection);
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();

        Button nextBtn = (Button) findViewById(R.id.ll_guid1);
        int bg = ResLoader.getColor(2131099650);
        nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208), bg, bg, null));
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole activity with a success result instead of going back to an
                // earlier view.
                mContext.setResult(Constant.RESULT_SUCCESS);
                mContext.finish();
            }
        });

        tradeDetailInfo = (TradeDetailInfo) mYjApp
                .getTag("tradeDetailInfo");
        mOrderNumTv = (TextView) findViewById(R.id.btn_login);
        mSellerTv = (TextView) findViewById(R.id.viewpager);
        mAmountTv = (TextView) findViewById(R.id.ll_bottom);

        // Needs the tradeDetailInfo tag to be set; the fields are shown as stored, with no
        // formatting.
        mOrderNumTv.setText(tradeDetailInfo.outOrderNo);
        mSellerTv.setText(tradeDetailInfo.sellerRealName);
        // The amount gets a yuan sign and nothing else, so "12.50" shows as "￥12.50".
        mAmountTv.setText("￥" + tradeDetailInfo.tradeAmount);

        findViewById(R.id.btn_drawback_fail).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Replaces the base behaviour, so going back also reports success and closes the activity.
        mContext.setResult(Constant.RESULT_SUCCESS);
        mContext.finish();
    }
}
