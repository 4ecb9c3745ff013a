/*
 * Handles clicks on this app's notifications, which arrive as a broadcast with a notify_id extra,
 * and opens the page that matches it. An order notification clears the new-order count and then
 * either asks a MainActivity already on top to switch page by broadcast, or starts MainActivity. A
 * system notification starts the message list, clears the system message count and broadcasts that
 * the messages were read.
 */
package com.ud114.collection.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ud114.collection.MainActivity;
import com.ud114.collection.MessagesListActivity;
import com.ud114.collection.utils.CollectionUtils;

/**
 * 用于响应点击通知栏的信息
 *
 */
public class NavigationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.ud114.collection.CLICK_NAVIGATION")) {
            Log.e("", "点击77777777777777777777777777");

            Intent in = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver
            // context rather than from an activity.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.setAction(Intent.ACTION_MAIN);
            in.addCategory(Intent.CATEGORY_LAUNCHER);
            // 根据通知栏跳转的不同的入口方式，显示不同的页面
            int notify_id = intent.getIntExtra("notify_id", 0);
            // A missing extra gives 0; any id that matches neither case falls to the default, so
            // nothing opens.
            switch (notify_id) {
                // 订单
                case CollectionUtils.NOTIFY_ID_ORDER:
                    // 清零新订单计数
                    CollectionUtils.NEW_ORDER_NUMBER = 0;

                    ActivityManager am = (ActivityManager) context
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    // getRunningTasks(1) returns the front task first; its top activity decides
                    // whether MainActivity is already showing.
                    ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                    if (cn.getClassName().equals(
                            "com.ud114.collection.MainActivity")) {
                        // 顶端窗口为MainActivity时，发送广播切换页面
                        Intent i = new Intent("com.ud114.collection.INTENT_PAGE");
                        context.sendBroadcast(i);
                    } else {
                        // 否则启动MainActivity
                        in.putExtra("flag", 0);
                        in.setClass(context, MainActivity.class);
                        context.startActivity(in);
                    }
                    break;

                // 消息
                case CollectionUtils.NOTIFY_ID_SYSTEM:
                    in.setClass(context, MessagesListActivity.class);
                    context.startActivity(in);

                    // Reset after the start call; the broadcast tells other listeners the count
                    // was cleared.
                    CollectionUtils.SYSTEM_MSG_NUMBER = 0;
                    Intent systemmsg_read = new Intent(
                            "com.ud114.collection.NEW_MSGNUMBER_READED");
                    context.sendBroadcast(systemmsg_read);
                    break;

                default:
                    break;
            }
        }
    }

}
