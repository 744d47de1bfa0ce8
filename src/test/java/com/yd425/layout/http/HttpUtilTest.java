/*
 * Exercises HttpUtil.postWithRetry against a JDK HttpServer on a free loopback port that answers
 * every request with one fixed status and body, counting requests in tries. A 200 answer comes
 * back as the body after a single request; a 500 answer is tried three times and ends in
 * RequestException carrying the network message.
 */
package com.yd425.layout.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.yd425.layout.ServerTestSupport;
import com.yd425.layout.base.RequestException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private HttpServer http;
    private final AtomicInteger tries = new AtomicInteger();

    private String serve(int status, String body) throws Exception {
        // Port 0 asks the system for a free port; the returned path /x falls under the "/"
        // context.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // Counted before answering, so each request reaching the server is counted whatever
            // its status.
            tries.incrementAndGet();
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/x";
    }

    /** HttpUtil logs through LogUtil, which loads UrlConstants: let it see the stand-in first. */
    @BeforeClass
    public static void standIn() {
        // Only the side effect of creating the server matters here.
        ServerTestSupport.server();
    }

    @After
    public void stop() {
        // Each test calls serve, so http is set by the time this runs.
        http.stop(0);
    }

    @Test
    public void answerOf200IsReturned() throws Exception {
        assertEquals("{\"state\":\"1\"}", HttpUtil.postWithRetry(serve(200, "{\"state\":\"1\"}"), null));
        assertEquals(1, tries.get());
    }

    @Test
    public void threeFailedTriesGiveRequestException() throws Exception {
        try {
            HttpUtil.postWithRetry(serve(500, "down"), null);
            fail();
        } catch (RequestException e) {
            assertEquals("您的网络不稳定，请确认网络环境后再尝试", e.getMessage());
        }
        assertEquals(3, tries.get());
    }
}
