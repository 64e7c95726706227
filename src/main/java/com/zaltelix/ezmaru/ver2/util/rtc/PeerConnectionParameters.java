/*
 * Holds a fixed set of call settings as public final fields, each assigned once by the constructor
 * in argument order: a video-on flag, width, height, frames per second and a codec
 * hardware-acceleration flag.
 */
package com.zaltelix.ezmaru.ver2.util.rtc;

/**
 * 영상/음성 통화 설정 (read by WebRtcClient and WebRtcClientWebSocket)
 */
public class PeerConnectionParameters {

    public final boolean videoCallEnabled;
    public final int videoWidth;
    public final int videoHeight;
    public final int videoFps;
    public final boolean videoCodecHwAcceleration;

    public PeerConnectionParameters(boolean videoCallEnabled, int videoWidth, int videoHeight, int videoFps,
                                    boolean videoCodecHwAcceleration) {
        this.videoCallEnabled = videoCallEnabled;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFps = videoFps;
        this.videoCodecHwAcceleration = videoCodecHwAcceleration;
    }
}
