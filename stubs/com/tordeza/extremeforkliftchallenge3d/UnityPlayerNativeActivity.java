package com.tordeza.extremeforkliftchallenge3d;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, which is outside code and not rebuilt here: an
 * empty screen where the game would render.
 */
public class UnityPlayerNativeActivity extends Activity {

}
