/*
 * Guide view that asks the user to install the launcher app. It fades in, and its button opens a
 * store details page or a fixed web address, chosen by StoreUtils and the SIM operator. The
 * constructor registers a receiver for package-added broadcasts; once the launcher package
 * appears, the receiver records it on the ThemeHostDetector presenter and opens the wallpaper
 * chooser. The presenter comes from setMainPresenter, and while it is unset the receiver ignores
 * installs. Two static helpers log choices made on the return page.
 */
package org.lanvavik.com.preview.c;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.lanvavik.com.preview.ResourceIds;
import org.lanvavik.com.preview.b.StoreUtils;
import org.lanvavik.com.preview.b.LiveWallpaperUtils;
import org.lanvavik.com.preview.launcher.ThemeHostDetector;
import org.base.app.util.PackageUtils;
import org.base.app.util.TelephonyUtils;

public final class InstallGuideView extends LinearLayout implements View.OnClickListener {
    public Context context;
    private ThemeHostDetector presenter;
    public PackageAddedReceiver receiver;

    public InstallGuideView(Context context) {
        super(context, null, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.install_guide_fragment, this);
        Button button = (Button) findViewById(ResourceIds.ViewIds.install_guide_btn);
        View layout = findViewById(ResourceIds.ViewIds.install_guide_layout);
        layout.setAlpha(0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(layout, View.ALPHA, 1);
        alpha.setDuration(500);
        alpha.setStartDelay(500);
        alpha.start();
        button.setOnClickListener(this);
        receiver = new PackageAddedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: data URI, so the filter needs this scheme or it
        // matches nothing.
        filter.addDataScheme("package");
        this.context.registerReceiver(receiver, filter);
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "main_page");
        bundle.putString("flag_s","install");
        org.alex.analytics.biz.a.a.a_2.a("default").a(67240565, bundle);
    }

    /**
     * Logs the getmore choice on the return page; the next helper logs quit.
     */
    static void logReturnGetMore() {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "return_page");
        bundle.putString("type_s", "getmore");
        org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);
    }

    static void logReturnQuit() {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "return_page");
        bundle.putString("type_s", "quit");
        org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.ViewIds.install_guide_btn) {
            boolean storeInstalled = true;
            boolean rst = false;
            String uri = null;
            final String storePkgName = "com.android.vending";
            String launcherPkgName = "com.lanvavik.launcher";
            try {
                // Both the referrer and the package name are URL-encoded before going into the
                // store details query; if encoding throws, uri stays null.
                String referrer = URLEncoder.encode(StoreUtils.getReferrer(context), "UTF-8");
                uri = String.format(Locale.US,
                        "https://play.google.com/store/apps/details?id=%s&referrer=%s",
                        URLEncoder.encode(launcherPkgName, "UTF-8"),
                        referrer);
            } catch(UnsupportedEncodingException e) {

            }
            // When StoreUtils says to use the store, whether the store package is installed is
            // passed to openUrl. Otherwise the SIM operator decides: a code starting with 460
            // opens the fixed web address, and any other code opens the store URL only if the
            // store app is installed.
            if (StoreUtils.shouldOpenStore(context)) {
                storeInstalled = PackageUtils.isInstalled(context, storePkgName);
                rst = StoreUtils.openUrl(context, uri, storeInstalled);
            } else {
                String code = TelephonyUtils.getSimOperator(context);
                // Guards against a null or empty code and against codes that contain the text
                // "null" in any letter case.
                boolean hasOperatorCode = code != null
                        && !code.equals("")
                        && !code.toLowerCase(Locale.US).contains("null");
                if (hasOperatorCode && code.startsWith("460")) {
                    rst = StoreUtils.openUrl(context, "http://www.vendor.example/", null);
                } else if (PackageUtils.isInstalled(context, storePkgName)) {
                    // storeInstalled still holds its initial true here, because only the other
                    // branch reassigns it.
                    rst = StoreUtils.openUrl(context, uri, storeInstalled);
                }
            }
            // Any path that opened nothing falls back to the store URL with a null third argument.
            // This includes a failed open of the fixed address, or no store app installed when the
            // operator code does not start with 460.
            if(!rst) {
                StoreUtils.openUrl(context, uri, null);
            }
            // The click event is logged whether or not any open succeeded.
            Bundle bundle=new Bundle();
            bundle.putString("name_s", "main_page");
            bundle.putString("type_s", "install");
            org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);

        }
    }

    public void setMainPresenter(ThemeHostDetector presenter) {
        this.presenter = presenter;
    }

    public final class PackageAddedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                String data = intent.getDataString();
                if (!TextUtils.isEmpty(data)) {
                    // strip the "package:" prefix
                    String pkgName = data.substring(8);
                    // Acts only when a presenter is set and the added package is the launcher. It
                    // stores that name as the presenter's target package and opens the chooser
                    // from the presenter's context, which launches only if that context is an
                    // Activity.
                    if (null != presenter) {
                        if (TextUtils.equals(pkgName, "com.lanvavik.launcher")) {
                            presenter.targetPackage = "com.lanvavik.launcher";
                            LiveWallpaperUtils.startWallpaperChooser(presenter.context, 1001);
                        }
                    }
                }
            }
        }
    }

}
