/*
 * Converts dp and sp to pixels using display metrics taken from resources once, when the class
 * loads.
 */
package com.sx.gymlink.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {
    private static Resources sResource = BaseAppUtil.getResources();

    public static int dpToPx(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, sResource.getDisplayMetrics());
    }

    public static int spToPx(float sp){
        // Adding 0.5 before truncating rounds the result: 15sp at scaledDensity 1.5 gives 23.
        return  (int) (sResource.getDisplayMetrics().scaledDensity * sp + 0.5f);
    }
}
