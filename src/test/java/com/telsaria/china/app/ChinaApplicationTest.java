package com.telsaria.china.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telsaria.china.FrameworkReset;
import com.telsaria.china.meta.MetaHelper;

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
}
