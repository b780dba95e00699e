/*
 * Reports a coroutine's uncaught exception to the platform's uncaught-exception pre-handler,
 * reached by reflection on API levels 26 and 27. handleException looks up the getter at most once
 * per instance, caches the Method or null in _preHandler, then calls it statically. It passes the
 * exception and the current thread on only when the getter returns an UncaughtExceptionHandler. On
 * every other API level the call does nothing.
 */
package app.crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Forwards an uncaught exception to the handler returned by Thread.getUncaughtExceptionPreHandler,
 * on API levels 26 and 27 only. The coroutine library finds it through
 * META-INF/services/kotlinx.coroutines.CoroutineExceptionHandler.
 */
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds the looked-up pre-handler method; "this" means it has not been looked up yet.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context lookup for that
        // key return this element.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext crashInfo, Throwable th) {
        boolean supported = false;
        // The range is half-open: 26 and 27 pass, while 25 and 28 do not.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            supported = true;
        }
        if (supported) {
            Object cached = _preHandler;
            Method method = null;
            // After the first lookup the cache holds either a Method or null, and both differ from
            // this, so a failed lookup is never retried.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    boolean publicStatic = true;
                    // The method is invoked below with a null receiver, so only a public static
                    // method is kept; any other result becomes null.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        publicStatic = false;
                    }
                    if (!publicStatic) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    // Any failure during lookup, such as the method not existing, is stored as
                    // null.
                    method = null;
                }
                // Concurrent first calls may each run the lookup; each stores its own result, and
                // the last write stays.
                _preHandler = method;
            }
            Object preHandler;
            try {
                preHandler = method != null ? method.invoke(null, new Object[0]) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A pre-handler that cannot be reached is treated as absent.
                preHandler = null;
            }
            // instanceof is false for null, so a missing getter or a null or foreign result skips
            // the call.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
