/*
 * Makes a java.net.HttpCookie serializable: writeObject writes its attributes field by field, and
 * readObject rebuilds a new HttpCookie from them. getCookie returns the rebuilt cookie when one
 * exists, and otherwise the cookie given to the constructor.
 */
package com.zaltelix.ezmaru.ver2.core.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {
    // NB: Cookies MUST be Serializable. java.net.HttpCookie isn't.
    private static final long serialVersionUID = 6374381323722046732L;
    /**
     * Because the field is transient, default serialization skips it. Deserialization bypasses
     * this constructor, so the field is null in a read-back instance and clientCookie takes its
     * place.
     */
    private transient final HttpCookie cookie;
    private transient HttpCookie clientCookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * Writes the fields in a fixed order that readObject must read back identically; adding,
     * removing or reordering one breaks reading cookies saved earlier. Max age is written as a
     * long and version as an int.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    /**
     * Name and value go to the HttpCookie constructor, which throws IllegalArgumentException for
     * an invalid or reserved name. The remaining setters follow the write order exactly.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String)in.readObject();
        String value = (String)in.readObject();
        clientCookie = new HttpCookie(name, value);

        clientCookie.setComment((String)in.readObject());
        clientCookie.setCommentURL((String)in.readObject());
        clientCookie.setDomain((String)in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String)in.readObject());
        clientCookie.setPortlist((String)in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setDiscard(in.readBoolean());
    }
}
