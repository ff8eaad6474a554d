/*
 * Drives the module end to end under Robolectric. Each test calls a job by name with JSON
 * parameters through the host, then checks the JSON reports that come back and what the job
 * touched: activities started, services, windows, and system settings. The host records every
 * started activity in host.activities and running services in host.services, so lastActivity reads
 * the most recent start. A job that reports nothing leaves the list empty. Packages added through
 * install exist only in the shadow package manager for the test that adds them.
 */
package com.dorrobex.apiManagerLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;

import com.dorrobex.apiManagerLibrary.service.FloatingViewService;
import com.dorrobex.apiManagerLibrary.service.PageControlService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * Each job of the module, called as the engine calls it, through the example host.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerLibraryModuleTest {

    private ModuleHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new host is made before each test, so the activity and service records start empty for
        // every test.
        host = ModuleHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Installs a package whose activity answers MAIN with the given category. */
    private ComponentName install(String packageName, boolean system, String category) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // FLAG_SYSTEM makes the package count as a system app for getApps and isSystemApp, as the
        // tests below expect; 0 makes it a user app.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // Only an activity whose filter pairs MAIN with CATEGORY_LAUNCHER counts as a launcher
        // entry. CATEGORY_DEFAULT installs a package without one, and CATEGORY_APP_MARKET marks
        // the package as a store.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    private Intent lastActivity() {
        // Fails with an index error when nothing has been started yet.
        return host.activities.get(host.activities.size() - 1);
    }

    private static JSONObject only(List<JSONObject> results) {
        // Fails unless the job reported exactly once, which catches both a second callback and a
        // silent job.
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static void assertError(String msg, List<JSONObject> results) {
        JSONObject result = only(results);
        // optBoolean defaults to true, so a report missing status fails as well. A null msg means
        // the report must carry no msg key, which is what MouleUtil.error sends for a null
        // message.
        assertFalse(result.optBoolean("status", true));
        assertEquals(msg, result.has("msg") ? result.optString("msg") : null);
    }

    @Test
    public void bringAppToFrontOpensThePageAndStopPageManagerStopsTheService() throws Exception {
        // With no packageName, the job opens the app's own entrance activity.
        assertTrue(only(host.call("bringAppToFront", "{}")).getBoolean("status"));
        assertEquals(new ComponentName(app, "com.uzmap.pkg.EntranceActivity"), lastActivity().getComponent());

        // A package alone opens that package's launcher activity, here com.example.other.Main.
        ComponentName other = install("com.example.other", false, Intent.CATEGORY_LAUNCHER);
        host.call("bringAppToFront", "{\"packageName\": \"com.example.other\"}");
        assertEquals(other, lastActivity().getComponent());

        // A package and a page together open that exact component.
        host.call("bringAppToFront", "{\"packageName\": \"com.example.other\", \"pageName\": \"com.example.other.Detail\"}");
        assertEquals(new ComponentName("com.example.other", "com.example.other.Detail"), lastActivity().getComponent());

        // The count is taken before the call, so the check shows that a page-only call starts
        // nothing.
        int opened = host.activities.size();
        host.call("bringAppToFront", "{\"pageName\": \"com.example.other.Detail\"}");
        assertEquals("a page without a package opens nothing", opened, host.activities.size());

        // The calls above left PageControlService running; stopPageManager must report success and
        // stop it.
        assertTrue(host.services.containsKey(PageControlService.class.getName()));
        assertTrue(only(host.call("stopPageManager", "{}")).getBoolean("status"));
        assertFalse(host.services.containsKey(PageControlService.class.getName()));
    }

    @Test
    public void openStartDecidesWhetherTheAppOpensAtBoot() throws Exception {
        // true is stored under openStart. The boot broadcast then reaches BootReceiver, which
        // starts PageControlService with start=startPage. After runSystem, the entrance must have
        // opened exactly once.
        host.call("openStart", "{\"bootOpenStart\": true}");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.runSystem();
        assertEquals(1, host.activities.size());
        assertEquals(new ComponentName(app, "com.uzmap.pkg.EntranceActivity"), lastActivity().getComponent());

        // With the flag false, a second boot starts nothing more, so the count stays at 1.
        host.call("openStart", "{\"bootOpenStart\": false}");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.runSystem();
        assertEquals(1, host.activities.size());
    }

    @Test
    public void getAppsListsLauncherEntries() throws Exception {
        // One system package has a launcher entry and one user package has none. The job must list
        // only the app itself and the system package: 2 entries.
        install("com.example.system", true, Intent.CATEGORY_LAUNCHER);
        install("com.example.service", false, Intent.CATEGORY_DEFAULT);
        JSONArray apps = only(host.call("getApps", "{}")).getJSONArray("appS");
        assertEquals(2, apps.length());
        for (int i = 0; i < apps.length(); i++) {
            JSONObject entry = apps.getJSONObject(i);
            boolean own = entry.getString("packageName").equals("com.nemocash");
            // The app's own entry names its entrance activity and is not a system app; the other
            // entry is the installed Main, with isSystemApp true.
            assertEquals(own ? "com.uzmap.pkg.EntranceActivity" : "com.example.system.Main", entry.getString("mainActivityName"));
            assertEquals(!own, entry.getBoolean("isSystemApp"));
        }
    }

    @Test
    public void moveAppToBack() throws Exception {
        // Success is reported, and the host activity's task has moved to the back.
        assertTrue(only(host.call("moveAppToBack", "{}")).getBoolean("status"));
        assertTrue(shadowOf(host.activity).isTaskMovedToBack());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenAndBarSizesAreInPixels() throws Exception {
        // xxhdpi is density 3, so the 360dp by 640dp screen is 1080 by 1920 px. The bars come out
        // as 72 px and 144 px, which is 24dp and 48dp scaled by 3.
        assertEquals(72, only(host.call("getStateViewHeight", "{}")).getInt("height"));
        assertEquals(144, only(host.call("getBottomViewHeight", "{}")).getInt("height"));
        // Width and height cover the whole display including the bars, and density is the scale
        // factor itself.
        JSONObject size = only(host.call("getScreenSize", "{}"));
        assertEquals(1080, size.getInt("width"));
        assertEquals(1920, size.getInt("height"));
        assertEquals(3.0, size.getDouble("density"), 0);
    }

    /** The package names that getInstallAppStores reports, in its order. */
    private List<String> storePackages() throws Exception {
        JSONArray stores = only(host.call("getInstallAppStores", "{}")).getJSONArray("stores");
        List<String> packages = new ArrayList<>();
        for (int i = 0; i < stores.length(); i++) {
            packages.add(stores.getJSONObject(i).getString("packageName"));
        }
        return packages;
    }

    @Test
    public void storesAreInstalledMarketsInOrderAndToEvaluateOpensOne() throws Exception {
        // Two known stores are installed without a market filter, plus one unknown app with
        // CATEGORY_APP_MARKET. The market app is listed first, then xiaomi before huawei, whatever
        // the install order.
        install("com.huawei.appmarket", false, Intent.CATEGORY_DEFAULT);
        install("com.xiaomi.market", false, Intent.CATEGORY_DEFAULT);
        install("com.example.store", false, Intent.CATEGORY_APP_MARKET);
        assertEquals(Arrays.asList("com.example.store", "com.xiaomi.market", "com.huawei.appmarket"), storePackages());

        // toEvaluate opens a market search for the app's own package, aimed at the chosen store
        // package.
        assertTrue(only(host.call("toEvaluate", "{\"packageName\": \"com.example.store\"}")).getBoolean("status"));
        assertEquals(Uri.parse("market://search?q=com.nemocash"), lastActivity().getData());
        assertEquals("com.example.store", lastActivity().getPackage());
    }

    @Test
    public void installAppStoresWithoutMarketAppsKeepsTheFixedOrder() throws Exception {
        // These are installed baidu first, yet come back qihoo first, so the order of known stores
        // is fixed by the module and not by installation.
        install("com.baidu.appsearch", false, Intent.CATEGORY_DEFAULT);
        install("com.qihoo.appstore", false, Intent.CATEGORY_DEFAULT);
        assertEquals(Arrays.asList("com.qihoo.appstore", "com.baidu.appsearch"), storePackages());
    }

    @Test
    public void addShortcutRequestsAPinnedShortcut() throws Exception {
        // The shortcut is requested as pinned, and the test expects it to be pinned right after
        // the call, with its short label readable back.
        assertTrue(only(host.call("addShortcut", "{\"shortName\": \"Nemo\"}")).getBoolean("status"));
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Nemo", pinned.get(0).getShortLabel().toString());

        // Without shortName, the job reports this error instead of pinning.
        assertError("shortName is empty", host.call("addShortcut", "{}"));
    }

    @Test
    public void floatingWindowShowsReportsAndGoesAway() throws Exception {
        // rect sets the window's position and size in px, text its label and colour, and
        // background its fill. The first report, with action open, arrives during the call.
        List<JSONObject> reports = host.call("addFloadWindow", "{\"rect\": {\"x\": 10, \"y\": 20, \"w\": 200, \"h\": 80},"
                + " \"text\": {\"content\": \"Nemo\", \"color\": \"#fff\"}, \"background\": {\"color\": \"#1e88e5\"}}");
        assertEquals("open", only(reports).getString("action"));
        // The window belongs to FloatingViewService, so the button is found among that service's
        // window views, as the last one added.
        Service service = host.services.get(FloatingViewService.class.getName()).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        Button button = (Button) windows.getViews().get(windows.getViews().size() - 1);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
        // The layout params take rect as given: x 10, y 20, width 200, height 80.
        assertEquals(Arrays.asList(10, 20, 200, 80), Arrays.asList(params.x, params.y, params.width, params.height));
        assertEquals("Nemo", button.getText().toString());
        // #fff is the short form of white, and #1e88e5 is parsed as plain RGB.
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals(Color.rgb(0x1e, 0x88, 0xe5), ((ColorDrawable) button.getBackground()).getColor());

        // Each event adds a report to the same list the first call returned: the click gives
        // report 1 and the drag gives report 2.
        button.performClick();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 195, 0));
        assertEquals("click", reports.get(1).getString("action"));
        assertEquals("move", reports.get(2).getString("action"));
        // The drag from (100,200) to (110,195) is a change of (+10,-5). Added to the start at
        // (10,20), it moves the window to (20,15).
        JSONObject location = reports.get(2).getJSONObject("location");
        assertEquals(20, location.getInt("x"));
        assertEquals(15, location.getInt("y"));

        // A second call reuses the open window and sends no open report. Because rect is missing,
        // the same params are reset to the defaults 0, 0, 50, 50.
        List<JSONObject> again = host.call("addFloadWindow", "{\"move\": false}");
        assertTrue("the window opens once", again.isEmpty());
        assertEquals(Arrays.asList(0, 0, 50, 50), Arrays.asList(params.x, params.y, params.width, params.height));
        // The same drag as before now adds nothing to the second call's list, because move is
        // false.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 195, 0));
        assertTrue("a window that may not move reports no move", again.isEmpty());

        // Removing reports success and takes the button out of the service's window manager.
        assertTrue(only(host.call("removeFloadWindow", "{}")).getBoolean("status"));
        assertFalse(windows.getViews().contains(button));
    }

    @Test
    public void checkFloadPermission() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        // The overlay answer is reported under permission, not status, and follows the setting
        // both ways.
        assertFalse(only(host.call("checkFloadPermission", "{}")).getBoolean("permission"));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(only(host.call("checkFloadPermission", "{}")).getBoolean("permission"));
    }

    @Test
    public void gpsStatusAndListener() throws Exception {
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS on reports success; GPS off reports an error with no msg.
        assertTrue(only(host.call("getGpsStatus", "{}")).getBoolean("status"));
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertError(null, host.call("getGpsStatus", "{}"));

        // Registering reports nothing yet. Each later provider change adds one report to this same
        // list: on, then off.
        List<JSONObject> reports = host.call("setGpsListener", "{}");
        assertTrue(reports.isEmpty());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).getBoolean("status"));
        assertFalse(reports.get(1).getBoolean("status"));
    }

    @Test
    public void checkNotificationPermission() throws Exception {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Disabled notifications give an error with no msg; enabled ones report status true.
        assertError(null, host.call("checkNotificationPermission", "{}"));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        assertTrue(only(host.call("checkNotificationPermission", "{}")).getBoolean("status"));
    }

    @Test
    public void settingsPages() throws Exception {
        // The detail page is aimed at the app's own package through a package: URI; the general
        // settings page carries only its action.
        host.call("gotoAppDetail", "{}");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, lastActivity().getAction());
        assertEquals(Uri.parse("package:com.nemocash"), lastActivity().getData());
        host.call("gotoSysSetPage", "{}");
        assertEquals(Settings.ACTION_SETTINGS, lastActivity().getAction());
    }

    @Test
    public void getDeviceInfo() throws Exception {
        // The Build fields are reported unchanged under their own keys.
        JSONObject info = only(host.call("getDeviceInfo", "{}"));
        assertEquals(Build.DEVICE, info.getString("device"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.PRODUCT, info.getString("product"));
        assertEquals(Build.CPU_ABI, info.getString("cpuAbi"));
        assertEquals(35, info.getInt("sdkVersion"));
    }

    @Test
    public void getDeviceDbmGivesOneEntryPerRadioType() throws Exception {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // With no cell info at all, the job reports getDbm error.
        assertError("getDbm error", host.call("getDeviceDbm", "{}"));

        // Two GSM cells at -101 and -85 and one LTE cell. The result keeps one entry per radio
        // type, and for GSM that entry is -85, the value of the later cell.
        shadowOf(telephony).setAllCellInfo(Arrays.asList(
                CellInfoGsmBuilder.newBuilder().setCellSignalStrength(new CellSignalStrengthGsm(-101, 0, 0)).build(),
                CellInfoLteBuilder.newBuilder().setCellSignalStrength(new CellSignalStrengthLte(-70, -95, -10, 10, 5, 1)).build(),
                CellInfoGsmBuilder.newBuilder().setCellSignalStrength(new CellSignalStrengthGsm(-85, 0, 0)).build()));
        JSONArray dbms = only(host.call("getDeviceDbm", "{}")).getJSONArray("dbms");
        assertEquals(2, dbms.length());
        for (int i = 0; i < dbms.length(); i++) {
            JSONObject entry = dbms.getJSONObject(i);
            // The LTE value expected is -95, the constructor's second argument, not -70, the
            // first.
            assertEquals(entry.getString("type").equals("gsm") ? -85 : -95, entry.getInt("value"));
        }
    }

    @Test
    public void getSimInfo() throws Exception {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Every TelephonyManager value is set to something distinct, so a swapped key would show.
        // The report keys networkCountroy and simCountroy are spelled as the module sends them.
        shadowOf(telephony).setLine1Number("+8613800000000");
        shadowOf(telephony).setNetworkOperatorName("Net");
        shadowOf(telephony).setNetworkOperator("46000");
        shadowOf(telephony).setNetworkCountryIso("cn");
        shadowOf(telephony).setSimCountryIso("hk");
        shadowOf(telephony).setSimOperatorName("Sim");
        shadowOf(telephony).setSimSerialNumber("8986");
        shadowOf(telephony).setSimOperator("46001");
        JSONObject sim = only(host.call("getSimInfo", "{}"));
        assertEquals("+8613800000000", sim.getString("phoneNumber"));
        assertEquals("Net", sim.getString("operatorName"));
        assertEquals("46000", sim.getString("networkOperator"));
        assertEquals("cn", sim.getString("networkCountroy"));
        assertEquals("hk", sim.getString("simCountroy"));
        assertEquals("Sim", sim.getString("simOperatorName"));
        assertEquals("8986", sim.getString("simNo"));
        assertEquals("46001", sim.getString("operator"));
    }

    @Test
    public void isSystemApp() throws Exception {
        // Without packageName, the job reports an error with no msg.
        assertError(null, host.call("isSystemApp", "{}"));
        install("com.example.system", true, Intent.CATEGORY_LAUNCHER);
        assertTrue(only(host.call("isSystemApp", "{\"packageName\": \"com.example.system\"}")).getBoolean("status"));
        // An installed system package reports status true, and an unknown one reports not found
        // app.
        assertError("not found app", host.call("isSystemApp", "{\"packageName\": \"com.example.none\"}"));
    }

    @Test
    public void getSignature() throws Exception {
        // The secure setting is put before the call because one of the reported fields is checked
        // against it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        JSONObject signature = only(host.call("getSignature", "{}"));
        assertEquals("C5:18:8D:A7:9C:92:DB:B8:5C:07:75:A8:97:F9:3C:F1:64:07:8A:E9:", signature.getString("sha1"));
        assertEquals(ExtUtil.RESULT_ERROR_UN_KNOWN, signature.getString("md5"));
        assertEquals("a1b2c3", signature.getString("sha256"));
        // An unknown package reports no found app.
        assertError("no found app", host.call("getSignature", "{\"packageName\": \"com.example.none\"}"));
    }

    @Test
    @Config(shadows = ModuleHost.ShadowWallpaperService.class)
    public void setWallpaperFromAnImageFile() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "wall.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(only(host.call("setWallpaper", "{\"imgPath\": \"fs://wall.png\"}")).getBoolean("status"));
        // The shadow service keeps the bitmap it was given, so a width of 8 shows that the decoded
        // image was passed on.
        assertEquals(8, ModuleHost.ShadowWallpaperService.wallpaper.getWidth());

        // A path to a file that does not exist reports this error.
        assertError("image is not found", host.call("setWallpaper", "{\"imgPath\": \"fs://none.png\"}"));
    }

    @Test
    public void installAndUninstallOpenTheSystemScreens() throws Exception {
        // Before the file exists, the job reports file not found.
        assertError("file not found", host.call("installApk", "{\"apkPath\": \"fs://app.apk\"}"));
        File apk = new File(app.getFilesDir(), "app.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Two bytes are enough, since the check below reads only the size, 2, back through the
            // provider.
            out.write("PK".getBytes());
        }
        // An install that starts reports nothing, so the list stays empty.
        assertTrue(host.call("installApk", "{\"apkPath\": \"fs://app.apk\"}").isEmpty());
        assertEquals(Intent.ACTION_VIEW, lastActivity().getAction());
        Uri data = lastActivity().getData();
        // The APK is shared through the app's file provider as a content URI with a read grant,
        // and the provider must resolve that URI back to the written file.
        assertEquals("content://com.nemocash.fileprovider", data.getScheme() + "://" + data.getAuthority());
        assertTrue((lastActivity().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor file = app.getContentResolver().query(data, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("the provider finds the package", 2, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("application/vnd.android.package-archive", lastActivity().getType());

        // unInstallApk needs packageName. With it, the job opens the system delete screen for that
        // package and reports nothing.
        assertError("parameter error", host.call("unInstallApk", "{}"));
        assertTrue(host.call("unInstallApk", "{\"packageName\": \"com.example.other\"}").isEmpty());
        assertEquals(Intent.ACTION_DELETE, lastActivity().getAction());
        assertEquals(Uri.parse("package:com.example.other"), lastActivity().getData());
    }
}
