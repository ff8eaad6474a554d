/*
 * Supplies the shared helpers behind the module's entry points: finding app stores, reading cell
 * signal strengths, formatting a digest as hex, starting installs and uninstalls, and a content
 * observer that reports GPS state. Store lookup runs in two steps: getInstallAppMarkets ranks
 * candidate store packages, then getInstallMarkets keeps those that are installed and describes
 * each as JSON. The install and uninstall helpers start system activities and return at once,
 * without waiting for the user.
 */
package com.dorrobex.apiManagerLibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorrobex.apiManagerLibrary.Utils.LogUtil;
import com.dorrobex.apiManagerLibrary.Utils.MouleUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseAppUtilsModule extends UZModule {

    /**
     * Three-thread scheduled pool created with each module instance and reachable by subclasses.
     */
    protected ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(3);

    public BaseAppUtilsModule(UZWebView webView) {
        super(webView);
    }

    protected void storeAppDetail(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=" + context().getPackageName()));
            if (!TextUtils.isEmpty(packageName))
                intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ranks store packages: stores that answer the CATEGORY_APP_MARKET query come first in
     * resolver order, then the fixed candidates not already listed.
     */
    protected ArrayList<String> getInstallAppMarkets() {
        ArrayList<String> pkgs = new ArrayList<>();
        pkgs.add("com.xiaomi.market");
        pkgs.add("com.qihoo.appstore");
        pkgs.add("com.wandoujia.phoenix2");
        pkgs.add("com.tencent.android.qqdownloader");
        pkgs.add("com.huawei.appmarket");
        pkgs.add("com.baidu.appsearch");

        ArrayList<String> resultPkgs = new ArrayList<>();
        Intent intent = new android.content.Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pckManager = context().getPackageManager();
        List<ResolveInfo> resolveinfoList = pckManager
                .queryIntentActivities(intent, 0);
        // With no store activity found, the six fixed candidates are returned unfiltered.
        if (resolveinfoList == null || resolveinfoList.size() == 0)
            return pkgs;
        String pkg;
        for (int i = 0, len = resolveinfoList.size(); i < len; i++) {

            // Reset each pass so a failed read leaves an empty name, which the check below skips.
            pkg = "";

            try {
                pkg = resolveinfoList.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
                pkg = "";
            }
            if (!TextUtils.isEmpty(pkg)) {
                resultPkgs.add(pkg);
            }


        }
        // removeAll then addAll puts the fixed candidates after the found ones without repeating
        // them; e.g. found [A, X] with A among the six gives [A, X] plus the other five, seven in
        // all.
        pkgs.removeAll(resultPkgs);
        resultPkgs.addAll(pkgs);
        return resultPkgs;
    }

    public JSONArray getInstallMarkets() {
        JSONArray jsonArray = new JSONArray();
        ArrayList<String> pkgStores = getInstallAppMarkets();
        LogUtil.logi("pkgs = " + pkgStores);
        LogUtil.logi("pkgs size = " + pkgStores.size());
        if (pkgStores == null || pkgStores.size() == 0)
            return jsonArray;


        PackageManager manager = context().getPackageManager();
        String pkgName;

        // Every installed package is read once and scanned for each candidate, so the work is
        // candidates times installed packages.
        List<PackageInfo> infos = manager.getInstalledPackages(0);
        int len = infos.size();


        int pLen = pkgStores.size();

        for (int i = 0; i < pLen; i++) {

            for (int j = 0; j < len; j++) {

                String pkgStore = pkgStores.get(i);

                PackageInfo info = infos.get(j);
                pkgName = "";
                try {
                    pkgName = info.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(pkgName))
                    continue;
                // Only an exact package name match counts.
                if (!pkgName.equals(pkgStore))
                    continue;

                JSONObject jsonObject = new JSONObject();
                try {
                    // loadLabel gives the name the user sees, which can differ from the package
                    // name.
                    jsonObject.put("appName", info.applicationInfo.loadLabel(context().getPackageManager()).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    jsonObject.put("packageName", info.packageName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    jsonObject.put("versionCode", info.versionCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    jsonObject.put("versionName", info.versionName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonArray.put(jsonObject);
                // The break stops the inner scan at the first match, so each candidate yields at
                // most one entry and the array follows the ranked order.
                break;

            }
        }
        return jsonArray;
    }

    public Map<String, Integer> getMobileDbm() {
        Map<String, Integer> map = new HashMap<>();
        TelephonyManager telephonyManager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // The result map has one slot per radio type, so a later cell of the same type overwrites
        // an earlier one: two LTE cells at -95 and -110 dBm leave only whichever came last.
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // A null list leaves the map empty, which callers treat as failure.
            if (cellInfoList != null) {
                LogUtil.logi("cellInfoList no null - " + cellInfoList.size());

                for (final CellInfo info : cellInfoList) {
                    if (info instanceof CellInfoGsm) {
                        final CellSignalStrengthGsm gsm = ((CellInfoGsm) info).getCellSignalStrength();
                        map.put("gsm", gsm.getDbm());
                        LogUtil.logi("cellSignalStrengthGsm" + gsm.toString());
                    } else if (info instanceof CellInfoCdma) {
                        final CellSignalStrengthCdma cdma = ((CellInfoCdma) info).getCellSignalStrength();
                        map.put("cdma", cdma.getDbm());
                        LogUtil.logi("cellSignalStrengthCdma" + cdma.toString());
                    } else if (info instanceof CellInfoWcdma) {
                        // WCDMA strength is read only from API 18; on API 17 WCDMA cells are
                        // skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            final CellSignalStrengthWcdma wcdma = ((CellInfoWcdma) info).getCellSignalStrength();
                            map.put("wcdma", wcdma.getDbm());
                            LogUtil.logi("cellSignalStrengthWcdma" + wcdma.toString());
                        }
                    } else if (info instanceof CellInfoLte) {
                        final CellSignalStrengthLte lte = ((CellInfoLte) info).getCellSignalStrength();
                        map.put("lte", lte.getDbm());
                        LogUtil.logi("cellSignalStrengthLte.getAsuLevel()\t" + lte.getAsuLevel());
                        LogUtil.logi("cellSignalStrengthLte.getDbm()\t " + lte.getDbm());
                        LogUtil.logi("cellSignalStrengthLte.getLevel()\t " + lte.getLevel());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LogUtil.logi("cellSignalStrengthLte.getCqi()\t" + lte.getCqi());
                            LogUtil.logi("cellSignalStrengthLte.getRsrp()\t " + lte.getRsrp());
                            LogUtil.logi("cellSignalStrengthLte.getRsrq()\t " + lte.getRsrq());
                            LogUtil.logi("cellSignalStrengthLte.getRssnr()\t " + lte.getRssnr());
                        }
                        LogUtil.logi("cellSignalStrengthLte.getTimingAdvance()\t " + lte.getTimingAdvance());
                    }
                }
            } else {
                LogUtil.logi("cellInfoList is null ");
            }
        }
        return map;
    }

    protected String getStringSin(byte[] signatureArray, MessageDigest instanceSha1) {

        // The digest object is passed in, so the algorithm is the caller's choice despite the
        // parameter name.
        byte[] digest = instanceSha1.digest(signatureArray);

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 becomes "FF" instead of "FFFFFFFF".
            String item = Integer.toHexString(digest[i] & 0xFF).toUpperCase(Locale.US);
            // Pads single digits so each byte takes two characters: 0x0A gives "0A", not "A".
            if (item.length() == 1) {
                stringBuilder.append("0");
            }

            // A colon follows every byte, the last one too, so bytes 0x0A, 0xFF give "0A:FF:" and
            // a 20-byte SHA-1 gives 60 characters.
            stringBuilder.append(item).append(":");

        }

        return stringBuilder.toString();
    }

    protected void installApk(Context context, String apkPath) {
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri = Uri.parse("file://" + apkPath);
        // From Android 7 a file:// URI may not leave the app, so the installer is given a
        // content:// URI from the manifest's FileProvider, with leave to read it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, and getUriForFile
            // throws if the file lies outside that provider's configured paths.
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // The installer opens in a new task because of the flag above, so any context can start
        // it.
        context.startActivity(install);
    }

    protected void uninstallApk(Context context, String packageName) {
        // The package: scheme tells ACTION_DELETE which app to remove; the system asks the user to
        // confirm.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent unInstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        context.startActivity(unInstallIntent);
    }

    /**
     * Keeps the caller's module context and answers it on every observed change for as long as it
     * stays registered.
     */
    class MContentObserver extends ContentObserver {
        private UZModuleContext uzModuleContext;

        public MContentObserver(Handler handler, UZModuleContext moduleContext) {
            super(handler);
            this.uzModuleContext = moduleContext;

        }

        /**
         * This constructor leaves uzModuleContext null.
         */
        public MContentObserver(Handler handler) {
            super(handler);
        }


        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The GPS state is read again rather than taken from the change, so a change that
            // leaves GPS as it was, such as toggling network location, still sends a reply with
            // the unchanged state.
            LocationManager locationManager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);


            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps) {
                // Each change replies to the same stored context, so one registration can answer
                // many times.
                MouleUtil.succes(uzModuleContext);
            } else {
                MouleUtil.error(uzModuleContext, null);
            }

        }
    }

}
