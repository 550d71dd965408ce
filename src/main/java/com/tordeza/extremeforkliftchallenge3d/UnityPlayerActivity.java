/*
 * Adds nothing and inherits all behaviour from UnityPlayerNativeActivity under another class name.
 */
package com.tordeza.extremeforkliftchallenge3d;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {

}
