/*
 * Exercises the Keen reporting helper under Robolectric by reading what the stub client logs under
 * the tag "KeenClient". Each check waits until a log entry appears and then inspects the first
 * one. The tests cover the event text built from saved preferences and the stage's event id, one
 * shared report thread, and reports switched off by a foreign scope or a failing context and back
 * on with SCOPE_APP.
 */
package com.brivivel.android.app.analytics.keen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.Loopers;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.DaggerAppStageComponent;
import com.brivivel.android.app.model.ads.Advertisement;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
@RunWith(RobolectricTestRunner.class)
public class KeenHelperTest {

    private final BaseBrivivelApplication app = (BaseBrivivelApplication) RuntimeEnvironment.getApplication();

    private static List<ShadowLog.LogItem> events() {
        return ShadowLog.getLogsForTag("KeenClient");
    }

    private static String awaitEvent() throws InterruptedException {
        // Reports arrive later than the call that made them, so this keeps idling until the stub
        // has logged one, then returns the oldest entry.
        Loopers.idleUntil(() -> !events().isEmpty());
        return events().get(0).msg;
    }

    @Test
    public void adReportReachesTheClientWithBaseParamsAndWithoutNullPairs() throws Exception {
        // commit writes synchronously, so the ids are stored before the helper reads them for the
        // device, profile and attendee fields.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("device_id", "d1").putString("profile_id", "p1").putString("attendee_id", "a1").commit();
        Advertisement ad = new ObjectMapper().readValue(
                "{\"id\":\"ad1\",\"type\":\"banner\",\"targetId\":\"t1\"}", Advertisement.class);

        app.getAppStageComponent().keenHelper().reportAdsView(ad);

        // Keys print sorted because the stub merges properties into a TreeMap. adChecksum joins
        // the ad id and device id with a bar, so ad1 and d1 give ad1|d1, and event stays empty for
        // the app-stage helper.
        assertEquals("addEvent " + app.getPackageName() + " {action=ads.view, adChecksum=ad1|d1, adId=ad1,"
                        + " adType=banner, attendee=a1, build=v2.7.12.20, device=d1, event=, platform=Android,"
                        + " profile=p1, targetId=t1} to http://localhost:8080/ of KeenProject{projectId=local-project}",
                awaitEvent());
    }

    @Test
    public void eventStageHelperSendsItsEventId() throws Exception {
        // A component for stage app1 and event ev1 names the collection app1 and sends ev1 as its
        // event. No ids were saved in this test, so attendee prints null.
        DaggerAppStageComponent.builder().appStageModule(new AppStageModule(app, "app1", "ev1")).build()
                .keenHelper().reportViewTimeline();

        String event = awaitEvent();
        assertTrue(event, event.startsWith("addEvent app1 {action=view, attendee=null,"));
        assertTrue(event, event.contains(" event=ev1,"));
    }

    @Test
    public void helpersMadeAgainShareOneReportThread() {
        for (String eventId : new String[]{"ev1", "ev2"}) {
            DaggerAppStageComponent.builder().appStageModule(new AppStageModule(app, "app1", eventId)).build()
                    .keenHelper();
        }

        // Two components are built, but only one thread of this name may exist, so the helper's
        // handler thread is started once and reused.
        assertEquals(1, Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().equals("KeenReportHandlerThread")).count());
    }

    @Test
    public void helperOfAnotherScopeSendsNothing() throws Exception {
        KeenHelper helper = app.getAppStageComponent().keenHelper();
        // A scope other than the helper's makes the following report send nothing.
        BaseKeenHelper.initializeKeen(app, "eventScope");
        helper.reportViewTimeline();

        BaseKeenHelper.initializeKeen(app, BaseKeenHelper.SCOPE_APP);
        helper.reportFileView("file1");

        // The same helper posts in order, so a skipped report would have come before this one.
        assertTrue(awaitEvent().contains("action=file.view"));
        assertEquals(1, events().size());
    }

    @Test
    public void failedInitializationIsLoggedAndLeavesReportsOff() throws Exception {
        KeenHelper helper = app.getAppStageComponent().keenHelper();
        // This wrapper fails on getResources, so initialization logs its error through the pretty
        // logger and leaves reports off.
        BaseKeenHelper.initializeKeen(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                throw new Resources.NotFoundException("no keen keys");
            }
        }, BaseKeenHelper.SCOPE_APP);
        helper.reportViewTimeline();

        assertTrue(ShadowLog.getLogsForTag("PRETTYLOGGER").stream()
                .anyMatch(item -> item.msg.contains("Keen initialization error")));
        // Initializing again with the application turns reports back on. A count of one shows that
        // the report made while off was dropped, not held back.
        BaseKeenHelper.initializeKeen(app, BaseKeenHelper.SCOPE_APP);
        helper.reportFileView("file1");
        assertTrue(awaitEvent().contains("action=file.view"));
        assertEquals(1, events().size());
    }
}
