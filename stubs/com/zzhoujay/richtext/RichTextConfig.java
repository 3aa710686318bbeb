// Stand-in for RichText (com.zzhoujay.richtext, not served by any registry): the builder that
// RichText.fromHtml returns; into(TextView) puts the HTML into the view.
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {

    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichText into(TextView textView) {
            return new RichText(source, textView);
        }
    }
}
