/*
 * Stand-in for tech.gusavila92.websocketclient.WebSocketClient (java-android-websocket-client),
 * which no registry serves in a usable form. It hands the work on to okhttp3's WebSocket.
 */
package tech.gusavila92.websocketclient;

import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A WebSocket connection to one URI. Subclasses receive its events, each on a background thread
 * of the client. After close() no further event is delivered; after onException or
 * onCloseReceived the client is finished and a new one must be made to connect again.
 */
public abstract class WebSocketClient {

    /**
     * The status code of a normal closure.
     */
    private static final int NORMAL_CLOSURE = 1000;

    private final URI uri;
    private final Request.Builder requestBuilder = new Request.Builder();
    private int connectTimeout;
    private int readTimeout;
    private OkHttpClient okHttpClient;
    private WebSocket webSocket;

    /**
     * True once the connection is over, either by close() or by a terminal event.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    /**
     * okhttp answers pings by itself and does not report them, so this is not called.
     */
    public abstract void onPingReceived(byte[] data);

    /**
     * okhttp does not report pongs, so this is not called.
     */
    public abstract void onPongReceived(byte[] data);

    /**
     * The connection could not be made or broke. The client is finished.
     */
    public abstract void onException(Exception e);

    /**
     * The server closed the connection. The client is finished.
     */
    public abstract void onCloseReceived();

    /**
     * @param connectTimeout in milliseconds, 0 for none
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * @param readTimeout in milliseconds, 0 for none. okhttp applies it while the handshake is
     *                    read; the open connection has no read timeout.
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * Adds a header to the handshake request. Takes effect only before connect().
     */
    public void addHeader(String key, String value) {
        requestBuilder.addHeader(key, value);
    }

    /**
     * Starts connecting and returns at once; onOpen or onException follows.
     */
    public synchronized void connect() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
        Request request = requestBuilder.url(uri.toString()).build();
        webSocket = okHttpClient.newWebSocket(request, new Listener());
    }

    /**
     * Queues a text message. Messages sent before the connection opens go out once it is open;
     * a message sent after the end of the connection is dropped.
     */
    public synchronized void send(String message) {
        if (webSocket != null) {
            webSocket.send(message);
        }
    }

    /**
     * Closes the connection normally. No event is delivered afterwards.
     */
    public synchronized void close() {
        finished.set(true);
        if (webSocket != null && !webSocket.close(NORMAL_CLOSURE, null)) {
            webSocket.cancel();
        }
    }

    /**
     * Lets the threads of okhttp end once the connection is over.
     */
    private synchronized void release() {
        if (okHttpClient != null) {
            okHttpClient.dispatcher().executorService().shutdown();
            okHttpClient.connectionPool().evictAll();
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (!finished.get()) {
                WebSocketClient.this.onOpen();
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (!finished.get()) {
                onTextReceived(text);
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (!finished.get()) {
                onBinaryReceived(bytes.toByteArray());
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the server's close frame; onClosed follows when it is sent.
            socket.close(NORMAL_CLOSURE, null);
            if (finished.compareAndSet(false, true)) {
                onCloseReceived();
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            release();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            release();
            if (finished.compareAndSet(false, true)) {
                onException(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        }
    }
}
