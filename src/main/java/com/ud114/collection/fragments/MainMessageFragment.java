/*
 * Shows the platform's messages for the current org in a list. Each onResume starts a background
 * thread that downloads the message JSON for the org id read from shared preferences in onCreate.
 * The thread turns every entry into a SystemMessageBean with a formatted send time and posts the
 * list, or a failure, to MainMessageHandler. The handler was created in onCreate, so it runs on
 * the main thread. It sets a fresh SystemMessageAdapter or shows a toast, and hides the loading
 * bar in both cases.
 */
package com.ud114.collection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ud114.collection.R;
import com.ud114.collection.adapters.SystemMessageAdapter;
import com.ud114.collection.beans.SystemMessageBean;
import com.ud114.collection.utils.CollectionUtils;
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
 * 平台消息
 *
 */
public class MainMessageFragment extends Fragment {
    private Context context;
    private ListView lv_main_msg;
    private ProgressBar pv_loading;
    private String org_id;
    /**
     * Created in onCreate. It holds the fragment only through a weak reference, so a pending reply
     * does not keep a destroyed fragment in memory.
     */
    private MainMessageHandler handler;

    private static final int SET_ADAPTER = 0;
    private static final int GET_FAIL = 1;

    /**
     * Formats send times as month-day hour:minute in the default locale.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat(
            "MM-dd HH:mm", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        org_id = SharedPrefsUtil.getOrgId(context);
        handler = new MainMessageHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_main_message, container, false);
        lv_main_msg = (ListView) view.findViewById(R.id.lv_main_msg);
        pv_loading = (ProgressBar) view.findViewById(R.id.pv_loading);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so returning to the page refreshes it. Each call
        // starts its own thread.
        getData();
    }

    /**
     * 获取平台消息
     */
    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String get_result = MethodsUtils
                            .getDataFromUrl(CollectionUtils.DOMAIN_ADDRESS
                                    + CollectionUtils.MAIN_SYSTEM_MSG_URL + org_id);
                    // Same shape as the WeChat messages: {"status":1,"data":{"data":[...]}}
                    List<SystemMessageBean> list = new ArrayList<SystemMessageBean>();
                    JSONObject object = new JSONObject(get_result);
                    // A status other than 1 still posts SET_ADAPTER with an empty list, so the
                    // list is emptied and no toast is shown.
                    if (object.getInt("status") == 1) {
                        // The data field is read as a string and parsed again. It holds a nested
                        // object whose own data field is the message array.
                        JSONObject object_data = new JSONObject(object.getString("data"));
                        JSONArray array = new JSONArray(object_data.getString("data"));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object_msg = array.getJSONObject(i);
                            SystemMessageBean smb = new SystemMessageBean();
                            String timestamp = object_msg.getString("create_time");
                            long time;
                            // The seconds are multiplied to milliseconds for Date. A value that is
                            // not a number falls back to the current time, and the raw string is
                            // still stored as the timestamp.
                            try {
                                // create_time is in seconds
                                time = Long.parseLong(timestamp) * 1000L;
                            } catch (NumberFormatException e) {
                                time = System.currentTimeMillis();
                            }
                            smb.setTimestamp(timestamp);
                            smb.setMember_name(object_msg.getString("name"));
                            smb.setMember_phone(object_msg.getString("phone_number"));
                            smb.setSend_time(formatter.format(new Date(time)));
                            smb.setSystem_msg(object_msg.getString("message_info"));
                            list.add(smb);
                        }
                        // Newest (last in the reply) first
                        Collections.reverse(list);
                    }
                    // This step is reached with a list, which may be empty, whenever the reply
                    // parsed. Only IOException and JSONException are turned into GET_FAIL.
                    Message msg = new Message();
                    msg.what = SET_ADAPTER;
                    msg.obj = list;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_FAIL);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_FAIL);
                }
            }
        }).start();
    }

    /**
     * The class is static, so it holds no implicit reference to the fragment and reaches it
     * through the weak reference.
     */
    private static class MainMessageHandler extends Handler {
        private WeakReference<MainMessageFragment> fragment;

        public MainMessageHandler(MainMessageFragment fragment) {
            this.fragment = new WeakReference<MainMessageFragment>(fragment);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            MainMessageFragment mmf = fragment.get();
            // Replies are skipped when they arrive after the fragment is gone or before
            // onCreateView has set lv_main_msg.
            if (mmf == null || mmf.lv_main_msg == null) {
                return;
            }
            switch (msg.what) {
                case SET_ADAPTER:
                    // A new adapter per load replaces the old list. msg.obj is the list built in
                    // getData.
                    mmf.lv_main_msg.setAdapter(new SystemMessageAdapter(mmf.context,
                            (List<SystemMessageBean>) msg.obj));
                    // The loading bar is hidden on success here and on failure below.
                    mmf.pv_loading.setVisibility(View.GONE);
                    break;

                case GET_FAIL:
                    Toast.makeText(mmf.context, "网络异常，请检查网络",
                            Toast.LENGTH_SHORT).show();
                    mmf.pv_loading.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    }
}
