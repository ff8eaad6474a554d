/*
 * Shows a draggable overlay button whose look and position come from the static module context
 * `parameter`, which must be set before the service is started. onCreate prepares the overlay
 * window parameters. Each start command reapplies the "rect", "text", "background" and "move"
 * options, then either attaches the button or updates it in place. Open, click and move events are
 * reported back through that same context. The static `isStarted` flag is shared with outside
 * code, records whether the button is attached, and is cleared again in onDestroy.
 */
package com.dorrobex.apiManagerLibrary.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dorrobex.apiManagerLibrary.Utils.MouleUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatingViewService extends Service implements View.OnClickListener{

    /**
     * Read on every start command and by every callback; refreshLayoutParams dereferences it
     * directly, so it must be assigned before the service is started.
     */
    public static UZModuleContext parameter =null;
    /**
     * True while the button is attached to the window manager; showFloatingWindow uses it to
     * choose between addView and updateViewLayout.
     */
    public static boolean isStarted =false;
    private WindowManager windowManager =null;
    private WindowManager.LayoutParams layoutParams=null;
    private Button button;

    private boolean canMove = true;

    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // The overlay window type is TYPE_APPLICATION_OVERLAY from API 26 on, and TYPE_PHONE on
        // older releases.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;


        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Not focusable, so key input stays with the app underneath; not touch-modal, so touches
        // outside the button pass through to other windows.
        layoutParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // These are provisional values; refreshLayoutParams overwrites size and position before
        // every show.
        layoutParams.width = 500;
        layoutParams.height = 100;


        layoutParams.x = 0;
        layoutParams.y = 0;



    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        refreshLayoutParams();

        showFloatingWindow();

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * With no "rect" object the window is placed at 0,0 with size 50x50. Inside a rect, a missing
     * x or y gives 0 and a missing w or h gives 50. Example: {"x":10,"w":200} yields x=10, y=0,
     * width 200, height 50.
     */
    private void refreshLayoutParams() {

        JSONObject rectObject = parameter.optJSONObject("rect");

        int x = 0,y = 0,w = 50,h=50;
        if (rectObject != null) {
            x = rectObject.optInt("x");
            y = rectObject.optInt("y");
            w = rectObject.optInt("w", 50);
            h = rectObject.optInt("h", 50);
        }

        layoutParams.width = w;
        layoutParams.height = h;

        layoutParams.x = x;
        layoutParams.y = y;

    }

    private void showFloatingWindow() {

        JSONObject textObject = parameter.optJSONObject("text");
        JSONObject backgoundObject = parameter.optJSONObject("background");
        canMove = parameter.optBoolean("move",true);

        // A Button is built only for the first show; later starts restyle and reposition the same
        // attached view.
        if (button == null || isStarted == false) {
            button = new Button(getApplicationContext());
        }


        if (textObject != null) {
            button.setText(textObject.optString("content", ""));

            button.setTextColor(UZUtility.parseCssColor(textObject.optString("color", "#000000")));
            button.setTextSize(textObject.optInt("size", 14));
            // Only the left padding comes from "leftMargin"; the other sides keep their current
            // padding.
            button.setPadding(textObject.optInt("leftMargin"),
                    button.getPaddingTop(), button.getPaddingRight(), button.getPaddingBottom());
        }

        // White is the default. A "background" colour replaces it, and a loadable image then
        // replaces that colour.
        button.setBackgroundColor(Color.WHITE);

        if (backgoundObject != null) {
            button.setBackgroundColor(UZUtility.parseCssColor(backgoundObject.optString("color", "#ffffff")));

            Bitmap b = UZUtility.getLocalImage(parameter.makeRealPath(backgoundObject.optString("image")));
            if (b != null) {
                button.setBackground(new BitmapDrawable(b));
            }
        }



        // The first show attaches the view and reports "open"; later starts only apply the
        // refreshed layout params.
        if (isStarted == false) {
            windowManager.addView(button, layoutParams);
            isStarted = true;

            callBack("open", -1, -1);
        } else {
            windowManager.updateViewLayout(button, layoutParams);
        }



        // The touch listener returns false, so taps still reach onClick as well.
        button.setOnTouchListener(new FloatingOnTouchListener());
        button.setOnClickListener(this);

    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }




    @Override
    public void onClick(View view) {
        callBack("click", -1, -1);

    }

    /**
     * A location is added only when both coordinates are non-negative. Open and click pass -1 so
     * none is sent, and a drag to a negative position also sends none.
     */
    private void callBack(String action, int x, int y) {
        HashMap<String,Object> data = new HashMap<String,Object>();
        data.put("action", action);

        if (x >=0 && y >=0) {
            JSONObject location = new JSONObject();
            try {
                location.put("x", x);
                location.put("y", y);
                data.put("location", location);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MouleUtil.succes(parameter,data,true);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that the next start builds and adds a new button instead of updating the
        // removed one.
        isStarted = false;
        windowManager.removeView(button);
    }




    /**
     * Drags the window. It keeps the last raw screen position and shifts the window by the
     * finger's movement since the previous event.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // When the "move" option is false, touches are left to normal handling and no position
            // is tracked.
            if (canMove == false) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Example: a touch down at (100,200) followed by a move to (130,190) shifts
                    // the window by (+30,-10) and reports its new x and y.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(view, layoutParams);

                    callBack("move", layoutParams.x, layoutParams.y);
                    break;
                default:
                    break;
            }
            return false;
        }
    }


}
