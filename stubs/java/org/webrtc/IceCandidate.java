/*
 * Stand-in for org.webrtc.IceCandidate of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * One ICE candidate line for the media section sdpMid, at index sdpMLineIndex among the "m="
 * lines.
 */
public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
