/*
 * Shows the organisation's text message log in a list, fetched from a web service either in full
 * or filtered by a search term. Each fetch runs on a new worker thread that parses the JSON reply
 * into beans and posts one of four what-codes to a shared handler, which updates the list, spinner
 * and empty-state text on the main thread. Fetches start on every resume, on each new-message
 * broadcast and on a search from the keyboard or the button; a phone search with no hits is
 * retried by name. The views, adapter, list and handler are static fields set in onCreate and
 * onCreateView, and the handler uses them directly.
 */
package com.ud114.collection.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.R;
import com.ud114.collection.adapters.SystemMessageAdapter;
import com.ud114.collection.beans.SystemMessageBean;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 *
 */
public class SystemMessageFragment extends Fragment implements
        View.OnClickListener {
    /**
     * The host activity, taken in onCreate; it registers the receiver, reads prefs, shows toasts
     * and backs the adapter.
     */
    private Context context;
    private static Button btn_search;
    private static EditText et_search;
    private static ListView lv_system_msg;
    private static SystemMessageAdapter adapter;
    /**
     * The list the adapter shows. Each fetch fills a list of its own on its worker thread; the
     * handler makes it this list, or empties this one, on the main thread.
     */
    private static List<SystemMessageBean> list_system_msg = new ArrayList<SystemMessageBean>();
    private static TextView tv_no_msg;
    private static ProgressBar pb_loadding;
    /**
     * Read once in onCreate and spliced into every request path, so a changed stored org only
     * takes effect when the fragment is created again.
     */
    private static String org_id;
    private static SystemMessageHandler handler;

    /**
     * What-codes the worker threads and search handlers post to the handler; each sets a different
     * mix of spinner, empty text and list contents.
     */
    private static final int SET_ADAPTER = 0;
    private static final int SHOW_PROGRESS = 1;
    private static final int GET_FAIL = 2;
    private static final int NO_DATA = 3;

    /**
     * Registered in onCreate and unregistered in onDestroy through the same context, so those two
     * steps must stay paired.
     */
    private static MessageBroadcast receiver;

    /**
     * 时间formatter
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat(
            "MM-dd HH:mm", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        // Registered here rather than in onCreateView, so new-message broadcasts trigger a refetch
        // from creation to destruction of the fragment.
        receiver = new MessageBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ud114.collection.NEW_MSG_COMMING");
        context.registerReceiver(receiver, filter);

        org_id = SharedPrefsUtil.getOrgId(context);

        // Built before onResume or any listener can post to it, since both rely on handler being
        // set.
        handler = new SystemMessageHandler(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_system_message, container, false);

        btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        et_search = (EditText) view.findViewById(R.id.et_search);
        lv_system_msg = (ListView) view.findViewById(R.id.lv_system_msg);
        tv_no_msg = (TextView) view.findViewById(R.id.tv_no_msg);
        pb_loadding = (ProgressBar) view.findViewById(R.id.pb_loadding);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Takes either the IME search action or a hardware Enter key; the Enter test
                // checks event for null because IME actions can arrive without a key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    handler.sendEmptyMessage(SHOW_PROGRESS);

                    // peekDecorView gives null when the window has no decor yet; then the keyboard
                    // is left as it is.
                    View view = getActivity().getWindow().peekDecorView();
                    if (null != view) {
                        InputMethodManager inputmanger = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    String get_input = et_search.getText().toString();
                    if (get_input.equals("")) {
                        Toast.makeText(context, "请输入要搜索的内容 ",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // The search starts by phone number; getData retries an empty phone result
                        // as a name search with the same text.
                        getData("phone_number/" + get_input);
                    }
                    // Returning true marks the action as consumed, so the editor does not also run
                    // its default handling.
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 进行初始化数据查询
        getData("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 获取系统消息
     */
    private void getData(final String condition) {
        // Each call starts its own thread, so calls can overlap and whichever posts last decides
        // what the list shows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SystemMessageBean> list = new ArrayList<SystemMessageBean>();
                    // Blocking network call. An empty condition fetches the whole text log;
                    // "phone_number/123" or "name/abc" is appended as a filter path.
                    String get_result_systemmsg = MethodsUtils
                            .getDataFromUrl("http://service.example/api/wx_user_message_log/return_list/db_token/"
                                    + org_id
                                    + "/message_type/text/" + condition);
                    // The reply must be an object with an int status; status 1 carries a data
                    // string that is itself a JSON object, whose own data string is the message
                    // array. Any other status is shown as no data.
                    JSONObject object = new JSONObject(get_result_systemmsg);
                    int status = object.getInt("status");
                    if (status == 1) {
                        String data = object.getString("data");
                        JSONObject object_data = new JSONObject(data);
                        String msg_info = object_data.getString("data");
                        JSONArray array = new JSONArray(msg_info);
                        // A search by phone that finds nothing is tried again by name.
                        if (array.length() == 0 && condition.startsWith("phone_number/")) {
                            // For example "phone_number/abc" becomes "name/abc". The retry runs on
                            // a new thread and this one returns without posting, so the spinner
                            // stays up until the retry posts; because the new condition no longer
                            // starts with the phone prefix, an empty name result posts NO_DATA
                            // instead of retrying again.
                            getData("name/" + condition.substring("phone_number/".length()));
                            return;
                        }
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                SystemMessageBean smb = new SystemMessageBean();
                                JSONObject object_msg = (JSONObject) array
                                        .get(i);
                                // A row missing name, phone_number, create_time or message_info
                                // throws JSONException, which abandons the whole fetch as GET_FAIL
                                // rather than skipping that row.
                                String name = object_msg.getString("name");
                                String phone = object_msg
                                        .getString("phone_number");
                                long time;
                                try {
                                    String timestamp = object_msg
                                            .getString("create_time");

                                    // 设置时间戳
                                    smb.setTimestamp(timestamp);

                                    // create_time is in seconds; for example "90" becomes 90000
                                    // ms. A non-numeric value falls through to the catch, and that
                                    // row shows the time of the fetch instead.
                                    time = Long.parseLong(timestamp) * 1000L;
                                } catch (NumberFormatException e) {
                                    time = System.currentTimeMillis();
                                }
                                Date curDate = new Date(time);
                                String send_time = formatter.format(curDate);
                                String message = object_msg
                                        .getString("message_info");

                                smb.setMember_name(name);
                                smb.setMember_phone(phone);
                                smb.setSend_time(send_time);
                                smb.setSystem_msg(message);

                                list.add(smb);
                            }
                            // Reverses the order the server sent, and the adapter shows rows in
                            // this reversed order.
                            Collections.reverse(list);
                            // Handed to SET_ADAPTER, which shows it on the main thread.
                            handler.obtainMessage(SET_ADAPTER, list).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(NO_DATA);
                        }
                    } else {
                        handler.sendEmptyMessage(NO_DATA);
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    // IOException and JSONException are both reported through GET_FAIL with the
                    // same toast text.
                    Message msg = new Message();
                    msg.what = GET_FAIL;
                    msg.obj = "网络异常，请检查网络";
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();

                    Message msg = new Message();
                    msg.what = GET_FAIL;
                    msg.obj = "网络异常，请检查网络";
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Only btn_search is handled; any other id falls to the default and does nothing.
        switch (v.getId()) {
            case R.id.btn_search:

                // Same steps as the editor listener: spinner, hide keyboard, reject empty input,
                // then phone search.
                handler.sendEmptyMessage(SHOW_PROGRESS);

                View view = getActivity().getWindow().peekDecorView();
                if (null != view) {
                    InputMethodManager inputmanger = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                String get_input = et_search.getText().toString();
                if (get_input.equals("")) {
                    Toast.makeText(context, "请输入要搜索的内容 ", Toast.LENGTH_LONG)
                            .show();
                } else {
                    getData("phone_number/" + get_input);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Refetches the full list on each new-message broadcast, which drops any search filter shown.
     * It is a non-static inner class so it can call getData on the fragment.
     */
    public class MessageBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ud114.collection.NEW_MSG_COMMING")) {
                getData("");
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates it; onCreate creates it on the main
     * thread, so all view updates here run there. The fragment is held weakly, so queued messages
     * do not keep it reachable.
     */
    private static class SystemMessageHandler extends Handler {
        private WeakReference<SystemMessageFragment> fragment;

        public SystemMessageHandler(SystemMessageFragment fragment) {
            this.fragment = new WeakReference<SystemMessageFragment>(
                    fragment);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            final Context context = fragment.get().context;
            switch (msg.what) {
                case SET_ADAPTER:
                    // Replaces the shared list with the worker's list and wraps it in a new
                    // adapter, so the clears in GET_FAIL and NO_DATA act on the rows actually
                    // shown.
                    list_system_msg = (List<SystemMessageBean>) msg.obj;
                    adapter = new SystemMessageAdapter(context, list_system_msg);
                    lv_system_msg.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    pb_loadding.setVisibility(View.GONE);
                    if (list_system_msg.size() > 0) {
                        tv_no_msg.setVisibility(View.GONE);
                    } else {
                        tv_no_msg.setVisibility(View.VISIBLE);
                    }
                    break;

                case SHOW_PROGRESS:
                    if (pb_loadding.getVisibility() == View.GONE) {
                        pb_loadding.setVisibility(View.VISIBLE);
                    }
                    break;

                case GET_FAIL:
                    // msg.obj holds the toast text set by the worker.
                    Toast.makeText(context, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    tv_no_msg.setVisibility(View.VISIBLE);
                    pb_loadding.setVisibility(View.GONE);
                    // A fetch that shows no rows empties the list, here on the main thread.
                    list_system_msg.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case NO_DATA:
                    pb_loadding.setVisibility(View.GONE);
                    tv_no_msg.setVisibility(View.VISIBLE);
                    list_system_msg.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
