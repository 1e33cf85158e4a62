package com.bralerix.ui.entry;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bralerix.ui.BaseActivity;

/** The launcher screen. */
public final class EntryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.content + 1);
        setContentView(content);
    }
}
