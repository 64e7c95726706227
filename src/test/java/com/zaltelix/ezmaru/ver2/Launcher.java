package com.zaltelix.ezmaru.ver2;

import com.zaltelix.ezmaru.ver2.activities.IntroActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The host's part of starting the app (README, second command): starts IntroActivity under
 * Robolectric with the real application, manifest and resources, and walks it by plain steps read
 * from standard input, printing what the screen shows after each one:
 * {@code type <id> <text>}, {@code click <id>}, {@code back}, {@code wait [ms]}, {@code show}, {@code quit}.
 */
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            AppDriver app = new AppDriver();
            app.start(IntroActivity.class);
            app.pump(3000);
            System.out.print(app.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            System.out.print("> ");
            System.out.flush();
            while ((line = in.readLine()) != null) {
                String[] words = line.trim().split("\\s+", 3);
                try {
                    switch (words[0]) {
                        case "type":
                            app.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "click":
                            app.click(words[1]);
                            app.pump(1500);
                            break;
                        case "back":
                            app.back();
                            app.pump(500);
                            break;
                        case "wait":
                            app.pump(words.length > 1 ? Long.parseLong(words[1]) : 2000);
                            break;
                        case "show":
                        case "":
                            break;
                        case "quit":
                            return;
                        default:
                            System.out.println("steps: type <id> <text> | click <id> | back | wait [ms] | show | quit");
                    }
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
                System.out.print(app.screen());
                System.out.print("> ");
                System.out.flush();
            }
        }
    }
}
