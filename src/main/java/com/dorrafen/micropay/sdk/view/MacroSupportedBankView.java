/*
 * Shows the banks supported for withdrawal as a two-tab list, debit cards and credit cards,
 * through a BankAdapter. onCreateDone takes the bank list cached in the supportedBankList tag or,
 * without one, requests it, and handResponse fills it from the querySupportBank reply. Both paths
 * split the cards into debitCardList and creditCardList and call refresh, which creates the
 * adapter over supportedList on its first run. Tab clicks then replace the contents of
 * supportedList with one of the two lists. onBackPressed puts every card back into supportedList
 * and caches it, and the next onResume rebuilds the whole view from that cache.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.view.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 提现支持银行视图列表
 */
@SuppressLint("ViewConstructor")
public class MacroSupportedBankView extends BaseView {
    /**
     * Same object the adapter displays. After the first refresh it holds only the selected tab's
     * cards; when it came from the supportedBankList tag it is that cached list itself, so
     * changing it changes the cache too.
     */
    private List<CardBinInfo> supportedList; //支持的全部银行卡
    private List<CardBinInfo> debitCardList; //支持的储蓄卡
    /**
     * Every card whose cardType is not DEBIT_CARD is put here.
     */
    private List<CardBinInfo> creditCardList; //支持的信用卡
    private BankAdapter adapter;
    /**
     * Set by onBackPressed so that the next onResume rebuilds the view.
     */
    private boolean backExit = false;
    ListView listView;
    /**
     * Selected tab; onClick ignores a click on the tab that is already selected.
     */
    private boolean debit = true;
    private boolean credit = false;
    private TextView deb_txt,cdt_txt;
    private View deb_line,cdt_line;

