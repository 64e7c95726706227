/*
 * Stand-in for org.webrtc.DataChannel of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * A data channel of a peer connection. The stand-in opens none, so
 * PeerConnection.Observer.onDataChannel is never called.
 */
public class DataChannel {

    private DataChannel() {
    }
}
