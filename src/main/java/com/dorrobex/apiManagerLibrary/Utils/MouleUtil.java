package com.dorrobex.apiManagerLibrary.Utils;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports results to the script: {"status": true, ...entries} on success, {"status": false,
 * "msg": ...} on error. Every report goes through, so one context may report many times.
 */
public class MouleUtil {

    public static void succes(UZModuleContext moduleContext) {
        succes(moduleContext, new HashMap<String, Object>(), true);
    }

    public static void succes(UZModuleContext moduleContext, Map<String, Object> ret, boolean status) {
        // A context that was never given (see MContentObserver) has nobody to report to.
        if (moduleContext == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            for (Map.Entry<String, Object> entry : ret.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.callback(result);
    }

    /**
     * A null msg sends the error without a message.
     */
    public static void error(UZModuleContext moduleContext, String msg) {
        Map<String, Object> ret = new HashMap<>();
        if (msg != null) {
            ret.put("msg", msg);
        }
        succes(moduleContext, ret, false);
    }

    public static void paramterError(UZModuleContext moduleContext) {
        error(moduleContext, "parameter error");
    }

    /**
     * The real path of a script path when it names a readable file, else "".
     */
    public static String getReadPath(UZModule module, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String realPath = module.makeRealPath(path);
        File file = new File(realPath);
        if (file.isFile() && file.canRead()) {
            return realPath;
        }
        return "";
    }
}
