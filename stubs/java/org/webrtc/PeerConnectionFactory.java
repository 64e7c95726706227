/*
 * Stand-in for org.webrtc.PeerConnectionFactory of the WebRTC Java API (libjingle peerconnection).
 * The served library loads Android native code, which cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Makes peer connections, local streams, sources and tracks. All observer callbacks of its peer
 * connections run in order on the factory's one signalling thread.
 */
public class PeerConnectionFactory {

    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WebRtcSignaling");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Prepares the platform for audio and video. With no media engine there is nothing to load.
     */
    public static void initializeAndroidGlobals(Object context, boolean initializeAudio, boolean initializeVideo,
                                                boolean videoCodecHwAcceleration) {
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(this, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(VideoCapturer capturer, MediaConstraints constraints) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    /**
     * Ends the signalling thread; callbacks not yet run are dropped.
     */
    public void dispose() {
        signalingThread.shutdownNow();
    }

    /**
     * Runs a callback on the signalling thread, unless the factory is disposed.
     */
    void post(Runnable callback) {
        try {
            signalingThread.execute(callback);
        } catch (RejectedExecutionException e) {
            // Disposed.
        }
    }
}
