/*
 * Holds string constants that name broadcast actions for socket connection and data, alarm and
 * notification data, chat messages and extras, upload completion, session disconnection, online
 * and offline state, network changes and MQTT data.
 */
package com.zaltelix.ezmaru.ver2.core;

public class BroadCastType {

    public final static String ACTION_BROADCAST_SOCKET_CONNECTED = "ACTION_BROADCAST_SOCKET_CONNECTED";
    public final static String ACTION_BROADCAST_SOCKET_DATA = "ACTION_BROADCAST_SOCKET_DATA";
    public final static String ACTION_BROADCAST_SOCKET_ALARM_DATA = "ACTION_BROADCAST_SOCKET_ALARM_DATA";
    public final static String ACTION_BROADCAST_SOCKET_NOTI_DATA = "ACTION_BROADCAST_SOCKET_NOTI_DATA";
    /**
     * The value is "ACTION_BROADCAST_CHAT", not the constant's own name, so any code that compares
     * against a literal must use this shorter string.
     */
    public final static String ACTION_BROADCAST_CHAT_DATA = "ACTION_BROADCAST_CHAT";
    public final static String ACTION_BROADCAST_CHAT_FILEUPLOAD_COMPLETE = "ACTION_BROADCAST_CHAT_FILEUPLOAD_COMPLETE";
    public final static String ACTION_BROADCAST_CHAT_EXTRA_DATA = "ACTION_BROADCAST_CHAT_EXTRA_DATA";
    public final static String ACTION_BROADCAST_FILEUPLOAD_COMPLETE = "ACTION_BROADCAST_FILEUPLOAD_COMPLETE";
    public final static String ACTION_BROADCAST_PROFILEUPLOAD_COMPLETE = "ACTION_BROADCAST_PROFILEUPLOAD_COMPLETE";

    public final static String ACTION_BROADCAST_SESSION_DISCONNECTED = "ACTION_BROADCAST_SESSION_DISCONNECTED";
    public final static String ACTION_BROADCAST_ONOFFLINE = "ACTION_BROADCAST_ONOFFLINE";

    /**
     * Unlike its neighbours this action has no ACTION_BROADCAST_ prefix; its value still equals
     * the constant's name.
     */
    public final static String NETWORK_CONNECTION_CHANGE = "NETWORK_CONNECTION_CHANGE";
    public final static String ACTION_BROADCAST_MQTT_DATA = "ACTION_BROADCAST_MQTT_DATA";

}
