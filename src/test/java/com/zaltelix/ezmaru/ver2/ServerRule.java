package com.zaltelix.ezmaru.ver2;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the replacement server of stubs/server (built by the README's test command) with fresh
 * state from its seed before each test, on the addresses the app's strings name, and stops it after.
 */
public class ServerRule extends ExternalResource {
    private static final int HTTP_PORT = 18080;
    private Process process;

    @Override
    protected void before() throws Throwable {
        Path dir = Path.of("stubs/server").toAbsolutePath();
        String classPath = dir.resolve("target/classes") + File.pathSeparator
                + Files.readString(dir.resolve("target/cp.txt")).trim();
        waitForPort(false);
        process = new ProcessBuilder("java", "-cp", classPath, "stubserver.Main", "seed=" + dir.resolve("seed.json"))
                .redirectErrorStream(true)
                .redirectOutput(Path.of("target/replacement-server.log").toFile())
                .start();
        waitForPort(true);
    }

    @Override
    protected void after() {
        AppDriver.closeAll();
        ServerPeer.closeAll();
        stop();
    }

    /** Stops the server and starts it afresh from its seed, as after a restart: it knows no login then. */
    public void restart() throws Throwable {
        stop();
        before();
    }

    public void stop() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void waitForPort(boolean open) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            boolean listening;
            try (Socket socket = new Socket("127.0.0.1", HTTP_PORT)) {
                listening = true;
            } catch (IOException e) {
                listening = false;
            }
            if (listening == open) {
                return;
            }
            if (open && process != null && !process.isAlive()) {
                throw new IllegalStateException("The replacement server stopped; see target/replacement-server.log");
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("The replacement server's port " + HTTP_PORT + (open ? " did not open" : " stays taken"));
    }
}
