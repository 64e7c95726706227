/*
 * Runs WebRTC calls on Android. It builds one local audio/video stream, gives each remote id its
 * own PeerConnection in one of two slots, and relays signaling over a Socket.IO socket. Outgoing
 * call, accept, reject and bye messages, and each SDP and ICE candidate, are wrapped in a JSON
 * envelope of type "rtc" with a head and a body; SDP and candidate data are encrypted with the AES
 * utility first. Incoming offers, answers and candidates are decrypted and applied by the three
 * Command methods, each of which creates a Peer when a slot is free. setCamera must run before any
 * Peer exists, because every Peer adds localMS to its connection. onDestroy disposes connections,
 * the stream, the video source, the factory and the socket in that order.
 */
package com.zaltelix.ezmaru.ver2.util.rtc;

import android.util.Log;

import com.github.nkzawa.socketio.client.Socket;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoCapturerAndroid;
import org.webrtc.VideoSource;

public class WebRtcClient {
    private final static String TAG = WebRtcClient.class.getCanonicalName();

    /**
     * Shared by every createPeerConnection, createOffer and createAnswer call. The constructor
     * fills it to request receiving audio and video and to enable DTLS-SRTP key agreement.
     */
    private MediaConstraints pcConstraints = new MediaConstraints();
    /**
     * Set only by setCamera. Each Peer constructor adds it to its connection, and onDestroy
     * removes it from every connection before disposing them.
     */
    private MediaStream localMS;
    private VideoSource videoSource;
    private RtcListener mListener;
    private Socket client;
    /**
     * STUN and TURN servers handed to every peer connection. The list is filled once in the
     * constructor.
     */
    private LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
    private PeerConnectionFactory factory;
    /**
     * Maps each remote id to its single Peer. An entry lives from addPeer until removePeer.
     */
    private HashMap<String, Peer> peers = new HashMap<>();
    /**
     * Connections closed by removePeer but not yet disposed. onDestroy disposes them together with
     * the still-open ones.
     */
    private LinkedList<PeerConnection> closedPcs = new LinkedList<>();
    private final static int MAX_PEER = 2;
    /**
     * Slot occupancy. endPoints[i] is true while some Peer holds slot i, and findEndPoint returns
     * the first false index. Listeners see slot i as remote stream i + 1, so 1 or 2.
     */
    private boolean[] endPoints = new boolean[MAX_PEER];
    private PeerConnectionParameters pcParams;
    private AES256WithSHA256KeyUtil aesUtil;

    private JSONObject bodyTemplete;

    private void onAudioManagerChangedState() {
    }

