package com.dorrobex.apiManagerLibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;

import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Example host: plays the app engine's part on a Robolectric device. It installs the app, creates
 * ApiManagerLibraryModule on a web view over EntranceActivity, and calls jsmethod_NAME for each
 * line "NAME {json}" of the file named by -Dcalls, printing every callback. Robolectric only
 * records what the app starts, so the host also runs each service that the module starts or
 * stops, and prints each activity that the app starts.
 *
 * mvn -q test -Dtest=ModuleHost -Dcalls=examples/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ModuleHost.ShadowWallpaperService.class)
public class ModuleHost {

    /**
     * Robolectric 4.18.1's own wallpaper shadow names a class that SDK 35 lacks, so this one keeps
     * the wallpaper as the device's wallpaper service would.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperService {
        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }

    /** The signing certificate that the host installs the app with. */
    static final byte[] CERTIFICATE = "nemocash example certificate".getBytes();

    EntranceActivity activity;
    UZWebView webView;
    ApiManagerLibraryModule module;
    /** Every activity that the app started, in order. */
    final List<Intent> activities = new ArrayList<>();
    /** The services that run, by class name. */
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    /** Installs the app as a device does and creates the module on its entrance activity. */
    static ModuleHost start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(CERTIFICATE)};
        ModuleHost host = new ModuleHost();
        host.activity = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        host.webView = new UZWebView(host.activity);
        host.module = new ApiManagerLibraryModule(host.webView);
        return host;
    }

    /** Calls jsmethod_NAME with the parameters and returns what it reported, once the system ran. */
    List<JSONObject> call(String name, String params) throws Exception {
        List<JSONObject> results = new ArrayList<>();
        UZModuleContext moduleContext = new UZModuleContext(new JSONObject(params), webView, results::add);
        module.getClass().getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, moduleContext);
        runSystem();
        return results;
    }

    /** Does the system's part: runs started and stopped services, and collects started activities. */
    void runSystem() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent = app.getNextStartedService(); intent != null; intent = app.getNextStartedService()) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent = app.getNextStoppedService(); intent != null; intent = app.getNextStoppedService()) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            activities.add(intent);
        }
    }

    @Test
    public void run() throws Exception {
        ModuleHost host = start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            String params = space < 0 ? "{}" : line.substring(space + 1);
            int seen = host.activities.size();
            System.out.println("> " + name + " " + params);
            for (JSONObject result : host.call(name, params)) {
                System.out.println("  callback " + result);
            }
            for (Intent intent : host.activities.subList(seen, host.activities.size())) {
                System.out.println("  started activity " + intent);
            }
        }
    }
}
