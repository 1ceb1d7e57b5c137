/*
 * Describes links inside a text as immutable values, each giving a character range from start to
 * end and the url it opens.
 */
package org.lanvavik.com.preview.b;

/** Where the links of a text lie. */
public final class LinkSpans {

    /** One link: the characters from start to end open url. */
    public static final class LinkSpan {
        public final int start;
        public final int end;
        public final String url;

        public LinkSpan(int start, int end, String url) {
            this.start = start;
            this.end = end;
            this.url = url;
        }
    }
}
