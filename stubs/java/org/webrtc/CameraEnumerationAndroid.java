/*
 * Stand-in for org.webrtc.CameraEnumerationAndroid of the WebRTC Java API (libjingle
 * peerconnection). The served library needs Android native code that cannot load here; this plain
 * class does the bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

import android.hardware.Camera;

/**
 * Names the device's cameras through android.hardware.Camera, as
 * "Camera &lt;index&gt;, Facing front|back, Orientation &lt;degrees&gt;".
 */
public class CameraEnumerationAndroid {

    private CameraEnumerationAndroid() {
    }

    /**
     * The name of the first front-facing camera, or null when the device has none.
     */
    public static String getNameOfFrontFacingDevice() {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return "Camera " + i + ", Facing front, Orientation " + info.orientation;
            }
        }
        return null;
    }
}
