/*
 * Dialog built from a fixed layout with a background image, a summary, an exit icon and two
 * buttons; bindContent supplies the image and texts. Actions are reported through the public
 * listener field, which may be left null. The listener gets onShow on each start, onPositiveClick
 * from the right button and onNegativeClick from the left button, which also finishes the owning
 * activity. The exit icon dismisses the dialog without any callback.
 */
package org.lanvavik.com.preview.c;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.lanvavik.com.preview.ResourceIds;

public final class DisagreeDialog extends Dialog {

    private ImageView bgImage;
    private ImageView exitView;
    private TextView summaryView;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Kept so that the left button can finish it when it is an Activity.
     */
    private Context ownerContext;
    public DisagreeListener listener;

    public DisagreeDialog(Context context) {
        this(context, ResourceIds.LayoutIds.disagree_dialog);
    }

    /**
     * The public constructor fixes the layout, and every view lookup below assumes that layout
     * contains these ids.
     */
    private DisagreeDialog(Context context, int res) {
        super(context, ResourceIds.DialogIds.detainDialog);
        ownerContext = context;
        setContentView(res);
        bgImage = (ImageView) findViewById(ResourceIds.ViewIds.iv_bg_card);
        exitView = (ImageView) findViewById(ResourceIds.ViewIds.iv_exit_view);
        summaryView = (TextView) findViewById(ResourceIds.ViewIds.tv_content_summary);
        leftButton = (TextView) findViewById(ResourceIds.ViewIds.tv_disagree_left);
        rightButton = (TextView) findViewById(ResourceIds.ViewIds.tv_disagree_right);
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss and before the activity is finished, so both
                // are still usable inside the callback.
                if (null != listener) {
                    listener.onNegativeClick();
                }
                dismiss();
                if (ownerContext instanceof Activity) {
                    ((Activity) ownerContext).finish();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onPositiveClick();
                }
                dismiss();
            }
        });
    }

    /**
     * onStart runs each time the dialog is shown, so onShow fires again whenever the dialog is
     * reopened.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (null != listener) {
            listener.onShow();
        }
    }

    /**
     * Every field is a resource id passed to the int overloads of setImageResource and setText, so
     * all four must name existing resources.
     */
    public void bindContent(DisagreeContent content) {
        bgImage.setImageResource(content.imageRes);
        summaryView.setText(content.title);
        rightButton.setText(content.rightText);
        leftButton.setText(content.leftText);
    }

    public static interface DisagreeListener {
        void onShow();
        void onPositiveClick();
        void onNegativeClick();
    }

    /**
     * Plain holder of four resource ids; fields that are not set stay 0.
     */
    public static final class DisagreeContent {
        public int imageRes;
        public int title;
        public int rightText;
        public int leftText;
    }
}
