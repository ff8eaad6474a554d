package com.dorrobex.apiManagerLibrary;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Permission checks and the system settings pages that grant them.
 */
public class PermissionModule extends BaseAppUtilsModule {

    public PermissionModule(UZWebView webView) {
        super(webView);
    }

    /**
     * Whether the app may draw overlay windows; before API 23 the manifest grant is enough.
     */
    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Whether the app's notifications are enabled; before API 24 they cannot be switched off here.
     */
    public boolean notificationPermissionCheck(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }
        return true;
    }

    /**
     * 打开本app的系统设置详情页
     */
    public void gotoAppDetail() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context().getPackageName()));
        startActivity(intent);
    }

    /**
     * 打开系统设置
     */
    public void openSeting() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
