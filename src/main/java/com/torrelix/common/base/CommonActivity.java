/*
 * Base activity for the app's screens. It inherits RxLifecycle's lifecycle binding, and on every
 * creation it stores the application context in AppContext after the framework's own onCreate has
 * run.
 */
package com.torrelix.common.base;

import android.os.Bundle;

import com.torrelix.common.log.AppContext;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every screen of the app: an RxAppCompatActivity, so that requests can be bound to the
 * screen's lifecycle with bindToLifecycle().
 */
public abstract class CommonActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers of com.torrelix.common.log work with the application context.
        AppContext.setContext(this);
    }
}
