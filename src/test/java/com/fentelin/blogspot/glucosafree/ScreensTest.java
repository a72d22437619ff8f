/*
 * Robolectric tests of the Help round trip from DatosC, the three store buttons and the ad banner
 * on DatosC and OpcionesC. storeLink clicks a button and returns the URI of the view intent it
 * starts. The banner test checks that the AdView, which measures itself 0 by 0, leaves each
 * neighbouring view a positive height, then runs each screen's lifecycle to the end.
 */
package com.fentelin.blogspot.glucosafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Help, the store links, the full-version screen and the ad banner, which leaves the screen its room. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String storeLink(Activity activity, String button) {
        App.click(activity, button);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData().toString();
    }

    @Test
    public void helpOpensFromTheResultsAndBothButtonsReturn() {
        DatosC datos = App.withRecords();
        // Two passes; each finishes the current DatosC, returns from HelpA with one of its buttons
        // and carries the new DatosC into the next pass.
        for (String button : new String[] {"Back", "Close"}) {
            App.click(datos, "Help");
            assertTrue(datos.isFinishing());
            HelpA help = App.next(datos, HelpA.class);
            App.click(help, button);
            assertTrue(help.isFinishing());
            datos = App.next(help, DatosC.class);
        }
    }

    @Test
    public void storeLinksOpenTheMarket() {
        perfilC start = Robolectric.buildActivity(perfilC.class).setup().get();
        // The start screen links to this app's own package id, while DatosC and
        // CaracteristicasFullC link to the glucosa id.
        assertEquals("market://details?id=com.fentelin.blogspot.glucosafree", storeLink(start, "Full version"));

        DatosC datos = App.withRecords();
        App.page(datos, 5);
        assertEquals("market://details?id=com.fentelin.blogspot.glucosa", storeLink(datos, "Get the full version"));

        CaracteristicasFullC full = Robolectric.buildActivity(CaracteristicasFullC.class).setup().get();
        assertTrue(full.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("market://details?id=com.fentelin.blogspot.glucosa", storeLink(full, "Get the full version"));
    }

    @Test
    public void theBannerIsAddedAndFollowsTheActivity() {
        // Only its side effect is used; the screens below are built fresh.
        App.withRecords();
        for (Class<? extends Activity> type : Arrays.asList(DatosC.class, OpcionesC.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            LinearLayout ads = screen.get().findViewById(R.id.layoutAds2);
            assertTrue(ads.getChildAt(0) instanceof AdView);
            LinearLayout screenViews = (LinearLayout) ads.getParent();
            for (int i = 1; i < screenViews.getChildCount(); i++) {
                assertTrue("view " + i + " of " + type.getSimpleName() + " has room", screenViews.getChildAt(i).getHeight() > 0);
            }
            // Drives the screen through pause, resume, stop and destroy, so any lifecycle handler
            // that throws fails the test.
            screen.pause().resume().pause().stop().destroy();
        }
    }
}
