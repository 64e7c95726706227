/*
 * Stand-in for com.ibm.mqtt.IMqttClient of the IBM WebSphere MQ Telemetry client (IA92, "wmqtt"),
 * which no registry serves. Only the members the app calls.
 */
package com.ibm.mqtt;

/**
 * An MQTT client for one broker, made by MqttClient.createMqttClient.
 */
public interface IMqttClient {

    /**
     * Sets the receiver of connection loss and of arriving messages.
     */
    void registerSimpleHandler(MqttSimpleCallback callback);

    /**
     * Opens the connection (MQTT 3.1). Blocks until the broker accepts or refuses it.
     *
     * @param clientId         the client identifier the broker knows this client by
     * @param cleanStart       true to drop subscriptions and queued messages of an earlier session
     * @param keepAliveSeconds the longest silence before the broker takes the client as gone
     */
    void connect(String clientId, boolean cleanStart, short keepAliveSeconds) throws MqttException;

    /**
     * Subscribes to each topic with the quality of service at the same index.
     */
    void subscribe(String[] topics, int[] qos) throws MqttNotConnectedException, MqttException;

    /**
     * Sends a ping to the broker and waits for its answer.
     */
    void ping() throws MqttException;

    /**
     * Closes the connection, if any.
     */
    void disconnect() throws MqttPersistenceException;

    boolean isConnected();
}
