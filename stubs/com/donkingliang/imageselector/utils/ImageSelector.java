package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/** Stand-in for the ImageSelector library (not served by any registry here): opens {@link ImageSelectorActivity}. */
public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    /** The picker always returns one image from storage; the options are accepted as is. */
    public static class Builder {

        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setSingle(boolean single) {
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
        }
    }
}
