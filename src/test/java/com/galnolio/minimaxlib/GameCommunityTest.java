/*
 * Drives GameCommunity as the game would and checks the WebActivity it starts. Each test sets
 * UnityPlayer.currentActivity to a bare activity, calls a GameCommunity method and takes the
 * intent that activity started. It then builds WebActivity from that intent and inspects the
 * loaded URL, the orientation, the buttons or the registered receivers.
 */
package com.galnolio.minimaxlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.galnolio.minimax.resources.R;
import com.syvitia.android.WegamersSDK;
import com.syvitia.android.core.model.WeGamersSDKParams;
import com.syvitia.android.web.WebActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameCommunityTest {
    @Before
    public void setUp() {
        // GameCommunity starts the browser from this activity, so it must exist before each call;
        // its shadow records the started intent.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the browser that the call started, as Android would. */
    private static ActivityController<WebActivity> startedBrowser() {
        // Takes the next intent started from currentActivity and runs WebActivity's create, start
        // and resume with it, so onCreate loads that intent's URL.
        return Robolectric.buildActivity(WebActivity.class,
                shadowOf(UnityPlayer.currentActivity).getNextStartedActivity()).setup();
    }

    private static Uri loadedPage(WebActivity browser) {
        WebView webView = browser.findViewById(R.id.webview);
        // Checks the parameters that every open call shares, then returns the page so each test
        // can check its own path.
        Uri page = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("p1", page.getQueryParameter("game_account_id"));
        assertEquals("Ann Lee", page.getQueryParameter("nick_name"));
        assertEquals("YOUR_SDK_ID", page.getQueryParameter("sdk_id"));
        return page;
    }

    @Test
    public void openCommunityLoadsHome() {
        GameCommunity.openCommunity("p1", "Ann Lee");
        assertTrue(loadedPage(startedBrowser().get()).toString().startsWith(WegamersSDK.BASE_URL + "home?"));
    }

    @Test
    public void openTopicCommunityLoadsTopic() {
        GameCommunity.openTopicCommunity("42", "p1", "Ann Lee");
        assertEquals(Arrays.asList("topic", "42"), loadedPage(startedBrowser().get()).getPathSegments());
    }

    @Test
    public void openPostCommunityLoadsPost() {
        GameCommunity.openPostCommunity("7/8", "p1", "Ann Lee");
        // The slash in 7/8 stays inside one segment because the SDK encodes each path segment, so
        // the path has two segments, not three.
        assertEquals(Arrays.asList("post", "7/8"), loadedPage(startedBrowser().get()).getPathSegments());
    }

    @Test
    public void initCommunitySetsParamsAndRunsRunnable() {
        final boolean[] ran = {false};
        // The runnable must run before initCommunity returns, since ran is read right after the
        // call.
        GameCommunity.initCommunity("p2", "Bo", new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        assertTrue(ran[0]);
        WeGamersSDKParams params = WegamersSDK.getInstance().getSdkParams();
        assertEquals("p2", params.getGameAccountId());
        assertEquals("Bo", params.getNickName());
        assertEquals(2, params.getSkinType());
        assertTrue(params.isLandscape());
        assertEquals("YOUR_SESSION_KEY", params.getSessionkey());
    }

    @Test
    public void browserShowsLoadingThenGoesBackThenCloses() {
        GameCommunity.openCommunity("p1", "Ann Lee");
        WebActivity browser = startedBrowser().get();
        // openCommunity is expected to set landscape in the params, which makes WebActivity
        // request landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());
        WebView webView = browser.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        View loading = browser.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Calls onPageFinished on the client that WebActivity installed, as a finished load would,
        // which hides the loading view.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, loading.getVisibility());

        // With two history entries the first back click goes back once and leaves the screen open;
        // with one entry left, the second click finds no earlier page and finishes.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(WegamersSDK.BASE_URL + "topic/1");
        browser.findViewById(R.id.back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.findViewById(R.id.back).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void browserCloseClosesAndDestroyUnregistersTheKeyboardWorkaround() {
        GameCommunity.openCommunity("p1", "Ann Lee");
        ActivityController<WebActivity> browser = startedBrowser();
        ShadowApplication application = shadowOf(browser.get().getApplication());
        // The keyboard workaround registers one receiver while the screen lives; destroying
        // through the controller runs onDestroy, which must remove it.
        assertEquals(1, application.getRegisteredReceivers().size());
        browser.get().findViewById(R.id.close).performClick();
        assertTrue(browser.get().isFinishing());
        browser.destroy();
        assertTrue(application.getRegisteredReceivers().isEmpty());
    }
}
