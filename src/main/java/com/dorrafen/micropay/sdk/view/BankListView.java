/*
 * Shows the bound cards as a list, one row per CardBindInfo, through the inner CardAdapter, which
 * reads the shared cards list directly. Each row shows the bank name, a card-type label from
 * SDKApplication.getCardType, and the last four digits of the number in parentheses.
 * setOnBankSelectedListener turns a row tap into the CardBindInfo at that position of the same
 * list, so the list must keep its order between drawing and tapping.
 */
package com.dorrafen.micropay.sdk.view;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;

/**
 * A list of bound cards (bank, card type, last four digits), as the bank-list dialog shows it.
 */
public class BankListView extends ListView {

	public interface OnBankSelectedListener {
		void onSelect(CardBindInfo cardBindInfo);
	}

	/**
	 * Held as given, not copied. A null list gives an empty view, because getCount then reports 0.
	 */
	private final List<CardBindInfo> cards;

	public BankListView(Context context, List<CardBindInfo> cards) {
		super(context);
		this.cards = cards;
		setAdapter(new CardAdapter());
	}

	public void setOnBankSelectedListener(final OnBankSelectedListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the same list the adapter draws from, so the tapped row maps
				// straight to its card.
				listener.onSelect(cards.get(position));
			}
		});
	}

	class CardAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as empty, so no row is ever asked of it.
			return cards == null ? 0 : cards.size();
		}

		@Override
		public Object getItem(int position) {
			return cards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			if (v == null) {
				// A row is inflated only when the ListView offers no recycled view; a recycled row
				// has every field overwritten below.
				v = (View) ResLoader.getLayout(R.layout.activity_billing_details_goods_items);
			}
			CardBindInfo card = cards.get(position);
			// bankAccountNo wins and bankCardNo is used only when it is null. The type label uses
			// cardType when set; otherwise "DEBIT" maps to "DEBIT_CARD" and anything else, null
			// included, maps to "CREDIT_CARD". The suffix keeps the last four characters:
			// "6225880123456789" shows "(6789)", a three-character number shows whole, and a null
			// number shows nothing.
			String no = card.bankAccountNo != null ? card.bankAccountNo : card.bankCardNo;
			((TextView) v.findViewById(R.id.rb_add_goods_shelves_x)).setText(card.bankName);
			((TextView) v.findViewById(R.id.btn_add_goods_save)).setText(SDKApplication
					.getCardType(card.cardType != null ? card.cardType
							: "DEBIT".equals(card.bankCardType) ? "DEBIT_CARD" : "CREDIT_CARD"));
			((TextView) v.findViewById(R.id.pb_loadding)).setText(no == null ? "" : "("
					+ no.substring(Math.max(0, no.length() - 4)) + ")");
			return v;
		}
	}
}
