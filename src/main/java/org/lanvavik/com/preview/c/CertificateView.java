/*
 * First-run consent view that fades in, shows the terms and privacy prompt with two tappable
 * links, and records consent when its done button is tapped. setPrivacyDescription turns the
 * bracketed parts of a localized string into link spans. onClick fades the view back out and hands
 * control to the ThemeHostDetector given through setMainPresenter, which either shows the install
 * guide through its listener or opens the wallpaper chooser. Without a presenter, a tap still
 * writes the preference and logs the event but starts no next step. Two static helpers log choices
 * made on the privacy exit page.
 */
package org.lanvavik.com.preview.c;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.lanvavik.com.preview.ResourceIds;
import org.lanvavik.com.preview.b.LinkSpans;
import org.lanvavik.com.preview.b.LiveWallpaperUtils;
import org.lanvavik.com.preview.b.PolicyUrls;
import org.lanvavik.com.preview.core.LinkClickSpan;
import org.lanvavik.com.preview.launcher.ThemeHostDetector;
import org.base.app.util.RegionUtils;

public final class CertificateView extends LinearLayout implements View.OnClickListener {
    public Context context;
    /**
     * Kept as a field so onClick can reverse the same fade-in animation instead of building a new
     * one.
     */
    private ObjectAnimator animator;
    public boolean agreed = true;
    ThemeHostDetector presenter;

    public CertificateView(Context context) {
        super(context, null, 0);
        this.context = context;
        // agreed starts true but is immediately replaced by the region check result.
        agreed = RegionUtils.isEu(context, "");
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.certificate_main, this);
        Button done = (Button) findViewById(ResourceIds.ViewIds.btn_welcome_done);
        TextView privacy = (TextView) findViewById(ResourceIds.ViewIds.iv_privacy_prompt);
        View view = findViewById(ResourceIds.ViewIds.certificate_main);
        setPrivacyDescription(privacy);
        // The content starts fully transparent and fades to opaque over 500 ms after a 500 ms
        // delay.
        view.setAlpha(0);
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1);
        animator.setDuration(500);
        animator.setStartDelay(500);
        animator.start();
        done.setOnClickListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "start_page");
        org.alex.analytics.biz.a.a.a_2.a("default").a(67240565, bundle);
    }

    /**
     * Logs the wanna_use choice on the privacy exit page; the next helper logs the exit choice on
     * the same page.
     */
    static void logPrivacyExitWannaUse() {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "privacy_exit_page");
        bundle.putString("type_s", "wanna_use");
        org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);
    }

    static void logPrivacyExitQuit() {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "privacy_exit_page");
        bundle.putString("type_s", "exit");
        org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);
    }

    private void setPrivacyDescription(TextView promptView) {
        String userTermUrl = PolicyUrls.buildPolicyUrl(context, 9);
        String privacyUrl = PolicyUrls.buildPolicyUrl(context, 7);

        String description = context.getResources().getString(ResourceIds.StringIds.user_terms_privacy_link);

        String[] url = new String[]{
                userTermUrl, privacyUrl
        };

        // Html.fromHtml resolves markup and entities first, so the bracket indices found below
        // refer to the plain text.
        String summary = Html.fromHtml(description).toString();
        final int length = url.length;
        ArrayList<LinkSpans.LinkSpan> list = new ArrayList<LinkSpans.LinkSpan>();
        int start = 0;
        int diff = 0;
        // Each bracketed part of the text becomes a link; the brackets are removed afterwards
        for (int i = 0; i < length; i++) {
            String ref = url[i];

            // Searching from the previous close bracket pairs each URL with the next bracket pair
            // in order; the loop stops early if a pair is missing, and later URLs then get no
            // link.
            int openIndex = summary.indexOf("[", start);
            int closeIndex = summary.indexOf("]", openIndex);
            if (openIndex < 0 || closeIndex <= openIndex) {
                break;
            }

            // Indices are shifted left by diff, the count of brackets already passed. For "Read
            // [Terms] and [Privacy]" the pairs sit at 5/11 and 17/25, which gives spans 5..10 and
            // 15..22: exactly "Terms" and "Privacy" in "Read Terms and Privacy".
            list.add(new LinkSpans.LinkSpan(openIndex - diff,
                    closeIndex - 1 - diff, ref));
            diff += 2;
            start = closeIndex;
        }
        // The character class holds '[', '|' and ']', so all three characters are removed from the
        // whole text, including brackets beyond the pairs that got links.
        summary = summary.replaceAll("[\\]|\\[]", "");

        SpannableStringBuilder s = new SpannableStringBuilder(summary);
        for (LinkSpans.LinkSpan span : list) {
            if (span != null) {
                // EXCLUSIVE_INCLUSIVE means that text inserted right after a link's end would
                // extend that link.
                s.setSpan(new LinkClickSpan(context, span.url), span.start, span.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        promptView.setText(s);
        // Without LinkMovementMethod the click spans would be drawn but would not respond to taps.
        promptView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.ViewIds.btn_welcome_done) {
            // The fade-out runs only if the fade-in has finished; a tap during the fade-in skips
            // hiding the view. When the reverse ends the listener hides the view and has the
            // presenter's listener remove it.
            if (null != animator && !animator.isRunning()) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(View.GONE);
                        if (null != presenter) {
                            presenter.listener.removeCertificateView();
                        }
                    }
                });
                animator.setStartDelay(0L);
                animator.reverse();
            }
            // Runs whether or not the fade-out started. If a launcher package is detected, the
            // install guide is shown; otherwise the wallpaper chooser opens with request code
            // 1001.
            if (null != presenter) {
                if (presenter.findLauncherPackage()) {
                    if (presenter.listener != null) {
                        presenter.listener.showInstallGuide();
                    }
                } else {
                    LiveWallpaperUtils.startWallpaperChooser(presenter.context, 1001);
                }
            }
            // commit writes synchronously, so the certificated flag is stored before the continue
            // event is logged.
            SharedPreferences.Editor editor = context.getSharedPreferences("theme_share_pre", Context.MODE_PRIVATE).edit();
            editor.putInt("certificated", 1);
            editor.commit();
            Bundle bundle=new Bundle();
            bundle.putString("name_s", "start_page");
            bundle.putString("type_s", "continue");
            org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);
        }
    }

    /**
     * Must be called before the done button is tapped, or the fade-out will not remove the view
     * and no next step follows.
     */
    public void setMainPresenter(ThemeHostDetector presenter) {
        this.presenter = presenter;
    }

}
