/*
 * Runs one side of a call. onCreate reads the role and call details from the intent, stops at once
 * if no socket is connected, then creates the client and registers the frame receiver. Only after
 * that does it ring (callee) or start calling (caller). Both startCall and acceptCall wait for
 * camera and microphone permission, and onRequestPermissionsResult resumes them. Incoming frames
 * are moved to the UI thread and filtered by sid and the ended flag in onRtcFrame. The same ended
 * flag makes sendEnd notify the peer only once across the buttons, back key, permission denial,
 * disconnect and onDestroy. EZMaruApplication.isCalling is true from client creation until
 * onDestroy.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.rtc.PeerConnectionParameters;
import com.zaltelix.ezmaru.ver2.util.rtc.WebRtcClientWebSocket;

import org.bson.types.ObjectId;
import org.json.JSONObject;
import org.webrtc.MediaStream;

/**
 * 1:1 영상/음성 통화 화면. Signalling goes through WebRtcClientWebSocket over the app's WebSocket.
 * start="offer" (profile screens): sends "call" to uuid, and on "accept" makes the offer.
 * start="received" (EZMaruApplication, on an rtc "call" frame): rings, and "accept" or "reject"
 * goes back to the caller, who then sends the offer. The other rtc frames of this call (same sid)
 * arrive as the local ACTION_BROADCAST_SOCKET_DATA broadcast.
 */
public class VideoCallActivity extends NSBBasicActivity implements WebRtcClientWebSocket.RtcListener {

