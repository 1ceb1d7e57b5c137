/*
 * Callbacks through which host detection tells the screen to show or drop its consent, ad and
 * install-guide pages.
 */
package org.lanvavik.com.preview.host;

/** What the theme host detector asks of the screen that shows its pages. */
public interface ThemeHostContract {

    interface ThemeHostListener {
        void showCertificateView();

        void showAdAndInstallGuide();

        void showInstallGuide();

        void removeCertificateView();
    }
}
