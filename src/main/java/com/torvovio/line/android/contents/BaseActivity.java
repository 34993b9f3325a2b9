package com.torvovio.line.android.contents;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.helper.PermissionHelper;
import com.tsengvn.typekit.TypekitContextWrapper;

/**
 * Base of the FriendsBox screens: applies the app fonts registered with Typekit in
 * BaseApplication, and hands runtime-permission answers to PermissionHelper.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
