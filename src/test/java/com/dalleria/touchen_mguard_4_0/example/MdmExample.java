/*
 * Runs the MDM library as a host app would and prints every result instead of asserting. main runs
 * Session through JUnitCore so that the Robolectric runner sets up the Android environment.
 * Session.run is a single ordered script: init with no agent, attempt the download, register the
 * agent, init again, log in, then issue the remaining calls. Calls that answer through listeners
 * print only when the main looper is idled, so printed lines follow the idle points, not the call
 * order. Values from one step, the FIDO pattern index and the OTP, feed the next step through
 * one-element arrays.
 */
package com.dalleria.touchen_mguard_4_0.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import com.dalleria.touchen_mguard_4_0.MDMAPI;
import com.dalleria.touchen_mguard_4_0.agent.MdmAgentService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * A caller of the MDM library, printing what each call gives back. The host's part runs under
 * Robolectric: first no agent app is installed (RS_MDM_Init answers ERR_MDM_NOT_INSTALLED, -100,
 * and RS_MDM_InstallAgent tries the agent download from the replacement server), then the
 * stand-in agent (stubs/java/.../agent/MdmAgentService) is installed and bound, and the caller
 * checks the agent, logs in and walks through the other calls.
 */
public class MdmExample {

    public static void main(String[] args) {
        // Running through JUnitCore lets RunWith apply the Robolectric runner to Session outside a
        // test build.
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status is 0 only when Session passed, and any failure's trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = Application.class)
    public static class Session {
        static final String AGENT_PACKAGE = "com.dalleria.touchen_mguard_4_0";
        static final String SERVER_URL = "http://127.0.0.1:18080";
        /**
         * This authority is used only by the four-argument Init, which prepares the agent
         * download.
         */
        static final String AUTHORITY = "com.zaltelix.ezmaru.ver2.samyoungco.fileprovider";

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            MDMAPI mdm = MDMAPI.getInstance();
            System.out.println("MDM library " + mdm.RS_MDM_getVersion());

            System.out.println("-- no agent app installed");
            mdm.RS_MDM_Init(app, SERVER_URL, AUTHORITY, code -> System.out.println("RS_MDM_Init -> " + code));
            idle();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The flag is set by either listener method, so the loop below stops as soon as there
            // is an answer of any kind.
            boolean[] done = {false};
            mdm.RS_MDM_InstallAgent(activity, new MDMAPI.FileDownloadProgressListener() {
                @Override
                public void onCompleted() {
                    System.out.println("RS_MDM_InstallAgent -> onCompleted, then: " + shadowOf(activity).getNextStartedActivity());
                    done[0] = true;
                }

                @Override
                public void onFailed() {
                    System.out.println("RS_MDM_InstallAgent -> onFailed");
                    done[0] = true;
                }
            });
            // The loop waits at most 200 rounds of idle plus a 50 ms sleep, about 10 s, and goes
            // on even if no answer came.
            for (int i = 0; i < 200 && !done[0]; i++) {
                idle();
                Thread.sleep(50);
            }

            System.out.println("-- the stand-in agent installed and bound");
            PackageInfo agent = new PackageInfo();
            agent.packageName = AGENT_PACKAGE;
            shadowOf(app.getPackageManager()).installPackage(agent);
            IBinder binder = Robolectric.buildService(MdmAgentService.class).create().get().onBind(null);
            Intent bind = new Intent().setAction("com.dalleria.touchen_mguard_4_0.RemoteMDMService").setPackage(AGENT_PACKAGE);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(AGENT_PACKAGE, MdmAgentService.class.getName()), binder);

            // This second Init now finds the registered package and binds. Idling delivers the
            // connect code.
            mdm.RS_MDM_Init(app, SERVER_URL, code -> System.out.println("RS_MDM_Init -> " + code));
            idle();
            mdm.RS_MDM_CheckAgent(app, print("RS_MDM_CheckAgent"));
            idle();
            System.out.println("RS_MDM_LoginDirectly returns " + mdm.RS_MDM_LoginDirectly("user1", "1234", print("RS_MDM_LoginDirectly")));
            idle();
            System.out.println("RS_MDM_CheckPermission returns " + mdm.RS_MDM_CheckPermission());
            // These calls are issued back to back, and their answers print together at the idle
            // after them.
            mdm.RS_MDM_CheckAgent(app, print("RS_MDM_CheckAgent"));
            mdm.RS_MDM_GetDeviceUserInfo(print("RS_MDM_GetDeviceUserInfo"));
            Map<String, String> office = new HashMap<>();
            office.put("officeCode", app.getPackageName());
            mdm.RS_MDM_LoginOfficeCheck(office, print("RS_MDM_LoginOfficeCheck"));
            mdm.RS_MDM_LoginOffice(print("RS_MDM_LoginOffice"));
            mdm.RS_MDM_HwContrl(MDMAPI.FLAG_POLICY_BLOCK_CAMERA | MDMAPI.FLAG_POLICY_BLOCK_CAPTURE, print("RS_MDM_HwContrl"));
            System.out.println("RS_MDM_SendDataOffice returns " + mdm.RS_MDM_SendDataOffice("EZMaru", "1", "1.0", "<log/>", print("RS_MDM_SendDataOffice")));
            System.out.println("RS_MDM_GetVPNStatus returns " + mdm.RS_MDM_GetVPNStatus(print("RS_MDM_GetVPNStatus")));
            mdm.RS_MDM_LogoutOffice(print("RS_MDM_LogoutOffice"));
            idle();

            // pattern[0] stays null if the callback never ran, and the FidoAuth call below would
            // then receive null.
            String[] pattern = {null};
            mdm.RS_MDM_GetFidoPattern("user1", (code, message) -> {
                System.out.println("RS_MDM_GetFidoPattern -> " + code + " " + message);
                // The first comma-separated field of the message is the pattern index, which is
                // passed to FidoAuth.
                pattern[0] = message.split(",")[0];
            });
            idle();
            mdm.RS_MDM_FidoAuth("user1", pattern[0], print("RS_MDM_FidoAuth"));
            idle();

            String[] otp = {null};
            mdm.RS_MDM_GetOtpValue((code, message) -> {
                System.out.println("RS_MDM_GetOtpValue -> " + code + " " + message);
                otp[0] = message;
            });
            idle();
            // The OTP value captured just above is passed as the OTP argument.
            mdm.RS_MDM_AuthOffice(app.getPackageName(), "user1", otp[0], "", print("RS_MDM_AuthOffice"));
            mdm.RS_MDM_LogoutOffice(print("RS_MDM_LogoutOffice"));
            idle();

            mdm.RS_MDM_Release(app);
            // Once released, the permission check reports the library's not-initialised state.
            System.out.println("after RS_MDM_Release, RS_MDM_CheckPermission returns " + mdm.RS_MDM_CheckPermission());
        }

        /**
         * Builds a listener that prints the call name, the code and the message for each answer.
         */
        static MDMAPI.MGuardCallbackListener print(String call) {
            return (code, message) -> System.out.println(call + " -> " + code + " " + message);
        }

        static void idle() {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
