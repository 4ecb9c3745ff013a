/*
 * Shows the user's bound cards in a list, read from the "bindBank" app tag, and puts a check mark
 * on the card stored under "current_bindBank". Tapping a row stores that row's card as current and
 * redraws the list, which moves the mark. The back arrow and the back key both close the
 * choose-card dialog before the normal back handling runs. The add-card row only shows a toast.
 */
package com.dorrafen.micropay.sdk.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.view.BaseView;

import java.util.List;

/**
 * @Description: 绑定银行卡列表
 * 
 */
public class MacroPayBankListView extends BaseView {

	private ListView bankList;
	private View addBank;
	List<CardBindInfo> banks;

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.activity_billing_details);
	}

	@Override
	public void onBackPressed() {
		// Closes the choose-card dialog before the base class handles the back press.
		DialogUtils.dismissChooseCardDialog();
		super.onBackPressed();
	}

	public MacroPayBankListView(BaseActivity context) {
		super(context);

	}

	@Override
	protected void onCreateDone() {
		super.onCreateDone();
		bankList = (ListView) findViewById(R.id.rb_add_goods_shelves_y);
		ImageView back_iv = (ImageView) findViewById(R.id.rb_add_goods_send);
		back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MacroPayBankListView.this.onBackPressed();

			}
		});
		bankList.setDividerHeight(1);
		// Unchecked cast; a missing tag gives null, which getCount treats as an empty list.
		banks = (List<CardBindInfo>) mYjApp.getTag("bindBank");
		bankList.setAdapter(new BankListAdapter());
		addBank = findViewById(R.id.rb_add_goods_shelves_q);
		addBank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showToast("已签约该卡");

			}
		});

	}

	class BankListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return null == banks ? 0 : banks.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the card; getView reads banks directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// ResLoader may hand back either a layout id to inflate or a ready View; the recycled
			// row v is overwritten, so a new row is built on every call.
			Object layout = ResLoader.getLayout(
					R.layout.activity_collection);
			if (layout instanceof Integer) {
				v = LayoutInflater.from(mContext).inflate((Integer) layout,
						null);
			} else {
				v = (View) layout;
			}
			CardBindInfo bank = banks.get(position);
			ImageView checkView = (ImageView) v
					.findViewById(R.id.tv_payment_methods);
			checkView.setVisibility(View.GONE);
			// Compared by reference, so the mark shows only when the tag holds this exact list
			// object.
			if (bank == mYjApp.getTag("current_bindBank")) {
				checkView.setVisibility(View.VISIBLE);
			}

			TextView cardTypeView = (TextView) v
					.findViewById(R.id.tv_collection_money);
			// cardType is used when present and bankCardType otherwise; any value other than the
			// debit one is labelled as a credit card.
			if (bank.cardType != null) {
				if ("DEBIT_CARD".equals(bank.cardType)) {
					cardTypeView.setText("储蓄卡");
				} else {
					cardTypeView.setText("信用卡");
				}

			} else {
				if ("DEBIT".equals(bank.bankCardType)) {
					cardTypeView.setText("储蓄卡");
				} else {
					cardTypeView.setText("信用卡");
				}
			}

			TextView bankNameView = (TextView) v
					.findViewById(R.id.rb_add_goods_shelves_x);
			TextView cardNoView = (TextView) v.findViewById(R.id.pb_loadding);
			bankNameView.setText(bank.bankName);
			if (bank.bankAccountNo != null) {
				// Shows the last four characters, for example "6222020000001234" gives "(1234)";
				// the number needs at least four characters.
				cardNoView.setText("("
						+ bank.bankAccountNo.substring(bank.bankAccountNo
								.length() - 4) + ")");
			} else {
				cardNoView.setText("("
						+ bank.bankCardNo.substring(bank.bankCardNo.length() - 4)
						+ ")");
			}
			v.setClickable(true);
			v.setFocusable(true);

			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is set below before any click can happen. The rows are rebuilt so the
					// check mark moves to the chosen card.
					CardBindInfo bank = (CardBindInfo) v.getTag();
					mYjApp.setTag("current_bindBank", bank);
					notifyDataSetChanged();
				}
			});
			// The row's tag is what the click listener above reads back as the chosen card.
			v.setTag(bank);
			return v;
		}

	}

}
