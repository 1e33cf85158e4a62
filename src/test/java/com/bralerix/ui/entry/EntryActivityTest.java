/*
 * Builds EntryActivity through its full Robolectric lifecycle and checks that its window has a
 * decor view and that its application is the same object App.getContext() returns.
 */
package com.bralerix.ui.entry;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.bralerix.plugin.manager.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void startsThroughApp() {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        assertNotNull(activity.getWindow().getDecorView());
        assertSame(activity.getApplication(), App.getContext());
    }
}
