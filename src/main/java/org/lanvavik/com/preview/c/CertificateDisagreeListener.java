/*
 * Reports the choice made in the consent page's Back dialog through CertificateView's static
 * logging methods, one event per button; showing the dialog records nothing.
 */
package org.lanvavik.com.preview.c;

/** Listener of the dialog that Back shows on the consent page: it logs the choice. */
public final class CertificateDisagreeListener implements DisagreeDialog.DisagreeListener {

    public CertificateDisagreeListener(CertificateView view) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPositiveClick() {
        CertificateView.logPrivacyExitWannaUse();
    }

    @Override
    public void onNegativeClick() {
        CertificateView.logPrivacyExitQuit();
    }
}
