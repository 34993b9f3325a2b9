/*
 * Debug screen for Firebase Cloud Messaging. It logs every extra on the launching intent and
 * offers two buttons: one subscribes to the news topic, and the other logs and shows the current
 * registration token.
 */
package com.torvovio.line.android.contents;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class FcmTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fcm);

        if (getIntent().getExtras() != null) {
            // Each extra is logged as key and value; a null extras bundle skips the loop.
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d("FcmTestActivity", "Key: " + key + " Value: " + value);
            }
        }

        Button subscribeButton = (Button) findViewById(R.id.subscribeButton);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subscribing is asynchronous, so the toast appears right away, before the server
                // confirms.
                FirebaseMessaging.getInstance().subscribeToTopic("news");

                // Log and toast
                String msg = getString(R.string.msg_subscribed);
                Log.d("FcmTestActivity", msg);
                Toast.makeText(FcmTestActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        Button logTokenButton = (Button) findViewById(R.id.logTokenButton);
        logTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get token
                String token = FirebaseInstanceId.getInstance().getToken();

                // Log and toast
                String msg = "Token: " + token;
                Log.d("FcmTestActivity", msg);
                Toast.makeText(FcmTestActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
