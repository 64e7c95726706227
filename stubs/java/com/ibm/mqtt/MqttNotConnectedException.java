/*
 * Stand-in for com.ibm.mqtt.MqttNotConnectedException of the IBM WebSphere MQ Telemetry client
 * (IA92, "wmqtt"), which no registry serves.
 */
package com.ibm.mqtt;

/**
 * Thrown when a call needs a connection to the broker and the client has none.
 */
public class MqttNotConnectedException extends MqttException {

    public MqttNotConnectedException(String message) {
        super(message);
    }
}
