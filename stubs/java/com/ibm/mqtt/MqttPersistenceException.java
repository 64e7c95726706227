/*
 * Stand-in for com.ibm.mqtt.MqttPersistenceException of the IBM WebSphere MQ Telemetry client
 * (IA92, "wmqtt"), which no registry serves.
 */
package com.ibm.mqtt;

/**
 * Thrown when the message store fails.
 */
public class MqttPersistenceException extends MqttException {

    public MqttPersistenceException(Throwable cause) {
        super(cause);
    }
}
