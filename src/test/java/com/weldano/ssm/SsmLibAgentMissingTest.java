/*
 * Checks that, with no agent rule in place, SSMLib reports the agent as not installed and both
 * initialize and checkSSMValidation return -4.
 */
package com.weldano.ssm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.weldano.ssm.lib.SSMLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SsmLibAgentMissingTest {
    @Test
    public void withoutTheAgentTheLibrarySaysNotInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        SSMLib ssm = SSMLib.getInstance(app);

        // Fails if the library finds an installed agent.
        assertTrue(!ssm.isInstalledSSM());
        assertEquals(-4, ssm.initialize());
        assertEquals(-4, ssm.checkSSMValidation());
    }
}
