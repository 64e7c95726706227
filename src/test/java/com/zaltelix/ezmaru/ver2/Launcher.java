package com.zaltelix.ezmaru.ver2;

import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The host's part of starting the app (README, second command): starts IntroActivity under
 * Robolectric with the real application, manifest and resources, and walks it by plain steps read
 * from standard input, printing what the screen shows after each one (README, "Start the app").
 */
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "ko-rKR") // the app's own language; a phone set to another shows names in either at first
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
                String rest = line.trim().substring(words[0].length()).trim();
                try {
                    long pause = 1500; // the app answers a tap in a moment
                    switch (words[0]) {
                        case "type":
                            // <parent id>/<id> for a field whose id a list row has too (the chat room's inputArea/contents)
                            String[] ids = words[1].split("/");
                            ((TextView) (ids.length > 1 ? app.view(ids[0]).findViewById(app.top().getResources()
                                    .getIdentifier(ids[1], "id", app.top().getPackageName())) : app.view(ids[0])))
                                    .setText(words.length > 2 ? words[2] : "");
                            pause = 0;
                            break;
                        case "click":
                            app.click(words[1]);
                            break;
                        case "tap":
                            app.clickText(rest);
                            break;
                        case "long":
                            app.longClickText(rest);
                            break;
                        case "tab":
                            if (rest.matches("\\d+")) {
                                app.chooseTab(Integer.parseInt(rest));
                            } else {
                                app.chooseTab(rest);
                            }
                            break;
                        case "row":
                            app.clickRow(words[1], Integer.parseInt(words[2]));
                            break;
                        case "item":
                            app.chooseItem(rest);
                            break;
                        case "page":
                            // what the page's script would call on the top screen's "android" bridge
                            String[] call = rest.split("\\s+");
                            WebPage.in(app.top().getWindow().getDecorView()).call(call[0], Arrays.copyOfRange(call, 1, call.length));
                            break;
                        case "back":
                            app.back();
                            pause = 500;
                            break;
                        case "wait":
                            pause = words.length > 1 ? Long.parseLong(words[1]) : 2000;
                            break;
                        case "show":
                        case "":
                            pause = 0;
                            break;
                        case "quit":
                            return;
                        default:
                            pause = 0;
                            System.out.println("steps: type <id>[/<id>] <text> | click <id> | tap <text> | long <text> | tab <title or position>"
                                    + " | row <list id> <position> | item <text> | page <bridge method> [args] | back | wait [ms] | show | quit");
                    }
                    app.pump(pause);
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
