/*
 * Stand-in for com.ibm.mqtt.MqttSimpleCallback of the IBM WebSphere MQ Telemetry client (IA92,
 * "wmqtt"), which no registry serves.
 */
package com.ibm.mqtt;

/**
 * Receives the events of a client registered with IMqttClient.registerSimpleHandler. Both are
 * called on a background thread of the client.
 */
public interface MqttSimpleCallback {

    /**
     * The connection to the broker broke without a call to disconnect.
     */
    void connectionLost() throws Exception;

    /**
     * A message arrived on a subscribed topic.
     */
    void publishArrived(String topicName, byte[] payload, int qos, boolean retained);
}
