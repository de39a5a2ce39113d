/*
 * Shows a full-screen splash with a ripple animation, then opens MainActivity2 after three seconds
 * and closes itself. Before that, it makes sure a theme code is stored and tints the status bar to
 * the dark colour matching that code.
 */
package com.eltetix.liveinternetspedmetr;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;

public class SplashActivity extends Activity {
    RippleBackground content;
    private ImageView foundDevice;
    boolean isColor;
    String colorCode, col_def="col_def";
    Window window;
    Handler handler;

    /**
     * Delay in milliseconds before the main screen opens, here 3 seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a full-screen window, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window=getWindow();
        setContentView(R.layout.activity_splash);
      RippleBackground rippleBackground=(RippleBackground)findViewById(R.id.content);
        handler=new Handler();

        // Written on every launch: a theme saved in the colour chooser is kept, else "col_def".
        AppPreferences.writeBoolean(SplashActivity.this, AppPreferences.isColor, true);
        AppPreferences.writeString(SplashActivity.this, AppPreferences.colorCode, AppPreferences.readString(SplashActivity.this, AppPreferences.colorCode, col_def));

        isColor = AppPreferences.readBoolean(SplashActivity.this, AppPreferences.isColor, true);
        if(isColor)
        {
            // The code was just written, so it is either a previously saved theme code or col_def.
            colorCode = AppPreferences.readString(SplashActivity.this, AppPreferences.colorCode, "");
            // The default colour is set first, and a code matching none of the branches below
            // keeps it. Window.setStatusBarColor exists only from API 21.
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            if(colorCode.equals(null))
            {
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            else if(colorCode.equals("col_blue"))
            {
                // Each known code maps to its dark primary colour, e.g. col_cyan to
                // primary_dark_Cyan and col_indi to primary_dark_ndigo; col_def keeps
                // colorPrimaryDark.
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark_blue));
            }
            else if(colorCode.equals("col_cyan"))
            {
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark_Cyan));
            }
            else if(colorCode.equals("col_purple"))
            {
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark_purple));
            }
            else if(colorCode.equals("col_indi"))
            {
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark_ndigo));
            }
            else if(colorCode.equals("col_def"))
            {
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }

        else{
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
     // Starts the ripple effect of the content view.
     rippleBackground.startRippleAnimation();
        Runnable r=new Runnable() {
            @Override
            public void run() {
            }
        };
        handler.postDelayed(r,SPLASH_TIME_OUT);
        // After the same delay, opens MainActivity2 and finishes, so Back from the main screen
        // does not return to the splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainActivity2.class);
                startActivity(i);
                finish();

            }
        }, SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // Back during the splash leaves the app, so the main screen is not opened after it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Pops the foundDevice image in: both axes scale from 0 up to 1.2 and back to 1 together over
     * 400 ms with ease-in-out. The view is made visible just before the animation starts.
     */
    private void foundDevice() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        ArrayList<Animator> animatorList = new ArrayList<>();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0f, 1.2f, 1f);
        animatorList.add(scaleXAnimator);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0f, 1.2f, 1f);
        animatorList.add(scaleYAnimator);

        animatorSet.playTogether(animatorList);

        foundDevice.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

}
