/*
 * Binds and unbinds Android services through one process-wide instance, recording each
 * ServiceConnection it binds. bindService passes the caller's class name to bindServiceInternal.
 * That method refuses a target whose package check reports the stopped flag, records the
 * connection, and removes the record again if binding fails. unbindService unbinds the recorded
 * instance when there is one, drops the record, and ignores the listed platform exceptions.
 * Connections of type x0 are bound and unbound without being recorded.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import d6.c_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import w5.l_2;
import w5.x0;

public final class ConnectionTracker {
    public static final Object lock;
    /**
     * The field is volatile so that the double-checked test in getInstance sees a fully built
     * instance without taking the lock on every call.
     */
    public static volatile ConnectionTracker instance;
    /**
     * Maps each connection to itself: the key finds an entry by equals, and the value is the
     * instance that was actually bound.
     */
    @RecentlyNonNull
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections;

    static {
        Object object = new Object();
        lock = object;
    }

    public ConnectionTracker() {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        this.connections = concurrentHashMap;
    }

    @RecentlyNonNull
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        l_2.h(connectionTracker);
        return connectionTracker;
    }

    public final boolean bindService(@RecentlyNonNull Context context, @RecentlyNonNull Intent intent, @RecentlyNonNull ServiceConnection serviceConnection, int i) {
        return this.bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, i);
    }

    @SuppressLint(value={"UntrackedBindService"})
    public final boolean bindServiceInternal(Context context, String callerName, Intent intent, ServiceConnection connection, int i) {
        ComponentName component = intent.getComponent();

        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // If this check throws NameNotFoundException, it is skipped and binding goes ahead.
            try {
                // 0x200000: the target package is in the stopped state
                if ((c_2.a(context).a(0, packageName).flags & 0x200000) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {}
        }
        boolean bound;
        if (!(connection instanceof x0)) {
            // putIfAbsent keeps the first registered instance; a different object that equals it
            // only triggers the warning below.
            ServiceConnection existing = this.connections.putIfAbsent(connection, connection);
            if (existing != null && connection != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName, intent.getAction()));
            }
            // If binding throws or returns false, the entry is removed again, and a throwable is
            // rethrown unchanged.
            try {
                bound = context.bindService(intent, connection, i);
            } catch (Throwable throwable) {
                this.connections.remove(connection, connection);
                throw throwable;
            }
            if (!bound) {
                this.connections.remove(connection, connection);
                return false;
            }
        } else {
            bound = context.bindService(intent, connection, i);
        }
        return bound;
    }

    @SuppressLint(value={"UntrackedBindService"})
    public final void unbindService(@RecentlyNonNull Context context, @RecentlyNonNull ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof x0)) {
            ConcurrentHashMap<ServiceConnection, ServiceConnection> tracked = this.connections;
            // The recorded instance is unbound rather than the argument, which may be a different
            // but equal object.
            if (tracked.containsKey(serviceConnection)) {
                try {
                    ServiceConnection trackedConnection = tracked.get(serviceConnection);
                    try {
                        context.unbindService(trackedConnection);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {}
                } finally {
                    // The finally block drops the record even when unbinding throws something the
                    // catch above does not list.
                    tracked.remove(serviceConnection);
                }
                return;
            }
        }
        // Connections that were never recorded, or that are x0, are unbound directly. The listed
        // exceptions, such as unbinding a connection that is not bound, are swallowed.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {}
    }
}
