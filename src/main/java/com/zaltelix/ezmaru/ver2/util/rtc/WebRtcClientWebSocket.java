/*
 * Drives WebRTC calls with up to two remote peers, using a WebSocket as the signaling channel.
 * Call control (call, accept, deny, end) sends plain JSON envelopes of type rtc. The SDP and ICE
 * candidates that each Peer's callbacks produce are AES-encrypted into the body's data field
 * before sending. Incoming signaling enters through CreateAnswerCommand, SetRemoteSDPCommand and
 * AddIceCandidateCommand, each of which decrypts the data field and creates the Peer on first
 * contact. Peers share the factory, ICE server list, constraints and local stream, so setCamera
 * must run before any peer exists, and onDestroy disposes connections, stream, video source and
 * factory in that order.
 */
package com.zaltelix.ezmaru.ver2.util.rtc;

import android.util.Log;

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

import tech.gusavila92.websocketclient.WebSocketClient;

public class WebRtcClientWebSocket {
    private final static String TAG = WebRtcClientWebSocket.class.getCanonicalName();
    private final static int MAX_PEER = 2;
    /**
     * Slot table: index i is true while a peer occupies display slot i. addPeer sets it,
     * removePeer clears it, and findEndPoint picks the first false one.
     */
    private boolean[] endPoints = new boolean[MAX_PEER];
    private PeerConnectionFactory factory;
    private WebSocketClient socketClient;
    private MediaStream localMS;
    private VideoSource videoSource;
    private RtcListener mListener;
    private PeerConnectionParameters pcParams;
    /**
     * Keyed by remote peer id, which is also the toUuid used when sending, so later messages from
     * the same id reuse its connection.
     */
    private HashMap<String, Peer> peers = new HashMap<>();
    /**
     * Connections closed by removePeer wait here until onDestroy disposes them.
     */
    private LinkedList<PeerConnection> closedPcs = new LinkedList<>();
    private LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
    private JSONObject bodyTemplete;
    private AES256WithSHA256KeyUtil aesUtil;

    /**
     * Implement this interface to be notified of events.
     */
    public interface RtcListener{
        void onCallReady(String callId);
        void onStatusChanged(String newStatus);
        void onLocalStream(MediaStream localMS);
        void onAddRemoteStream(MediaStream remoteMS, int endPoint);
        void onRemoveRemoteStream(int endPoint);
    }

