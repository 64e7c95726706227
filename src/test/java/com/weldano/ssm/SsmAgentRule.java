package com.weldano.ssm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.weldano.ssm.agent.SsmAgentService;
import com.weldano.ssm.lib.constants.Action;
import com.weldano.ssm.lib.constants.Commons;
import com.weldano.ssm.lib.receiver.ApplicationJobReceiver;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

/**
 * Puts the stand-in SSM agent on the Robolectric device for one test: the agent package
 * com.weldano.ssm (SSM 4) counts as installed, and a bind to com.weldano.ssm.remote reaches the
 * stand-in service. The agent is destroyed after the test, so its binder counts as dead and the
 * library binds the next test's agent afresh.
 */
public class SsmAgentRule extends ExternalResource {
    private ServiceController<SsmAgentService> controller;

    public SsmAgentService agent() {
        return controller.get();
    }

    /**
     * Queues an application job for this app in the agent, fires the library's job alarm and
     * waits for the result the library reports back; null when none came within 10 s.
     */
    public Map<String, Object> runJob(String jid, Map<String, Object> params) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        String token = agent().addJob(app.getPackageName(), jid, params);
        new ApplicationJobReceiver().onReceive(app, new Intent(Action.ACTION_APPLICATION_JOB_RECEIVED));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Map<String, Object> result = agent().getJobResult(token, 100);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    protected void before() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = Commons.SSM_PACKAGENAME;
        info.versionName = "4.0.0";
        shadowOf(app.getPackageManager()).installPackage(info);

        Intent bind = new Intent(Commons.SSM_REMOTE).setPackage(Commons.SSM_PACKAGENAME);
        controller = Robolectric.buildService(SsmAgentService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(Commons.SSM_PACKAGENAME, SsmAgentService.class.getName()),
                controller.get().onBind(bind));
    }

    @Override
    protected void after() {
        controller.destroy();
    }
}
