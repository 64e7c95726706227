/*
 * Stand-in for org.webrtc.AudioSource of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

/**
 * The microphone as a source of audio. No audio is recorded.
 */
public class AudioSource {

    AudioSource() {
    }
}
