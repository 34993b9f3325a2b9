// Stand-in for the Facebook SDK's CallbackManager (Facebook sign-in cannot run here): keeps the
// callbacks a LoginButton registers; create() is the one factory the app calls.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
