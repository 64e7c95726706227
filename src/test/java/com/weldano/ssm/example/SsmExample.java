/*
 * Runs a scripted SSMLib session as a plain program: main hands Session to JUnitCore, which brings
 * up Robolectric and the agent rule. Session registers a printing listener, initializes, and pumps
 * the main looper until connected. It then prints what each library call returns. Next it writes a
 * file in the app's files folder and asks the rule to run a backup job. It overwrites the file,
 * runs a restore job on the backup's path, and prints the file last.
 */
package com.weldano.ssm.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.weldano.ssm.SsmAgentRule;
import com.weldano.ssm.lib.SSMLib;
import com.weldano.ssm.lib.SSMLibListener;
import com.weldano.ssm.lib.constants.SSMProtocolParam;
import com.weldano.ssm.remoteprotocols.DeviceInfoResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * A caller's part with the bundled SSM library, under Robolectric against the stand-in SSM agent:
 * connects, makes the library's calls and prints what comes back, then runs a backup job and a
 * restore job that brings back the app's data.
 */
public class SsmExample {

    /**
     * Runs Session through JUnitCore so the Robolectric runner and the rule apply outside a test
     * task. It prints each failure's stack trace and exits with 0 on success, 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Rule
        public SsmAgentRule agent = new SsmAgentRule();

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            SSMLib ssm = SSMLib.getInstance(app);
            // Set from the listener; the polling loop below reads it to stop early.
            final boolean[] connected = {false};
            ssm.registerSSMListener(new SSMLibListener() {
                public void onSSMConnected() { connected[0] = true; }
                public void onSSMInstalled() { System.out.println("SSM installed"); }
                public void onSSMRemoved() { System.out.println("SSM removed"); }
                public void onSSMResult(String command, Object object) { System.out.println("result " + command + " = " + object); }
            });
            System.out.println("initialize = " + ssm.initialize());
            // Up to 50 rounds of idling the main looper and sleeping 100 ms, so about 5 seconds.
            // On a timeout it only prints connected = false and carries on.
            for (int i = 0; i < 50 && !connected[0]; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("connected = " + connected[0]);

            System.out.println("checkSSMValidation = " + ssm.checkSSMValidation());
            System.out.println("checkV3Validation = " + ssm.checkV3Validation());
            System.out.println("setLoginStatus(LOGIN) = " + ssm.setLoginStatus(SSMProtocolParam.LOGIN));
            System.out.println("hWControl(camera BLOCK) = "
                    + ssm.hWControl(Collections.singletonMap(SSMProtocolParam.KEY_CAMERA, SSMProtocolParam.BLOCK)));
            System.out.println("setHWState(wifi ALLOW) = "
                    + ssm.setHWState(Collections.singletonMap(SSMProtocolParam.KEY_WIFI, SSMProtocolParam.ALLOW)));
            // Asks for two named fields and two hardware states in one call; each key maps to a
            // response carrying a result and a value.
            Map<String, DeviceInfoResponse> info = ssm.getDeviceInfo(Arrays.asList(SSMProtocolParam.KEY_OS_VERSION,
                    SSMProtocolParam.KEY_MODEL_NM, SSMProtocolParam.HW_CAMERA, SSMProtocolParam.HW_WIFI));
            for (Map.Entry<String, DeviceInfoResponse> entry : info.entrySet()) {
                System.out.println("getDeviceInfo " + entry.getKey() + " = " + entry.getValue().getResult()
                        + " / " + entry.getValue().getValue());
            }
            System.out.println("sendBroadcast = " + ssm.sendBroadcast(new Intent("com.weldano.ssm.example.HELLO")));
            System.out.println("setServerUrl = " + ssm.setServerUrl("com.weldano.ssm.installer", "http://127.0.0.1:18080"));
            System.out.println("forceAppInstall = " + ssm.forceAppInstall("http://127.0.0.1:18080/app/ezmaru.apk"));

            File memo = new File(app.getFilesDir(), "memo.txt");
            // Known content written before the backup, so the restore can be seen to bring it
            // back.
            Files.write(memo.toPath(), "kept by the backup".getBytes(StandardCharsets.UTF_8));
            Map<String, Object> backup = agent.runJob(SSMProtocolParam.ApplicationJob.APP_JOB_ID_10000001, null);
            System.out.println("backup job = " + backup);
            // Changed after the backup: if the restore works, the read below shows the first text
            // again, not this one.
            Files.write(memo.toPath(), "written after the backup".getBytes(StandardCharsets.UTF_8));
            // The restore job takes the backup job's reported file path. String.valueOf turns a
            // missing entry into the text null rather than throwing.
            Map<String, Object> restore = agent.runJob(SSMProtocolParam.ApplicationJob.APP_JOB_ID_10000002,
                    Collections.<String, Object>singletonMap(SSMProtocolParam.KEY_RESTORE_FILE_PATH,
                            String.valueOf(backup.get(SSMProtocolParam.KEY_BACKUP_FILE_PATH))));
            System.out.println("restore job = " + restore);
            System.out.println("memo.txt after the restore: " + new String(Files.readAllBytes(memo.toPath()), StandardCharsets.UTF_8));
            ssm.release();
        }
    }
}
