package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Stand-in for the app engine's module base class (the engine is served by no registry). The
 * engine creates a module on a web view and calls its jsmethod_ methods by name.
 */
public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    /**
     * The Activity that the web view runs in.
     */
    public Context context() {
        return webView.getActivity();
    }

    public void startActivity(Intent intent) {
        webView.getActivity().startActivity(intent);
    }

    public String makeRealPath(String path) {
        return webView.makeRealPath(path);
    }
}
