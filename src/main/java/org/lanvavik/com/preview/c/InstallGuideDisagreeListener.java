/*
 * Reports the choice made in the install guide's Back dialog through InstallGuideView's static
 * logging methods, one event per button; showing it records nothing.
 */
package org.lanvavik.com.preview.c;

/** Listener of the dialog that Back shows on the install guide: it logs the choice. */
public final class InstallGuideDisagreeListener implements DisagreeDialog.DisagreeListener {

    public InstallGuideDisagreeListener(InstallGuideView view) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPositiveClick() {
        InstallGuideView.logReturnGetMore();
    }

    @Override
    public void onNegativeClick() {
        InstallGuideView.logReturnQuit();
    }
}
