package com.uzmap.pkg;

import android.app.Activity;

/**
 * Stand-in for the app engine's entrance activity (the engine is served by no registry): a plain
 * Activity that the app opens at launch.
 */
public class EntranceActivity extends Activity {
}
