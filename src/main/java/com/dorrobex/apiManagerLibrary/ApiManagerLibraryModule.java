/*
 * Exposes device and app operations to the hosting web page as jsmethod_ entry points, each
 * reading its arguments from the UZModuleContext and answering through MouleUtil's succes, error
 * or paramterError calls. Most methods are thin: they build an Intent or query a system service,
 * then hand off to helpers inherited from the superclasses for store lookup, signal strengths,
 * digest formatting, permission checks, installing and uninstalling. Two services are driven by
 * intent: PageControlService is started or stopped directly, while FloatingViewService gets its
 * caller context through a static field set just before startService. Several methods cast
 * context() to Activity, so they work only when the module runs inside an Activity.
 */
package com.dorrobex.apiManagerLibrary;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dorrobex.apiManagerLibrary.Utils.MouleUtil;
import com.dorrobex.apiManagerLibrary.Utils.SPUtil;
import com.dorrobex.apiManagerLibrary.Utils.ViewUtil;
import com.dorrobex.apiManagerLibrary.service.FloatingViewService;
import com.dorrobex.apiManagerLibrary.service.PageControlService;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiManagerLibraryModule extends PermissionModule {

    public ApiManagerLibraryModule(UZWebView webView) {
        super(webView);
    }


    /**
     * 返回打开页面的方法
     *
     * @param moduleContext
     */
    public void jsmethod_bringAppToFront(UZModuleContext moduleContext) {
        // Neither name is checked here; both are forwarded to PageControlService as extras, with
        // "start" set to "startPage" to mark what kind of request this is.
        String packageName = moduleContext.optString("packageName");
        String pageName = moduleContext.optString("pageName");
        Intent intent = new Intent(context(), PageControlService.class);
        intent.putExtra("start", "startPage");
        intent.putExtra("packageName", packageName);
        intent.putExtra("pageName", pageName);
        // The service is started, not bound, so the success reply below goes out before the
        // service has acted on the request.
        context().startService(intent);
        MouleUtil.succes(moduleContext);
    }

    /**
     * 关闭监听服务
     *
     * @param moduleContext
     */
    public void jsmethod_stopPageManager(UZModuleContext moduleContext) {
        Intent intent = new Intent(context(), PageControlService.class);
        // Stopping a service that is not running is allowed, so this reports success either way.
        context().stopService(intent);
        MouleUtil.succes(moduleContext);
    }

    /**
     * 设置开机启动方法
     *
     * @param moduleContext
     */
    public void jsmethod_openStart(UZModuleContext moduleContext) {
        // Stores the flag under "openStart", which BootReceiver reads at boot. A missing argument
        // stores false.
        boolean bootOpenStart = moduleContext.optBoolean("bootOpenStart");
        SPUtil.getInstance(context()).putBoolean("openStart", bootOpenStart);
        MouleUtil.succes(moduleContext);
    }

    /**
     * 获取所有的app信息方法
     *
     * @param moduleContext
     */
    public void jsmethod_getApps(UZModuleContext moduleContext) {
        // Lists launcher activities, not packages: an app with two launcher activities appears
        // twice, once per activity name.
        PackageManager packageManager = context().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);
        JSONArray appS = new JSONArray();
        for (int i = 0, len = resolveInfos.size(); i < len; i++) {
            JSONObject jsonObject = new JSONObject();
            String packageName = resolveInfos.get(i).activityInfo.packageName;
            String mainActivityName = resolveInfos.get(i).activityInfo.name;
            boolean isSystemApp = false;
            try {
                // If the package disappears between the query and this lookup, the exception is
                // caught, isSystemApp stays false and the entry is still added.
                PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
                if (pi != null && pi.applicationInfo != null) {
                    // FLAG_SYSTEM is one bit of the flags field, so it is tested with a mask
                    // rather than compared for equality.
                    isSystemApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("packageName", packageName);
                jsonObject.put("mainActivityName", mainActivityName);
                jsonObject.put("isSystemApp", isSystemApp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is appended even if one of the puts above failed, so an entry can lack
            // fields.
            appS.put(jsonObject);
        }
        Map<String, Object> ret = new HashMap<>();
        // All entries go back as one JSON array under "appS".
        ret.put("appS", appS);

        MouleUtil.succes(moduleContext, ret, true);
    }

    /**
     * 返回home
     *
     * @param moduleContext
     */
    public void jsmethod_moveAppToBack(UZModuleContext moduleContext) {
        ((Activity) context()).moveTaskToBack(true);
        // moveTaskToBack(true) on the line above sends the whole task to the background whichever
        // activity is on top.
        MouleUtil.succes(moduleContext);
    }

    /**
     * 获取状态栏的高度
     *
     * @param moduleContext
     */
    public void jsmethod_getStateViewHeight(UZModuleContext moduleContext) {
        // Needs the Activity cast because ViewUtil measures the status bar from an Activity; the
        // navigation bar lookup below needs only a Context.
        int statusBarHeight = ViewUtil.getStatusBarHeight((Activity) context());
        Map<String, Object> ret = new HashMap<>();
        ret.put("height", statusBarHeight);
        MouleUtil.succes(moduleContext, ret, true);
    }

    /**
     * 获取导航栏高度
     *
     * @param moduleContext
     */
    public void jsmethod_getBottomViewHeight(UZModuleContext moduleContext) {
        int navigationBarHeight = ViewUtil.getNavigationBarHeight(context());
        Map<String, Object> ret = new HashMap<>();
        ret.put("height", navigationBarHeight);
        MouleUtil.succes(moduleContext, ret, true);

    }

    /**
     * 打开市场的app详情
     *
     * @param moduleContext
     */
    public void jsmethod_toEvaluate(UZModuleContext moduleContext) {
        // packageName does not choose which app is shown: storeAppDetail always searches the store
        // for this app's own package and uses packageName only to pick the store app that handles
        // the search.
        String packageName = moduleContext.optString("packageName");
        storeAppDetail(packageName);
        MouleUtil.succes(moduleContext);
    }

    public void jsmethod_getInstallAppStores(UZModuleContext moduleContext) {
        // The array lists only store apps that are installed, in the order getInstallAppMarkets
        // ranks them.
        JSONArray stores = getInstallMarkets();
        Map<String, Object> ret = new HashMap<>();
        ret.put("stores", stores);

        MouleUtil.succes(moduleContext, ret, true);

    }

    public void jsmethod_addShortcut(UZModuleContext moduleContext) {
        final String shortName = moduleContext.optString("shortName");

        // An empty label is rejected before either platform path is tried.
        if (TextUtils.isEmpty(shortName)) {
            MouleUtil.error(moduleContext, "shortName is empty");
            return;
        }
        // From Android 8 shortcuts are pinned through ShortcutManager; older launchers take an
        // INSTALL_SHORTCUT broadcast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = (ShortcutManager) context().getSystemService(Context.SHORTCUT_SERVICE);
            if (null != shortcutManager && shortcutManager.isRequestPinShortcutSupported()) {
                Intent shortcutInfoIntent = new Intent(context(), EntranceActivity.class);
                shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
                // The id is fixed at "entrance", so every request describes the same shortcut id
                // rather than adding a new one.
                ShortcutInfo info = new ShortcutInfo.Builder(context(), "entrance")
                        .setShortLabel(shortName)
                        .setIntent(shortcutInfoIntent)
                        .build();

                Intent intent = new Intent(context(), EntranceActivity.class);
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The system shows the user a confirmation; the IntentSender is fired only if the
                // pin is accepted.
                shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
                // Success here means the request was made, not that the user accepted it.
                MouleUtil.succes(moduleContext);
            } else {
                MouleUtil.error(moduleContext, "android o no support");
            }

        } else {  //8.0以下

            // This broadcast has no reply, so success is reported whether or not the launcher
            // acted on it.
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            //不允许重复创建
            intent.putExtra("duplicate", false);
            //这要创建的快捷图标标题
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortName);
            // The shortcut opens EntranceActivity as a main launcher entry, the same target as the
            // Android 8 path.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.setClass(context(), EntranceActivity.class);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
            context().sendBroadcast(intent);
            MouleUtil.succes(moduleContext);
        }
    }

    /**
     * 添加悬浮窗
     *
     * @param moduleContext
     */
    public void jsmethod_addFloadWindow(UZModuleContext moduleContext) {
        // The caller context is handed over through a static field, so it must be set before
        // startService; a second call overwrites the first. This method itself sends no reply.
        FloatingViewService.parameter = moduleContext;
        Intent intent = new Intent(context(), FloatingViewService.class);
        context().startService(intent);
    }

    /**
     * 移除悬浮窗
     *
     * @param moduleContext
     */
    public void jsmethod_removeFloadWindow(UZModuleContext moduleContext) {
        Intent intent = new Intent(context(), FloatingViewService.class);
        context().stopService(intent);
        MouleUtil.succes(moduleContext);
    }

    public void jsmethod_checkFloadPermission(UZModuleContext moduleContext) {
        // Unlike the GPS and notification checks, the answer is always a success carrying a
        // "permission" boolean.
        boolean hasPermission = checkPermission(context());
        Map<String, Object> ret = new HashMap<>();
        ret.put("permission", hasPermission);
        MouleUtil.succes(moduleContext, ret, true);
    }

    /**
     * 设置GPS监听
     *
     * @param moduleContext
     */
    public void jsmethod_setGpsListener(UZModuleContext moduleContext) {
        // Watches the secure setting that lists allowed location providers; false means changes
        // under child URIs are not reported.
        Uri uri = Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // With a null Handler, onChange runs on a binder thread instead of being posted to a
        // looper.
        ContentObserver mGpsMonitor = new MContentObserver(null, moduleContext);

        // Each call registers another observer and none is removed here, so after two calls every
        // setting change answers both contexts.
        context().getContentResolver().registerContentObserver(uri, false, mGpsMonitor);
    }


    /**
     * 检查gps状态
     *
     * @param moduleContext
     */
    public void jsmethod_getGpsStatus(UZModuleContext moduleContext) {
        LocationManager locationManager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on does not count.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gps) {
            MouleUtil.succes(moduleContext);
        } else {
            // Disabled GPS is reported as an error with no message rather than as a success
            // carrying false.
            MouleUtil.error(moduleContext, null);
        }
    }

    /**
     * 检查通知权限
     *
     * @param moduleContext
     */
    public void jsmethod_checkNotificationPermission(UZModuleContext moduleContext) {

        boolean enabled = notificationPermissionCheck(context());

        if (enabled) {
            MouleUtil.succes(moduleContext);
        } else {
            // As with GPS, a missing permission is an error with a null message.
            MouleUtil.error(moduleContext, null);
        }
    }

    /**
     * 查看自己app详情
     *
     * @param moduleContext
     */
    public void jsmethod_gotoAppDetail(UZModuleContext moduleContext) {
        gotoAppDetail();
        MouleUtil.succes(moduleContext);
    }

    /**
     * 打开系统设置页面
     *
     * @param moduleContext
     */
    public void jsmethod_gotoSysSetPage(UZModuleContext moduleContext) {
        openSeting();
        MouleUtil.succes(moduleContext);
    }

    public void jsmethod_getDeviceInfo(UZModuleContext moduleContext) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each put has its own try, so one failing key does not drop the ones after it.
            jsonObject.put("device", android.os.Build.DEVICE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("model", android.os.Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("product", android.os.Build.PRODUCT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("cpuAbi", android.os.Build.CPU_ABI);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("cpuAbi2", android.os.Build.CPU_ABI2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("sdkVersion", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> ret = new HashMap<>();
        // Copies the JSONObject into a Map because succes takes a Map; keys arrive in the object's
        // iteration order.
        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            ret.put(key, jsonObject.opt(key));
        }
        MouleUtil.succes(moduleContext, ret, true);
    }

    public void jsmethod_getDeviceDbm(UZModuleContext moduleContext) {
        Map<String, Integer> mobileDbm = getMobileDbm();
        // An empty map covers a null cell list, an older API level, or only unrecognised cell
        // types; all end here as the same error.
        if (mobileDbm.size() == 0) {
            MouleUtil.error(moduleContext, "getDbm error");
            return;
        }
        JSONArray jsonArray = new JSONArray();

        Set<String> strings = mobileDbm.keySet();
        // getMobileDbm keeps one value per radio type, so the array has at most four entries, e.g.
        // {type:"lte", value:-95}.
        for (String key : strings) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", key);
                jsonObject.put("value", mobileDbm.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        Map<String, Object> ret = new HashMap<>();
        ret.put("dbms", jsonArray);
        MouleUtil.succes(moduleContext, ret, true);
    }

    public void jsmethod_getScreenSize(UZModuleContext moduleContext) {
        // Width and height come in pixels; density lets the caller convert, e.g. 1080 px at
        // density 3.0 is 360 dp.
        int screenWidthPX = ViewUtil.getScreenWidthPX((Activity) context());
        int screenHeightPX = ViewUtil.getScreenHeightPX((Activity) context());
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();

        float density = metrics.density;

        Map<String, Object> ret = new HashMap<>();
        ret.put("width", screenWidthPX);
        ret.put("height", screenHeightPX);
        ret.put("density", density);

        MouleUtil.succes(moduleContext, ret, true);

    }

    public void jsmethod_getSimInfo(UZModuleContext moduleContext) {
        // These getters need the phone-state permission, and a value the device or SIM does not
        // expose may come back null.
        TelephonyManager telephonyManager = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE));
        String line1Number = telephonyManager.getLine1Number();
        String networkOperatorName = telephonyManager.getNetworkOperatorName();
        String networkOperator = telephonyManager.getNetworkOperator();
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        String simCountryIso = telephonyManager.getSimCountryIso();
        String simOperatorName = telephonyManager.getSimOperatorName();
        String simSerialNumber = telephonyManager.getSimSerialNumber();
        String simOperator = telephonyManager.getSimOperator();

        Map<String, Object> ret = new HashMap<>();
        ret.put("phoneNumber", line1Number);
        ret.put("operatorName", networkOperatorName);
        ret.put("networkOperator", networkOperator);
        // The response keys are spelled "networkCountroy" and "simCountroy"; callers must use
        // those exact spellings.
        ret.put("networkCountroy", networkCountryIso);
        ret.put("simCountroy", simCountryIso);
        ret.put("simOperatorName", simOperatorName);
        ret.put("simNo", simSerialNumber);
        ret.put("operator", simOperator);

        MouleUtil.succes(moduleContext, ret, true);
    }

    public void jsmethod_isSystemApp(UZModuleContext moduleContext) {

        PackageManager packageManager = context().getPackageManager();
        // Without a packageName the module checks its own app.
        String packageName = moduleContext.optString("packageName", context().getPackageName());
        boolean isSystemApp = false;
        try {
            PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
            if (pi != null && pi.applicationInfo != null) {
                isSystemApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package gets a message, a non-system package gets a null message, so
            // callers can tell the two error cases apart.
            MouleUtil.error(moduleContext, "not found app");
            return;
        }
        if (isSystemApp) {

            MouleUtil.succes(moduleContext);
        } else {
            MouleUtil.error(moduleContext, null);
        }

    }

    public void jsmethod_getSignature(UZModuleContext moduleContext) {

        String packageName = moduleContext.optString("packageName", context().getPackageName());
        try {
            PackageManager pm = context().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            Signature signatures = packageInfo.signatures[0];
            byte[] signatureArray = signatures.toByteArray();
            MessageDigest instanceSha1 = MessageDigest.getInstance("SHA1");
            MessageDigest instanceMd5 = MessageDigest.getInstance("MD5");
            MessageDigest instanceSha256 = MessageDigest.getInstance("SHA256");

            // Only the SHA1 digest is applied to the certificate; the result is uppercase hex with
            // a colon after every byte.
            String sha1 = getStringSin(signatureArray, instanceSha1);

            Context context = context();

            // The "md5" and "sha256" entries are filled from ExtUtil.getCommentDataFromApkFile and
            // ExtUtil.getAndroidID, not from the two digests created above.
            String md5 = ExtUtil.getCommentDataFromApkFile(context);

            String sha256 = ExtUtil.getAndroidID(context);

            Map<String, Object> ret = new HashMap<>();
            ret.put("sha1", sha1);
            ret.put("md5", md5);
            ret.put("sha256", sha256);
            MouleUtil.succes(moduleContext, ret, true);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            MouleUtil.error(moduleContext, "no found app");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // A failure to look up any of the three algorithm names ends here with its exception
            // message.
            MouleUtil.error(moduleContext, e.getMessage());
        }
    }

    public void jsmethod_setWallpaper(UZModuleContext moduleContext) {
        String imgPath = moduleContext.optString("imgPath");
        // makeRealPath turns the caller's path into a filesystem path before the image is decoded.
        imgPath = makeRealPath(imgPath);
        Bitmap bitmap = UZUtility.getLocalImage(imgPath);
        // A null bitmap covers both a missing file and an image that could not be decoded.
        if (bitmap == null) {
            MouleUtil.error(moduleContext, "image is not found");
            return;
        }

        try {

            WallpaperManager wallpaperManager = (WallpaperManager) context().getSystemService(Context.WALLPAPER_SERVICE);
            if (wallpaperManager != null) {
                // setBitmap can throw IOException, which is reported with its message.
                wallpaperManager.setBitmap(bitmap);
                MouleUtil.succes(moduleContext);
            } else {
                MouleUtil.error(moduleContext, "setWallpaper error");
            }
        } catch (IOException e) {
            e.printStackTrace();
            MouleUtil.error(moduleContext, e.getMessage());
        }
    }

    public void jsmethod_installApk(UZModuleContext moduleContext) {

        String apkPath = moduleContext.optString("apkPath");
        // An empty result means the path could not be resolved to a readable file.
        String readPath = MouleUtil.getReadPath(this, apkPath);
        if (TextUtils.isEmpty(readPath)) {
            MouleUtil.error(moduleContext, "file not found");
            return;
        }
        // No success reply is sent; the installer activity takes over from here.
        installApk(context(), readPath);
    }

    public void jsmethod_unInstallApk(UZModuleContext moduleContext) {
        String packageName = moduleContext.optString("packageName");
        if (TextUtils.isEmpty(packageName)) {
            // An empty package name is a parameter error; otherwise the uninstall screen opens
            // with no reply sent.
            MouleUtil.paramterError(moduleContext);
            return;
        }

        uninstallApk(context(), packageName);
    }
}
