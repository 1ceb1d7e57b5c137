/*
 * Acts as the app's entry screen: onCreate reads the "certificated" preference and the result of
 * ThemeHostDetector, then shows one of three things. A preference value of 0 brings up the
 * certificate page with an ad view, a true result from findLauncherPackage (no host found) brings
 * up the install guide with an ad view, and any other case starts the wallpaper chooser with
 * request code 1001. The detector calls back into this activity through ThemeHostListener and
 * holds targetPackage, which onActivityResult uses to launch the host before it broadcasts the
 * chooser result and finishes. The back key opens a disagree dialog for whichever page is showing,
 * and onDestroy unregisters the guide's receiver.
 */
package org.lanvavik.com.preview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.lanvavik.com.preview.ResourceIds.LayoutIds;
import org.lanvavik.com.preview.ResourceIds.StringIds;
import org.lanvavik.com.preview.ResourceIds.ViewIds;
import org.lanvavik.com.preview.host.ThemeHostContract;
import org.lanvavik.com.preview.launcher.ThemeHostDetector;
import org.lanvavik.com.preview.b.LiveWallpaperUtils;
import org.lanvavik.com.preview.c.CertificateView;
import org.lanvavik.com.preview.c.CertificateDisagreeListener;
import org.lanvavik.com.preview.c.DisagreeDialog;
import org.lanvavik.com.preview.c.InstallGuideView;
import org.lanvavik.com.preview.c.InstallGuideDisagreeListener;
import org.neptune.extention.PlanetNeptune;

public class MainActivity extends Activity implements ThemeHostContract.ThemeHostListener {

    /**
     * Frame that holds the ad at child index 0 and the current page at index 1, so the page is
     * drawn above the ad.
     */
    private FrameLayout rootLayout;
    /**
     * Stays null on the wallpaper-chooser path, because only the two show methods call
     * attachAdView; the lifecycle callbacks check for that.
     */
    private com.lanvavik.a.h.a_2 adView;
    /**
     * Non-null once the guide is shown; onBackPressed and onDestroy both test it.
     */
    private InstallGuideView guideView;
    /**
     * Non-null only while the certificate page is attached; removeCertificateView clears it so the
     * back key stops offering the certificate dialog.
     */
    private CertificateView certificateView;
    private ThemeHostDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(LayoutIds.activity_main);
        rootLayout = (FrameLayout) findViewById(ViewIds.root_view);

        detector = new ThemeHostDetector(this, this);
        // Privacy terms not accepted yet: show the certificate page first
        if (detector.context.getSharedPreferences("theme_share_pre", Context.MODE_PRIVATE).getInt("certificated", 0) == 0) {
            // The listener is this activity, passed to the detector's constructor just above.
            if (detector.listener != null) {
                detector.listener.showCertificateView();
            }
        } else if (detector.findLauncherPackage()) {
            if (detector.listener != null) {
                detector.listener.showAdAndInstallGuide();
            }
        } else {
            // Request code 1001 is the value onActivityResult checks before it sends the result
            // broadcast.
            LiveWallpaperUtils.startWallpaperChooser(detector.context, 1001);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlanetNeptune.c();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adView is null when no ad was attached, so the call is skipped.
        if (adView != null) {
            adView.a(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adView != null) {
            adView.a(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // targetPackage is set only when findLauncherPackage found a host; null or empty means
        // there is nothing to launch.
        if (!TextUtils.isEmpty(detector.targetPackage)) {
            Context context = detector.context;
            String packageName = detector.targetPackage;
            PackageManager pm = context.getPackageManager();
            try {
                Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
                // The context here is this activity, so FLAG_ACTIVITY_NEW_TASK is not added.
                if (launchIntent != null && !(context instanceof Activity)) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Any failure while starting the host is swallowed, so the broadcast and finish
                // below still run.
                context.startActivity(launchIntent);
            } catch (Exception e) {
                // the theme host could not be launched
            }
        }
        // Only the wallpaper-chooser request reports its result code and this package name in a
        // broadcast.
        if (requestCode == 1001) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("resultCode", resultCode);
            resultIntent.putExtra("packageName", getPackageName());
            resultIntent.setAction("com.lanvavik.livewallpaper.broadcast.action");
            getApplicationContext().sendBroadcast(resultIntent);
        }
        // Finishes for every request code, whether or not the host launched.
        finish();
    }

    private void attachAdView() {
        // The returned view may be null; it then stays unattached and the later null checks skip
        // it.
        adView = new com.lanvavik.a.e.a_2(MainActivity.this).a(null);
        if (adView != null)
            rootLayout.addView(adView, 0);
    }

    @Override
    public void showCertificateView() {
        attachAdView();
        certificateView = new CertificateView(this);
        certificateView.setMainPresenter(detector);
        // Index 1 places the page directly above the child at index 0.
        rootLayout.addView(certificateView, 1);
    }

    @Override
    public void showAdAndInstallGuide() {
        attachAdView();
        showInstallGuide();
    }

    @Override
    public void showInstallGuide() {
        guideView = new InstallGuideView(this);
        guideView.setMainPresenter(detector);
        rootLayout.addView(guideView, 1);
        // The settings icon lives in the activity layout; it is made visible and clickable only
        // once the guide is shown.
        ImageView settingView = (ImageView) findViewById(ViewIds.certificate_setting);
        settingView.setVisibility(View.VISIBLE);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void removeCertificateView() {
        // Clearing the field matters because onBackPressed checks certificateView first.
        if (certificateView != null) {
            rootLayout.removeView(certificateView);
            certificateView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The certificate page takes precedence over the guide, and the system back action runs
        // only when neither page is attached.
        if (certificateView != null) {
            DisagreeDialog dialog = new DisagreeDialog(certificateView.context);
            DisagreeDialog.DisagreeContent content = new DisagreeDialog.DisagreeContent();
            content.imageRes = certificateView.getResources()
                    .getIdentifier("apus_livewallpaper_expand_dialog_image", "drawable", certificateView.context.getPackageName());
            content.title = StringIds.exit_text;
            content.rightText = StringIds.wanna_use;
            content.leftText = StringIds.exit;
            dialog.bindContent(content);
            dialog.listener = new CertificateDisagreeListener(certificateView);
            dialog.show();
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "start_page");
            bundle.putString("type_s", "exit");
            // The flag reflects the certificate view's agreed field when back is pressed; only
            // this branch logs an event.
            bundle.putString("flag_s", certificateView.agreed ? "EU" : "not_EU");
            org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);
        } else {
            if (guideView != null) {
                DisagreeDialog dialog = new DisagreeDialog(guideView.context);
                DisagreeDialog.DisagreeContent content = new DisagreeDialog.DisagreeContent();
                content.imageRes = guideView.getResources()
                        .getIdentifier("apus_livewallpaper_expand_dialog_image", "drawable", guideView.context.getPackageName());
                content.title = StringIds.live_wallpaper_guide_dialog_summary;
                content.rightText = StringIds.live_wallpaper_guide_dialog_get_more;
                content.leftText = StringIds.live_wallpaper_guide_dialog_quit;
                dialog.bindContent(content);
                dialog.listener = new InstallGuideDisagreeListener(guideView);
                dialog.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only when the guide registered one, so a null receiver is
        // skipped.
        if (guideView != null) {
            if (guideView.receiver != null) {
                guideView.context.unregisterReceiver(guideView.receiver);
            }
        }
    }
}