    public WebRtcClientWebSocket(RtcListener listener, WebSocketClient client, PeerConnectionParameters params) {
        mListener = listener;
        pcParams = params;
        // Globals must be initialized before the factory is constructed on the next line. The
        // listener object is passed as the Android context argument, and audio and video are both
        // enabled.
        PeerConnectionFactory.initializeAndroidGlobals(listener, true, true, params.videoCodecHwAcceleration);
        factory = new PeerConnectionFactory();
        socketClient = client;

        bodyTemplete = new JSONObject();

        // Every peer connection created later uses this shared list: a STUN server for address
        // discovery and a TURN relay over UDP with credentials.
        iceServers.add(new PeerConnection.IceServer("stun:203.0.113.1"));
        iceServers.add(new PeerConnection.IceServer("turn:203.0.113.1?transport=udp", "TURN_USERNAME", "TURN_PASSWORD"));

        try{
            // If this throws, aesUtil stays null and every later encrypt or decrypt call fails
            // inside its caller's catch block, so no SDP or candidate is sent or applied.
            aesUtil = new AES256WithSHA256KeyUtil("AES_KEY_PLACEHOLDER");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private interface Command{
        void execute(String peerId, JSONObject payload) throws JSONException;
    }

    /**
     * Registers the peer and marks its slot busy. Callers check findEndPoint first because the
     * index goes straight into the MAX_PEER-sized array.
     */
    private Peer addPeer(String id, int endPoint) {
        Peer peer = new Peer(id, endPoint);
        peers.put(id, peer);
        endPoints[endPoint] = true;
        return peer;
    }

    /**
     * Also keeps the session id, caller and callee, which the Peer callbacks copy into outgoing
     * SDP and candidate messages.
     */
    private Peer addPeer(String id, String sid, String caller, String callee, int endPoint) {
        Peer peer = new Peer(id, sid, caller, callee, endPoint);
        peers.put(id, peer);
        endPoints[endPoint] = true;
        return peer;
    }

    /**
     * Peer의 연결이 끊어졌을때, 자원을 정리합니다.
     */
    public void removePeer(String id) {
        Peer peer = peers.get(id);
        if (peer == null) return;
        // The listener numbers remote views from 1, so slot 0 is reported as 1, matching
        // onAddStream.
        mListener.onRemoveRemoteStream(peer.endPoint + 1);
        peer.pc.close();
        closedPcs.add(peer.pc); // dispose() cannot run inside an observer callback, so onDestroy disposes it
        peers.remove(peer.peerId);
        // Clearing the slot lets findEndPoint hand it to the next peer.
        endPoints[peer.endPoint] = false;
    }

    public void onPause() {
        // Null until setCamera runs with video enabled. Stopping the source pauses camera capture,
        // and onResume restarts the same source.
        if(videoSource != null) videoSource.stop();
    }

    public void onResume() {
        if(videoSource != null) videoSource.restart();
    }

    public void onDestroy() {
        // Live peers are merged into closedPcs so that a single loop disposes every connection,
        // whether open or already closed.
        for(Peer peer : peers.values()) {
            closedPcs.add(peer.pc);
        }
        for(PeerConnection pc : closedPcs) {
            pc.removeStream(localMS); // disposing a connection disposes its streams; localMS is disposed once below
            pc.dispose();
        }
        // The local stream is disposed only after all connections have released it, and the
        // factory goes last since every other object came from it.
        if(localMS != null) localMS.dispose();
        if(videoSource != null) videoSource.dispose();
        try {
            factory.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first free slot, or MAX_PEER as a full marker. For example, endPoints
     * {true,false} gives 1 and {true,true} gives 2.
     */
    private int findEndPoint(){
        for(int i =0;i<MAX_PEER;i++) if(!endPoints[i]) return i;
        return MAX_PEER;
    }

    /**
     * Peer class. 피어 연결 및 writing을 관리한다.
     */
    private class Peer implements SdpObserver, PeerConnection.Observer{
        private PeerConnection pc;
        private String peerId;
        private int endPoint;
        private String sid;
        private String caller;
        private String callee;

        @Override
        public void onCreateSuccess( SessionDescription sdp ) {
            try{
                JSONObject jobj = new JSONObject();
                JSONObject head = new JSONObject();
                JSONObject body = new JSONObject();


                head.put("version", "1.0");
                head.put("enctype", "aes256sha256");

                JSONObject data = new JSONObject();
                // canonicalForm gives the lowercase type name, which the receiver turns back into
                // the enum with fromCanonicalForm.
                data.put("type", sdp.type.canonicalForm());
                data.put("sdp", sdp.description);

                String dataStr = data.toString();

                body.put("action", "info");
                body.put("calltype", EZMaruApplication.callType);
                body.put("sid", this.sid);
                body.put("datatype", sdp.type.canonicalForm());
                body.put("data", aesUtil.encrypt(dataStr));
                body.put("caller", this.caller);
                body.put("callee", this.callee);
                body.put("fromUuid",EZMaruApplication.getInstance().sessionManager.getUserUuid());
                body.put("fromDeviceId", DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
                body.put("fromDeviceName", DeviceHelper.getDeviceName(EZMaruApplication.getInstance().getApplicationContext()));
                // toUuid is the id this Peer was registered under in peers.
                body.put("toUuid",peerId);
                body.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());

                jobj.put("type", "rtc");
                jobj.put("head", head);
                jobj.put("body", body);

                socketClient.send(jobj.toString());

                pc.setLocalDescription(Peer.this, sdp);

            }catch(Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onSetSuccess() {
            Log.v("TEST", "onSetSuccess : ");
        }
        @Override
        public void onCreateFailure(String error) {
            Log.v("TEST", "onCreateFailure : " + error);
        }
        @Override
        public void onSetFailure(String error) {
            Log.v("TEST","onSetFailure : " + error);
        }
        @Override
        public void onSignalingChange( PeerConnection.SignalingState newState ) {
            Log.v("TEST", "onSignalingChange : " + newState);
        }
        @Override
        public void onIceConnectionChange( PeerConnection.IceConnectionState newState ) {
            Log.v("TEST","onIceConnectionChange : " + newState);
            // Only DISCONNECTED tears the peer down; other states are just logged. removePeer runs
            // first, so the slot is already free when the listener hears the new status.
            if(newState == PeerConnection.IceConnectionState.DISCONNECTED){
                removePeer(peerId);
                mListener.onStatusChanged("DISCONNECTED");
            }
        }
        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }
        @Override
        public void onIceGatheringChange( PeerConnection.IceGatheringState newState ) {
            Log.v("TEST", "onIceGatheringChange : " + newState);
        }
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Each locally gathered candidate goes out as its own encrypted message with datatype
            // icecandidate. Its keys sdpMLineIndex, sdpMid and candidate are ones
            // AddIceCandidateCommand accepts.
            try{
                JSONObject jobj = new JSONObject();
                JSONObject head = new JSONObject();
                JSONObject body = new JSONObject();


                head.put("version", "1.0");
                head.put("enctype", "aes256sha256");

                JSONObject data = new JSONObject();
                data.put("sdpMLineIndex", candidate.sdpMLineIndex);
                data.put("sdpMid", candidate.sdpMid);
                data.put("candidate", candidate.sdp);

                String dataStr = data.toString();

                body.put("sid", this.sid);
                body.put("action", "info");

                body.put("calltype", EZMaruApplication.callType);
                body.put("datatype", "icecandidate");
                body.put("data", aesUtil.encrypt(dataStr));
                body.put("caller", this.caller);
                body.put("callee", this.callee);
                body.put("fromUuid",EZMaruApplication.getInstance().sessionManager.getUserUuid());
                body.put("fromDeviceId",DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
                body.put("fromDeviceName", DeviceHelper.getDeviceName(EZMaruApplication.getInstance().getApplicationContext()));
                body.put("toUuid",peerId);
                body.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
                jobj.put("type", "rtc");
                jobj.put("head", head);
                jobj.put("body", body);

                Log.v("TEST", "emit : " + jobj.toString());
                socketClient.send(jobj.toString());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onAddStream(MediaStream remoteStream) {
            Log.d(TAG, "onAddStream " + remoteStream.label());
            // remote streams are displayed from 1 to MAX_PEER (0 is localStream)
            mListener.onAddRemoteStream(remoteStream, endPoint+1);
        }
        @Override
        public void onRemoveStream(MediaStream remoteStream) {
            Log.d(TAG, "onRemoveStream " + remoteStream.label() );
            // Losing the remote stream closes the whole connection and frees its slot.
            removePeer(peerId);
        }
        @Override
        public void onDataChannel(DataChannel dc) {
        }
        @Override
        public void onRenegotiationNeeded() {
        }


        public Peer(String id, int endPoint) {
            Log.d(TAG, "new Peer: " + id + " " + endPoint);
            // As an inner class, Peer reads the outer factory, iceServers, pcConstraints and
            // localMS. It registers itself as the connection observer here and is passed later as
            // the SdpObserver.
            this.pc = factory.createPeerConnection(iceServers, pcConstraints, this);
            this.peerId = id;
            this.endPoint = endPoint;

            // localMS is set only by setCamera, so that must have run before any peer is created.
            pc.addStream(localMS);

            mListener.onStatusChanged("CONNECTING");
        }
        public Peer(String id, String sid, String caller, String callee, int endPoint) {
            Log.d(TAG, "new Peer: " + id + " " + endPoint);
            this.pc = factory.createPeerConnection(iceServers, pcConstraints, this);
            this.peerId = id;
            this.sid = sid;
            this.endPoint = endPoint;
            this.caller = caller;
            this.callee = callee;

            pc.addStream(localMS);

            mListener.onStatusChanged("CONNECTING");
        }
    } // Peer class
    // Peer Constraints
    private MediaConstraints pcConstraints = new MediaConstraints();

    {
        // This instance initializer runs before the constructor body, so the constraints are
        // filled before any Peer uses them. They request incoming audio and video and enable
        // DTLS-SRTP key agreement.
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

    }

    public void AddIceCandidateCommand(String fromPeerId, JSONObject packet) {
        try {
            IceCandidate candidate;

            // The decrypted text is wrapped as the value of a data key and parsed. getString then
            // returns that value as text, which is parsed a second time into the candidate object.
            String encBodystr = packet.getString("data");
            String bodystr = "{\"data\": " + aesUtil.decrypt(encBodystr) + "}";
            JSONObject bodyJson = new JSONObject(bodystr);

            String dataStr = bodyJson.getString("data");

            JSONObject jdata = new JSONObject(dataStr);


            // A candidate from an unknown sender creates its peer from the packet's sid, caller
            // and callee. When both slots are taken, no peer is added here.
            if (!peers.containsKey(fromPeerId)) {
                int endPoint = findEndPoint();
                if (endPoint != MAX_PEER) {
                    String caller = packet.getString("caller");
                    String callee = packet.getString("callee");

                    Peer peer2 = addPeer(fromPeerId, packet.getString("sid"), caller, callee, endPoint);
                    peer2.pc.addStream(localMS);
                }
            }

            PeerConnection pc = peers.get(fromPeerId).pc;

            // Candidates are applied only once a remote description is set. Ones arriving earlier
            // are not stored and are dropped.
            if (pc.getRemoteDescription() != null) {
                String sdpMid = null;

                // Two key spellings are accepted: id or sdpMid for the media id, and label or
                // sdpMLineIndex for the line index. The index falls back to 0 when neither key is
                // present.
                if(jdata.has("id")){
                    sdpMid = jdata.getString("id");
                }else if(jdata.has("sdpMid")){
                    sdpMid = jdata.getString("sdpMid");
                }

                int sdpLineIndex = 0;
                if(jdata.has("label")){
                    sdpLineIndex = jdata.getInt("label");
                }else if(jdata.has("sdpMLineIndex")){
                    sdpLineIndex = jdata.getInt("sdpMLineIndex");
                }
                candidate = new IceCandidate(sdpMid, sdpLineIndex, jdata.getString("candidate"));
                pc.addIceCandidate(candidate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the sender's SDP as the remote description and stops there, unlike CreateAnswerCommand,
     * which also produces an answer.
     */
    public void SetRemoteSDPCommand(String fromPeerId, JSONObject packet) {
        try{

            SessionDescription sdp;
            Peer peer;

            String encBodystr = packet.getString("data");
            String bodystr = "{\"data\": " + aesUtil.decrypt(encBodystr) + "}";
            JSONObject bodyJson = new JSONObject(bodystr);

            String dataStr = bodyJson.getString("data");

            JSONObject jdata = new JSONObject(dataStr);

            if(!peers.containsKey(fromPeerId)){
                int endPoint = findEndPoint();
                if (endPoint != MAX_PEER) {
                    String caller = packet.getString("caller");
                    String callee = packet.getString("callee");

                    addPeer(fromPeerId, packet.getString("sid"), caller, callee, endPoint);
                }
            }

            // The type string is mapped back to the enum the same way onCreateSuccess encoded it.
            sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(jdata.getString("type")), jdata.getString("sdp"));
            peer = peers.get(fromPeerId);

            // peer is the SdpObserver here, so the result arrives in onSetSuccess or onSetFailure,
            // which only log it.
            peer.pc.setRemoteDescription(peer, sdp);
        }catch(Exception e){
            e.printStackTrace();
            Log.v("TEST", e.toString());
        }
    }

    /**
     * Wraps a body in the shared envelope of type rtc with a version 1.0 head, and returns null if
     * building it throws.
     */
    private JSONObject makeSignalingPacket(JSONObject body){
        try {
            JSONObject packet = new JSONObject();
            JSONObject head = new JSONObject();

            head.put("version", "1.0");
            head.put("enctype", "aes256sha256");
            packet.put("type", "rtc");
            packet.put("head", head);
            packet.put("body", body);
            return packet;
        }catch (Exception e){
            Log.v("TEST", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handles a remote offer. It creates the peer on first contact, sets the offer as the remote
     * description, then asks for an answer, which arrives in the peer's onCreateSuccess and is
     * sent back encrypted.
     */
    public void CreateAnswerCommand(String fromPeerId, JSONObject packet) {
        try {
            SessionDescription sdp;
            Peer peer;

            String encBodystr = packet.getString("data");

            String bodystr = "{\"data\": " + aesUtil.decrypt(encBodystr) + "}";

            JSONObject bodyJson = new JSONObject(bodystr);

            String dataStr = bodyJson.getString("data");

            JSONObject jdata = new JSONObject(dataStr);

            if(!peers.containsKey(fromPeerId)) {
                int endPoint = findEndPoint();
                if (endPoint != MAX_PEER) {
                    String caller = packet.getString("caller");
                    String callee = packet.getString("callee");
                    Peer peer2 = addPeer(fromPeerId, packet.getString("sid"), caller, callee, endPoint);
                    peer2.pc.addStream(localMS);
                }
            }


            peer = peers.get(fromPeerId);
            sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(jdata.getString("type")), jdata.getString("sdp"));
            peer.pc.setRemoteDescription(peer, sdp);
            // The answer is delivered asynchronously to the peer's onCreateSuccess, not returned
            // here.
            peer.pc.createAnswer(peer, pcConstraints);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TEST", e.toString(), e);
        }
    }

    /**
     * Sends action accept with the body in clear. No peer connection is created and nothing is
     * encrypted.
     */
    public void accept(String sid, String toUuid, String caller, String callee, String callType){
        try {

            JSONObject jobj = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = new JSONObject();

            head.put("version", "1.0");
            head.put("enctype", "aes256sha256");

            body.put("action", "accept");
            body.put("calltype", callType);
            body.put("sid", sid);
            body.put("caller", caller);
            body.put("callee", callee);
            body.put("fromUuid",EZMaruApplication.getInstance().sessionManager.getUserUuid());
            body.put("fromDeviceId",DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
            body.put("fromDeviceName", DeviceHelper.getDeviceName(EZMaruApplication.getInstance().getApplicationContext()));
            body.put("toUuid",toUuid);
            body.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());

            jobj.put("type", "rtc");
            jobj.put("head", head);
            jobj.put("body", body);

            Log.v("TEST", "emit : " + jobj.toString());
            socketClient.send(jobj.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds the same envelope as accept, but with action reject.
     */
    public void deny(String sid, String toUuid, String caller, String callee, String callType){
        try {

            JSONObject jobj = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = new JSONObject();

            head.put("version", "1.0");
            head.put("enctype", "aes256sha256");

            body.put("action", "reject");
            body.put("calltype", callType);
            body.put("sid", sid);
            body.put("caller", caller);
            body.put("callee", callee);
            body.put("fromUuid",EZMaruApplication.getInstance().sessionManager.getUserUuid());
            body.put("fromDeviceId",DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
            body.put("fromDeviceName", DeviceHelper.getDeviceName(EZMaruApplication.getInstance().getApplicationContext()));
            body.put("toUuid",toUuid);
            body.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());

            jobj.put("type", "rtc");
            jobj.put("head", head);
            jobj.put("body", body);

            Log.v("TEST", "emit : " + jobj.toString());
            socketClient.send(jobj.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts a call by sending action call to the callee. fromUuid is the caller argument rather
     * than the session user, and callerpic and fromDeviceName are sent empty.
     */
    public void call(String sid, String caller, String callee, String callType, String picUrl){
        try{
            String callerNic = EZMaruApplication.getInstance().sessionManager.getNic();
            JSONObject body = new JSONObject();
            body.put("calltype", callType);
            body.put("sid", sid);
            body.put("caller", caller);
            body.put("callee", callee);
            body.put("callerNic", callerNic);
            body.put("calleepic", picUrl);
            body.put("callerpic", "");

            body.put("action", "call");
            body.put("fromUuid",caller);
            body.put("fromDeviceId",DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
            body.put("fromDeviceName","");
            body.put("toUuid",callee);
            body.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
            JSONObject jobj = makeSignalingPacket(body);
            Log.v("TEST", jobj.toString());
            socketClient.send(jobj.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the peer when a slot is free and the id is new, then requests an offer, which
     * onCreateSuccess sends. For an id already present, the existing connection makes a new offer.
     */
    public void offer(String caller, String callee, String peerId, String sid){
        try {
            int endPoint = findEndPoint();
            if (endPoint != MAX_PEER && !peers.containsKey(peerId)) {
                try {
                    Peer peer = addPeer(peerId, sid, caller, callee, endPoint);
                    peer.pc.addStream(localMS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Peer peer = peers.get(peerId);
            peer.pc.createOffer(peer, pcConstraints);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends action bye without closing any connection. Teardown happens on ICE disconnect, on
     * remote stream removal or in onDestroy.
     */
    public void end(String sid, String caller, String callee, String callType){
        try {

            String nic = EZMaruApplication.getInstance().sessionManager.getNic();
            JSONObject body = new JSONObject();

            body.put("sid", sid);
            body.put("caller", caller);
            body.put("callee", callee);
            body.put("callerNic", nic);
            body.put("action", "bye");
            body.put("calltype", callType);
            body.put("fromUuid",caller);
            body.put("fromDeviceId",DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext()));
            body.put("fromDeviceName","");
            body.put("toUuid",callee);
            body.put("suid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
            JSONObject jobj = makeSignalingPacket(body);

            Log.v("socketio", "emit : " + jobj.toString());
            socketClient.send(jobj.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setCamera() {
        // The stream is always created and always gets an audio track. A video track is added only
        // when video calls are enabled.
        localMS = factory.createLocalMediaStream("ARDAMS");

        // video
        if( pcParams.videoCallEnabled ) {
            MediaConstraints videoConstraints = new MediaConstraints();
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxHeight", Integer.toString(pcParams.videoHeight)));
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxWidth",  Integer.toString(pcParams.videoWidth)));
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxFrameRate",  Integer.toString(pcParams.videoFps)));
            // Setting min and max frame rate to the same value pins capture at videoFps; for
            // example, 30 gives a range of 30 to 30.
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minFrameRate", Integer.toString(pcParams.videoFps)));

            videoSource = factory.createVideoSource(getVideoCapturer(), videoConstraints);
            localMS.addTrack( factory.createVideoTrack("ARDAMSv0", videoSource));
        }

        // audio
        AudioSource audioSource = factory.createAudioSource(new MediaConstraints());
        localMS.addTrack( factory.createAudioTrack("ARDAMSa0", audioSource));

        // The listener receives the stream only after all its tracks are added.
        mListener.onLocalStream(localMS);
    }


    private VideoCapturer getVideoCapturer() {
        // Picks the front-facing camera by its device name.
        return VideoCapturerAndroid.create(CameraEnumerationAndroid.getNameOfFrontFacingDevice()); // front camera
    }

    private void onAudioManagerChangedState() {
    }
}
