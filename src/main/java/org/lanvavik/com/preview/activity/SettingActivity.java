/*
 * Settings screen that lists the privacy policy and user agreement links. When RegionUtils reports
 * an EU region, it also shows a data-management row and a switch for the user experience plan.
 * onCreate wires the views and click listeners and logs a page-view event. onClick dispatches on
 * the clicked view's id: it opens policy pages, toggles UserPlan, closes the screen or starts
 * ManageActivity, and logs an analytics event for most of these actions. The userSwitch field is
 * shared: onCreate sets its first drawable from UserPlan.isEnabled(), and the dialog callbacks
 * update it when the plan changes.
 */
package org.lanvavik.com.preview.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import experience.plan.UserPlan;

import org.lanvavik.com.preview.ResourceIds;
import org.lanvavik.com.preview.b.LiveWallpaperUtils;
import org.lanvavik.com.preview.b.PolicyUrls;
import org.lanvavik.com.preview.b.StoreUtils;
import org.base.app.util.RegionUtils;

public class SettingActivity extends Activity implements View.OnClickListener {
    /**
     * Kept as a field because the confirmation dialog's button listener updates its drawable after
     * onCreate has returned.
     */
    ImageView userSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the fade replaces the default window animation when
        // this screen opens; finish applies the same pair on exit.
        overridePendingTransition(ResourceIds.AnimIds.window_fade_enter,
                ResourceIds.AnimIds.window_fade_exit);
        setContentView(ResourceIds.LayoutIds.theme_setting);
        // Computed once and used both to decide which rows become interactive and to tag the
        // page-view event.
        boolean isEU = RegionUtils.isEu(this, "");
        LinearLayout userExperience = (LinearLayout) findViewById(ResourceIds.ViewIds.rl_user_experience);
        LinearLayout privacyPolicy = (LinearLayout) findViewById(ResourceIds.ViewIds.rl_privacy_policy);
        LinearLayout userAgreement = (LinearLayout) findViewById(ResourceIds.ViewIds.rl_user_agreement);
        LinearLayout manageDataInfo = (LinearLayout) findViewById(ResourceIds.ViewIds.rl_manage);
        userSwitch = (ImageView) findViewById(ResourceIds.ViewIds.iv_user_switch);
        LinearLayout back = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_setting_back);
        ImageView backArrow = (ImageView) findViewById(ResourceIds.ViewIds.iv_setting_back);
        ImageView policyArrow = (ImageView) findViewById(ResourceIds.ViewIds.iv_policy_arrow);
        ImageView agreementArrow = (ImageView) findViewById(ResourceIds.ViewIds.iv_agreement_arrow);
        ImageView manageArrow = (ImageView) findViewById(ResourceIds.ViewIds.iv_manage_arrow);
        // In right-to-left locales the arrows are flipped 180 degrees to match the mirrored
        // layout; the manage arrow is flipped separately below because its row is only set up in
        // the EU case.
        if(LiveWallpaperUtils.isRtl()) {
            backArrow.setRotation(180);
            policyArrow.setRotation(180);
            agreementArrow.setRotation(180);
        }
        // Outside the EU these rows and the switch get no listener, so tapping them does nothing,
        // and their visibility is whatever the layout declares.
        if(isEU){
            manageDataInfo.setVisibility(View.VISIBLE);
            userExperience.setVisibility(View.VISIBLE);
            manageDataInfo.setOnClickListener(this);
            userExperience.setOnClickListener(this);
            userSwitch.setOnClickListener(this);
            // The drawable mirrors the stored plan state at creation; after that only onClick
            // changes it, always together with UserPlan.setEnabled.
            if(UserPlan.isEnabled()){
                userSwitch.setBackgroundResource(ResourceIds.DrawableIds.user_open);
            }else{
                userSwitch.setBackgroundResource(ResourceIds.DrawableIds.user_close);
            }
        
            if(LiveWallpaperUtils.isRtl()) {
                manageArrow.setRotation(180);
            }
        }
        privacyPolicy.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        back.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        // Page-view event: name_s identifies the page and flag_s records EU or not_EU, so the same
        // region check drives both the layout and the analytics.
        Bundle bundle=new Bundle();
        bundle.putString("name_s","setting_page");
        if(isEU){
            bundle.putString("flag_s","EU");
        }else {
            bundle.putString("flag_s","not_EU");
        }
        org.alex.analytics.biz.a.a.a_2.a("default").a(67240565, bundle);
    }
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // Each id is tested with its own if rather than else-if, so each branch below is checked
        // independently for every click.
        if(id == ResourceIds.ViewIds.rl_privacy_policy){
            // The privacy row builds its URL with type 7 and the agreement row with type 9, the
            // same pairing CertificateView uses for its two links.
            StoreUtils.openUrl(this, PolicyUrls.buildPolicyUrl(this, 7), null);
            Bundle bundle=new Bundle();
            bundle.putString("name_s","setting_page");
            bundle.putString("type_s","privacy_policy");
            org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);

        }
        if(id == ResourceIds.ViewIds.rl_user_agreement){
            StoreUtils.openUrl(this, PolicyUrls.buildPolicyUrl(this, 9), null);
            Bundle bundle=new Bundle();
            bundle.putString("name_s","setting_page");
            bundle.putString("type_s","user_agreement");
            org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);

        }
        // The switch and its whole row share this branch. Turning the plan off asks for
        // confirmation first, while turning it on happens at once with no dialog and no event.
        if(id == ResourceIds.ViewIds.iv_user_switch || id == ResourceIds.ViewIds.rl_user_experience){
            if (UserPlan.isEnabled()) {
                final Dialog mDialog = new Dialog(this, ResourceIds.DialogIds.detainDialog);
                mDialog.setContentView(ResourceIds.LayoutIds.custom_dialog);
                TextView mTitleView = (TextView)mDialog.findViewById(ResourceIds.ViewIds.lock_dialog_title);
                TextView mMessageView = (TextView)mDialog.findViewById(ResourceIds.ViewIds.lock_dialog_message);
                TextView mButtonLeft = (TextView)mDialog.findViewById(ResourceIds.ViewIds.tv_btn_left);
                TextView mButtonRight = (TextView)mDialog.findViewById(ResourceIds.ViewIds.tv_btn_right);
                mTitleView.setText(getResources().getString(ResourceIds.StringIds.whether_authorization));
                mMessageView.setText(getResources().getString(ResourceIds.StringIds.authorization_explain));
                mButtonLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        // Re-reads the plan state when the button is pressed instead of relying on
                        // the state when the dialog opened, so the switch flips to the opposite of
                        // the current value; only the switch-off path logs an event.
                        if(UserPlan.isEnabled()){
                            userSwitch.setBackgroundResource(ResourceIds.DrawableIds.user_close);
                            UserPlan.setEnabled(false);
                            Bundle bundle=new Bundle();
                            bundle.putString("name_s","setting_page");
                            bundle.putString("type_s","user_plan");
                            org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);
                        }else{
                            userSwitch.setBackgroundResource(ResourceIds.DrawableIds.user_open);
                            UserPlan.setEnabled(true);
                        }
                    }
                });
                // The right button only dismisses, so the plan stays enabled and the drawable is
                // unchanged.
                mButtonRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }else{
                userSwitch.setBackgroundResource(ResourceIds.DrawableIds.user_open);
                UserPlan.setEnabled(true);
            }
        }
        // Both the back container and its arrow close the screen; the overridden finish adds the
        // fade-out.
        if(id == ResourceIds.ViewIds.ll_setting_back || id == ResourceIds.ViewIds.iv_setting_back){
            finish();
        }
        if(id == ResourceIds.ViewIds.rl_manage){
            Intent intent = new Intent(this, ManageActivity.class);
            startActivity(intent);
            // The slide directions are mirrored in right-to-left locales, so the new screen enters
            // from the opposite side.
            int inAnim, outAnim;
            if(LiveWallpaperUtils.isRtl()) {
                inAnim = ResourceIds.AnimIds.window_left_enter;
                outAnim = ResourceIds.AnimIds.window_right_exit;
            }else{
                inAnim = ResourceIds.AnimIds.window_right_enter;
                outAnim = ResourceIds.AnimIds.window_left_exit;
            }
            overridePendingTransition(inAnim, outAnim);
            Bundle bundle=new Bundle();
            bundle.putString("name_s","setting_page");
            bundle.putString("type_s","email");
            org.alex.analytics.biz.a.a.a_2.a("default").a(67262581, bundle);

        }
    }

    /**
     * Overridden so every close path, including the default back-button handling that calls
     * finish, uses the same fade pair as onCreate; overridePendingTransition must follow
     * super.finish to apply to this exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(ResourceIds.AnimIds.window_fade_enter, ResourceIds.AnimIds.window_fade_exit);
    }
}
