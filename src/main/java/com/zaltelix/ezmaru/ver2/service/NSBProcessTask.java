package com.zaltelix.ezmaru.ver2.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public class NSBProcessTask extends Service {

    @Override
    public IBinder onBind(Intent arg0) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo r:rs) {

            if (r.service.getClassName().equals("com.rsupport.srn30.ScreenService")) {
                am.killBackgroundProcesses(r.service.getPackageName());
            }
            else if (r.service.getClassName().equals("com.rsupport.mvagent.service.WebViewerService")) {
                am.killBackgroundProcesses(r.service.getPackageName());
            }
            else if (r.service.getClassName().equals("com.rsupport.mvagent.service.RecordViewerService")) {
                am.killBackgroundProcesses(r.service.getPackageName());
            }
        }
    }
}
