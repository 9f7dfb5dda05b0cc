package com.telsaria.china.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.telsaria.china.FrameworkReset;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ChinaApplicationTest {

    @After
    public void tearDown() throws Exception {
        FrameworkReset.reset();
    }

    @Test
    public void startInjectsTheAppAndItsSubscriberHearsTheBus() {
        ChinaApplication app = (ChinaApplication) RuntimeEnvironment.getApplication();
        // onCreate ran MetaHelper.init, injected the prefs and registered the receivers.
        assertNotNull(MetaHelper.appMetaScope());
        assertNotNull(app.prefs);
        assertNotNull(app.batteryLevelReceiver);

        // ChinaApplication_Metacode subscribed onBeforeKillAppEvent on the injected bus.
        MetaHelper.bus().publish(new BeforeKillAppEvent());

        assertNull(app.batteryLevelReceiver);
        assertNull(app.shutdownReceiver);
    }

    private static UnsuccessfulResponseEvent failed(int code) {
        return new UnsuccessfulResponseEvent(new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/sherbook/x").build())
                .protocol(Protocol.HTTP_1_1).code(code).build());
    }

    @Test
    public void appSubscribersHearOnlyTheResponseCodesTheirIdsFilterNames() {
        // App_Metacode subscribes on409Response with IdsFilter(409) and on503Response with
        // IdsFilter(503); each marks the event resolved or not, so the interceptor retries or not.
        UnsuccessfulResponseEvent conflict = failed(409);
        UnsuccessfulResponseEvent unavailable = failed(503);
        UnsuccessfulResponseEvent internal = failed(500);

        MetaHelper.bus().publish(conflict);
        MetaHelper.bus().publish(unavailable);
        MetaHelper.bus().publish(internal);

        assertEquals(Boolean.TRUE, conflict.isResolvedAll());
        assertEquals(Boolean.FALSE, unavailable.isResolvedAll());
        assertNull(internal.isResolved());
    }
}
