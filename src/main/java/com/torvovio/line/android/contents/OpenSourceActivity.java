/*
 * A fixed screen: it inflates the open source layout, fills its text from a string resource and
 * closes on the back button.
 */
package com.torvovio.line.android.contents;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Lists the open source libraries the app uses and their licences.
 */
public class OpenSourceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source);
        // The back button only finishes the activity; no result is set.
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.open_source_text)).setText(R.string.open_source_text);
    }
}
