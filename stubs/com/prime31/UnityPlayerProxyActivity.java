// Stand-in for the Unity plug-in's proxy activity, which no registry serves: it only lets the app start.
package com.prime31;

import android.app.Activity;

public class UnityPlayerProxyActivity extends Activity {
}
