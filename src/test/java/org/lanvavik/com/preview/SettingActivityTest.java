/*
 * Covers the settings screen and the data management screen under Robolectric: how settings is
 * reached from the install guide, which rows show inside and outside the EU, how the user
 * experience plan switch goes through a confirm dialog only when turning off, and which mail
 * intents the contact rows send. It reuses MainActivityTest's consent, start and assertLogged
 * helpers, and sets the EU country through the shadow TelephonyManager and the plan state through
 * UserPlan.
 */
package org.lanvavik.com.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import experience.plan.UserPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvavik.com.preview.ResourceIds.DrawableIds;
import org.lanvavik.com.preview.ResourceIds.ViewIds;
import org.lanvavik.com.preview.activity.MainActivity;
import org.lanvavik.com.preview.activity.ManageActivity;
import org.lanvavik.com.preview.activity.SettingActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Returns the drawable resource id the switch background was created from, so the plan state
     * can be compared with DrawableIds.user_open or user_close.
     */
    static int switchArt(Activity activity) {
        return shadowOf(activity.findViewById(ViewIds.iv_user_switch).getBackground()).getCreatedFromResId();
    }

    @Test
    public void settingsIconOnInstallGuideOpensSettings() {
        MainActivityTest.consent();
        MainActivity main = MainActivityTest.start().get();
        click(main, ViewIds.certificate_setting);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outsideEuPolicyRowsOpenTheirUrlsAndPlanRowsStayHidden() {
        // The default environment is outside the EU: the manage and plan rows stay GONE, while the
        // policy rows open urls ending in type 7 and type 9, matching the consent links.
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        MainActivityTest.assertLogged("flag_s=not_EU");
        assertEquals(View.GONE, activity.findViewById(ViewIds.rl_manage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.rl_user_experience).getVisibility());
        click(activity, ViewIds.rl_privacy_policy);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("&type=7"));
        MainActivityTest.assertLogged("type_s=privacy_policy");
        click(activity, ViewIds.rl_user_agreement);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("&type=9"));
        MainActivityTest.assertLogged("type_s=user_agreement");
        click(activity, ViewIds.iv_setting_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inEuPlanTurnsOffThroughDialogAndOnAtOnce() {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // SIM country de, uppercased to DE, counts as EU; UserPlan keeps its flag in a static
        // field, so the test sets it on rather than relying on what an earlier test left.
        shadowOf(telephony).setSimCountryIso("de");
        UserPlan.setEnabled(true);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        MainActivityTest.assertLogged("flag_s=EU");
        assertEquals(DrawableIds.user_open, switchArt(activity));

        // Turning the plan off asks first; the dialog's right button closes it without any change.
        click(activity, ViewIds.iv_user_switch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Leave the user experience plan?",
                ((TextView) dialog.findViewById(ViewIds.lock_dialog_title)).getText().toString());
        dialog.findViewById(ViewIds.tv_btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserPlan.isEnabled());

        // The row opens the same dialog; its left button turns the plan off, swaps the art to
        // user_close and logs user_plan.
        click(activity, ViewIds.rl_user_experience);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_btn_left).performClick();
        assertFalse(UserPlan.isEnabled());
        assertEquals(DrawableIds.user_close, switchArt(activity));
        MainActivityTest.assertLogged("type_s=user_plan");

        Dialog last = ShadowDialog.getLatestDialog();
        // Turning the plan on needs no dialog, so the latest dialog is still the earlier one.
        click(activity, ViewIds.iv_user_switch);
        assertTrue(UserPlan.isEnabled());
        assertEquals(DrawableIds.user_open, switchArt(activity));
        assertSame(last, ShadowDialog.getLatestDialog());

        click(activity, ViewIds.rl_manage);
        assertEquals(ManageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manageDataMailsEachContactAndSaysWhenNoMailApp() {
        ManageActivity activity = Robolectric.setupActivity(ManageActivity.class);
        assertEquals("manage data", ((TextView) activity.findViewById(ViewIds.tv_manage_title)).getText().toString());
        // Each contact row sends an ACTION_SENDTO to its own mailto address.
        click(activity, ViewIds.ll_manage_contact);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:privacy@support.example", mail.getDataString());
        click(activity, ViewIds.ll_query_contact);
        assertEquals("mailto:dpo@support.example", shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checks on, starting an intent that no activity resolves throws, so nothing
        // is recorded and the screen shows its No mail app found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, ViewIds.ll_query_contact);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No mail app found", ShadowToast.getTextOfLatestToast());
        click(activity, ViewIds.iv_manage_back);
        assertTrue(activity.isFinishing());
    }
}
