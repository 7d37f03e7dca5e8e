/*
 * Checks the workaround's keyboard detection and content resizing by faking the visible window
 * height. The content view reports a visible frame of visibleHeight. Each layout call sets that
 * height, fires a global layout pass and returns the height the workaround gave the content, while
 * the listener records what it was told. setUp takes full from a pass with an oversized visible
 * height, which must report the keyboard closed.
 */
package com.syvitia.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AndroidBug5497WorkaroundTest {
    private int visibleHeight;
    private Boolean keyboardShown;
    private View content;
    private AndroidBug5497Workaround workaround;
    /** The shown height, taken from a pass with the keyboard closed. */
    private int full;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 100, visibleHeight);
            }
        };
        activity.setContentView(content);
        workaround = AndroidBug5497Workaround.assistActivity(activity, new AndroidBug5497Workaround.Listener() {
            @Override
            public void onkeyboardState(boolean isShow) {
                keyboardShown = isShow;
            }
        });
        full = layout(100000);
        assertEquals(Boolean.FALSE, keyboardShown);
    }

    /** Runs a layout pass with the given visible height and returns the height set on the content. */
    private int layout(int visible) {
        visibleHeight = visible;
        // Cleared before every pass, so a pass that never calls the listener leaves null, which
        // the last test relies on.
        keyboardShown = null;
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        return content.getLayoutParams().height;
    }

    @Test
    public void portraitKeyboardCountsPastAThirdAndResetViewRestores() {
        // In portrait, a shrink by more than a third counts as the keyboard: if full were 900,
        // visible 599 is shown and sets height 599, while 600 is closed and gives back 900.
        assertEquals(full - full / 3 - 1, layout(full - full / 3 - 1));
        assertEquals(Boolean.TRUE, keyboardShown);
        assertEquals(full, layout(full - full / 3));
        assertEquals(Boolean.FALSE, keyboardShown);
        layout(full / 2);
        workaround.resetView();
        assertEquals(full, content.getLayoutParams().height);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeKeyboardCountsPastHalf() {
        // In landscape the same 599 still counts as closed; only below half, at 449, is it shown.
        assertEquals(full, layout(full - full / 3 - 1));
        assertEquals(Boolean.FALSE, keyboardShown);
        assertEquals(full / 2 - 1, layout(full / 2 - 1));
        assertEquals(Boolean.TRUE, keyboardShown);
    }

    @Test
    public void noResizeStillTellsAndDisagreeingScreenSkipsThePass() {
        // Without resizing, the height stays full even at half visible, but the listener still
        // hears that the keyboard is shown.
        workaround.setCanResize(false);
        assertEquals(full, layout(full / 2));
        assertEquals(Boolean.TRUE, keyboardShown);

        // The screen listener reports landscape while the activity's configuration is portrait;
        // the pass then changes nothing and calls no listener.
        workaround.setScreenListener(new AndroidBug5497Workaround.OnScreenListener() {
            @Override
            public boolean isLandscape() {
                return true;
            }
        });
        layout(full);
        assertNull(keyboardShown);
    }
}
