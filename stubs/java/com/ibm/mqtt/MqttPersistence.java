/*
 * Stand-in for com.ibm.mqtt.MqttPersistence of the IBM WebSphere MQ Telemetry client (IA92,
 * "wmqtt"), which no registry serves. The app only names the type (a null store).
 */
package com.ibm.mqtt;

/**
 * A store for messages in flight. The app passes null, which means no store is used.
 */
public interface MqttPersistence {
}
