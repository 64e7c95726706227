/*
 * Stand-in for org.webrtc.PeerConnection of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * signalling bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One peer connection. It makes offers and answers as SDP text (an audio and a video section as
 * the local streams and the constraints ask, or as the remote offer has), keeps the local and
 * remote descriptions and the signalling state, announces each stream the remote description
 * carries with Observer.onAddStream, and once a local description is set reports one host
 * candidate per media section with Observer.onIceCandidate. When both descriptions are set and a
 * remote candidate has been added, the ICE connection reports CHECKING and then CONNECTED. No
 * packets are sent. Every callback runs on the factory's signalling thread.
 */
public class PeerConnection {

    /** A STUN or TURN server; with no packets sent, none is asked. */
    public static class IceServer {
        public IceServer(String uri) {
        }

        public IceServer(String uri, String username, String password) {
        }
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED
    }

    /**
     * Receives the events of a peer connection, on the factory's signalling thread.
     */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private static final String AUDIO = "audio";
    private static final String VIDEO = "video";
    private static final String CRLF = "\r\n";

    /**
     * The port named in the next connection's host candidate.
     */
    private static final AtomicInteger nextPort = new AtomicInteger(50000);

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final Set<String> remoteStreamLabels = new HashSet<>();
    private final long sessionId = ThreadLocalRandom.current().nextLong(Long.MAX_VALUE);
    private final String iceUfrag = Long.toString(ThreadLocalRandom.current().nextLong(Long.MAX_VALUE), 36);
    private final String icePwd = Long.toString(ThreadLocalRandom.current().nextLong(Long.MAX_VALUE), 36)
            + Long.toString(ThreadLocalRandom.current().nextLong(Long.MAX_VALUE), 36);
    private int sdpVersion = 0;

    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private volatile boolean disposed;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    /**
     * Adds a local stream, whose tracks the next offer or answer sends. A stream added twice
     * counts once.
     */
    public synchronized boolean addStream(MediaStream stream) {
        if (stream == null || localStreams.contains(stream)) {
            return false;
        }
        return localStreams.add(stream);
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public synchronized void createOffer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState == SignalingState.CLOSED) {
            post(() -> sdpObserver.onCreateFailure("The peer connection is closed"));
            return;
        }
        Map<String, String> sections = new LinkedHashMap<>();
        if (hasLocalTracks(AUDIO) || (constraints != null && constraints.isTrue("OfferToReceiveAudio"))) {
            sections.put(AUDIO, AUDIO);
        }
        if (hasLocalTracks(VIDEO) || (constraints != null && constraints.isTrue("OfferToReceiveVideo"))) {
            sections.put(VIDEO, VIDEO);
        }
        final SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, buildSdp(sections));
        post(() -> sdpObserver.onCreateSuccess(offer));
    }

    public synchronized void createAnswer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            final String state = signalingState.name();
            post(() -> sdpObserver.onCreateFailure("No remote offer to answer in state " + state));
            return;
        }
        Map<String, String> sections = mediaSections(remoteDescription.description);
        final SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, buildSdp(sections));
        post(() -> sdpObserver.onCreateSuccess(answer));
    }

    public synchronized void setLocalDescription(final SdpObserver sdpObserver, SessionDescription sdp) {
        final SignalingState next = nextState(true, sdp.type);
        if (next == null) {
            final String state = signalingState.name();
            post(() -> sdpObserver.onSetFailure("Cannot set a local " + sdp.type.canonicalForm() + " in state " + state));
            return;
        }
        localDescription = sdp;
        signalingState = next;
        post(() -> observer.onSignalingChange(next));
        post(sdpObserver::onSetSuccess);
        if (iceGatheringState == IceGatheringState.NEW) {
            gatherCandidates(sdp);
        }
        checkConnected();
    }

    public synchronized void setRemoteDescription(final SdpObserver sdpObserver, SessionDescription sdp) {
        final SignalingState next = nextState(false, sdp.type);
        if (next == null) {
            final String state = signalingState.name();
            post(() -> sdpObserver.onSetFailure("Cannot set a remote " + sdp.type.canonicalForm() + " in state " + state));
            return;
        }
        remoteDescription = sdp;
        signalingState = next;
        post(() -> observer.onSignalingChange(next));
        for (final MediaStream stream : remoteStreams(sdp.description)) {
            if (remoteStreamLabels.add(stream.label())) {
                post(() -> observer.onAddStream(stream));
            }
        }
        post(sdpObserver::onSetSuccess);
        checkConnected();
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * Takes a candidate of the remote peer. Refused (false) before a remote description is set or
     * after close.
     */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || signalingState == SignalingState.CLOSED) {
            return false;
        }
        remoteCandidates.add(candidate);
        checkConnected();
        return true;
    }

    public synchronized void close() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        post(() -> observer.onIceConnectionChange(IceConnectionState.CLOSED));
        post(() -> observer.onSignalingChange(SignalingState.CLOSED));
    }

    /**
     * Closes the connection; no callback runs after this.
     */
    public void dispose() {
        close();
        disposed = true;
    }

    /**
     * The state after setting a description of the given side and type, or null when that is
     * not allowed in the current state.
     */
    private SignalingState nextState(boolean local, SessionDescription.Type type) {
        if (signalingState == SignalingState.STABLE && type == SessionDescription.Type.OFFER) {
            return local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        }
        if (type == SessionDescription.Type.ANSWER
                && signalingState == (local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER)) {
            return SignalingState.STABLE;
        }
        return null;
    }

    /**
     * Reports one host candidate for each media section of the local description.
     */
    private void gatherCandidates(SessionDescription sdp) {
        iceGatheringState = IceGatheringState.GATHERING;
        post(() -> observer.onIceGatheringChange(IceGatheringState.GATHERING));
        int port = nextPort.getAndIncrement();
        int index = 0;
        for (String mid : mediaSections(sdp.description).keySet()) {
            final IceCandidate candidate = new IceCandidate(mid, index++,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0");
            post(() -> observer.onIceCandidate(candidate));
        }
        iceGatheringState = IceGatheringState.COMPLETE;
        post(() -> observer.onIceGatheringChange(IceGatheringState.COMPLETE));
    }

    private void checkConnected() {
        if (iceConnectionState == IceConnectionState.NEW && localDescription != null && remoteDescription != null
                && !remoteCandidates.isEmpty()) {
            iceConnectionState = IceConnectionState.CONNECTED;
            post(() -> observer.onIceConnectionChange(IceConnectionState.CHECKING));
            post(() -> observer.onIceConnectionChange(IceConnectionState.CONNECTED));
        }
    }

    private boolean hasLocalTracks(String kind) {
        for (MediaStream stream : localStreams) {
            if (!(AUDIO.equals(kind) ? stream.audioTracks : stream.videoTracks).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds SDP text with the given sections (mid to kind) in order, each sending the local
     * tracks of its kind (or only receiving when there are none).
     */
    private String buildSdp(Map<String, String> sections) {
        StringBuilder sdp = new StringBuilder();
        StringBuilder labels = new StringBuilder();
        for (MediaStream stream : localStreams) {
            labels.append(' ').append(stream.label());
        }
        sdp.append("v=0").append(CRLF)
                .append("o=- ").append(sessionId).append(' ').append(++sdpVersion).append(" IN IP4 127.0.0.1").append(CRLF)
                .append("s=-").append(CRLF)
                .append("t=0 0").append(CRLF)
                .append("a=group:BUNDLE ").append(String.join(" ", sections.keySet())).append(CRLF)
                .append("a=msid-semantic: WMS").append(labels).append(CRLF);
        for (Map.Entry<String, String> section : sections.entrySet()) {
            String kind = section.getValue();
            boolean audio = AUDIO.equals(kind);
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(audio ? "111" : "100").append(CRLF)
                    .append("c=IN IP4 0.0.0.0").append(CRLF)
                    .append("a=ice-ufrag:").append(iceUfrag).append(CRLF)
                    .append("a=ice-pwd:").append(icePwd).append(CRLF)
                    .append("a=mid:").append(section.getKey()).append(CRLF)
                    .append(hasLocalTracks(kind) ? "a=sendrecv" : "a=recvonly").append(CRLF)
                    .append("a=rtcp-mux").append(CRLF)
                    .append(audio ? "a=rtpmap:111 opus/48000/2" : "a=rtpmap:100 VP8/90000").append(CRLF);
            for (MediaStream stream : localStreams) {
                List<String> trackIds = new ArrayList<>();
                if (audio) {
                    for (AudioTrack track : stream.audioTracks) {
                        trackIds.add(track.id());
                    }
                } else {
                    for (VideoTrack track : stream.videoTracks) {
                        trackIds.add(track.id());
                    }
                }
                for (String trackId : trackIds) {
                    long ssrc = (stream.label() + " " + trackId).hashCode() & 0xffffffffL;
                    sdp.append("a=ssrc:").append(ssrc).append(" msid:").append(stream.label()).append(' ')
                            .append(trackId).append(CRLF);
                }
            }
        }
        return sdp.toString();
    }

    /**
     * The media sections of SDP text in order: mid (the kind when a section has no mid) to kind
     * ("audio" or "video").
     */
    private static Map<String, String> mediaSections(String sdp) {
        List<String> kinds = new ArrayList<>();
        List<String> mids = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                String kind = line.substring(2).split(" ")[0];
                kinds.add(kind);
                mids.add(kind);
            } else if (line.startsWith("a=mid:") && !mids.isEmpty()) {
                mids.set(mids.size() - 1, line.substring("a=mid:".length()).trim());
            }
        }
        Map<String, String> sections = new LinkedHashMap<>();
        for (int i = 0; i < kinds.size(); i++) {
            sections.put(mids.get(i), kinds.get(i));
        }
        return sections;
    }

    /**
     * The streams the remote peer sends, from the "a=ssrc:&lt;ssrc&gt; msid:&lt;stream&gt; &lt;track&gt;" lines of
     * its description.
     */
    private static List<MediaStream> remoteStreams(String sdp) {
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        Map<String, Set<String>> trackIds = new HashMap<>();
        String kind = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2).split(" ")[0];
                continue;
            }
            int msid = line.indexOf(" msid:");
            if (!line.startsWith("a=ssrc:") || msid < 0 || kind == null) {
                continue;
            }
            String[] ids = line.substring(msid + " msid:".length()).trim().split(" ");
            String label = ids[0];
            String trackId = ids.length > 1 ? ids[1] : label + kind;
            MediaStream stream = streams.get(label);
            if (stream == null) {
                stream = new MediaStream(label);
                streams.put(label, stream);
                trackIds.put(label, new HashSet<>());
            }
            if (!trackIds.get(label).add(trackId)) {
                continue;
            }
            if (AUDIO.equals(kind)) {
                stream.addTrack(new AudioTrack(trackId));
            } else if (VIDEO.equals(kind)) {
                stream.addTrack(new VideoTrack(trackId));
            }
        }
        return new ArrayList<>(streams.values());
    }

    private void post(Runnable callback) {
        factory.post(() -> {
            if (!disposed) {
                callback.run();
            }
        });
    }
}
