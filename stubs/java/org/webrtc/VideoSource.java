/*
 * Stand-in for org.webrtc.VideoSource of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * Video from a VideoCapturer. Capture can be stopped (while the screen is paused) and restarted.
 * No frames are produced.
 */
public class VideoSource {
    private final VideoCapturer capturer;
    private boolean running = true;

    VideoSource(VideoCapturer capturer) {
        this.capturer = capturer;
    }

    public void stop() {
        running = false;
    }

    public void restart() {
        running = true;
    }
}
