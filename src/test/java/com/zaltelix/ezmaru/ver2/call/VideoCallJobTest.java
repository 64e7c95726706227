/*
 * Drives the video call screen (VideoCallActivity) under Robolectric as user1, while a ServerPeer
 * logged in as user2 plays the other phone over the server's WebSocket. duriSends wraps fields
 * into an rtc frame with routing fields and a head. rtc() picks out the first rtc frame user2
 * received that has a given action and, optionally, datatype. Session descriptions and candidates
 * travel inside info frames as JSON encrypted with RTC_KEY. Every test calls loginBoth first,
 * because it sets duri, which all other helpers use. The four tests cover an outgoing call that is
 * accepted, an incoming call that is accepted, an outgoing call that is rejected, and an incoming
 * call that is declined.
 */
package com.zaltelix.ezmaru.ver2.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.VideoCallActivity;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Video calls between user1 in the app and user2 (Duri Lee), whose phone the test plays over the
 * server's WebSocket: the call, accept or reject, the offer, answer and candidates, and bye all
 * cross the server as rtc frames.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallJobTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own ServerRule
     * and its own AppDriver.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Offers, answers and candidates in info frames are encrypted with this key. The decrypt calls
     * in the tests only yield JSON if the app encrypts with the same key.
     */
    private static final String RTC_KEY = "AES_KEY_PLACEHOLDER";

    private final AppDriver app = new AppDriver();
    /**
     * Stays null until loginBoth connects user2, so every helper that touches it needs loginBoth
     * to run first.
     */
    private ServerPeer duri;

    /** user1 on the main screen, who allowed the camera and microphone, and Duri online. */
    private void loginBoth() throws Exception {
        app.startAndLogin("user1", "1234");
        // The permissions are granted on the application's shadow before the call screen is
        // started, so the call screen finds the camera and microphone already allowed.
        shadowOf(app.top().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // user2 logs in and connects after user1, so the frames it collects include everything
        // user1 sends from here on.
        duri = ServerPeer.login("user2", "1234").connect();
        app.clickText("나중에"); // the main screen's battery question
    }

    /**
     * user1 calls Duri as the profile's video button does (MemberProfileFragment, whose page no
     * screen of the app shows, starts the call screen with these extras); returns Duri's "call".
     */
    private JSONObject callDuri() {
        // These extras are what the call screen reads: "start" set to "offer" makes user1 the
        // caller, and "uuid" names U0002 as the callee.
        Intent intent = new Intent(app.top(), VideoCallActivity.class);
        intent.putExtra("calltype", "video");
        intent.putExtra("start", "offer");
        intent.putExtra("uuid", "U0002");
        intent.putExtra("calleeNic", "이두리");
        intent.putExtra("callerpic", "");
        intent.putExtra("calleepic", "");
        app.top().startActivity(intent);
        app.expectActivity(VideoCallActivity.class, 5000);
        // The call frame user2 receives carries the sid that the server assigned; every later
        // frame of this call refers to it.
        assertTrue("the call reached Duri", app.waitFor(() -> rtc("call", null) != null, 5000));
        return rtc("call", null);
    }

    /** The first rtc frame Duri got with this action (and info datatype). */
    private JSONObject rtc(String action, String datatype) {
        // The type check comes first, so "body" is only read from rtc frames. A null datatype
        // matches any datatype. Because the first match is returned, repeated frames such as extra
        // candidates do not change the result.
        JSONObject frame = duri.received(f -> "rtc".equals(f.optString("type"))
                && action.equals(f.optJSONObject("body").optString("action"))
                && (datatype == null || datatype.equals(f.optJSONObject("body").optString("datatype"))));
        return frame == null ? null : frame.optJSONObject("body");
    }

    /** Duri's phone sends an rtc frame about the call sid to user1. */
    private void duriSends(String action, String sid, JSONObject fields) throws Exception {
        // put() adds to the caller's object and returns it, so the routing fields overwrite any
        // same keys in fields. The routing fields address the frame from U0002 to U0001.
        JSONObject body = fields.put("action", action).put("sid", sid).put("calltype", "video")
                .put("fromUuid", "U0002").put("fromDeviceId", "phone-user2").put("fromDeviceName", "phone")
                .put("toUuid", "U0001").put("suid", "U0002");
        // The head declares the aes256sha256 encryption type alongside the body built above.
        duri.send(new JSONObject().put("type", "rtc")
                .put("head", new JSONObject().put("version", "1.0").put("enctype", "aes256sha256")).put("body", body));
    }

    /** Session description text of Duri's phone, sending one audio and one video track. */
    private static String duriSdp() {
        // Uses CRLF line endings as SDP requires. It has one audio and one video m-line, each
        // marked sendrecv and with its own ssrc.
        return "v=0\r\no=- 42 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:audio\r\na=sendrecv\r\na=ssrc:1 msid:DURI DURIa0\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 100\r\na=mid:video\r\na=sendrecv\r\na=ssrc:2 msid:DURI DURIv0\r\n";
    }

    private void duriSendsSdp(String type, String sid, String caller, String callee) throws Exception {
        // The type goes both inside the encrypted JSON and, on the next line, as the frame's
        // datatype. The app can then route the frame without decrypting it.
        String data = new AES256WithSHA256KeyUtil(RTC_KEY).encrypt(new JSONObject().put("type", type).put("sdp", duriSdp()).toString());
        duriSends("info", sid, new JSONObject().put("datatype", type).put("data", data).put("caller", caller).put("callee", callee));
    }

    private void duriSendsCandidate(String sid, String caller, String callee) throws Exception {
        // sdpMLineIndex 0 with mid "audio" points at the first m-line of duriSdp, so the candidate
        // matches a section of the answer or offer sent before it.
        String data = new AES256WithSHA256KeyUtil(RTC_KEY).encrypt(new JSONObject().put("sdpMLineIndex", 0).put("sdpMid", "audio")
                .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 50999 typ host generation 0").toString());
        duriSends("info", sid, new JSONObject().put("datatype", "icecandidate").put("data", data).put("caller", caller).put("callee", callee));
    }

    private String callState() {
        // Reads the status label whose id name is callState. The tests compare it with the app's
        // outgoing, incoming and connected texts.
        return String.valueOf(((TextView) app.view("callState")).getText());
    }

    @Test
    public void aCallAcceptedByTheOtherConnectsAndHangingUpEndsItOnBoth() throws Exception {
        loginBoth();
        JSONObject call = callDuri();
        assertEquals("U0001", call.getString("caller"));
        assertEquals("U0002", call.getString("callee"));
        assertEquals("video", call.getString("calltype"));
        String sid = call.getString("sid");
        // Before user2 answers, the label shows the outgoing-call text.
        assertEquals("발신 중", callState());

        // The accept makes the app send its offer. The test waits for that offer rather than
        // sending one itself, because user1 is the caller here.
        duriSends("accept", sid, new JSONObject().put("caller", "U0001").put("callee", "U0002"));
        assertTrue("the offer reached Duri", app.waitFor(() -> rtc("info", "offer") != null, 5000));
        JSONObject offer = new JSONObject(new AES256WithSHA256KeyUtil(RTC_KEY).decrypt(rtc("info", "offer").getString("data")));
        assertEquals("offer", offer.getString("type"));
        assertTrue(offer.getString("sdp").contains("m=video"));

        // The answer has to be sent before the candidate. The state is only checked after both,
        // once the connection has been set up.
        duriSendsSdp("answer", sid, "U0001", "U0002");
        duriSendsCandidate(sid, "U0001", "U0002");
        assertTrue("connected", app.waitFor(() -> "통화 중".equals(callState()), 5000));
        // This checks that candidates also flow the other way, from user1's side to user2.
        assertTrue("user1's candidates reached Duri", app.waitFor(() -> rtc("info", "icecandidate") != null, 5000));

        // Ending the call returns user1 to the main screen and sends user2 a bye that carries the
        // same sid.
        app.click("btn_call_end");
        app.expectActivity(MainViewPagerActivity.class, 5000);
        assertTrue("Duri is told the call ended", app.waitFor(() -> rtc("bye", null) != null, 5000));
        assertEquals(sid, rtc("bye", null).getString("sid"));
    }

    @Test
    public void anIncomingCallIsAcceptedAndEndsWhenTheCallerHangsUp() throws Exception {
        loginBoth();
        // The test chooses the sid itself, because user2 starts this call.
        String sid = "6b2500000000000000000001";
        duriSends("call", sid, new JSONObject().put("caller", "U0002").put("callee", "U0001").put("callerNic", "이두리")
                .put("calleepic", "").put("callerpic", ""));
        app.expectActivity(VideoCallActivity.class, 5000);
        app.expectText("이두리", 5000);
        assertEquals("수신 중", callState());

        // In this call caller and callee are swapped: user2 sends the offer after the accept, and
        // the app must reply with an encrypted answer.
        app.click("btn_call_accept");
        assertTrue("Duri is told", app.waitFor(() -> rtc("accept", null) != null, 5000));
        duriSendsSdp("offer", sid, "U0002", "U0001");
        assertTrue("the answer reached Duri", app.waitFor(() -> rtc("info", "answer") != null, 5000));
        JSONObject answer = new JSONObject(new AES256WithSHA256KeyUtil(RTC_KEY).decrypt(rtc("info", "answer").getString("data")));
        assertEquals("answer", answer.getString("type"));
        duriSendsCandidate(sid, "U0002", "U0001");
        assertTrue("connected", app.waitFor(() -> "통화 중".equals(callState()), 5000));

        // A bye from the caller closes the screen with a toast and returns user1 to the main
        // screen.
        duriSends("bye", sid, new JSONObject().put("caller", "U0002").put("callee", "U0001").put("callerNic", "이두리"));
        app.expectToast("통화가 종료되었습니다.", 5000);
        app.expectActivity(MainViewPagerActivity.class, 5000);
    }

    @Test
    public void aRejectedCallEndsOnTheCallersSide() throws Exception {
        loginBoth();
        JSONObject call = callDuri();
        // The reject reuses the sid from user2's call frame, so it refers to the call the app just
        // placed.
        duriSends("reject", call.getString("sid"), new JSONObject().put("caller", "U0001").put("callee", "U0002"));
        app.expectToast("상대방이 통화를 거절했습니다.", 5000);
        app.expectActivity(MainViewPagerActivity.class, 5000);
    }

    @Test
    public void decliningAnIncomingCallTellsTheCaller() throws Exception {
        loginBoth();
        String sid = "6b2500000000000000000002";
        duriSends("call", sid, new JSONObject().put("caller", "U0002").put("callee", "U0001").put("callerNic", "이두리")
                .put("calleepic", "").put("callerpic", ""));
        app.expectActivity(VideoCallActivity.class, 5000);
        app.click("btn_call_denied");
        app.expectActivity(MainViewPagerActivity.class, 5000);
        assertTrue("Duri is told", app.waitFor(() -> rtc("reject", null) != null, 5000));
        assertEquals(sid, rtc("reject", null).getString("sid"));
        // waitFor returns false when the 2-second wait runs out. The assertion therefore holds
        // only if no bye arrives within that time.
        assertFalse("no bye follows the reject", app.waitFor(() -> rtc("bye", null) != null, 2000));
    }
}
