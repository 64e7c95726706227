/*
 * Copies each name=value argument into a system property, with leading dashes stripped, then reads
 * the host, ports, seed file and files folder. It starts the MQTT broker first, because Events
 * publishes through it, registers every API on the HTTP server, and then starts the WebSocket
 * server and waits up to ten seconds for it. It sends a keep-alive every 30 seconds from a daemon
 * thread, and deletes a temporary files folder at shutdown.
 */
package stubserver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the servers the app talks to: one program on 127.0.0.1 with the HTTP API and the
 * file server (port 18080, file server under /fs), the WebSocket channel (18081, path /ws) and an
 * MQTT 3.1 broker (18830). It starts with fresh state from the seed file each run.
 *
 * Settings, as system properties or as arguments name=value: http.port, ws.port, mqtt.port,
 * host (127.0.0.1), seed (seed.json beside this project), files.dir (a new temporary folder).
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int eq = a.indexOf('=');
            if (eq > 0) {
                System.setProperty(a.substring(0, eq).replaceFirst("^-+", ""), a.substring(eq + 1));
            }
        }
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel",
                System.getProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn"));

        String host = System.getProperty("host", "127.0.0.1");
        int httpPort = Integer.parseInt(System.getProperty("http.port", "18080"));
        int wsPort = Integer.parseInt(System.getProperty("ws.port", "18081"));
        int mqttPort = Integer.parseInt(System.getProperty("mqtt.port", "18830"));
        Path seed = Path.of(System.getProperty("seed", "seed.json"));
        boolean tempFiles = System.getProperty("files.dir") == null;
        Path filesDir = tempFiles
                ? Files.createTempDirectory("replacement-server-files")
                : Files.createDirectories(Path.of(System.getProperty("files.dir")));
        if (tempFiles) {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try (var list = Files.list(filesDir)) {
                    list.forEach(f -> f.toFile().delete());
                } catch (Exception ignored) {
                    // left for the system's temporary folder cleaning
                }
                filesDir.toFile().delete();
            }));
        }

        Store store = new Store(seed);
        Mqtt mqtt = new Mqtt();
        mqtt.start(host, mqttPort);
        Events events = new Events(mqtt);

        Http http = new Http(store);
        FileServer files = new FileServer(store, filesDir);
        files.register(http);
        new AuthApi(store, events).register(http);
        new RealtimeApi(store, events).register(http);
        new PeopleApi(store, events).register(http);
        new ProfileApi(store, events).register(http, files);
        new FileBoxApi(store, files).register(http);
        new AlarmApi(store).register(http);
        new AlarmFlagApi(store).register(http);
        new BookmarkApi(store).register(http);
        new AccountApi(store, events).register(http);
        new SsoApi(store).register(http);
        new MailApi(store, events).register(http, files);
        new MemoApi(store, events).register(http, files);
        new BoardApi(store, events).register(http, files);
        new CalendarApi(store).register(http, files);
        new PollApi(store).register(http);
        GroupwareApi.register(http);
        new AgentApi(store).register(http);
        ChatApi chat = new ChatApi(store, events, files);
        chat.register(http);
        http.start(host, httpPort);

        WsServer ws = new WsServer(host, wsPort, store, events);
        chat.register(ws);
        ws.start();
        ws.started.await(10, TimeUnit.SECONDS);

        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "keep-alive");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(events::keepAlive, 30, 30, TimeUnit.SECONDS);

        System.out.println("replacement server: http://" + host + ":" + httpPort + " (files under /fs), ws://"
                + host + ":" + wsPort + "/ws, mqtt tcp://" + host + ":" + mqttPort + "; " + store.users.size()
                + " users from " + seed.toAbsolutePath() + "; files in " + filesDir);
    }
}
