/*
 * Holds the player's account id, nickname, skin type, orientation flag, SDK id and session key as
 * plain mutable fields. WegamersSDK.start copies each into a query parameter of the community URL,
 * and WebActivity reads landscape to pick the screen orientation. Unset strings stay null,
 * skinType defaults to 0 and landscape to false.
 */
package com.syvitia.android.core.model;

/**
 * What the SDK needs to open the community for one player.
 */
public class WeGamersSDKParams {
    private String gameAccountId;
    private String nickName;
    private int skinType;
    private boolean landscape;
    private String sdkId;
    private String sessionkey;

    public String getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(String gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public String getSdkId() {
        return sdkId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
