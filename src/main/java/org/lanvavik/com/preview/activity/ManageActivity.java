/*
 * Shows a data-management page whose two rows each open an email composer addressed to a fixed
 * mailbox, plus a back arrow that closes the page. In right-to-left locales, onCreate turns the
 * arrows around, and sendMail and finish swap their slide animations so motion follows the reading
 * direction.
 */
package org.lanvavik.com.preview.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.lanvavik.com.preview.ResourceIds.AnimIds;
import org.lanvavik.com.preview.ResourceIds.LayoutIds;
import org.lanvavik.com.preview.ResourceIds.StringIds;
import org.lanvavik.com.preview.ResourceIds.ViewIds;
import org.lanvavik.com.preview.b.LiveWallpaperUtils;

public class ManageActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_manage);

        LinearLayout manageContact = (LinearLayout) findViewById(ViewIds.ll_manage_contact);
        LinearLayout queryContact = (LinearLayout) findViewById(ViewIds.ll_query_contact);
        ImageView backView = (ImageView) findViewById(ViewIds.iv_manage_back);
        TextView titleView = (TextView) findViewById(ViewIds.tv_manage_title);
        ImageView manageArrow = (ImageView) findViewById(ViewIds.iv_mail_manage_arrow);
        ImageView queryArrow = (ImageView) findViewById(ViewIds.iv_mail_query_arrow);

        // The title is set in code from the string resource rather than left to the layout.
        titleView.setText(getResources().getString(StringIds.manage_data));
        manageContact.setOnClickListener(this);
        queryContact.setOnClickListener(this);
        backView.setOnClickListener(this);

        // A 180-degree rotation mirrors the arrow images for right-to-left layouts.
        if (LiveWallpaperUtils.isRtl()) {
            manageArrow.setRotation(180);
            queryArrow.setRotation(180);
            backView.setRotation(180);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view without a matching ID fall to the default case and do nothing.
        switch (view.getId()) {
            case ViewIds.ll_manage_contact:
                sendMail("privacy@support.example");
                break;
            case ViewIds.ll_query_contact:
                sendMail("dpo@support.example");
                break;
            case ViewIds.iv_manage_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void sendMail(String mailAddr) {
        // A mailto URI with ACTION_SENDTO lets only email apps handle the intent.
        Uri uri = Uri.parse("mailto:" + mailAddr);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        try {
            startActivity(intent);
            if (LiveWallpaperUtils.isRtl()) {
                // overridePendingTransition right after startActivity sets the animation for that
                // launch; right-to-left swaps which side the screens slide from.
                overridePendingTransition(AnimIds.window_left_enter, AnimIds.window_right_exit);
            } else {
                overridePendingTransition(AnimIds.window_right_enter, AnimIds.window_left_exit);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                    StringIds.no_available_mail_found,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        // Overriding finish gives every close path, the back arrow as well as the system back
        // action, the reverse slide of the one sendMail uses.
        super.finish();
        if (LiveWallpaperUtils.isRtl()) {
            overridePendingTransition(AnimIds.window_right_enter, AnimIds.window_left_exit);
        } else {
            overridePendingTransition(AnimIds.window_left_enter, AnimIds.window_right_exit);
        }
    }
}
