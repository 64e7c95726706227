/*
 * Stand-in for org.webrtc.VideoCapturer of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * A camera that video can be captured from, named as CameraEnumerationAndroid names it.
 */
public class VideoCapturer {

    VideoCapturer() {
    }
}
