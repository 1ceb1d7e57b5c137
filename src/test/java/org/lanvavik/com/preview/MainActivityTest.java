/*
 * Drives MainActivity under Robolectric through its consent page, install guide, Back dialogs,
 * store links and live wallpaper chooser, checking which pages, dialogs, intents and log lines
 * each step yields. Two pieces of state steer the flow: the certificated flag in the
 * theme_share_pre preferences, set by agreeing or by consent(), and which packages the shadow
 * package manager knows, set by install() or by registered components. Each test builds its own
 * activity with start(), which also idles the main looper so delayed work is done before
 * asserting. Analytics events are checked as text under the log tag analytics.
 */
package org.lanvavik.com.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvavik.com.preview.ResourceIds.ViewIds;
import org.lanvavik.com.preview.activity.MainActivity;
import org.lanvavik.com.preview.c.CertificateView;
import org.lanvavik.com.preview.c.InstallGuideView;
import org.lanvavik.com.preview.core.LinkClickSpan;
import org.lanvavik.com.preview.core.PackageComparator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Package name of the launcher host; once it is installed the app finds a host and can open
     * the wallpaper chooser.
     */
    static final String LAUNCHER = "com.lanvavik.launcher";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume and makes the window visible; idling the main looper
     * for one second then runs posted and delayed tasks, such as the first page fading in, so page
     * checks see the settled state.
     */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }

    /**
     * Stores certificated=1 as the agree button would, so a later start skips the consent page;
     * commit writes synchronously, so the value is there before start() reads it. Static so
     * SettingActivityTest can reuse it.
     */
    static void consent() {
        RuntimeEnvironment.getApplication().getSharedPreferences("theme_share_pre", 0)
                .edit().putInt("certificated", 1).commit();
    }

    /**
     * Passes on the first analytics log line that contains part anywhere, so any earlier matching
     * event in the same test also satisfies it; if none matches, it fails naming the missing text.
     */
    static void assertLogged(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("analytics")) {
            if (item.msg.contains(part)) return;
        }
        throw new AssertionError("not logged: " + part);
    }

    /**
     * Registers a PackageInfo with the shadow package manager, after which a getPackageInfo lookup
     * for that name succeeds, which is what PackageUtils.isInstalled checks.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Takes the next activity started for a result and checks that it is the live wallpaper change
     * request, code 1001, naming CoreWallpaperService in this app; returns the intent so a test
     * can answer it with receiveResult.
     */
    static Intent assertChooserOpened(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
        assertEquals(new ComponentName(activity, "com.lanvavik.livewallpaper.core.CoreWallpaperService"),
                started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        return started.intent;
    }

    /**
     * Lists the classes of root_view's children in order, so a test can compare the whole page
     * stack, for example ad view, page, then ImageView.
     */
    static List<Class<?>> pages(Activity activity) {
        ViewGroup root = activity.findViewById(ViewIds.root_view);
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) pages.add(root.getChildAt(i).getClass());
        return pages;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstStartShowsConsentPageWithBothLinks() {
        MainActivity activity = start().get();
        // Without the consent flag the consent page sits between the ad view and the image; the
        // test expects the first span to cover Terms of Service and the second Privacy Policy,
        // with the agree button visible.
        assertEquals(Arrays.asList(com.lanvavik.a.h.a_2.class, CertificateView.class, android.widget.ImageView.class),
                pages(activity));
        Spanned text = (Spanned) ((TextView) activity.findViewById(ViewIds.iv_privacy_prompt)).getText();
        String plain = text.toString();
        assertEquals("By continuing you agree to the Terms of Service and the Privacy Policy.", plain);
        LinkClickSpan[] links = text.getSpans(0, text.length(), LinkClickSpan.class);
        assertEquals("Terms of Service", plain.substring(text.getSpanStart(links[0]), text.getSpanEnd(links[0])));
        assertEquals("Privacy Policy", plain.substring(text.getSpanStart(links[1]), text.getSpanEnd(links[1])));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.btn_welcome_done).getVisibility());
    }

    @Test
    public void consentLinksOpenTermsAndPrivacyUrls() {
        MainActivity activity = start().get();
        TextView prompt = activity.findViewById(ViewIds.iv_privacy_prompt);
        LinkClickSpan[] links = ((Spanned) prompt.getText()).getSpans(0, prompt.length(), LinkClickSpan.class);
        // Type 9 is expected from the first link, Terms of Service, and 7 from the second, Privacy
        // Policy; each click starts one VIEW intent, read back in the same order.
        String[] types = {"9", "7"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(prompt);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            Uri url = intent.getData();
            assertEquals("privacy-api.vendor.example", url.getHost());
            assertEquals("US", url.getQueryParameter("countryCode"));
            assertEquals("en", url.getQueryParameter("languageCode"));
            assertEquals("1", url.getQueryParameter("versionCode"));
            assertEquals(types[i], url.getQueryParameter("type"));
        }
    }

    @Test
    public void agreeWithoutHostShowsInstallGuideAndBackLeavesConsentBehind() {
        MainActivity activity = start().get();
        // Agreeing stores the flag and logs continue; with no host installed, the install guide
        // replaces the consent page once the looper is idled.
        activity.findViewById(ViewIds.btn_welcome_done).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, app.getSharedPreferences("theme_share_pre", 0).getInt("certificated", 0));
        assertLogged("type_s=continue");
        assertEquals(Arrays.asList(com.lanvavik.a.h.a_2.class, InstallGuideView.class, android.widget.ImageView.class),
                pages(activity));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.certificate_setting).getVisibility());
        // Back now belongs to the install guide, so the dialog shows the install guide's text, not
        // the consent text.
        activity.onBackPressed();
        TextView summary = ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_content_summary);
        assertEquals("Install the launcher to get more live wallpapers.", summary.getText().toString());
    }

    @Test
    public void agreeWithHostOpensWallpaperChooser() {
        // Installed before start, so the app finds a host, yet no chooser opens until consent is
        // given.
        install(LAUNCHER);
        MainActivity activity = start().get();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Agreeing with a host present opens the chooser at once, with no looper idling needed.
        activity.findViewById(ViewIds.btn_welcome_done).performClick();
        assertChooserOpened(activity);
    }

    @Test
    public void backOnConsentPageAsksAndOnlyQuitFinishes() {
        MainActivity activity = start().get();
        // Three Back presses try each way out: the right button logs wanna_use and only closes the
        // dialog, the exit icon only closes it, and the left button logs exit and finishes the
        // activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // not_EU is expected because the default test setup gives no EU country.
        assertLogged("flag_s=not_EU");
        assertEquals("You need to agree to the terms to use this live wallpaper.",
                ((TextView) dialog.findViewById(ViewIds.tv_content_summary)).getText().toString());
        click(dialog, ViewIds.tv_disagree_right);
        assertLogged("type_s=wanna_use");
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        click(dialog, ViewIds.iv_exit_view);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        click(dialog, ViewIds.tv_disagree_left);
        assertLogged("type_s=exit");
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartWithoutHostShowsGuideAndListensForInstalls() {
        // With consent stored and no host, start goes straight to the install guide and registers
        // one receiver for package-added broadcasts with a package: uri.
        consent();
        MainActivity activity = start().get();
        assertEquals(Arrays.asList(com.lanvavik.a.h.a_2.class, InstallGuideView.class, android.widget.ImageView.class),
                pages(activity));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.certificate_setting).getVisibility());
        assertEquals(1, shadowOf(app).getReceiversForIntent(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:any"))).size());
    }

    @Test
    public void installButtonOpensStoreLinkAlongEachBranch() {
        consent();
        MainActivity activity = start().get();
        View button = activity.findViewById(ViewIds.install_guide_btn);
        // The referrer from StoreUtils.getReferrer appears url-encoded, its equals sign written as
        // %3D.
        String link = "https://play.google.com/store/apps/details?id=com.lanvavik.launcher"
                + "&referrer=utm_source%3Dorg.lanvavik.com.preview";
        // no store app: the link with no app chosen
        button.performClick();
        // Each click starts exactly one intent, so the branches must be read back in this order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(link, intent.getDataString());
        assertNull(intent.getPackage());
        assertLogged("type_s=install");
        // store app installed: the link in the store app
        install("com.android.vending");
        button.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(link, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        // a Chinese SIM operator: the vendor site
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimOperator("46001");
        button.performClick();
        assertEquals("http://www.vendor.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        // installed by the store: the store app comes before the operator
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        button.performClick();
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void launcherInstalledWhileGuideShowsOpensChooserOtherPackagesDoNot() {
        consent();
        MainActivity activity = start().get();
        // A package other than the launcher is ignored; idleMainLooper delivers the broadcast
        // before the check.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The launcher arriving while the guide shows opens the chooser.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + LAUNCHER)));
        ShadowLooper.idleMainLooper();
        assertChooserOpened(activity);
    }

    @Test
    public void backOnInstallGuideAsksAndQuitFinishes() {
        // With consent given, Back on the guide shows the Get more dialog: its right button logs
        // getmore and keeps the activity, its left button logs quit and finishes it.
        consent();
        MainActivity activity = start().get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Get more", ((TextView) dialog.findViewById(ViewIds.tv_disagree_right)).getText().toString());
        click(dialog, ViewIds.tv_disagree_right);
        assertLogged("type_s=getmore");
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog(), ViewIds.tv_disagree_left);
        assertLogged("type_s=quit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartWithThemeAppOpensChooser() {
        // No launcher here: a receiver matching the theme IDENTIFY action, DEFAULT category and
        // apustheme scheme is what makes the app find a host at start.
        ComponentName themeApp = new ComponentName("com.example.theme", "com.example.theme.Identify");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(themeApp);
        IntentFilter identify = new IntentFilter("com.lanvavik.theme.unity.IDENTIFY");
        identify.addCategory("com.lanvavik.theme.unity.DEFAULT");
        identify.addDataScheme("apustheme");
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(themeApp, identify);
        consent();
        assertChooserOpened(start().get());
    }

    @Test
    public void hostsAreLauncherThenProThenOthersByName() {
        // The input order is scrambled so the sort must apply the rank first and the name second.
        List<String> hosts = new ArrayList<>(Arrays.asList("com.z", LAUNCHER + ".pro", "com.a", LAUNCHER));
        hosts.sort(new PackageComparator().comparator);
        assertEquals(Arrays.asList(LAUNCHER, LAUNCHER + ".pro", "com.a", "com.z"), hosts);
    }

    @Test
    public void wallpaperResultLaunchesHostBroadcastsAndFinishes() {
        // Only the launcher's home activity is registered, with MAIN and LAUNCHER, and the test
        // expects that to be enough both for the chooser at start and as the activity launched
        // afterwards.
        ComponentName home = new ComponentName(LAUNCHER, LAUNCHER + ".Home");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, main);
        consent();
        MainActivity activity = start().get();
        // Answering the chooser with RESULT_OK makes the app start the launcher's home, broadcast
        // the result code and its own package name, then finish.
        shadowOf(activity).receiveResult(assertChooserOpened(activity), Activity.RESULT_OK, null);
        assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.lanvavik.livewallpaper.broadcast.action", broadcast.getAction());
        assertEquals(Activity.RESULT_OK, broadcast.getIntExtra("resultCode", 0));
        assertEquals(app.getPackageName(), broadcast.getStringExtra("packageName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyUnregistersPackageReceiver() {
        consent();
        // Runs the full lifecycle down to destroy, after which no package-added receiver may
        // remain.
        start().pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:any"))).isEmpty());
    }
}
