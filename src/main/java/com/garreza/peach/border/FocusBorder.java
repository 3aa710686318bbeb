/*
 * Public contract of the focus border: show moves it onto a newly focused view with optional
 * animation options, and setVisible toggles it. Builder.asColor is the entry point to
 * ColorFocusBorder.Builder. OptionsFactory builds plain scale options through AbsFocusBorder and
 * radius options through ColorFocusBorder.
 */
package com.garreza.peach.border;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public interface FocusBorder {
    void show(@NonNull View newFocus, @Nullable Options options);

    void setVisible(boolean visible);

    abstract class Options {

    }

    interface OnFocusCallback {
        /**
         * Lets a caller choose options for each focus change from the old and new views; it may
         * return null.
         */
        @Nullable
        Options resolveOptions(View oldFocus, View newFocus);
    }

    class Builder {
        public final ColorFocusBorder.Builder asColor() {
            return new ColorFocusBorder.Builder();
        }
    }

    class OptionsFactory {
        public static Options defaultOptions() {
            // Scale 1 on both axes with no animation name.
            return createOptions(1f, 1f);
        }

        public static Options createOptions(float scaleX, float scaleY) {
            return createNamedOptions(scaleX, scaleY, null);
        }

        public static Options createNamedOptions(float scaleX, float scaleY, String animationType) {
            return AbsFocusBorder.Options.get(scaleX, scaleY, animationType);
        }

        public static Options createRadiusOptions(float scaleX, float scaleY, float targetRadius) {
            return createNamedRadiusOptions(scaleX, scaleY, targetRadius, null);
        }

        /**
         * Returns ColorFocusBorder's shared instance, so values from an earlier call are
         * overwritten.
         */
        public static Options createNamedRadiusOptions(float scaleX, float scaleY, float targetRadius, String animationType) {
            return ColorFocusBorder.Options.create(scaleX, scaleY, targetRadius, animationType);
        }

    }
}
