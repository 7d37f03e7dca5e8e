/*
 * Opens the community browser from a Unity game. Each open method passes initCommunity the account
 * id, the nickname and a Runnable that chooses which browser page to show. initCommunity fills a
 * WeGamersSDKParams, installs it on the SDK singleton and initializes against
 * UnityPlayer.currentActivity. The Runnable runs only from the init-complete callback, so every
 * open call initializes the SDK again with fresh parameters before any page starts.
 */
package com.galnolio.minimaxlib;

import com.syvitia.android.WegamersSDK;
import com.syvitia.android.core.model.WeGamersSDKParams;
import com.unity3d.player.UnityPlayer;

/**
 * Minimax 社区SDK接口
 */
public class GameCommunity {
    public static void openCommunity(final String gameAccountId, final String nickName) {
        initCommunity(gameAccountId, nickName, new Runnable() {
            @Override
            public void run() {
                WegamersSDK.getInstance().startBrowser(UnityPlayer.currentActivity);
            }
        });
    }

    /**
     * topicId is captured by the Runnable and read only after initialization completes.
     */
    public static void openTopicCommunity(final String topicId, final String gameAccountId, final String nickName) {
        initCommunity(gameAccountId, nickName, new Runnable() {
            @Override
            public void run() {
                WegamersSDK.getInstance().startTopicBrowser(UnityPlayer.currentActivity, topicId);
            }
        });
    }

    public static void openPostCommunity(final String postId, final String gameAccountId, final String nickName) {
        initCommunity(gameAccountId, nickName, new Runnable() {
            @Override
            public void run() {
                WegamersSDK.getInstance().startBrowserSNSDetail(UnityPlayer.currentActivity, postId);
            }
        });
    }

    public static void initCommunity(String gameAccountId, String nickName, final Runnable runnable) {
        WeGamersSDKParams weGamersSDKParams = new WeGamersSDKParams();
        weGamersSDKParams.setGameAccountId(gameAccountId);
        weGamersSDKParams.setNickName(nickName);
        weGamersSDKParams.setSkinType(2);
        weGamersSDKParams.setLandscape(true);//是否横屏，true横屏
        weGamersSDKParams.setSdkId("YOUR_SDK_ID");//替换你的sdkId
        weGamersSDKParams.setSessionkey("YOUR_SESSION_KEY"); //替换你的sessionkey
        WegamersSDK.getInstance().setSdkParams(weGamersSDKParams);
        // The caller's Runnable runs only once onInitComplete fires, so a failed or pending
        // initialization never opens a browser.
        WegamersSDK.getInstance().initialize(UnityPlayer.currentActivity, new WegamersSDK.WGSDKInitListener() {
            @Override
            public void onInitComplete() {
                runnable.run();
            }

            // Entrance visibility reports are ignored.
            @Override
            public void onShowEntrance(boolean show) {
            }
        });
        // Red-dot message notifications are received but discarded.
        WegamersSDK.getInstance().setWGMsgReddotListener(new WegamersSDK.WGMsgReddotListener() {
            @Override
            public void onMsgReddot(boolean reddot) {
            }
        });
    }
}
