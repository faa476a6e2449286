/*
 * Builds styled text from spans: several parts joined, each with its own colour and size, or a
 * single string in one colour.
 */
package com.sx.gymlink.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class StringUtils {
    /**
     * The parts joined, each in its own colour and size (in dp).
     */
    public static SpannableStringBuilder creSpanString(String[] parts, int[] colors, int[] sizes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // colors and sizes are read at the same index as parts, so both arrays must be at least as
        // long as parts or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < parts.length; i++) {
            // start marks where this part begins, so each span covers only its own part's text.
            int start = builder.length();
            builder.append(parts[i]);
            builder.setSpan(new ForegroundColorSpan(colors[i]), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes AbsoluteSizeSpan read the size as dp rather than px.
            builder.setSpan(new AbsoluteSizeSpan(sizes[i], true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The text in the colour.
     */
    public static CharSequence addColor(String text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
