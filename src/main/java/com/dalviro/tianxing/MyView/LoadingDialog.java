/*
 * A themed dialog that rocks one image back and forth for as long as it is showing. onCreate
 * builds a rotation that swings one way and back, and starts a Timer whose period equals one full
 * swing. Each tick runs on the timer's background thread, so it only posts a message. The handler
 * then applies and restarts the rotation on the thread that created the dialog, where views may be
 * touched. onStop cancels the timer so that ticks stop once the dialog is hidden.
 */
package com.dalviro.tianxing.MyView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dalviro.tianxing.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends Dialog {


    private ImageView img_front;
    protected static final String TAG = "LoadingDialog";

    /**
     * Milliseconds for one swing in one direction; a full swing there and back takes twice this.
     */
    private static final int DURATION = 800;

    private Animation animation;
    private RotateAnimation animationL2R;
    private Timer animationTimer;
    private Context context;

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the dialog,
     * normally the UI thread; handleMessage ignores the message contents.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            img_front.setAnimation(animationL2R);
            animationL2R.start();

        }

    };

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        img_front = findViewById(R.id.img_front);

        // Created here rather than in the constructor, so img_front and animationL2R exist before
        // the first tick can reach the handler.
        animationTimer = new Timer();

        // Pivots at the centre of the view (0.5 of its own width and height) and turns from 45 to
        // -45 degrees.
        animationL2R = new RotateAnimation(45, -45,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animationL2R.setDuration(DURATION);
        animationL2R.setFillAfter(true);
        // One repeat in REVERSE mode swings back to 45, so each run lasts 2 × 800 = 1600 ms,
        // matching the timer period below.
        animationL2R.setRepeatCount(1);
        animationL2R.setRepeatMode(Animation.REVERSE);

        // First tick at delay 0, then every 1600 ms; each tick restarts the animation just as the
        // previous run ends.
        animationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, DURATION * 2);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled Timer accepts no new tasks, and its thread ends after any tick that is
        // already running.
        animationTimer.cancel();

    }

}