    /**
     * Creates the local media stream with video (if enabled) and audio tracks
     */
    public void setCamera() {
        localMS = factory.createLocalMediaStream("ARDAMS");
        // With video disabled the stream carries audio only and videoSource stays null, which
        // onPause, onResume and onDestroy each check.
        if (pcParams.videoCallEnabled) {
            MediaConstraints videoConstraints = new MediaConstraints();
            // Height and width are upper bounds only. The frame rate is pinned because min and max
            // both use videoFps: for example, videoFps 30 gives maxFrameRate "30" and minFrameRate
            // "30".
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                    "maxHeight", Integer.toString(pcParams.videoHeight)));
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                    "maxWidth", Integer.toString(pcParams.videoWidth)));
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                    "maxFrameRate", Integer.toString(pcParams.videoFps)));
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                    "minFrameRate", Integer.toString(pcParams.videoFps)));
            videoSource = factory.createVideoSource(getVideoCapturer(), videoConstraints);
            localMS.addTrack(factory.createVideoTrack("ARDAMSv0", videoSource));
        }
        AudioSource audioSource = factory.createAudioSource(new MediaConstraints());
        localMS.addTrack(factory.createAudioTrack("ARDAMSa0", audioSource));
        // The listener is called once, after the audio track (and the video track if enabled) has
        // been added.
        mListener.onLocalStream(localMS);


    }

    private VideoCapturer getVideoCapturer() {
        // Always asks the capturer for the front-facing camera, found by device name.
        return VideoCapturerAndroid.create(CameraEnumerationAndroid.getNameOfFrontFacingDevice());
    }


    public WebRtcClient(RtcListener listener, Socket client, PeerConnectionParameters params) {
        mListener = listener;
        pcParams = params;
        // Global initialization must happen before the factory is built. The listener is passed as
        // the Android context argument, audio and video initialization are both requested, and
        // hardware video acceleration follows params.
        PeerConnectionFactory.initializeAndroidGlobals(listener, true, true,
                params.videoCodecHwAcceleration);
        factory = new PeerConnectionFactory();


        this.client = client;

        bodyTemplete = new JSONObject();

        // The STUN server comes first, then a TURN server over UDP with username and password
        // credentials.
        iceServers.add(new PeerConnection.IceServer("stun:203.0.113.10"));
        iceServers.add(new PeerConnection.IceServer("turn:203.0.113.10?transport=udp", "TURN_USERNAME", "TURN_PASSWORD"));

        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        // A failure here is only printed. aesUtil then stays null, and each handler that encrypts
        // or decrypts ends in its own catch block.
        try {
            aesUtil = new AES256WithSHA256KeyUtil("AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The caller must pass a slot from findEndPoint that is below MAX_PEER, or the array write is
     * out of range. Building the Peer also creates its connection and adds localMS. This overload
     * leaves sid, caller and callee null.
     */
    private Peer addPeer(String id, int endPoint) {
        Peer peer = new Peer(id, endPoint);
        peers.put(id, peer);

        endPoints[endPoint] = true;
        return peer;
    }

    /**
     * Like the overload above, but it also records the session id, caller and callee. Every SDP
     * and candidate message this Peer sends echoes them.
     */
    private Peer addPeer(String id, String sid, String caller, String callee, int endPoint) {
        Peer peer = new Peer(id, sid, caller, callee, endPoint);
        peers.put(id, peer);

        endPoints[endPoint] = true;
        return peer;
    }

    /**
     * Notifies the listener with the stream number (slot + 1, as onAddStream reports it), closes
     * the connection, and then frees the map entry and the slot. An id already removed is ignored.
     */
    public void removePeer(String id) {
        Peer peer = peers.get(id);
        if (peer == null) return;
        mListener.onRemoveRemoteStream(peer.endPoint + 1);
        peer.pc.close();
        closedPcs.add(peer.pc); // dispose() cannot run inside an observer callback, so onDestroy disposes it
        peers.remove(peer.peerId);
        endPoints[peer.endPoint] = false;
    }

    /**
     * Stops camera capture while paused. It does nothing for audio-only calls.
     */
    public void onPause() {
        if (videoSource != null) videoSource.stop();
    }

    public void onResume() {
        if (videoSource != null) videoSource.restart();
    }

    /**
     * Live peers are appended to closedPcs so that a single loop disposes open and already-closed
     * connections alike. The factory is disposed only after every connection and source it made.
     */
    public void onDestroy() {
        for (Peer peer : peers.values()) {
            closedPcs.add(peer.pc);
        }
        for (PeerConnection pc : closedPcs) {
            pc.removeStream(localMS); // disposing a connection disposes its streams; localMS is disposed once below
            pc.dispose();
        }
        if (localMS != null) {
            localMS.dispose();
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        // If factory disposal throws, the socket disconnect and close are skipped; the error is
        // only printed.
        try {
            factory.dispose();
            client.disconnect();
            client.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the lowest free slot, or MAX_PEER (2) when both are taken; every caller checks for
     * that sentinel before adding a Peer. Example: slot 0 taken and slot 1 free returns 1, and
     * both taken returns 2.
     */
    private int findEndPoint() {
        for (int i = 0; i < MAX_PEER; i++) if (!endPoints[i]) return i;
        return MAX_PEER;
    }

    /**
     * Peer Connection observer
     */
    private class Peer implements SdpObserver, PeerConnection.Observer {
        /**
         * Each Peer is the observer for its own connection and also the SdpObserver passed to
         * createOffer, createAnswer and both setDescription calls, so all of this connection's
         * callbacks land here.
         */
        private PeerConnection pc;
        /**
         * Slot index, 0 or 1. It is reported to the listener as endPoint + 1.
         */
        private int endPoint;
        private String peerId;
        /**
         * Session id, caller and callee. They are copied into every SDP and candidate body this
         * Peer emits.
         */
        private String sid;
        private String caller;
        private String callee;

        /**
         * Runs after createOffer or createAnswer. It serializes the type and SDP, encrypts them,
         * emits the message, and only then sets the description as local.
         */
        @Override
        public void onCreateSuccess(final SessionDescription sdp) {
            try {
                JSONObject jsonMessage = new JSONObject();
                JSONObject jsonHead = new JSONObject();
                JSONObject bodyJson = new JSONObject();

                jsonHead.put("version", "1.0");
                jsonHead.put("enctype", "aes256sha256");

                JSONObject payload = new JSONObject();
                // canonicalForm gives the lowercase WebRTC type name, such as "offer" or "answer".
                payload.put("type", sdp.type.canonicalForm());
                payload.put("sdp", sdp.description);
                String str = payload.toString();


                bodyJson.put("action", "info");
                bodyJson.put("sid", sid);
                // datatype repeats the SDP type outside the encrypted data field.
                bodyJson.put("datatype", sdp.type.canonicalForm());
                bodyJson.put("data", aesUtil.encrypt(str));
                bodyJson.put("caller", caller);
                bodyJson.put("callee", callee);
                // fromUuid and suid both carry the signed-in user's uuid, while toUuid below is
                // this Peer's id.
                bodyJson.put("fromUuid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
                bodyJson.put("fromDeviceId", DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
                bodyJson.put("fromDeviceName", DeviceHelper.getDeviceName(EZMaruApplication.getInstance().getApplicationContext()));
                bodyJson.put("toUuid", peerId);
                bodyJson.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());


                jsonMessage.put("type", "rtc");
                jsonMessage.put("head", jsonHead);
                jsonMessage.put("body", bodyJson);

                client.emit("rtc", jsonMessage.toString());// socket send

                // If building or encrypting the message throws, the catch skips both the emit and
                // setLocalDescription.
                pc.setLocalDescription(Peer.this, sdp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String s) {
            Log.v("TEST", "onCreateFailure : " + s);
        }

        @Override
        public void onSetFailure(String s) {
            Log.v("TEST", "onSetFailure : " + s);
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        }

        /**
         * Only DISCONNECTED is acted on. The peer is removed, which frees its slot and notifies
         * onRemoveRemoteStream, and then the status is reported. Other states are only logged.
         */
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Log.v("TEST", "onIceConnectionChange : " + iceConnectionState);
            if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
                removePeer(peerId);
                mListener.onStatusChanged("DISCONNECTED");
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        }

        /**
         * Each locally gathered candidate is sent at once as encrypted JSON with sdpMLineIndex,
         * sdpMid and candidate. AddIceCandidateCommand on the other side reads these names, and
         * also "label" and "id".
         */
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            try {
                JSONObject jsonMessage = new JSONObject();
                JSONObject jsonHead = new JSONObject();
                JSONObject bodyJson = new JSONObject();

                jsonHead.put("version", "1.0");
                jsonHead.put("enctype", "aes256sha256");

                JSONObject payload = new JSONObject();
                payload.put("sdpMLineIndex", candidate.sdpMLineIndex);
                payload.put("sdpMid", candidate.sdpMid);
                payload.put("candidate", candidate.sdp);
                String str = payload.toString();

                bodyJson.put("sid", sid);
                bodyJson.put("action", "info");
                bodyJson.put("datatype", "icecandidate");
                bodyJson.put("data", aesUtil.encrypt(str));
                bodyJson.put("caller", caller);
                bodyJson.put("callee", callee);
                bodyJson.put("fromUuid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
                bodyJson.put("fromDeviceId", DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
                bodyJson.put("fromDeviceName", DeviceHelper.getDeviceName(EZMaruApplication.getInstance().getApplicationContext()));
                bodyJson.put("toUuid", peerId);
                bodyJson.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());


                jsonMessage.put("type", "rtc");
                jsonMessage.put("head", jsonHead);
                jsonMessage.put("body", bodyJson);

                Log.v("TEST", "emit : " + jsonMessage.toString());

                client.emit("rtc", jsonMessage.toString());// socket send


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Slot 0 is reported as stream 1 and slot 1 as stream 2, matching the number removePeer
         * reports.
         */
        @Override
        public void onAddStream(final MediaStream mediaStream) {
            Log.d(TAG, "onAddStream " + mediaStream.label());
            // remote streams are numbered from 1
            mListener.onAddRemoteStream(mediaStream, endPoint + 1);
        }

        /**
         * Losing the remote stream tears down the whole peer. A later DISCONNECTED for the same id
         * returns early in removePeer because the map entry is already gone.
         */
        @Override
        public void onRemoveStream(final MediaStream mediaStream) {


            Log.d(TAG, "onRemoveStream " + mediaStream.label());
            removePeer(peerId);
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        /**
         * Creates the connection with the shared ICE servers and constraints, registers itself as
         * its observer, attaches localMS and reports "CONNECTING". Because this needs localMS,
         * setCamera must already have run.
         */
        public Peer(String id, int endPoint) {
            Log.d(TAG, "new Peer: " + id + " " + endPoint);
            this.pc = factory.createPeerConnection(iceServers, pcConstraints, this);
            this.peerId = id;
            this.endPoint = endPoint;

            pc.addStream(localMS);

            mListener.onStatusChanged("CONNECTING");
        }

        /**
         * Same as the constructor above, but it also stores the session id, caller and callee used
         * in outgoing signaling.
         */
        public Peer(String peerId, String sid, String caller, String callee, int endPoint) {
            Log.d(TAG, "new Peer: " + peerId + " " + endPoint);
            this.pc = factory.createPeerConnection(iceServers, pcConstraints, this);
            this.peerId = peerId;
            this.sid = sid;
            this.endPoint = endPoint;
            this.caller = caller;
            this.callee = callee;

            pc.addStream(localMS);

            mListener.onStatusChanged("CONNECTING");
        }
    }

    /**
     * Sends an "accept" action without SDP. The envelope is built inline with the same shape
     * makeSignalingPacket produces.
     */
    public void accept(String sid, String toUuid, String caller, String callee) {
        try {
            JSONObject jsonMessage = new JSONObject();
            JSONObject bodyJson = new JSONObject();
            JSONObject jsonHead = new JSONObject();

            jsonHead.put("version", "1.0");
            jsonHead.put("enctype", "aes256sha256");

            // The body carries the sid, caller and callee passed in; the sender fields come from
            // the current session and device.
            bodyJson.put("action", "accept");
            bodyJson.put("sid", sid);
            bodyJson.put("caller", caller);
            bodyJson.put("callee", callee);
            bodyJson.put("fromUuid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
            bodyJson.put("fromDeviceId", DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
            bodyJson.put("fromDeviceName", DeviceHelper.getDeviceName(EZMaruApplication.getInstance().getApplicationContext()));
            bodyJson.put("toUuid", toUuid);
            bodyJson.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());

            jsonMessage.put("type", "rtc");
            jsonMessage.put("head", jsonHead);
            jsonMessage.put("body", bodyJson);

            Log.v("TEST", "emit : " + jsonMessage.toString());
            client.emit("rtc", jsonMessage.toString());// socket send

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Sends the refusal as action "reject", with the same envelope and fields as accept.
     */
    public void deny(String sid, String toUuid, String caller, String callee) {
        try {
            JSONObject jsonMessage = new JSONObject();
            JSONObject bodyJson = new JSONObject();
            JSONObject jsonHead = new JSONObject();

            jsonHead.put("version", "1.0");
            jsonHead.put("enctype", "aes256sha256");

            bodyJson.put("action", "reject");
            bodyJson.put("sid", sid);
            bodyJson.put("caller", caller);
            bodyJson.put("callee", callee);
            bodyJson.put("fromUuid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
            bodyJson.put("fromDeviceId", DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
            bodyJson.put("fromDeviceName", DeviceHelper.getDeviceName(EZMaruApplication.getInstance().getApplicationContext()));
            bodyJson.put("toUuid", toUuid);
            bodyJson.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());

            jsonMessage.put("type", "rtc");
            jsonMessage.put("head", jsonHead);
            jsonMessage.put("body", bodyJson);

            Log.v("TEST", "emit : " + jsonMessage.toString());
            client.emit("rtc", jsonMessage.toString());// socket send

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /** Sends a call request to the callee */
    public void call(String sid, String caller, String callee){
        try {
            // callerNic is the session nickname. fromUuid is the caller argument, while suid is
            // the session user, and fromDeviceName is sent empty.
            String myName = EZMaruApplication.getInstance().sessionManager.getNic();

            JSONObject bodyJson = new JSONObject();
            bodyJson.put("sid", sid);
            bodyJson.put("caller", caller);
            bodyJson.put("callee", callee);
            bodyJson.put("callerNic", myName);
            bodyJson.put("action", "call");
            bodyJson.put("fromUuid", caller);
            bodyJson.put("fromDeviceId", DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
            bodyJson.put("fromDeviceName", "");
            bodyJson.put("toUuid", callee);
            bodyJson.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());

            JSONObject jsonMessage = makeSignalingPacket(bodyJson);

            Log.v("TEST", jsonMessage.toString());

            client.emit("rtc", jsonMessage.toString());
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wraps a body in the shared envelope: type "rtc", plus a head with version "1.0" and enctype
     * "aes256sha256". It returns null if a put throws.
     */
    private JSONObject makeSignalingPacket(JSONObject body){
        try{
            JSONObject packet = new JSONObject();
            JSONObject head = new JSONObject();
            head.put("version", "1.0");
            head.put("enctype", "aes256sha256");

            packet.put("type", "rtc");
            packet.put("head", head);
            packet.put("body", body);
            return packet;
        } catch(Exception e){
            Log.v("TEST", e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /** Sends an offer */
    public void offer(String caller, String callee, String id, String sid){
        // A new peer is created only for an id without a peer while a slot is free. The offer is
        // then made on whatever Peer is mapped to id.
        try {
            // Example: with both slots taken, findEndPoint returns 2, no Peer is created, and the
            // offer proceeds only if id already has one.
            int endPoint = findEndPoint();
            if (endPoint != MAX_PEER && !peers.containsKey(id)) {
                Peer peer = null;
                try {
                    peer = addPeer(id, sid, caller, callee, endPoint);
                    peer.pc.addStream(localMS);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            // With no Peer for id, peers.get returns null, and the resulting exception is caught
            // below, so no offer is sent.
            Peer peer = peers.get(id);
            // The created offer arrives in onCreateSuccess, which emits it encrypted and then sets
            // it as local description.
            peer.pc.createOffer(peer, pcConstraints);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /** Applies a received remote session description */
    public void SetRemoteSDPCommand(String id, JSONObject payload) {
        try {
            // the decrypted payload is wrapped so it can be read back as a string
            JSONObject payloadAppend = new JSONObject("{\"data\": " + aesUtil.decrypt(payload.getString("data")) + "}");
            // The decrypted text is read as a JSON object holding "type" and "sdp". The outer
            // payload must also hold "caller", "callee" and "sid" when a Peer has to be created.
            JSONObject decryptedData = new JSONObject(payloadAppend.getString("data"));
            if (!peers.containsKey(id)) {
                int endPoint = findEndPoint();
                if (endPoint != MAX_PEER) {
                    String caller = payload.getString("caller");
                    String callee = payload.getString("callee");
                    addPeer(id, payload.getString("sid"), caller, callee, endPoint);
                }
            }
            SessionDescription sdp = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(decryptedData.getString("type")),
                    decryptedData.getString("sdp")
            );
            Peer peer = peers.get(id);
            // Only sets the remote description; no answer is created here. CreateAnswerCommand
            // does the set-then-answer sequence.
            peer.pc.setRemoteDescription(peer, sdp);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("TEST", e.toString());
        }
    }

    /** Sends an answer */
    public void CreateAnswerCommand(String id, JSONObject payload) {
        // Decrypts the offer the same way as SetRemoteSDPCommand and creates a Peer for an unknown
        // id when a slot is free. It then sets the remote description and requests an answer.
        try {
            JSONObject payloadAppend = new JSONObject("{\"data\": " + aesUtil.decrypt(payload.getString("data")) + "}");
            JSONObject decryptedData = new JSONObject(payloadAppend.getString("data"));

            if (!peers.containsKey(id)) {
                int endPoint = findEndPoint();
                if (endPoint != MAX_PEER) {
                    Peer peer = null;
                    String caller = payload.getString("caller");
                    String callee = payload.getString("callee");
                    peer = addPeer(id, payload.getString("sid"), caller, callee, endPoint);
                    peer.pc.addStream(localMS);
                }
            }
            Peer peer = peers.get(id);
            SessionDescription sdp = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(decryptedData.getString("type")),
                    decryptedData.getString("sdp")
            );

            peer.pc.setRemoteDescription(peer, sdp);
            // The answer comes back through onCreateSuccess, which emits it encrypted and then
            // sets it as local description.
            peer.pc.createAnswer(peer, pcConstraints);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TEST", e.toString(), e);
        }
    }

    /** Adds a received ICE candidate */
    public void AddIceCandidateCommand(String id, JSONObject data) {
        try {
            // The outer object supplies the encrypted "data", plus "caller", "callee" and "sid"
            // for a new Peer. The decrypted inner object holds the candidate fields.
            JSONObject payloadAppend = new JSONObject("{\"data\": " + aesUtil.decrypt(data.getString("data")) + "}");
            JSONObject payload = new JSONObject(payloadAppend.getString("data"));
            PeerConnection pc;
            if (!peers.containsKey(id)) {
                int endPoint = findEndPoint();
                if (endPoint != MAX_PEER) {
                    String caller = data.getString("caller");
                    String callee = data.getString("callee");
                    Peer peer = addPeer(id, data.getString("sid"), caller, callee, endPoint);
                    peer.pc.addStream(localMS);
                }
            }
            pc = peers.get(id).pc;

            // A candidate that arrives before any remote description is set is dropped, not
            // queued.
            if (pc.getRemoteDescription() != null) {
                // Field names fall back in order: "id" then "sdpMid" (else null), and "label" then
                // "sdpMLineIndex" (else 0). A payload from onIceCandidate with sdpMid "0" and
                // sdpMLineIndex 0 yields mid "0" and index 0.
                String sdpMid = payload.has("id") ? payload.getString("id")
                        : payload.has("sdpMid") ? payload.getString("sdpMid") : null;
                int sdpLineIndex = payload.has("label") ? payload.getInt("label")
                        : payload.has("sdpMLineIndex") ? payload.getInt("sdpMLineIndex") : 0;

                IceCandidate candidate = new IceCandidate(sdpMid, sdpLineIndex, payload.getString("candidate"));
                pc.addIceCandidate(candidate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a "bye" action with the same fields as call, built through makeSignalingPacket. Local
     * connections are not closed here; they go through removePeer or onDestroy.
     */
    public void end(String sid, String caller, String callee) {
        try {
            String myName = EZMaruApplication.getInstance().sessionManager.getNic();


            JSONObject bodyJson = new JSONObject();
            bodyJson.put("sid", sid);
            bodyJson.put("caller", caller);
            bodyJson.put("callee", callee);
            bodyJson.put("callerNic", myName);
            bodyJson.put("action", "bye");
            bodyJson.put("fromUuid", caller);
            bodyJson.put("fromDeviceId", DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
            bodyJson.put("fromDeviceName", "");
            bodyJson.put("toUuid", callee);
            bodyJson.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());

            JSONObject jsonMessage = makeSignalingPacket(bodyJson);

            Log.v("socketio", "emit : " + jsonMessage.toString());

            client.emit("rtc", jsonMessage.toString());
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Callbacks into the UI. onStatusChanged receives "CONNECTING" from each Peer constructor and
     * "DISCONNECTED" from the ICE handler. onAddRemoteStream and onRemoveRemoteStream get the slot
     * plus one.
     */
    public interface RtcListener {

        void onCallReady(String callId);

        void onStatusChanged(String newStatus);

        void onLocalStream(MediaStream localStream);

        void onAddRemoteStream(MediaStream remoteStream, int endPoint);

        void onRemoveRemoteStream(int endPoint);

    }

    /**
     * Handler shape taking a peer id and a JSON payload, matching the signature of the three
     * Command methods above.
     */
    private interface Command {
        void execute(String peerId, JSONObject payload) throws JSONException;
    }
}
