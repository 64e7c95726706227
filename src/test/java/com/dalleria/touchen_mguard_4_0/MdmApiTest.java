package com.dalleria.touchen_mguard_4_0;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.dalleria.touchen_mguard_4_0.agent.MdmAgentService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * One test per job of MDMAPI, against the stand-in agent reached through a binder that behaves as
 * another process's (calls cross the IMdmMonitor Proxy and Stub as parcels), or with no agent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MdmApiTest {
    private static final String AGENT_PACKAGE = "com.dalleria.touchen_mguard_4_0";
    private static final String SERVER_URL = "http://127.0.0.1:18080";

    private Application app;
    private MDMAPI mdm;
    /**
     * connectCode receives the code that the connect listener passed to Init reports.
     */
    private int connectCode;

    /** Keeps the last answer a library call gave its listener. */
    static class Answer implements MDMAPI.MGuardCallbackListener {
        /**
         * Both fields stay null until onCompleted runs, so a null code means no answer came.
         */
        Integer code;
        String message;

        @Override
        public void onCompleted(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        mdm = MDMAPI.getInstance();
        // The sentinel shows whether the connect listener ran at all.
        connectCode = Integer.MIN_VALUE;
    }

    @After
    public void tearDown() {
        mdm.RS_MDM_Release(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installAgent() {
        PackageInfo agent = new PackageInfo();
        agent.packageName = AGENT_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(agent);
        final IBinder agentBinder = Robolectric.buildService(MdmAgentService.class).create().get().onBind(null);
        // No local interface here, so the library talks to it through IMdmMonitor.Stub.Proxy.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding through transact makes every call travel as parcels into the agent
                // binder's onTransact.
                return agentBinder.transact(code, data, reply, flags);
            }
        };
        // Robolectric hands the remote binder to any bindService call that matches this action and
        // package.
        Intent bind = new Intent().setAction("com.dalleria.touchen_mguard_4_0.RemoteMDMService").setPackage(AGENT_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(AGENT_PACKAGE, MdmAgentService.class.getName()), remote);
    }

    private void init() {
        mdm.RS_MDM_Init(app, SERVER_URL, code -> connectCode = code);
        // The bind result comes back through the main looper, so connectCode is set only after
        // this idle.
        idle();
    }

    private void initAndLogin() {
        installAgent();
        init();
        Answer login = new Answer();
        // LoginDirectly returns a code at once and also answers its listener later, once the
        // looper runs.
        assertEquals(MDMResultCode.ERR_MDM_SUCCESS, mdm.RS_MDM_LoginDirectly("user1", "pw", login));
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), login.code);
    }

    private Answer askCheckAgent() {
        Answer answer = new Answer();
        mdm.RS_MDM_CheckAgent(app, answer);
        idle();
        return answer;
    }

    @Test
    public void notInstalled() {
        init();
        assertEquals(MDMResultCode.ERR_MDM_NOT_INSTALLED, connectCode);
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_NOT_INSTALLED), askCheckAgent().code);
        // With no agent, the permission check reports no connection, not "not logged in".
        assertEquals(MDMResultCode.ERR_MDM_NOT_CONN, mdm.RS_MDM_CheckPermission());
    }

    @Test
    public void notInitialised() {
        // Before any Init, both the listener and the synchronous call report the not-initialised
        // code.
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT), askCheckAgent().code);
        assertEquals(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, mdm.RS_MDM_CheckPermission());
    }

    @Test
    public void initBindsTheAgentAndReleaseUnbinds() {
        installAgent();
        init();
        assertEquals(MDMResultCode.ERR_MDM_SUCCESS, connectCode);
        assertEquals(MDMResultCode.ERR_MDM_NOT_LOGIN, mdm.RS_MDM_CheckPermission());
        mdm.RS_MDM_Release(app);
        // Robolectric records each connection that is unbound. Exactly one entry means Release
        // unbound the single connection Init made.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // After Release the library behaves as if it had never been initialised.
        assertEquals(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, mdm.RS_MDM_CheckPermission());
    }

    @Test
    public void checkAgent() {
        installAgent();
        init();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_NOT_LOGIN), askCheckAgent().code);
        mdm.RS_MDM_LoginDirectly("user1", "pw", new Answer());
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), askCheckAgent().code);
    }

    @Test
    public void loginDirectly() {
        installAgent();
        init();
        Answer refused = new Answer();
        // An empty password is refused both in the return value and through the listener, and the
        // library stays logged out.
        assertEquals(MDMResultCode.ERR_MDM_FAILED, mdm.RS_MDM_LoginDirectly("user1", "", refused));
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_FAILED), refused.code);
        assertEquals(MDMResultCode.ERR_MDM_NOT_LOGIN, mdm.RS_MDM_CheckPermission());

        Answer login = new Answer();
        assertEquals(MDMResultCode.ERR_MDM_SUCCESS, mdm.RS_MDM_LoginDirectly("user1", "pw", login));
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), login.code);
        // A successful login echoes the user id as its message.
        assertEquals("user1", login.message);
        assertEquals(MDMResultCode.ERR_MDM_SUCCESS, mdm.RS_MDM_CheckPermission());
    }

    @Test
    public void deviceUserInfo() throws Exception {
        initAndLogin();
        Answer info = new Answer();
        mdm.RS_MDM_GetDeviceUserInfo(info);
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), info.code);
        // The message is a JSON object whose userId field names the logged-in user.
        assertEquals("user1", new JSONObject(info.message).getString("userId"));
    }

    @Test
    public void officeLoginBlockAndLogout() {
        initAndLogin();
        Answer check = new Answer();
        mdm.RS_MDM_LoginOfficeCheck(Collections.singletonMap("officeCode", "0001"), check);
        Answer login = new Answer();
        mdm.RS_MDM_LoginOffice(login);
        Answer block = new Answer();
        mdm.RS_MDM_HwContrl(MDMAPI.FLAG_POLICY_BLOCK_CAMERA | MDMAPI.FLAG_POLICY_BLOCK_WIFI, block);
        Answer logout = new Answer();
        mdm.RS_MDM_LogoutOffice(logout);
        // All four calls are issued before one idle, so their answers are queued and then checked
        // together.
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), check.code);
        assertEquals("user1", check.message);
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), login.code);
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), block.code);
        assertEquals("65", block.message);
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), logout.code);
    }

    @Test
    public void fidoPatternAndResult() {
        initAndLogin();
        Answer pattern = new Answer();
        mdm.RS_MDM_GetFidoPattern("user1", pattern);
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), pattern.code);
        // The pattern message is comma-separated. Its first field is the index that the library
        // also stores, readable through getPatternCode.
        String index = pattern.message.split(",")[0];
        assertEquals(Integer.parseInt(index), mdm.getPatternCode());

        Answer auth = new Answer();
        mdm.RS_MDM_FidoAuth("user1", index, auth);
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_FIDO_SUCCESS), auth.code);
        // A successful authentication resets the stored pattern code to -1.
        assertEquals(-1, mdm.getPatternCode());

        // a pattern serves one authentication
        Answer reused = new Answer();
        mdm.RS_MDM_FidoAuth("user1", index, reused);
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_FIDO_FAIL), reused.code);
    }

    @Test
    public void officeAuthWithOtp() {
        initAndLogin();
        Answer otp = new Answer();
        mdm.RS_MDM_GetOtpValue(otp);
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), otp.code);
        Answer auth = new Answer();
        // The OTP obtained just before is passed through unchanged, with an empty final argument.
        mdm.RS_MDM_AuthOffice(app.getPackageName(), "user1", otp.message, "", auth);
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), auth.code);
    }

    @Test
    public void vpnStatus() {
        initAndLogin();
        Answer vpn = new Answer();
        assertEquals(MDMResultCode.ERR_MDM_SUCCESS, mdm.RS_MDM_GetVPNStatus(vpn));
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), vpn.code);
    }

    @Test
    public void sendOfficeData() {
        initAndLogin();
        Answer sent = new Answer();
        assertEquals(MDMResultCode.ERR_MDM_SUCCESS, mdm.RS_MDM_SendDataOffice("EZMaru", "1", "1.0", "<log/>", sent));
        idle();
        assertEquals(Integer.valueOf(MDMResultCode.ERR_MDM_SUCCESS), sent.code);
        // The send answer echoes the first argument as its message.
        assertEquals("EZMaru", sent.message);
    }
}
