/*
 * Opens an activity named by the extras of its start intent. When the "start" extra is non-empty,
 * gotoPage picks the target from the "packageName" and "pageName" extras; otherwise the command
 * does nothing. START_NOT_STICKY means the system does not recreate the service after it is
 * killed.
 */
package com.dorrobex.apiManagerLibrary.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dorrobex.apiManagerLibrary.Utils.LogUtil;
import com.uzmap.pkg.EntranceActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class PageControlService extends Service{
    private KeyguardManager mKeyguardManager = null;
    private KeyguardManager.KeyguardLock mKeyguardLock = null;
    public static boolean onPage = false;

    protected ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(3);
    private boolean isCreated = false;

    @Override
    public void onCreate() {
        isCreated = true;
    }

    /**
     * If both names are empty, this app's EntranceActivity is opened as a launcher entry. A
     * package alone opens that package's launch activity, and both names open that exact
     * component. A page name without a package matches no branch, so nothing starts.
     */
    public void gotoPage(String packageName, String pageName) {
        LogUtil.logi("pageManager packageName - "+packageName+ "- pageName-"+pageName);
        if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(pageName)) {
            Intent it = new Intent(Intent.ACTION_MAIN);
            it.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(PageControlService.this, EntranceActivity.class);
            it.setComponent(cn);
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a Service
            // context rather than from an activity.
            it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        } else if (!TextUtils.isEmpty(packageName) && TextUtils.isEmpty(pageName)) {

            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            // No launch intent when the package is not installed or has no launcher activity
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(pageName)) {
            Intent intent = new Intent();
            // pageName is taken as the activity's class name within packageName, so it must be the
            // fully qualified class name.
            intent.setComponent(new ComponentName(packageName, pageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String cmd = intent.getStringExtra("start");
        String packageName = intent.getStringExtra("packageName");
        String pageName = intent.getStringExtra("pageName");

        // Intents without a non-empty "start" extra are ignored.
        if(!TextUtils.isEmpty(cmd)) {
            gotoPage(packageName, pageName);
        }

        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
