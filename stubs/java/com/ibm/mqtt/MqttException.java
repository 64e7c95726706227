/*
 * Stand-in for com.ibm.mqtt.MqttException of the IBM WebSphere MQ Telemetry client (IA92,
 * "wmqtt"), which no registry serves.
 */
package com.ibm.mqtt;

/**
 * Any failure of the MQTT client: a bad connection spec, a refused or broken connection, a
 * failed subscribe.
 */
public class MqttException extends Exception {

    public MqttException(String message) {
        super(message);
    }

    public MqttException(Throwable cause) {
        super(cause);
    }
}
