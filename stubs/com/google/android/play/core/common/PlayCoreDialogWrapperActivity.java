package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Play Core's activity that shows a Play dialog (such as the in-app review), which
 * can't be had: it shows nothing and finishes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
