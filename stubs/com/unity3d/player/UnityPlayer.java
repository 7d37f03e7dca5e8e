// Stand-in for Unity's player class: the Unity engine brings the real one into the game, and this
// plug-in reads only its current activity. Left out of the built jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
