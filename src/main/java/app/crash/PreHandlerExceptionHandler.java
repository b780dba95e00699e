package app.crash;

import android.os.Build;

import crashbase.CrashInfo;
import crashbase.ExceptionHandlerBase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import crashconfig.CrashReporterConfig;

import crashhandler.UncaughtHandler;

/**
 * Forwards an uncaught exception to the handler returned by Thread.getUncaughtExceptionPreHandler,
 * on API levels 26 and 27 only.
 */
public final class PreHandlerExceptionHandler extends ExceptionHandlerBase implements UncaughtHandler {
    // Holds the looked-up pre-handler method; "this" means it has not been looked up yet.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CrashReporterConfig.KEY);
    }

    @Override
    public void dispatchUncaught(CrashInfo crashInfo, Throwable th) throws IllegalAccessException, InvocationTargetException {
        boolean supported = false;
        // Outside API 26 and 27, the method returns without forwarding anything.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            supported = true;
        }
        if (supported) {
            Object cached = _preHandler;
            Method method = null;
            // A cached null means an earlier lookup failed, and the lookup is not retried.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    boolean publicStatic = true;
                    // The invoke(null, ...) call below needs a static method, and calling a
                    // non-public one would throw IllegalAccessException.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        publicStatic = false;
                    }
                    if (!publicStatic) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                _preHandler = method;
            }
            Object preHandler = method != null ? method.invoke(null, new Object[0]) : null;
            // A null result, or one that is not an UncaughtExceptionHandler, is ignored.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
