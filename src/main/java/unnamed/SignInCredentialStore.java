/*
 * Keeps a single process-wide store over the com.google.android.gms.signin shared preferences
 * file, built lazily under a class lock from the application context, with a per-instance lock
 * around each read and removal.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInCredentialStore {
    public static final ReentrantLock CLASS_LOCK = new ReentrantLock();
    public static SignInCredentialStore instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInCredentialStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * The null check runs before locking; the first caller creates the instance from the
     * application context, so the store does not hold on to an activity, and later callers get the
     * same object whatever context they pass.
     */
    public static SignInCredentialStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        ReentrantLock reentrantLock = CLASS_LOCK;
        reentrantLock.lock();
        try {
            if (instance == null) {
                instance = new SignInCredentialStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            reentrantLock.unlock();
        }
    }

    public static final String createKey(String str, String str2) {
        return CaseUtils.join(str, ":", str2);
    }

    public final String getString(String key) {
        ReentrantLock rlock = this.lock;
        rlock.lock();
        try {
            // Returns null when the key is absent.
            return this.prefs.getString(key, null);
        } finally {
            rlock.unlock();
        }
    }

    public final void remove(String key) {
        ReentrantLock rlock = this.lock;
        rlock.lock();
        try {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the lock covers only the in-memory edit.
            this.prefs.edit().remove(key).apply();
        } finally {
            rlock.unlock();
        }
    }
}
