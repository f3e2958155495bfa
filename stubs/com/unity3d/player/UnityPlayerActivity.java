// Stand-in for Unity's UnityPlayerActivity, which comes with the Unity engine and is not rebuilt here:
// a plain Activity, so that MainActivity builds and runs without the engine. Left out of the jar.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here; Unity's version creates and shows the Unity player.
 */
public class UnityPlayerActivity extends Activity {
}
