/*
 * A clickable text span that opens its stored url through StoreUtils with the saved context.
 */
package org.lanvavik.com.preview.core;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import org.lanvavik.com.preview.b.StoreUtils;

/** A link in a text that opens its url when tapped. */
public final class LinkClickSpan extends ClickableSpan {
    private final Context context;
    private final String url;

    public LinkClickSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // Null leaves the intent unpinned, and the false return is ignored, so a tap with nothing
        // to open it does nothing.
        StoreUtils.openUrl(context, url, null);
    }
}
