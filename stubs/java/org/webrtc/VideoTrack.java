/*
 * Stand-in for org.webrtc.VideoTrack of the WebRTC Java API (libjingle peerconnection). The served
 * library needs Android native code that cannot load here; this plain class does the bookkeeping
 * without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * A video track fed by a VideoSource (none for a remote track).
 */
public class VideoTrack {
    private final String id;

    VideoTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