    /**
     * Only results with this code are handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION = 1;

    private WebRtcClientWebSocket client;
    private LocalBroadcastManager rtcBroadcastManager;
    private Ringtone ringtone;

    private TextView tvCallInfo;
    private TextView tvCallerName;
    private TextView tvCallState;
    private View videoLayout;
    private Button btnCallAccept;
    private Button btnCallDenied;
    private Button btnCallEnd;

    /**
     * "received" marks the callee. Any other value, null included, is treated as the caller.
     */
    private String start;
    /**
     * Generated for the caller, taken from the extra for the callee. onRtcFrame drops frames whose
     * body sid differs.
     */
    private String sid;
    private String myUuid;
    private String peerUuid;
    private String peerNic;
    private String calleePic;
    private String callType;
    /**
     * Set only by acceptCall. It makes sendEnd send "bye" instead of "reject" for a received call.
     */
    private boolean accepted = false;
    /**
     * Once true, sendEnd sends nothing and onRtcFrame ignores every frame.
     */
    private boolean ended = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 수신 전화는 화면이 꺼져 있어도 보여야 한다.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_call);

        tvCallInfo = findViewById(R.id.callinfo);
        tvCallerName = findViewById(R.id.callerName);
        tvCallState = findViewById(R.id.callState);
        videoLayout = findViewById(R.id.video_layout);
        btnCallAccept = findViewById(R.id.btn_call_accept);
        btnCallDenied = findViewById(R.id.btn_call_denied);
        btnCallEnd = findViewById(R.id.btn_call_end);

        Intent intent = getIntent();
        start = intent.getStringExtra("start");
        peerUuid = intent.getStringExtra("uuid");
        myUuid = app.sessionManager.getUserUuid();

        if (isReceived()) {
            sid = intent.getStringExtra("sid");
            peerNic = intent.getStringExtra("callerNic");
            // The default stays "video" when the message has no calltype or cannot be parsed.
            callType = "video";
            try {
                JSONObject body = new JSONObject(intent.getStringExtra("message")).getJSONObject("body");
                if (body.has("calltype")) {
                    callType = body.getString("calltype");
                }
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        } else {
            // Each outgoing call gets a new ObjectId hex string as its sid.
            sid = ObjectId.get().toString();
            peerNic = intent.getStringExtra("calleeNic");
            calleePic = intent.getStringExtra("calleepic");
            callType = intent.getStringExtra("calltype");
            if (callType == null) {
                // With no calltype extra, the type of the previous call stored in
                // EZMaruApplication is reused.
                callType = EZMaruApplication.callType;
            }
        }
        // Peer sends info frames with EZMaruApplication.callType.
        EZMaruApplication.callType = callType;

        // isVideoCall ignores case, so "VIDEO" is a video call. Any other value, null included, is
        // shown as a voice call.
        tvCallInfo.setText(isVideoCall() ? "영상 통화" : "음성 통화");
        tvCallerName.setText(peerNic);
        // Stays hidden until onLocalStream reports a local video track.
        videoLayout.setVisibility(View.GONE);

        btnCallAccept.setOnClickListener(v -> {
            // Without permission, the request's result handler calls acceptCall instead.
            if (hasCallPermission()) {
                acceptCall();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_CALL_PERMISSION);
            }
        });
        // Deny and end both go through sendEnd, which picks "reject" or "bye" from accepted.
        btnCallDenied.setOnClickListener(v -> {
            sendEnd();
            finish();
        });
        btnCallEnd.setOnClickListener(v -> {
            sendEnd();
            finish();
        });

        // 연결된 소켓이 없으면 신호를 보낼 수 없다.
        if (EZMaruApplication.webSocketClient == null) {
            // client, the receiver and isCalling are not set up on this path, so onDestroy skips
            // them all.
            ended = true;
            Toast.makeText(mContext, "서버에 연결되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The socket stays open while a call screen is up (EZMaruApplication.stopSocketService).
        EZMaruApplication.isCalling = true;

        // The first flag is the video choice; a voice call asks for no camera.
        client = new WebRtcClientWebSocket(this, EZMaruApplication.webSocketClient,
                new PeerConnectionParameters(isVideoCall(), 640, 480, 30, true));

        rtcBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered before startCall sends "call", so the peer's "accept" reply has a listener.
        rtcBroadcastManager.registerReceiver(mRtcReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));

        if (isReceived()) {
            showButtons(true);
            setCallState("수신 중");
            startRing();
        } else {
            showButtons(false);
            // The caller sends "call" right away if allowed. Otherwise onRequestPermissionsResult
            // sends it after the grant.
            if (hasCallPermission()) {
                startCall();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_CALL_PERMISSION);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // client is null when onCreate stopped early for a missing socket.
        if (client != null) client.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (client != null) client.onPause();
    }

    @Override
    protected void onDestroy() {
        // Runs first so the peer hears "reject" or "bye" even when the screen closes without a
        // button. It does nothing if a message was already sent.
        sendEnd();
        stopRing();
        if (rtcBroadcastManager != null) {
            rtcBroadcastManager.unregisterReceiver(mRtcReceiver);
        }
        if (client != null) {
            client.onDestroy();
            // Reset only when a client exists, the same condition under which onCreate set it to
            // true.
            EZMaruApplication.isCalling = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Sends the end signal before closing. The later sendEnd in onDestroy then does nothing
        // because ended is set.
        sendEnd();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CALL_PERMISSION) return;

        // Checks the current state rather than grantResults. A voice call passes even with the
        // camera denied, because hasCallPermission ignores the camera then.
        if (hasCallPermission()) {
            if (isReceived()) {
                acceptCall();
            } else {
                startCall();
            }
        } else {
            Toast.makeText(mContext, "카메라와 마이크 권한이 필요합니다.", Toast.LENGTH_SHORT).show();
            if (!isReceived()) {
                // 아직 "call"을 보내지 않았다.
                ended = true;
            }
            // The callee sends "reject" here; for the caller, ended was just set, so nothing is
            // sent.
            sendEnd();
            finish();
        }
    }

    private boolean isReceived() {
        return "received".equals(start);
    }

    private boolean isVideoCall() {
        return "video".equalsIgnoreCase(callType);
    }

    private boolean hasCallPermission() {
        // Example: a voice call with the microphone granted and the camera denied gives true; a
        // video call in the same state gives false.
        return (!isVideoCall() || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 발신: the local stream first (every Peer adds it), then "call" to the callee.
     */
    private void startCall() {
        // The local stream is set up before "call" goes out, so it exists before any peer
        // connection is made.
        client.setCamera();
        client.call(sid, myUuid, peerUuid, callType, calleePic);
        setCallState("발신 중");
    }

    /**
     * 수락: the caller answers "accept" with its offer.
     */
    private void acceptCall() {
        // Sets accepted before any later sendEnd, so an end after this point sends "bye" rather
        // than "reject".
        stopRing();
        accepted = true;
        showButtons(false);
        client.setCamera();
        client.accept(sid, peerUuid, peerUuid, myUuid, callType);
        setCallState("연결 중");
    }

    /**
     * Tells the other side once: "reject" for a call not yet accepted here, otherwise "bye"
     * (from this user to the other one).
     */
    private void sendEnd() {
        // Guards against sending twice and against a missing client.
        if (ended || client == null) return;
        ended = true;
        // Example: the callee taps deny while ringing and sends "reject". The same callee after
        // accepting, or any caller, sends "bye".
        if (isReceived() && !accepted) {
            client.deny(sid, peerUuid, peerUuid, myUuid, callType);
        } else {
            client.end(sid, myUuid, peerUuid, callType);
        }
    }

    private void endByPeer(String message) {
        // The peer has already ended, so onDestroy's sendEnd must send nothing back.
        ended = true;
        stopRing();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void onRtcFrame(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            // Other socket frame types that reach this broadcast are ignored.
            if (!"rtc".equals(obj.optString("type"))) return;

            JSONObject body = obj.getJSONObject("body");
            // Drops frames after the call has ended and frames that belong to another call.
            if (ended || !sid.equals(body.optString("sid"))) return;

            switch (body.getString("action")) {
                case "accept":
                    // Only the caller answers "accept" by sending the offer; the callee ignores
                    // it.
                    if (!isReceived()) {
                        setCallState("연결 중");
                        client.offer(myUuid, peerUuid, peerUuid, sid);
                    }
                    break;
                case "reject":
                    endByPeer("상대방이 통화를 거절했습니다.");
                    break;
                case "info":
                    String fromUuid = body.getString("fromUuid");
                    String datatype = body.getString("datatype");
                    // Any other datatype is ignored.
                    if ("offer".equals(datatype)) {
                        client.CreateAnswerCommand(fromUuid, body);
                    } else if ("answer".equals(datatype)) {
                        client.SetRemoteSDPCommand(fromUuid, body);
                    } else if ("icecandidate".equals(datatype)) {
                        client.AddIceCandidateCommand(fromUuid, body);
                    }
                    break;
                case "bye":
                    endByPeer("통화가 종료되었습니다.");
                    break;
            }
        } catch (Exception e) {
            // A malformed frame is only logged; the call screen stays open.
            NSBLog.Exception(e);
        }
    }

    /**
     * EZMaruApplication sends it from the socket's thread.
     */
    private BroadcastReceiver mRtcReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String message = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");
            // onRtcFrame changes views and call state, so it is always run on the UI thread.
            runOnUiThread(() -> onRtcFrame(message));
        }
    };

    /**
     * true shows accept and deny while ringing; false shows only the end button.
     */
    private void showButtons(boolean ringing) {
        btnCallAccept.setVisibility(ringing ? View.VISIBLE : View.GONE);
        btnCallDenied.setVisibility(ringing ? View.VISIBLE : View.GONE);
        btnCallEnd.setVisibility(ringing ? View.GONE : View.VISIBLE);
    }

    private void setCallState(String state) {
        tvCallState.setText(state);
    }

    private void startRing() {
        try {
            ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            // getRingtone can return null, for example when no default ringtone is set, and then
            // nothing plays.
            if (ringtone != null) ringtone.play();
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    private void stopRing() {
        // Clearing the field makes repeated calls from acceptCall, endByPeer and onDestroy
        // harmless.
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    // RtcListener: called on the signalling thread or the caller's thread.

    @Override
    public void onCallReady(String callId) {
    }

    @Override
    public void onStatusChanged(final String newStatus) {
        runOnUiThread(() -> {
            // Only these two statuses change the screen; other values are ignored.
            if ("CONNECTING".equals(newStatus)) {
                setCallState("연결 중");
            } else if ("DISCONNECTED".equals(newStatus)) {
                setCallState("연결이 끊어졌습니다.");
                // A dropped connection notifies the peer once and closes the screen.
                sendEnd();
                finish();
            }
        });
    }

    @Override
    public void onLocalStream(final MediaStream localMS) {
        // A voice call's local stream has no video tracks, so the video area stays hidden.
        runOnUiThread(() -> videoLayout.setVisibility(localMS.videoTracks.isEmpty() ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onAddRemoteStream(MediaStream remoteMS, int endPoint) {
        runOnUiThread(() -> setCallState("통화 중"));
    }

    @Override
    public void onRemoveRemoteStream(int endPoint) {
        runOnUiThread(() -> setCallState("통화 종료"));
    }
}
