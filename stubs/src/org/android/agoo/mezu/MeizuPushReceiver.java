// Stand-in for the Meizu channel of the Umeng push SDK (org.android.agoo.mezu; its served AAR
// carries native libraries that do not load on the JVM): receives a push message broadcast (its
// text in the string extra "body", an optional "title") and, while PushAgent has push enabled,
// posts a notification whose tap opens the app's UmengNotifyClickActivity subclass (found among the
// activities the app's manifest declares) with the same "body".
package org.android.agoo.mezu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClickActivity;

public class MeizuPushReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "push";
    private static int notificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(UmengNotifyClickActivity.EXTRA_BODY);
        if (body == null || !PushAgent.getInstance(context).isPushEnabled()) {
            return;
        }
        Class<?> target = findNotifyClickActivity(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (target == null || manager == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        Intent open = new Intent(context, target);
        open.putExtra(UmengNotifyClickActivity.EXTRA_BODY, body);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = ++notificationId;
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }

    private static Class<?> findNotifyClickActivity(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activity : info.activities) {
                try {
                    Class<?> type = Class.forName(activity.name, false, context.getClassLoader());
                    if (UmengNotifyClickActivity.class.isAssignableFrom(type)) {
                        return type;
                    }
                } catch (ClassNotFoundException e) {
                    // Declared but not built: not a candidate.
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }
}
