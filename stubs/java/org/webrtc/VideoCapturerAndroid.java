/*
 * Stand-in for org.webrtc.VideoCapturerAndroid of the WebRTC Java API (libjingle peerconnection).
 * The served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * A VideoCapturer for an Android camera. The camera is not opened.
 */
public class VideoCapturerAndroid extends VideoCapturer {

    private VideoCapturerAndroid() {
    }

    /**
     * @param deviceName a name from CameraEnumerationAndroid; null for the first camera
     */
    public static VideoCapturerAndroid create(String deviceName) {
        return new VideoCapturerAndroid();
    }
}
