/*
 * Tests requestDownloadSSMUrl against a loopback HTTP server on a free port. The server parses the
 * JSON request body, builds an APK URL from its value field, and returns result 0 only when
 * valueType equals COMPANY. The library delivers its answer as a Message to the given Handler. The
 * handler stores the message's data Bundle, and the test polls the main looper until it appears.
 */
package com.weldano.ssm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.weldano.ssm.lib.SSMLib;
import com.weldano.ssm.lib.constants.SSMProtocolParam;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SsmDownloadUrlTest {

    /** A one-endpoint SSM server on the loopback: answers the agent's download address for the value asked. */
    @Test
    public void asksTheSsmServerForTheAgentDownloadUrl() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/agent/getSSMDownloadUrl.do", exchange -> {
            try {
                JSONObject request = new JSONObject(read(exchange.getRequestBody()));
                // The result is 0 only for the COMPANY value type and -2 otherwise, so a wrong
                // valueType shows up as a failed assertion on the result.
                byte[] answer = new JSONObject()
                        .put("url", "http://127.0.0.1/app/ssm-" + request.getString("value") + ".apk")
                        .put("result", request.getInt("valueType") == SSMProtocolParam.COMPANY ? 0 : -2)
                        .toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            } catch (Exception e) {
                // A body that cannot be parsed gets a 500 with no body, and the test then times
                // out waiting for an answer.
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
        try {
            final Bundle[] answer = {null};
            // The handler is tied to the main looper, so its messages run only when the loop below
            // idles that looper.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    answer[0] = msg.getData();
                }
            };
            SSMLib.getInstance(RuntimeEnvironment.getApplication()).requestDownloadSSMUrl(handler,
                    "http://127.0.0.1:" + server.getAddress().getPort(), SSMProtocolParam.COMPANY, "company1");
            // The loop polls at most 200 times at 50 ms, about 10 s, before the null check fails.
            for (int i = 0; i < 200 && answer[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(answer[0]);
            assertEquals(0, answer[0].getInt("result"));
            // The value "company1" comes back inside the URL, which shows the request body carried
            // it.
            assertEquals("http://127.0.0.1/app/ssm-company1.apk", answer[0].getString("url"));
        } finally {
            server.stop(0);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        // The loop reads 4 KB chunks and stops once read returns -1 at the end of the stream.
        while ((len = in.read(buf)) > 0) {
            data.write(buf, 0, len);
        }
        return new String(data.toByteArray(), StandardCharsets.UTF_8);
    }
}
