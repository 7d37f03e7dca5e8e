/*
 * Keeps one shared set of player params and opens community pages in WebActivity. A caller stores
 * params with setSdkParams, then calls a start method. That method builds a URL from BASE_URL, the
 * page path and every param, and passes it to WebActivity as an intent extra. WebActivity reads
 * the same singleton's params again to choose its orientation, so params must be set before any
 * page opens.
 */
package com.syvitia.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.core.model.WeGamersSDKParams;
import com.syvitia.android.web.WebActivity;

/**
 * Entry of the community SDK: holds the params and opens community pages in {@link WebActivity}.
 */
public class WegamersSDK {
    public static final String BASE_URL = "https://community.example.com/";

    /**
     * Created when the class loads, so every getInstance call returns this one object and all
     * callers share its params.
     */
    private static final WegamersSDK INSTANCE = new WegamersSDK();

    private WeGamersSDKParams sdkParams;
    private WGMsgReddotListener msgReddotListener;

    public static WegamersSDK getInstance() {
        return INSTANCE;
    }

    public WeGamersSDKParams getSdkParams() {
        return sdkParams;
    }

    public void setSdkParams(WeGamersSDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    /**
     * Works on the params already set and contacts no server, so it completes at once.
     */
    public void initialize(Activity activity, WGSDKInitListener listener) {
        listener.onInitComplete();
    }

    public void setWGMsgReddotListener(WGMsgReddotListener listener) {
        this.msgReddotListener = listener;
    }

    public void startBrowser(Activity activity) {
        start(activity, "home");
    }

    public void startTopicBrowser(Activity activity, String topicId) {
        start(activity, "topic", topicId);
    }

    public void startBrowserSNSDetail(Activity activity, String postId) {
        start(activity, "post", postId);
    }

    /**
     * Each target string becomes one encoded path segment, so a slash inside an id stays in its
     * segment: ("post", "7/8") parses back as the two segments post and 7/8. sdkParams must
     * already be set, or the first getter call throws a NullPointerException.
     */
    private void start(Activity activity, String... target) {
        Uri.Builder builder = Uri.parse(BASE_URL).buildUpon();
        for (String segment : target) {
            builder.appendPath(segment);
        }
        // Number and flag params go as text, e.g. skin type 2 and landscape true become
        // skin_type=2 and landscape=true.
        builder.appendQueryParameter("sdk_id", sdkParams.getSdkId())
                .appendQueryParameter("session_key", sdkParams.getSessionkey())
                .appendQueryParameter("game_account_id", sdkParams.getGameAccountId())
                .appendQueryParameter("nick_name", sdkParams.getNickName())
                .appendQueryParameter("skin_type", String.valueOf(sdkParams.getSkinType()))
                .appendQueryParameter("landscape", String.valueOf(sdkParams.isLandscape()));
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, builder.build().toString());
        activity.startActivity(intent);
    }

    public interface WGSDKInitListener {
        void onInitComplete();

        void onShowEntrance(boolean show);
    }

    public interface WGMsgReddotListener {
        void onMsgReddot(boolean reddot);
    }
}
