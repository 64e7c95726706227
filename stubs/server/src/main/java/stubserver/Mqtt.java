package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/**
 * Stands in for the push broker the app's MQTT service subscribes to (R.string.mqtt_url and
 * mqtt_port): an embedded Moquette broker speaking MQTT 3.1 and 3.1.1, without users, in memory.
 * The server publishes to /EZMARU/user/<uuid>/<deviceId>; the app never publishes.
 */
final class Mqtt {

    private final Server broker = new Server();

    void start(String host, int port) throws IOException {
        Properties p = new Properties();
        p.setProperty("host", host);
        p.setProperty("port", String.valueOf(port));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("use_bugsnag", "false");
        p.setProperty("use_metrics", "false");
        broker.startServer(new MemoryConfig(p));
    }

    /** Publishes one UTF-8 payload with QoS 2, the QoS the app subscribes with. */
    void publish(String topic, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.EXACTLY_ONCE)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8))
                .build(), "replacement-server");
    }

    static String topic(String uuid, String deviceId) {
        return "/EZMARU/user/" + uuid + "/" + deviceId;
    }
}
