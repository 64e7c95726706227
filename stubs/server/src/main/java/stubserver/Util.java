package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the replacement server (stands in for the app's servers): helpers shared by the
 * features, for dates as the app writes them, ids and JSON envelopes.
 */
final class Util {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger COUNTER = new AtomicInteger(RANDOM.nextInt());

    private Util() {
    }

    /** Now as the app writes dates: local time, yyyyMMddHHmmssSSS (17 digits). */
    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    /** A 24-hex id in the form of the BSON object ids the app itself makes. */
    static String objectId() {
        int time = (int) (System.currentTimeMillis() / 1000);
        byte[] rnd = new byte[5];
        RANDOM.nextBytes(rnd);
        int count = COUNTER.incrementAndGet() & 0xFFFFFF;
        StringBuilder sb = new StringBuilder(String.format("%08x", time));
        for (byte b : rnd) {
            sb.append(String.format("%02x", b));
        }
        return sb.append(String.format("%06x", count)).toString();
    }

    /** A random session id (32 upper-case hex digits). */
    static String sessionId() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    /** The app's envelope: {"RESULT":"SUCCESS"}. */
    static JSONObject ok() {
        return result("SUCCESS");
    }

    static JSONObject result(String code) {
        return new JSONObject().put("RESULT", code);
    }

    /** A real-time message: the type under both "type" and "TYPE", as the app reads either. */
    static JSONObject message(String type) {
        return new JSONObject().put("type", type).put("TYPE", type);
    }

    static <T> List<T> page(List<T> all, String pageNo, String pageSize, int defaultSize) {
        int no = toInt(pageNo, 1);
        int size = toInt(pageSize, defaultSize);
        if (no < 1) {
            no = 1;
        }
        if (size < 1) {
            size = defaultSize;
        }
        long from = (long) (no - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static JSONArray array(List<JSONObject> rows) {
        JSONArray a = new JSONArray();
        rows.forEach(a::put);
        return a;
    }

    /** The non-empty, trimmed parts of s between separators. */
    static List<String> split(String s, String sep) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(sep)) {
            if (!x.trim().isEmpty()) {
                out.add(x.trim());
            }
        }
        return out;
    }
}
