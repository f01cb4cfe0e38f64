/*
 * Builds LoginActivity without running its lifecycle, only to call
 * BaseActivity.compareVersionNames. It checks that the method returns -1, 0 or 1 as the first
 * version is older, equal or newer. "1.9" against "1.10" gives -1 because 9 < 10 as numbers,
 * although "1.9" sorts after "1.10" as text.
 */
package com.niit.engageftc.engagement.ui.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VersionCompareTest {

    /** Versions compare part by part as numbers, and a longer equal-prefix version is newer. */
    @Test
    public void comparesPartsNumerically() {
        BaseActivity screen = Robolectric.buildActivity(LoginActivity.class).get();
        assertEquals(0, screen.compareVersionNames("1.0", "1.0"));
        assertEquals(-1, screen.compareVersionNames("1.9", "1.10"));
        assertEquals(1, screen.compareVersionNames("1.10", "1.9"));
        assertEquals(1, screen.compareVersionNames("2.0", "1.9.9"));
        assertEquals(-1, screen.compareVersionNames("1.0", "1.0.1"));
    }
}
