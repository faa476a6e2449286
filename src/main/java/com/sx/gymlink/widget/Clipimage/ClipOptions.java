/*
 * Builder fills one ClipOptions, and startForResult packs its fields into an Intent for
 * ClipPhotoActivity under the "clip.*" keys. createFromBundle reads the same keys back from an
 * Intent, defaulting the aspect to 1 and the largest width to 0. The keys written in intent() and
 * the keys read in createFromBundle must match, or values are lost silently.
 */
package com.sx.gymlink.widget.Clipimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sx.gymlink.ui.other.photo.ClipPhotoActivity;

/**
 * What the crop screen crops and where it writes: the frame's aspect, the largest output width,
 * the input file and the output file. It travels as the crop screen's intent extras, which the
 * screen hands back as its result.
 */
public class ClipOptions {
    private int aspectX;
    private int aspectY;
    /**
     * 0 when unset, both in the Builder and in createFromBundle.
     */
    private int maxWidth;
    private String inputPath;
    private String outputPath;

    /**
     * Reads extras from an Intent, not a Bundle. A missing path extra gives null.
     */
    public static ClipOptions createFromBundle(Intent intent) {
        ClipOptions options = new ClipOptions();
        options.aspectX = intent.getIntExtra("clip.aspect.x", 1);
        options.aspectY = intent.getIntExtra("clip.aspect.y", 1);
        options.maxWidth = intent.getIntExtra("clip.max.width", 0);
        options.inputPath = intent.getStringExtra("clip.input.path");
        options.outputPath = intent.getStringExtra("clip.output.path");
        return options;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public static class Builder {
        /**
         * The Builder's setters change this one instance in place and return the Builder for
         * chaining.
         */
        private final ClipOptions options = new ClipOptions();

        /**
         * The aspect starts at 1:1 to match createFromBundle's defaults, while maxWidth stays 0
         * and the paths stay null unless they are set.
         */
        public Builder() {
            options.aspectX = 1;
            options.aspectY = 1;
        }

        public Builder aspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder aspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder inputPath(String inputPath) {
            options.inputPath = inputPath;
            return this;
        }

        public Builder outputPath(String outputPath) {
            options.outputPath = outputPath;
            return this;
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void startForResult(Fragment fragment, int requestCode) {
            // The fragment's activity is the context for the intent, so the fragment needs an
            // activity when this runs. The result comes back through the fragment.
            fragment.startActivityForResult(intent(fragment.getActivity()), requestCode);
        }

        private Intent intent(Context context) {
            // These keys must match those read in createFromBundle.
            return new Intent(context, ClipPhotoActivity.class)
                    .putExtra("clip.aspect.x", options.aspectX)
                    .putExtra("clip.aspect.y", options.aspectY)
                    .putExtra("clip.max.width", options.maxWidth)
                    .putExtra("clip.input.path", options.inputPath)
                    .putExtra("clip.output.path", options.outputPath);
        }
    }
}
