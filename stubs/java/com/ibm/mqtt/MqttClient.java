/*
 * Stand-in for com.ibm.mqtt.MqttClient of the IBM WebSphere MQ Telemetry client (IA92, "wmqtt"),
 * which no registry serves. It hands the work on to Eclipse Paho (org.eclipse.paho.client.mqttv3),
 * so the connection, the subscription and the delivery of messages are real.
 */
package com.ibm.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * An MQTT 3.1 ("MQIsdp") client for the broker named by a connection spec "tcp://host@port".
 * Each connect opens a new Paho connection with the given client id; an earlier one is closed
 * first. Events reach the registered MqttSimpleCallback on background threads.
 */
public class MqttClient implements IMqttClient {

    private static final String TCP_PREFIX = "tcp://";

    /**
     * The granted QoS with which a broker refuses a subscription.
     */
    private static final int SUBSCRIBE_FAILURE = 0x80;

    private final String serverUri;
    private volatile MqttSimpleCallback callback;
    private volatile MqttAsyncClient client;

    private MqttClient(String serverUri) {
        this.serverUri = serverUri;
    }

    /**
     * Makes a client for the broker given as "tcp://host@port". No connection is opened yet.
     *
     * @param persistence the message store; messages in flight are kept in memory whatever is
     *                    given (the app passes null)
     */
    public static IMqttClient createMqttClient(String connSpec, MqttPersistence persistence) throws MqttException {
        return new MqttClient(toServerUri(connSpec));
    }

    /**
     * "tcp://host@port" becomes Paho's "tcp://host:port".
     */
    private static String toServerUri(String connSpec) throws MqttException {
        int at = connSpec == null ? -1 : connSpec.lastIndexOf('@');
        if (at < 0 || !connSpec.startsWith(TCP_PREFIX)) {
            throw new MqttException("Connection spec is not tcp://host@port: " + connSpec);
        }
        String host = connSpec.substring(TCP_PREFIX.length(), at);
        String port = connSpec.substring(at + 1);
        try {
            Integer.parseInt(port);
        } catch (NumberFormatException e) {
            throw new MqttException("Bad port in connection spec: " + connSpec);
        }
        return TCP_PREFIX + host + ":" + port;
    }

    @Override
    public void registerSimpleHandler(MqttSimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void connect(String clientId, boolean cleanStart, short keepAliveSeconds) throws MqttException {
        release(client);
        client = null;

        MqttConnectOptions options = new MqttConnectOptions();
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
        options.setCleanSession(cleanStart);
        options.setKeepAliveInterval(keepAliveSeconds);

        MqttAsyncClient newClient = null;
        try {
            newClient = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
            newClient.setCallback(new Forwarder(newClient));
            // Set before the CONNACK, so messages the broker kept for this session get through.
            client = newClient;
            newClient.connect(options).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            client = null;
            release(newClient);
            throw new MqttException(e);
        }
    }

    @Override
    public void subscribe(String[] topics, int[] qos) throws MqttNotConnectedException, MqttException {
        MqttAsyncClient current = connectedClient();
        try {
            IMqttToken token = current.subscribe(topics, qos);
            token.waitForCompletion();
            int[] granted = token.getGrantedQos();
            for (int i = 0; granted != null && i < granted.length; i++) {
                if (granted[i] == SUBSCRIBE_FAILURE) {
                    throw new MqttException("Subscription refused: " + topics[i]);
                }
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    /**
     * Paho pings the broker by itself within the keep-alive period. This sends a PINGREQ when one
     * is due and waits for the PINGRESP; otherwise it only checks that the connection is up.
     */
    @Override
    public void ping() throws MqttException {
        MqttAsyncClient current = connectedClient();
        try {
            IMqttToken token = current.checkPing(null, null);
            if (token != null) {
                token.waitForCompletion();
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    @Override
    public synchronized void disconnect() throws MqttPersistenceException {
        MqttAsyncClient current = client;
        client = null;
        if (current == null) {
            return;
        }
        try {
            if (current.isConnected()) {
                current.disconnect().waitForCompletion();
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttPersistenceException e) {
            throw new MqttPersistenceException(e);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            // The broker did not take the DISCONNECT; the socket is closed anyway below.
        } finally {
            release(current);
        }
    }

    @Override
    public boolean isConnected() {
        MqttAsyncClient current = client;
        return current != null && current.isConnected();
    }

    private MqttAsyncClient connectedClient() throws MqttNotConnectedException {
        MqttAsyncClient current = client;
        if (current == null || !current.isConnected()) {
            throw new MqttNotConnectedException("Not connected to " + serverUri);
        }
        return current;
    }

    /**
     * Drops a Paho client and its threads, whatever state it is in.
     */
    private static void release(MqttAsyncClient pahoClient) {
        if (pahoClient == null) {
            return;
        }
        try {
            if (pahoClient.isConnected()) {
                pahoClient.disconnectForcibly(0, 1000);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            // Closed below.
        }
        try {
            pahoClient.close(true);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            // Nothing more can be freed.
        }
    }

    /**
     * Hands Paho's events of one connection to the registered callback. Events of a connection
     * that has since been replaced are dropped.
     */
    private class Forwarder implements MqttCallback {
        private final MqttAsyncClient owner;

        Forwarder(MqttAsyncClient owner) {
            this.owner = owner;
        }

        @Override
        public void connectionLost(Throwable cause) {
            final MqttSimpleCallback target = callback;
            if (owner != client || target == null) {
                return;
            }
            // Own thread: the handler reconnects with this client, which Paho does not allow from
            // inside its own callback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        target.connectionLost();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "MqttConnectionLost").start();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            MqttSimpleCallback target = callback;
            if (owner != client || target == null) {
                return;
            }
            target.publishArrived(topic, message.getPayload(), message.getQos(), message.isRetained());
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
