package com.dorrobex.apiManagerLibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrobex.apiManagerLibrary.Utils.SPUtil;
import com.dorrobex.apiManagerLibrary.service.PageControlService;

/**
 * 开机启动: when jsmethod_openStart stored "openStart" as true, opens the app's entrance at boot
 * through PageControlService (no package and no page names the entrance).
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && SPUtil.getInstance(context).getBoolean("openStart", false)) {
            Intent start = new Intent(context, PageControlService.class);
            start.putExtra("start", "startPage");
            context.startService(start);
        }
    }
}
