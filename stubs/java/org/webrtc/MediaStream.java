/*
 * Stand-in for org.webrtc.MediaStream of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

import java.util.LinkedList;

/**
 * A labelled group of audio and video tracks, local or from the remote peer.
 */
public class MediaStream {
    public final LinkedList<AudioTrack> audioTracks = new LinkedList<>();
    public final LinkedList<VideoTrack> videoTracks = new LinkedList<>();
    private final String label;

    MediaStream(String label) {
        this.label = label;
    }

    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }

    public String label() {
        return label;
    }

    public void dispose() {
    }
}
