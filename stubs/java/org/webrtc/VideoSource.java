/*
 * Stand-in for org.webrtc.VideoSource of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * Video from a VideoCapturer. No frames are produced, so stopping (while the screen is paused)
 * and restarting change nothing.
 */
public class VideoSource {

    VideoSource() {
    }

    public void stop() {
    }

    public void restart() {
    }

    public void dispose() {
    }
}
