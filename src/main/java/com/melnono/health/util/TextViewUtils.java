/*
 * Builds styled text for TextViews: keywords in a string get size, color or clickable spans. The
 * text setters tolerate a null view and blank text. Each highlight method finds a keyword's first
 * index in the plain content and spans that range in a SpannableStringBuilder holding the same
 * characters. Offsets from content therefore stay valid in the builder. highlightSize and
 * highlightColor are single-purpose wrappers over the array-based methods.
 */
package com.melnono.health.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

    public static void setTextSafely(TextView tv, CharSequence str) {
        setTextAndHint(tv, str, null);
    }

    /**
     * Does nothing when tv is null. Whitespace-only text is shown as an empty string, and a null
     * hint leaves any existing hint in place.
     */
    public static void setTextAndHint(TextView tv, CharSequence text, CharSequence hint) {
        if (tv != null) {
            if (text == null || StringUtils.isBlankTrimmed(text.toString())) {
                tv.setText("");
            } else {
                tv.setText(text);
            }
            if (hint != null) {
                tv.setHint(hint);
            }
        }
    }

    /**
     * Wraps the single keyword in a one-element array for highlightAbsoluteSize.
     */
    public static SpannableStringBuilder highlightSize(String content, String keyword, int size) {
        return highlightAbsoluteSize(content, new String[]{keyword}, size);
    }

    /**
     * Each keyword gets a span over its first occurrence only. The spans are
     * SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at the span edges is not styled. Null
     * keywords return the plain text. Clicks reach the listener only if the TextView has a
     * movement method such as LinkMovementMethod.
     */
    public static SpannableStringBuilder highlightColorClickable(String
                                                                         content, String keywords[], int color,
                                                                 View.OnClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (keywords == null) {
            return builder;
        }
        for (int i = 0; i < keywords.length; ++i) {
            String keyword = keywords[i];
            // Offsets come from content, not builder, and they match because spans never change
            // the characters. An empty keyword gives start 0 and end 0, a zero-length span.
            int start = content.indexOf(keyword);
            int end = start + keyword.length();
            if (start < 0) continue;
            // The copy carries over the spans set in earlier passes, since the
            // SpannableStringBuilder copy constructor keeps spans of a Spanned source.
            builder = new SpannableStringBuilder(builder);
            if (listener != null) {
                // With a listener the span both colors the text and handles clicks; without one
                // only the color is applied.
                builder.setSpan(new ListenerClickableSpan(listener, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }

    public static SpannableStringBuilder highlightColor(String content, String keywords[], int color) {
        return highlightColorClickable(content, keywords, color, null);
    }

    public static SpannableStringBuilder highlightAbsoluteSize
            (String content, String keywords[], int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (keywords == null) {
            return builder;
        }
        for (int i = 0; i < keywords.length; ++i) {
            String keyword = keywords[i];
            // Uses the same first-occurrence search as the color variant, and a keyword absent
            // from content is skipped.
            int start = content.indexOf(keyword);
            int end = start + keyword.length();
            if (start < 0) continue;
            builder = new SpannableStringBuilder(builder);
            // The single-argument AbsoluteSizeSpan treats size as pixels, not dip.
            builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Enlarges only the first occurrence of query. Unlike setTextAndHint, textView must not be
     * null.
     */
    public static void setHighlightedText(TextView textView, String text, String query, int size) {
        textView.setText(highlightSize(text, query, size));
    }

    /**
     * A clickable span that forwards clicks to a View.OnClickListener and draws in a fixed color.
     */
    static class ListenerClickableSpan extends ClickableSpan {

        private final View.OnClickListener listener;
        private int color;

        public ListenerClickableSpan(View.OnClickListener listener, int color) {
            this.listener = listener;
            this.color = color;
        }

        /**
         * Uses the given color instead of the link color, with no underline, on an opaque white
         * background.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(this.color);
            ds.setUnderlineText(false);
            ds.bgColor = Color.WHITE;
        }

        @Override
        public void onClick(View widget) {
            // Checks for null even though highlightColorClickable creates this span only with a
            // non-null listener.
            if (listener != null)
                listener.onClick(widget);
        }
    }
}
