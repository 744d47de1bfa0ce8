/*
 * Runs login, order creation, role submission and pay-list loading against the shared
 * PlatformServer, seeded once with app deep-app and account deep-user. Each presenter reports
 * through a Result: code 1 where the server accepts, 2 where it refuses or cannot be reached, with
 * data checked against the server's own records.
 */
package com.yd425.layout.pay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yd425.layout.ServerTestSupport;
import com.yd425.layout.ServerTestSupport.Result;
import com.yd425.layout.bean.PayInfo;
import com.yd425.layout.bean.PayOrderInfo;
import com.yd425.layout.bean.response.DeepCreateResponse;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.pay.PayListController;
import com.yd425.stub.server.PlatformServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The four jobs a game runs against the platform through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeepJobsTest {

    private static PlatformServer server;
    /**
     * The application context is enough here, since these jobs open no screens.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void seed() {
        server = ServerTestSupport.server();
        server.addApp("deep-app", "deep-secret", "Deep Game");
        server.addAccount("deep-user", "pw");
    }

    @Test
    public void deepLogin() {
        Result ok = new Result();
        // The signature comes from PlatformServer.sign over app id, timestamp "1700" and secret;
        // the same call with "bad-signature" is refused with code 2.
        new LoginPresenter(context).login("deep-app", PlatformServer.sign("deep-app", "1700", "deep-secret"), "1700", ok);
        assertEquals(1, ok.await().code);
        assertEquals("Deep Game", ((LoginResponse) ok.data).getData().getGameName());

        Result refused = new Result();
        new LoginPresenter(context).login("deep-app", "bad-signature", "1700", refused);
        assertEquals(2, refused.await().code);
    }

    @Test
    public void createOrderThenSubmitRole() {
        PayOrderInfo info = new PayOrderInfo();
        info.setOrder("deep-order-1");
        info.setUserName("deep-user");
        info.setAmount(6);
        info.setServerNum("1");
        Result created = new Result();
        new CreateOrderPresenter(context).createOrder(info, created);
        assertEquals(1, created.await().code);
        // The returned order id must match the one the server recorded for this order number.
        assertEquals(server.order("deep-order-1").orderId, ((DeepCreateResponse) created.data).getOrderId());

        Result again = new Result();
        // Sending the same order number twice is refused.
        new CreateOrderPresenter(context).createOrder(info, again);
        assertEquals(2, again.await().code);

        Result role = new Result();
        new RoleSubmitPresenter(context).submitRoleInfo("deep-order-1", "2", "S2", "hero", "x", role);
        assertEquals(1, role.await().code);
        assertTrue(server.order("deep-order-1").roleSubmitted);
        assertEquals("hero", server.order("deep-order-1").playerName);

        Result unknown = new Result();
        // A role for an unknown order is refused and delivers no data.
        new RoleSubmitPresenter(context).submitRoleInfo("no-such-order", "2", "S2", "hero", "x", unknown);
        assertEquals(2, unknown.await().code);
        assertNull(unknown.data);
    }

    @Test
    public void payList() {
        Result listed = new Result();
        new PayListController(context).loadPayInfo("deep-user", listed);
        assertEquals(1, listed.await().code);
        ArrayList<?> list = (ArrayList<?>) listed.data;
        assertEquals(server.payMethods.size(), list.size());
        // The first PayInfo id matches the first pay method the server holds, so order is kept.
        assertEquals(server.payMethods.get(0).get("id"), ((PayInfo) list.get(0)).getId());

        // With the server unreachable the load fails with code 2; finally restores reachability so
        // later tests are unaffected.
        server.setReachable(false);
        Result down = new Result();
        try {
            new PayListController(context).loadPayInfo("deep-user", down);
            assertEquals(2, down.await().code);
        } finally {
            server.setReachable(true);
        }
        assertNull(down.data);
    }
}
