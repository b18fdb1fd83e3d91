/*
 * Checks that VolleyRequest.RequestPost sends a form POST and hands the reply to the success
 * callback on the main thread. It starts a JDK HttpServer on a local port with one JSON endpoint,
 * posts a one-field map to it, and pumps Robolectric's main looper until the callback fills
 * result. It then checks the body that was returned, the thread the callback ran on, and the
 * method and body the server received.
 */
package com.dalviro.tianxing;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VolleyRequestTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, so it is volatile.
     */
    private volatile String requestBody;
    private String result;
    private boolean onMainThread;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for exchanges that are still
            // open.
            server.stop(0);
        }
    }

    @Test
    public void postReachesServerAndAnswersOnMainThread() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/xt_api/User/checkUser", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requestBody = exchange.getRequestMethod() + " " + read(exchange.getRequestBody());
                byte[] answer = "{\"status\":\"100\",\"message\":\"登录成功\"}".getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_phone", "13800000000");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/xt_api/User/checkUser";
        VolleyRequest.RequestPost(RuntimeEnvironment.getApplication(), url, "test", map,
                new VolleyInterface(RuntimeEnvironment.getApplication(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String r) {
                        // Recorded here and asserted later, so the check reflects the thread that
                        // Volley delivered the result on.
                        onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        result = r;
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        result = "error " + error;
                    }
                });

        // This waits at most about 10 s (1000 rounds of 10 ms). Each idle runs whatever has been
        // posted to the main looper, which is where the callback arrives, and the loop ends as
        // soon as either callback sets result.
        for (int i = 0; i < 1000 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("{\"status\":\"100\",\"message\":\"登录成功\"}", result);
        assertTrue(onMainThread);
        // Volley ends the form body with "&"
        assertTrue(requestBody, requestBody.startsWith("POST user_phone=13800000000"));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // The loop stops when read returns -1 at the end of the body (or returns 0); each pass
        // copies only the n bytes actually read.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
