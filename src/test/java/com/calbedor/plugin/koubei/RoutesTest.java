/*
 * Checks that a route built by SchemaInvokeUtil opens the activity it names. The test starts the
 * local server, lets launchKoubeiList start an intent, takes that intent's data string and opens
 * it through StartProgram, then compares the opened activity's class.
 */
package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.content.Intent;

import com.calbedor.plugin.koubei.activity.KoubeiSeriesSpecMainActivity;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.StartProgram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void aRouteOfSchemaInvokeUtilOpensItsActivity() throws Exception {
        StartProgram.startServer();
        SchemaInvokeUtil.launchKoubeiList(RuntimeEnvironment.getApplication(), 0, 1, 101, 0, "星辰S5", "");
        // getNextStartedActivity removes and returns the intent that launchKoubeiList has just
        // started, and its data string is the route under test.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity opened = StartProgram.openRoute(route.getDataString());
        assertEquals(KoubeiSeriesSpecMainActivity.class, opened.getClass());
    }
}
