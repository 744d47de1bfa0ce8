package com.yd425.layout;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.stub.server.PlatformServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Tests against the platform's server stand-in: server() starts it once and sets the system property
 * yd425.server to it; call it before UrlConstants loads (e.g. in @BeforeClass). One HttpServer serves the
 * whole JVM (kept in the system class loader's copy of this class), so yd425.server stays right in every
 * Robolectric sandbox; each sandbox's stand-in takes it over. A preset yd425.server gives its port.
 */
public final class ServerTestSupport {

    static HttpServer shared;
    private static PlatformServer server;

    public static synchronized PlatformServer server() {
        if (server == null) {
            try {
                Field field = ClassLoader.getSystemClassLoader().loadClass(ServerTestSupport.class.getName()).getDeclaredField("shared");
                field.setAccessible(true);
                HttpServer http = (HttpServer) field.get(null);
                if (http == null) {
                    String preset = System.getProperty("yd425.server");
                    http = HttpServer.create(new InetSocketAddress("127.0.0.1", preset == null ? 0 : URI.create(preset).getPort()), 0);
                    http.start();
                    field.set(null, http);
                }
                server = new PlatformServer();
                System.setProperty("yd425.server", server.serveOn(http));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            assertTrue("UrlConstants was loaded before ServerTestSupport.server(): call it in @BeforeClass, or preset yd425.server", UrlConstants.loginUrl.startsWith(server.base()));
        }
        return server;
    }

    public static String base() {
        return server().base();
    }

    /** Runs the main looper (where AsyncTasks report) until done, for at most 20 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An ActionCallBack that keeps what it is told; code stays 0 until then. */
    public static final class Result implements ActionCallBack {
        public volatile int code;
        public Object data;

        @Override
        public void onActionResult(int code, Object data) {
            this.data = data;
            this.code = code;
        }

        public Result await() {
            ServerTestSupport.await(() -> code != 0);
            return this;
        }
    }
}
