/*
 * Stand-in for org.webrtc.AudioTrack of the WebRTC Java API (libjingle peerconnection). The served
 * library needs Android native code that cannot load here; this plain class does the bookkeeping
 * without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * An audio track fed by an AudioSource (none for a remote track).
 */
public class AudioTrack {
    private final String id;

    AudioTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
