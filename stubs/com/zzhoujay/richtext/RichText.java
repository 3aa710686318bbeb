// Stand-in for RichText (com.zzhoujay.richtext, not served by any registry): shows HTML in a TextView
// through android.text.Html.fromHtml; it caches nothing, so clear and recycle have nothing to free.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {
    RichText(String source, TextView textView) {
        textView.setText(Html.fromHtml(source));
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void clear(Object tag) {
    }

    public static void recycle() {
    }
}
