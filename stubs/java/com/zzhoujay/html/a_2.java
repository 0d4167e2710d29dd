// Stand-in for zzhoujay's Html (com.zzhoujay.html), under the (obfuscated) name the app calls:
// a(String) turns HTML into styled text through android.text.Html.
package com.zzhoujay.html;

import android.text.Html;
import android.text.Spanned;

public class a_2 {
    public static Spanned a(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
