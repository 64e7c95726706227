/*
 * Stand-in for org.webrtc.SdpObserver of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * Receives the results of creating and of setting a session description. Called on the
 * factory's signalling thread.
 */
public interface SdpObserver {

    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
