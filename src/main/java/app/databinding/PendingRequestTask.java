/*
 * One class serves several unrelated callbacks, and what target and argument mean depends on the
 * method used. For a() they are a Scope and a name, for the marker methods a file name and a
 * StorageDirProvider, and for then() whatever kind selects. Kind 5 shares one Task per key through
 * a PendingRequests map. The Task it creates is chained to a kind-6 instance, whose default branch
 * removes that key again. Both sides lock the same PendingRequests object.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import evaluation.Scope;
import messaging.IntentResolver;
import messaging.PendingRequests;
import platform.BuildChecker;
import storage.StorageDirProvider;
import tasks.Continuation;
import tasks.Task;

public final class PendingRequestTask implements com.google.android.gms.internal.measurement.c0_2, Continuation {

    // Selects which of the continuations below this instance performs.
    public final int kind;
    /**
     * Each method casts this to a different type, and passing the wrong one fails with
     * ClassCastException at the cast.
     */
    public final Object target;
    public final Object argument;

    public PendingRequestTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    private void removePendingRequest(Task task) {
        PendingRequests pendingRequests = (PendingRequests) target;
        String key = (String) argument;
        // Locks the same PendingRequests monitor that kind 5 holds while it looks up and inserts,
        // so a removal cannot interleave with a lookup for the same key.
        synchronized (pendingRequests) {
            pendingRequests.requests.remove(key);
            return;
        }
    }

    @Override
    public final Scope a(com.google.android.gms.internal.measurement.p_2 value) {
        // The name is declared on the copy and also marked true in its declared map, and that copy
        // is what the caller receives.
        Scope scope = ((Scope) target).copy();
        String name = (String) argument;
        scope.declare(name, value);
        ((Map) scope.declared).put(name, Boolean.TRUE);
        return scope;
    }

    public final void createMarker() {
        try {
            // A false return when the file already exists is ignored. Only an IOException is
            // logged, with the file name in the message, and the method then returns normally.
            markerFile().createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + (String) target, e);
        }
    }

    public final File markerFile() {
        return new File(((StorageDirProvider) argument).getDirectory(), (String) target);
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 4:
                {
                    Context context = (Context) target;
                    Intent intent = (Intent) argument;
                    Object lock = IntentResolver.LOCK;
                    // The intent goes to IntentResolver.bind only when the build check passes and
                    // the task's Integer result is 402. Otherwise the incoming task is returned
                    // unchanged.
                    return BuildChecker.isSupported() && ((Integer) task.getResult()).intValue() == 402
                            ? IntentResolver.bind(context, intent).continueWith(Runnable::run, androidx.navigation.c0_2.x)
                            : task;
                }
            case 5:
                {
                    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                    String key = (String) argument;
                    PendingRequests pendingRequests = firebaseMessaging.f;
                    androidx.appcompat.widget.c0_2 tokenRequest = new androidx.appcompat.widget.c0_2(firebaseMessaging, task);
                    Task request;
                    // Lookup and insert happen under one lock, so of two callers with the same
                    // key, one creates the Task and the other joins it.
                    synchronized (pendingRequests) {
                        request = (Task) pendingRequests.requests.getOrDefault(key, null);
                        if (request != null) {
                            // Level 3 is Log.DEBUG, so the message is built only when debug
                            // logging is enabled for this tag.
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                String s = String.valueOf(key);
                                Log.d("FirebaseMessaging",
                                        s.length() != 0 ? "Joining ongoing request for: ".concat(s)
                                        : new String("Joining ongoing request for: "));
                            }
                        } else {
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                String s = String.valueOf(key);
                                Log.d("FirebaseMessaging",
                                        s.length() != 0 ? "Making new request for: ".concat(s)
                                        : new String("Making new request for: "));
                            }
                            // The new request is chained on the map's executor to a kind-6
                            // instance. That instance takes the default branch and removes this
                            // key, so a later call starts a fresh request.
                            request = tokenRequest.b().continueWithTask(pendingRequests.executor,
                                    new PendingRequestTask(6, pendingRequests, key));
                            pendingRequests.requests.put(key, request);
                        }
                    }
                    return request;
                }
            // Any kind other than 4 or 5, such as the 6 used above, removes argument's key from
            // the PendingRequests in target and passes the task through.
            default:
                removePendingRequest(task);
                return task;
        }
    }
}
