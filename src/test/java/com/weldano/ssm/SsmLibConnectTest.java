/*
 * Drives SSMLib through a full session with SsmAgentRule active. It registers a listener,
 * initializes, and runs the main looper so the connection callback arrives. It then checks
 * validation, login, a camera block and a server URL change before releasing.
 */
package com.weldano.ssm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.weldano.ssm.lib.SSMLib;
import com.weldano.ssm.lib.SSMLibListener;
import com.weldano.ssm.lib.constants.SSMProtocolParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SsmLibConnectTest {
    @Rule
    public SsmAgentRule agent = new SsmAgentRule();

    @Test
    public void connectsAndTheAgentAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        SSMLib ssm = SSMLib.getInstance(app);
        // A one-element array lets the anonymous listener count connection callbacks; the test
        // only needs the count above zero.
        final int[] connected = {0};
        ssm.registerSSMListener(new SSMLibListener() {
            public void onSSMConnected() { connected[0]++; }
            public void onSSMInstalled() { }
            public void onSSMRemoved() { }
            public void onSSMResult(String command, Object object) { }
        });

        assertEquals(0, ssm.initialize());
        // initialize returns before the listener fires; idling the main looper runs what was
        // posted, so the counter is set before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0] > 0);
        assertTrue(!ssm.isRemote());

        assertEquals(0, ssm.checkSSMValidation());
        assertEquals(0, ssm.setLoginStatus(SSMProtocolParam.LOGIN));

        Map<Integer, Integer> hw = ssm.hWControl(Collections.singletonMap(SSMProtocolParam.KEY_CAMERA, SSMProtocolParam.BLOCK));
        // hWControl answers with a map from key to applied state, so a blocked camera reads back
        // as BLOCK.
        assertEquals(Integer.valueOf(SSMProtocolParam.BLOCK), hw.get(SSMProtocolParam.KEY_CAMERA));
        assertEquals(0, ssm.setServerUrl("com.weldano.ssm.installer", "http://127.0.0.1:18080"));
        ssm.release();
    }
}
