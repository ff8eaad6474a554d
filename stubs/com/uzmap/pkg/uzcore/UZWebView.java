package com.uzmap.pkg.uzcore;

import android.app.Activity;

import java.io.File;

/**
 * Stand-in for the app engine's web view (the engine is served by no registry): it holds the
 * Activity that the modules created on it run in, and turns script paths into files.
 */
public class UZWebView {

    private final Activity activity;

    public UZWebView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * "fs://a.png" names a.png in the app's files folder; any other path passes through.
     */
    public String makeRealPath(String path) {
        if (path != null && path.startsWith("fs://")) {
            return new File(activity.getFilesDir(), path.substring("fs://".length())).getPath();
        }
        return path;
    }
}
