package com.zaltelix.ezmaru.ver2.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 런처 아이콘 배지 숫자
 * Sent as the BADGE_COUNT_UPDATE broadcast that launchers with badge support read. Nothing is
 * sent when the package has no launcher activity.
 */
public class HomeBadgeUtil {

    public static void setHomeBadge(Context context, int count) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent == null || launchIntent.getComponent() == null) {
                return;
            }
            ComponentName component = launchIntent.getComponent();

            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", component.getPackageName());
            intent.putExtra("badge_count_class_name", component.getClassName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }
}
