/*
 * Checks under Robolectric that the one application object created from the manifest is a
 * DecoApplication that also runs BaseApplication's start-up. Both singletons point at it, the
 * service locator has its preference storage, the calendar folder sits under the pictures folder,
 * and a tracker exists.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torvovio.line.android.contents.deco.DecoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void oneApplicationRunsBothPartsStartUp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DecoApplication);
        // Deco's start-up
        assertSame(app, DecoApplication.Companion.getInstance());
        assertNotNull(ServiceLocator.INSTANCE.getPreferenceStorage());
        // FriendsBox's start-up
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, BaseApplication.getContext());
        // calendarDirectory is derived from picturesDirectory with a Friends_calendar folder and a
        // trailing slash appended.
        assertTrue(BaseApplication.calendarDirectory.startsWith(BaseApplication.picturesDirectory));
        assertTrue(BaseApplication.calendarDirectory.endsWith("/Friends_calendar/"));
        assertNotNull(((BaseApplication) app).getTracker());
    }
}
