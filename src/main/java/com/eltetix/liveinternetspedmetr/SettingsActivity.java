/*
 * Shows the settings screen inside the frame supplied by BaseActivity and ties its controls to
 * stored preferences and to DataService. On creation it applies the bundled font, tints three
 * section headings from the saved theme code, and restores two switches from the isStats and
 * isLock preferences; only then does it attach their listeners. The first switch turns the speed
 * service and its notification on or off and decides whether the second switch can be tapped. The
 * second switch also starts or stops DataService. Two labels open the system data-usage screen and
 * the colour chooser, and a native ad is requested and drawn into its container once it loads.
 */
package com.eltetix.liveinternetspedmetr;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {
 
    View childView;
    TextView textView,data,tv_not,tv_internet,tv_theme,scolor;
    Switch switchButton1,switchButton3,switchButton7;
    ImageView iv_back;
    boolean isColor;
    String colorCode;

    /**
     * Read by Notificaton as the notification accent colour; being static, it is shared by every
     * instance in the process.
     */
    public static int themeColor;
    public static int notificationColor;
 
    private int SETTINGS_ACTION = 1;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    Typeface font;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a window that has an action bar, since getActionBar returns null otherwise; the
        // home arrow it enables is handled in onOptionsItemSelected.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    private void initViews() {
        // With a null root, the layout_* attributes on the layout's root view are not applied. The
        // view takes effect once it is added to the inherited ll_body, and every findViewById
        // below depends on that add having run first.
        childView = getLayoutInflater().inflate(R.layout.activity_settings, null);
        ll_body.addView(childView);
        tv_locname=(TextView) findViewById(R.id.tv_locname);
        tv_locname.setText("Settings");
        // Throws at runtime if the font file is not found in assets.
        font = Typeface.createFromAsset(getAssets(),  "Ruda-Regular.ttf");

//        color Change
        tv_not=(TextView) findViewById(R.id.tv_not);
        tv_internet=(TextView) findViewById(R.id.tv_internet);
        tv_theme=(TextView) findViewById(R.id.tv_theme);

        data = (TextView)findViewById(R.id.datalimit);
        scolor = (TextView)findViewById(R.id.color);
        switchButton1=(Switch)findViewById(R.id.switchButton1);
        switchButton3=(Switch)findViewById(R.id.switchButton3);



        tv_not.setTypeface(font);
        tv_internet.setTypeface(font);
        tv_theme.setTypeface(font);
        switchButton1.setTypeface(font);
        switchButton3.setTypeface(font);
        tv_locname.setTypeface(font);

        // Both reads fall back when nothing is stored: the flag to true and the code to an empty
        // string.
        isColor = AppPreferences.readBoolean(SettingsActivity.this, AppPreferences.isColor, true);
        if(isColor)
        {
            colorCode = AppPreferences.readString(SettingsActivity.this, AppPreferences.colorCode, "");

            // An empty code and col_def both give green, while col_blue, col_cyan, col_purple and
            // col_indi give their matching colour. Any other code leaves the colour set in the
            // layout.
            if(colorCode.equals(""))
            {
                tv_not.setTextColor(getResources().getColor(R.color.bg_green));
                tv_internet.setTextColor(getResources().getColor(R.color.bg_green));
                tv_theme.setTextColor(getResources().getColor(R.color.bg_green));
            }
            else if(colorCode.equals("col_blue"))
            {
                tv_not.setTextColor(getResources().getColor(R.color.bg_blue));
                tv_internet.setTextColor(getResources().getColor(R.color.bg_blue));
                tv_theme.setTextColor(getResources().getColor(R.color.bg_blue));
            }
            else if(colorCode.equals("col_cyan"))
            {
                tv_not.setTextColor(getResources().getColor(R.color.bg_Cyan));
                tv_internet.setTextColor(getResources().getColor(R.color.bg_Cyan));
                tv_theme.setTextColor(getResources().getColor(R.color.bg_Cyan));
            }
            else if(colorCode.equals("col_purple"))
            {
                tv_not.setTextColor(getResources().getColor(R.color.bg_purple));
                tv_internet.setTextColor(getResources().getColor(R.color.bg_purple));
                tv_theme.setTextColor(getResources().getColor(R.color.bg_purple));

            }
            else if(colorCode.equals("col_indi"))
            {
                tv_not.setTextColor(getResources().getColor(R.color.bg_ndigo));
                tv_internet.setTextColor(getResources().getColor(R.color.bg_ndigo));
                tv_theme.setTextColor(getResources().getColor(R.color.bg_ndigo));

            }
            else if(colorCode.equals("col_def"))
            {
                tv_not.setTextColor(getResources().getColor(R.color.bg_green));
                tv_internet.setTextColor(getResources().getColor(R.color.bg_green));
                tv_theme.setTextColor(getResources().getColor(R.color.bg_green));

            }
        }

        else{
            // With theming off, the headings are always green.
            tv_not.setTextColor(getResources().getColor(R.color.bg_green));
            tv_internet.setTextColor(getResources().getColor(R.color.bg_green));
            tv_theme.setTextColor(getResources().getColor(R.color.bg_green));
        }


        // Both default to true, so with no stored values both switches start checked.
        boolean isstatus = AppPreferences.readBoolean(SettingsActivity.this, AppPreferences.isStats, true);
        boolean islock = AppPreferences.readBoolean(SettingsActivity.this, AppPreferences.isLock, true);



        // Get a handler that can be used to post to the main thread
        Handler mainHandler = new Handler();
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mainHandler.postDelayed(myRunnable, 30000);


        // This only sends the request; the ad views are filled in later by the listener's
        // onAdLoaded.
        showNativeAd();

        // These setChecked calls run before the change listeners are attached, so restoring saved
        // state neither starts nor stops DataService nor rewrites the preferences.
        if (isstatus) {
            switchButton1.setChecked(true);

        } else {
            switchButton1.setChecked(false);
            // While stats are off, the lock switch is greyed out and cannot be tapped; the first
            // switch's listener undoes this when it is turned on.
            switchButton3.setClickable(false);
            switchButton3.setTextColor(Color.GRAY);
        }
        if(islock){
            switchButton3.setChecked(true);
        }
        else{
            switchButton3.setChecked(false);
        }

        data.setTypeface(font);
        scolor.setTypeface(font);
        // The colour chooser is offered only from Lollipop, API 21, upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scolor.setVisibility(View.VISIBLE);
        }else{
            scolor.setVisibility(View.GONE);
        }

        textView = (TextView) findViewById(R.id.textView);
        switchButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                NotificationManager mNotifyMgr = (NotificationManager)
                        getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                // Turning the switch on re-enables the lock switch, starts DataService and stores
                // isStats as true; turning it off does the reverse.
                if (isChecked) {
                    switchButton1.setText(switchButton1.getText());
                    switchButton3.setClickable(true);
                    switchButton3.setTextColor(Color.BLACK);
                    startService(new Intent(getApplicationContext(), DataService.class));
                    AppPreferences.writeBoolean(SettingsActivity.this, AppPreferences.isStats, true);
                } else {
                    switchButton1.setText(switchButton1.getText());
                    switchButton3.setClickable(false);
                    switchButton3.setTextColor(Color.GRAY);
                    // Clears DataService's static service_status flag before stopping the service.
                    // It then cancels the notification under DataService.nid, the same id
                    // Notificaton posts under, so the speed display disappears at once.
                    DataService.service_status = false;
                    stopService(new Intent(getApplicationContext(), DataService.class));
                    AppPreferences.writeBoolean(SettingsActivity.this, AppPreferences.isStats, false);
                    mNotifyMgr.cancel(DataService.nid);
                }
            }
        });


        switchButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // One intent serves both branches: checked stores isLock as true and starts
                // DataService, while unchecked stores false and stops it.
                Intent dataServiceIntent = new Intent(getApplicationContext(), DataService.class);
                if (isChecked) {
                    switchButton3.setClickable(true);
                    AppPreferences.writeBoolean(SettingsActivity.this, AppPreferences.isLock, true);
                    startService(dataServiceIntent);
                } else {
                    // After unchecking, the switch stays tappable only while the first switch is
                    // on.
                    switchButton3.setClickable(switchButton1.isChecked());
                    AppPreferences.writeBoolean(SettingsActivity.this, AppPreferences.isLock, false);
                    stopService(dataServiceIntent);

                }
            }

        });


        data.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the system data usage screen by its explicit component name. startActivity
                // throws ActivityNotFoundException if the device's settings app has no such
                // activity.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                startActivity(intent);
            }
        });
        scolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ThemeCloroChanfre; this is reachable only where this label is visible.
                startActivity(new Intent(SettingsActivity.this, ThemeCloroChanfre.class));
            }
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Closes the screen for the home arrow; other items fall through to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void showNativeAd() {

        nativeAd = new NativeAd(SettingsActivity.this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(SettingsActivity.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                final ImageView iv_close = (ImageView) adView.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the whole container, removing the ad view together with its close
                        // button.
                        nativeAdContainer.removeAllViews();
                    }
                });


                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into ad_choices_container, which is looked up on the
                // activity after the ad view has been added.
                AdChoicesView adChoicesView = new AdChoicesView(SettingsActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);


                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable; the
                // container is the view the ad is bound to.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }
}
