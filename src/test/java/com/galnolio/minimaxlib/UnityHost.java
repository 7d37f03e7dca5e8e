/*
 * Runs one GameCommunity call chosen by system properties, then prints the URL the opened browser
 * loaded and its orientation. The open property picks topic or post, and home for any other value
 * or when it is absent. id, account and nick pass through unchanged and are null when not given.
 * The started activity is built from the class named in its intent, so whatever screen the call
 * starts is the one inspected.
 */
package com.galnolio.minimaxlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import com.galnolio.minimax.resources.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part: calls GameCommunity as the game would, with the values given on the command
 * line, e.g. mvn -q test -Dtest=UnityHost -Dopen=topic -Did=42 -Daccount=p1 -Dnick=Ann
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void start() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        String id = System.getProperty("id");
        String account = System.getProperty("account");
        String nick = System.getProperty("nick");
        // For example, -Dopen=post -Did=7 prints a loaded URL whose path is post/7, followed by
        // the query parameters.
        switch (System.getProperty("open", "home")) {
            case "topic":
                GameCommunity.openTopicCommunity(id, account, nick);
                break;
            case "post":
                GameCommunity.openPostCommunity(id, account, nick);
                break;
            default:
                GameCommunity.openCommunity(account, nick);
        }
        Intent started = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
        Activity browser = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        WebView webView = browser.findViewById(R.id.webview);
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
        // Prints the word landscape for that constant, otherwise the raw orientation number.
        System.out.println("orientation: " + (browser.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? "landscape" : browser.getRequestedOrientation()));
    }
}
