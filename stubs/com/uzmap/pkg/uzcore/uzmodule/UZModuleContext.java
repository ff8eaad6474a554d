package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

/**
 * Stand-in for the app engine's call context (the engine is served by no registry): the script's
 * parameters of one call, and the callback that hands each result back to the script.
 */
public class UZModuleContext {

    /**
     * What the host gives to receive the results; it may be called many times for one call.
     */
    public interface Callback {
        void onResult(JSONObject result);
    }

    private final JSONObject params;
    private final UZWebView webView;
    private final Callback callback;

    public UZModuleContext(JSONObject params, UZWebView webView, Callback callback) {
        this.params = params;
        this.webView = webView;
        this.callback = callback;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public boolean optBoolean(String name) {
        return params.optBoolean(name);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public String makeRealPath(String path) {
        return webView.makeRealPath(path);
    }

    public void callback(JSONObject result) {
        callback.onResult(result);
    }
}
