/*
 * Checks TextUtil.getEllipsisText on a TextView whose width fits only the three dots.
 */
package com.jalnovo.savecomponent.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextUtilTest {

    /** A view narrower than "..." and the kept end of the name shows that end alone. */
    @Test
    public void aViewNarrowerThanTheKeptEndShowsTheEndAlone() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        int width = (int) view.getPaint().measureText("...");
        // The path's last 7 characters, ing.mhb, follow the dots even though the result is wider
        // than the given width.
        assertEquals("...ing.mhb", TextUtil.INSTANCE.getEllipsisText(view, width, "/sdcard/Whiteboard/Planning.mhb", 7));
    }
}