    public MacroSupportedBankView(BaseActivity context) {
        super(context);
    }


    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.fragment_mine);
    }


    public void handPicResponse(String imgLoadUrl, Bitmap bitmap, Throwable throwable) {

    }


    /**
     * 响应返回
     */
    @Override
    public void handResponse(int statusCode, String method, JSONObject response, Throwable throwable) {
        // Another status, a throwable or another method goes straight to the base handler; a reply
        // whose resultCode is not a success also reaches it, with no throwable.
        if (statusCode == 200 && throwable == null) {
            if ("querySupportBank".equals(method)) {
                try {
                    List<CardBinInfo> list = getGson().fromJson(
                            response.getJSONArray("banks").toString(),
                            new TypeToken<List<CardBinInfo>>() {
                            }.getType());
                    if ("SUCCESS".equals(response.getString("resultCode"))
                            || "EXECUTE_SUCCESS".equals(response
                            .getString("resultCode"))) {
                        if (list != null && list.size() > 0) {
                            // Tag "1" sets the mode. When it is "2", only debit cards are kept, in
                            // the debit list too, and cached under "supportedBankList". Otherwise
                            // all cards are kept and split by type.
                            if (!mYjApp.getTag("1").equals("2")) {
                                // In this mode the reply list is not cached here; onBackPressed
                                // caches it later.
                                supportedList = list;
                                for (CardBinInfo obj : supportedList) {
                                if (obj.cardType.equals("DEBIT_CARD"))
                                    debitCardList.add(obj);
                                else
                                    creditCardList.add(obj);
                            }

                                refresh();
                            } else {
                                List<CardBinInfo> debitList = new ArrayList<CardBinInfo>();
                                for (CardBinInfo obj : list) {
                                    Log.i("支持的银行卡列表，银行类型：", obj.cardType);
                                    if (obj.cardType.equals("DEBIT_CARD")) {
                                        debitList.add(obj);
                                        debitCardList.add(obj);
                                    }

                                }
                                supportedList = debitList;
                                mYjApp.setTag("supportedBankList", supportedList);
                                refresh();
                            }


                        } else { //不支持的银行
                            // An empty bank list hides the list, shows btn_offline, closes the
                            // progress dialog and returns without calling the base handler.
                            findViewById(R.id.rb_add_goods_shelves_y).setVisibility(View.GONE);
                            findViewById(R.id.btn_offline).setVisibility(View.VISIBLE);
                            DialogUtils.dismissProgressDialog();
                            return;
                        }
                    }
                } catch (Exception e) {
                    // A missing banks array, a parse failure or a card with a null cardType lands
                    // here and is handed to the base handler as the throwable.
                    throwable = e;
                }
            }
        }
        super.handResponse(statusCode, method, response, throwable);
    }


    //信用卡
    private void checkCreditCardList() {

        // An empty credit list hides the list view and shows btn_offline; otherwise the list the
        // adapter displays is refilled with the credit cards.
        if (creditCardList == null || creditCardList.size() == 0) {
            findViewById(R.id.rb_add_goods_shelves_y).setVisibility(View.GONE);
            findViewById(R.id.btn_offline).setVisibility(View.VISIBLE);
        } else {
            supportedList.clear();
            supportedList.addAll(creditCardList);
            adapter.notifyDataSetChanged();
        }
    }

    private void refresh() {
        // Orders by cardType text, so CREDIT_CARD entries come before DEBIT_CARD. This order shows
        // only when the adapter already exists, because the first call replaces the contents
        // below.
        Collections.sort(supportedList, new Comparator<CardBinInfo>() {
            @Override
            public int compare(CardBinInfo lhs, CardBinInfo rhs) {
                return lhs.cardType.compareTo(rhs.cardType);
            }
        });
        // Local counters that shadow the tab fields of the same names; a tab whose count is zero
        // is hidden, e.g. three debit cards and no credit card hide tv_type.
        int debit = 0;
        int credit = 0;
        for (CardBinInfo obj : supportedList) {
            if ("DEBIT_CARD".equals(obj.cardType)) {
                debit++;
            } else {
                credit++;
            }
        }
        if (debit == 0) {
            findViewById(R.id.iv_qrcode).setVisibility(View.GONE);
        }
        if (credit == 0) {
            findViewById(R.id.tv_type).setVisibility(View.GONE);
        }
        // On the first call supportedList is cut down to the debit cards before the adapter is
        // built, matching the debit tab that onCreateDone highlights; later calls only redraw the
        // rows.
        if (adapter == null) {
            supportedList.clear();
            supportedList.addAll(debitCardList);
            adapter = new BankAdapter(MacroSupportedBankView.this, supportedList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        // Releases the bitmaps that BankAdapter registered through ResLoader.managePic.
        ResLoader.cleanUpManagedPic();
        backExit = true;
        // At this point supportedList holds only the visible tab's cards, so both lists are put
        // back, credit first, before caching; the next onCreateDone then reads this cache and
        // sends no request.
        if (supportedList != null) {
            supportedList.clear();
            supportedList.addAll(creditCardList);
            supportedList.addAll(debitCardList);
            mYjApp.setTag("supportedBankList", supportedList);
        }
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_drawback_fail) {
            onBackPressed();
        }
        // Switching to debit refills the list first, then swaps the flags and the ARGB tab
        // colours; the credit branch below does the reverse.
        if (v.getId() == R.id.iv_qrcode) {
            if (!debit) {
                checkDebitCardList();
                debit = true;
                credit = false;
                deb_txt.setTextColor(0xFF3A9F16);
                deb_line.setBackgroundColor(0xFF3A9F16);
                deb_line.setVisibility(VISIBLE);
                cdt_txt.setTextColor(0x87000000);
                cdt_line.setBackgroundColor(0xEEEEEE);
                cdt_line.setVisibility(INVISIBLE);
            }
        }
        if (v.getId() == R.id.tv_type) {
            if (!credit) {
                debit = false;
                credit = true;
                checkCreditCardList();
                cdt_txt.setTextColor(0xFF1488C5);
                cdt_line.setBackgroundColor(0xFF1488C5);
                cdt_line.setVisibility(VISIBLE);
                deb_txt.setTextColor(0x87000000);
                deb_line.setBackgroundColor(0xEEEEEE);
                deb_line.setVisibility(INVISIBLE);
            }
        }
    }


    //储蓄卡
    private void checkDebitCardList() {
        // Same rule as checkCreditCardList, applied to the debit list.
        if (debitCardList == null || debitCardList.size() == 0) {
            findViewById(R.id.rb_add_goods_shelves_y).setVisibility(View.GONE);
            findViewById(R.id.btn_offline).setVisibility(View.VISIBLE);
        } else {
            supportedList.clear();
            supportedList.addAll(debitCardList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
        listView = (ListView) (findViewById(R.id.rb_add_goods_shelves_y));
        listView.setDividerHeight(0);
        // Fresh lists on every call, a rebuild from onResume included, so the cached cards are not
        // split a second time into old lists.
        debitCardList = new ArrayList<CardBinInfo>();
        creditCardList = new ArrayList<CardBinInfo>();
        // Cached list from an earlier exit through onBackPressed, or null when none was stored.
        supportedList = (List<CardBinInfo>) mYjApp.getTag("supportedBankList");
        if (supportedList == null) {
            // The value of tag 1 decides which argument the request carries; in mode 2
            // handResponse keeps only debit cards.
            if (!mYjApp.getTag("1").equals("2")) {
                send(SdkClient.requestBankInfo(null, "1"));
            } else {
                send(SdkClient.requestBankInfo(null, "2"));
            }

        } else {
            // Splits the cached cards by type before refresh, just as handResponse does for a
            // reply.
            for (int i = 0; i < supportedList.size(); i++) {
                if (supportedList.get(i).cardType.equals("DEBIT_CARD"))
                    debitCardList.add(supportedList.get(i));
                else
                    creditCardList.add(supportedList.get(i));
            }
            refresh();
        }
        findViewById(R.id.iv_qrcode).setOnClickListener(this);
        findViewById(R.id.tv_type).setOnClickListener(this);

        int debColor = 0xFF3A9F16;
        int cdtColor = 0x87000000;

        // Tab text and underline views; the debit tab starts highlighted and the credit underline
        // hidden, matching debit = true.
        deb_txt = (TextView)findViewById(R.id.iv_payway_item);
        cdt_txt = (TextView)findViewById(R.id.rl_title);
        deb_line = findViewById(R.id.tv_payway_item);
        cdt_line = findViewById(R.id.btn_local);
        deb_txt.setTextColor(debColor);
        deb_line.setBackgroundColor(debColor);
        deb_line.setVisibility(VISIBLE);
        cdt_txt.setTextColor(cdtColor);
        cdt_line.setBackgroundColor(cdtColor);
        cdt_line.setVisibility(INVISIBLE);

    }


    @Override
    public void onResume() {
        // Only after onBackPressed on this view is the content torn down and rebuilt; any other
        // resume leaves it as it is.
        if (backExit) {
            backExit = false;
            adapter = null; debit = true; credit = false; // the new list view needs an adapter; the debit tab shows first
            removeAllViews();
            Object contentView = getContentViewID();
            if (contentView != null) {
                if (contentView instanceof Integer) {
                    LayoutInflater.from(mContext).inflate(
                            (Integer) contentView, this);
                } else if (contentView instanceof View) {
                    addView((View) contentView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            onCreateDone();
        }
    }

}
