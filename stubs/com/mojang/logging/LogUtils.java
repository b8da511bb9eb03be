// Stand-in for Mojang's LogUtils (host stand-in, see README).
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loggers named after the calling class. */
public final class LogUtils {
    private LogUtils() {
    }

    public static Logger getLogger() {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return LoggerFactory.getLogger(caller);
    }
}
