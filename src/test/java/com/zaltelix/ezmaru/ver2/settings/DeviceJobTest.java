/*
 * Exercises the authorised device list while user1 is logged in on this phone through AppDriver
 * and on a PC through a ServerPeer session. openDeviceList launches the list by intent and waits
 * until it holds four rows. clickInRow taps a button inside one row, and each test then confirms
 * the dialog. Deauthorising the PC removes its row and ends its login. Deauthorising this phone
 * sends the app back to login. Remote logout ends the PC's login but keeps all four rows.
 */
package com.zaltelix.ezmaru.ver2.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.SettingAuthDeviceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The authorised device list: user1 is logged in on this phone and on a PC. Nothing in the tree
 * adds the settings row ("authlist") that opens the list, so the test opens it by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    /** Rows: header PC, the PC, header MOBILE, this phone. */
    private RecyclerView openDeviceList() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                SettingAuthDeviceListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.expectActivity(SettingAuthDeviceListActivity.class, 5000);
        RecyclerView list = (RecyclerView) app.view("listview");
        // The rows arrive from the server after the screen opens, so the count is awaited. Four is
        // two headers plus two devices.
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        return list;
    }

    private void clickInRow(RecyclerView list, int position, String idName) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the row is
        // scrolled in and the looper pumped first.
        list.scrollToPosition(position);
        app.pump(50);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The button is looked up by its resource name in the app's package, the same way
        // AppDriver ids are given.
        row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName())).performClick();
        app.pump(50);
    }

    @Test
    public void deauthorisingThePcLogsItOut() throws Exception {
        // The PC logs in before the phone, so both devices are listed when the list loads, and its
        // session is kept to check later.
        ServerPeer pc = ServerPeer.login("user1", "1234");
        app.startAndLogin("user1", "1234");
        RecyclerView list = openDeviceList();

        // Position 1 is the PC row, directly under the PC header.
        clickInRow(list, 1, "btnClearAuth");
        app.clickText("확인");

        // Removing the PC leaves one row fewer than the four loaded.
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        assertTrue("the PC's login ended", !pc.loggedIn());
        // The check uses a new PC session under a different device id, so the answer comes
        // straight from the server and not from the phone's list.
        assertEquals("the PC is no longer authorised", 1, ServerPeer.loginAsPc("user1", "1234", "pc-other")
                .post("/authdevice/getlistdeviceall", "ndiUid", "U0001").getJSONArray("LIST").length() - 1);
    }

    @Test
    public void deauthorisingThisPhoneGoesBackToLogin() throws Exception {
        app.startAndLogin("user1", "1234");
        ServerPeer.login("user1", "1234");
        RecyclerView list = openDeviceList();

        // Position 3 is this phone, under the MOBILE header.
        clickInRow(list, 3, "btnClearAuth");
        app.clickText("확인");

        app.expectActivity(LoginActivity.class, 5000);
        app.expectToast("기기 인증이 해제되었습니다.", 3000);
    }

    @Test
    public void remoteLogoutOfThePcKeepsItAuthorised() throws Exception {
        ServerPeer pc = ServerPeer.login("user1", "1234");
        app.startAndLogin("user1", "1234");
        RecyclerView list = openDeviceList();

        clickInRow(list, 1, "btnLogoutPc");
        app.clickText("확인");

        app.expectToast("이지마루 PC를 원격 로그아웃 하였습니다.", 5000);
        assertTrue("the PC's login ended", !pc.loggedIn());
        // The row count is read right after the toast, and the PC is still listed.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
