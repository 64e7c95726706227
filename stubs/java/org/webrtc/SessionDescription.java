/*
 * Stand-in for org.webrtc.SessionDescription of the WebRTC Java API (libjingle peerconnection).
 * The served library needs Android native code that cannot load here; this plain class does the
 * bookkeeping without media. Only the members the app uses.
 */
package org.webrtc;

import java.util.Locale;

/**
 * An offer or an answer in SDP text.
 */
public class SessionDescription {

    public enum Type {
        OFFER, ANSWER;

        /**
         * The form used in signalling: "offer" or "answer".
         */
        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
