/*
 * Logging helpers: thin wrappers over android.util.Log with a fixed tag, an elapsed-time logger,
 * and writeToFile, which appends timestamped lines to .timer/info.log under the storage path from
 * UZUtility. writeToFile runs only while IN_DEBUG is true, which it is until setDebug(false) is
 * called.
 */
package com.dorrobex.apiManagerLibrary.Utils;

import android.util.Log;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 1. LOGx 暂时无开关判断. 需要的拿出去自己控制
 * 2. 另外提供了个 writeToFile 方法,  log 文件可以从模拟器中拷贝出来看
 */
public class LogUtil {

    private final static String TAG = "uz_appUtils";
    private static final boolean DEBUG = true;

    /**
     * Appending an empty string turns a null message into the text "null".
     */
    public static void log(String sTag, String sString) {
        Log.i(sTag, sString + "");
    }

    public static void logi(String sString) {
        Log.i(TAG , sString + "");
    }

    public static void logd(String sString) {
        Log.d(TAG , sString + "");
    }

    public static void logw(String sString) {
        Log.w(TAG, sString + "");
    }

    public static void loge(String sString) {
        Log.e(TAG, sString + "");
    }

    public static void logv(String sString) {
        Log.v(TAG, sString + "");
    }

    /**
     * Shared by every logTimeCamp call and set at class load, so the first gap is measured from
     * then.
     */
    static long sLastTimeCamp = System.currentTimeMillis();

    public static void logTimeCamp(String sString) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - sLastTimeCamp;
        sLastTimeCamp = currentTime;

        // Integer division truncates, so 1999 ms is logged as "1s, ...".
        int gap = (int) (timeInterval / 1000);

        Log.v(TAG, gap + "s, " + sString);
    }

    /**
     * Hyphens replace colons in the time part; this one instance serves every writeToFile call.
     */
    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());

    private static String nowTimeFormatStr() {
        return formatter.format(new Date());
    }

    /**
     * Only writeToFile reads this switch; the log methods ignore it.
     */
    private static boolean IN_DEBUG = true;

    /**
     * 默认是开启
     */
    public static void setDebug(boolean bDebug) {
        IN_DEBUG = bDebug;
    }


    /**
     * 追加写入外部存储下的 .timer/info.log
     */
    public static final void writeToFile(String sContent) {
        if (!IN_DEBUG) {
            return;
        }

        // The content also goes to logcat at verbose level before the file write.
        logv(sContent);

        try {
            String sParent = UZUtility.getExternaStoragePath() + ".timer/";
            File file = new File(sParent, "info.log");
            // Creates the .timer directory on the first write.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            // Append mode makes each call add one "<time>:<content>" line.
            FileOutputStream fos = new FileOutputStream(file, true);
            String sTime = nowTimeFormatStr();
            sTime += ":" + sContent + "\n";
            fos.write(sTime.getBytes());
            fos.flush();

            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
