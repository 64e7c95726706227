/*
 * Stand-in for org.webrtc.MediaConstraints of the WebRTC Java API (libjingle peerconnection). The
 * served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Key/value constraints for a peer connection or a media source. The stand-in reads
 * OfferToReceiveAudio and OfferToReceiveVideo when it makes an offer.
 */
public class MediaConstraints {

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public final List<KeyValuePair> mandatory = new LinkedList<>();
    public final List<KeyValuePair> optional = new LinkedList<>();

    /**
     * True when a mandatory or optional constraint sets key to "true".
     */
    boolean isTrue(String key) {
        for (List<KeyValuePair> list : Arrays.asList(mandatory, optional)) {
            for (KeyValuePair pair : list) {
                if (pair.getKey().equals(key) && "true".equals(pair.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
}
