/*
 * Stand-in for AutoLayout's AutoLayoutActivity (not served by Maven Central): a plain Activity
 * that lays views out without AutoLayout's scaling.
 */
package com.zhy.autolayout;

import android.app.Activity;

public class AutoLayoutActivity extends Activity {
}
