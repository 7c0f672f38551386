/*
 * Thin wrappers around android.util.Log for five levels, each with a Throwable form and, except
 * error, a form without one. A message goes through String.format only when format arguments are
 * given, and any exception raised while building or writing the entry is printed instead of
 * reaching the caller.
 */
package com.galtenor.lbsdk.util;

import android.util.Log;

public class Logger {


    /**
     * Chooses among the four Log.v overloads by whether error is null and whether params is empty.
     * Example: verbose("T", "%d items", null, 3) logs "3 items"; verbose("T", "100%", null) logs
     * the text unchanged because no format call happens.
     */
    public static void verbose(String tag, String message, Throwable error, Object... params) {
        try {
            if (isLoggable(Log.VERBOSE)) {
                if (error == null) {
                    if (params.length == 0) {
                        Log.v(tag, message);
                    } else {
                        Log.v(tag, String.format(message, params));
                    }
                } else {
                    if (params.length == 0) {
                        Log.v(tag, message, error);
                    } else {
                        Log.v(tag, String.format(message, params), error);
                    }
                }
            }
        } catch (Exception e) {
            // Catches format mismatches such as IllegalFormatException, and a NullPointerException
            // when params itself is passed as a null array.
            e.printStackTrace();
        }
    }

    /**
     * Ignores level and returns true, so every call at every level reaches Log.
     */
    private static boolean isLoggable(int level) {
        return true;
    }

    /**
     * Passes a null Throwable, so the message is logged without a stack trace.
     */
    public static void verbose(String tag, String message, Object... params) {
        verbose(tag, message, null, params);
    }

    /**
     * Same branching as verbose, routed to Log.d.
     */
    public static void debug(String tag, String message, Throwable error, Object... params) {
        try {
            if (isLoggable(Log.DEBUG)) {
                if (error == null) {
                    if (params.length == 0) {
                        Log.d(tag, message);
                    } else {
                        Log.d(tag, String.format(message, params));
                    }
                } else {
                    if (params.length == 0) {
                        Log.d(tag, message, error);
                    } else {
                        Log.d(tag, String.format(message, params), error);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with a null Throwable, like the short verbose form.
     */
    public static void debug(String tag, String message, Object... params) {
        debug(tag, message, null, params);
    }

    /**
     * Same branching as verbose, routed to Log.i.
     */
    public static void info(String tag, String message, Throwable error, Object... params) {
        try {
            if (isLoggable(Log.INFO)) {
                if (error == null) {
                    if (params.length == 0) {
                        Log.i(tag, message);
                    } else {
                        Log.i(tag, String.format(message, params));
                    }
                } else {
                    if (params.length == 0) {
                        Log.i(tag, message, error);
                    } else {
                        Log.i(tag, String.format(message, params), error);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with a null Throwable, like the short verbose form.
     */
    public static void info(String tag, String message, Object... params) {
        info(tag, message, null, params);
    }

    /**
     * Same branching as verbose, routed to Log.w.
     */
    public static void warn(String tag, String message, Throwable error, Object... params) {
        try {
            if (isLoggable(Log.WARN)) {
                if (error == null) {
                    if (params.length == 0) {
                        Log.w(tag, message);
                    } else {
                        Log.w(tag, String.format(message, params));
                    }
                } else {
                    if (params.length == 0) {
                        Log.w(tag, message, error);
                    } else {
                        Log.w(tag, String.format(message, params), error);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void warn(String tag, String message, Object... params) {
        warn(tag, message, null, params);
    }

    /**
     * Same branching as verbose, routed to Log.e; no overload without a Throwable is declared for
     * this level, so callers pass null to omit one.
     */
    public static void error(String tag, String message, Throwable error, Object... params) {
        try {
            if (isLoggable(Log.ERROR)) {
                if (error == null) {
                    if (params.length == 0) {
                        Log.e(tag, message);
                    } else {
                        Log.e(tag, String.format(message, params));
                    }
                } else {
                    if (params.length == 0) {
                        Log.e(tag, message, error);
                    } else {
                        Log.e(tag, String.format(message, params), error);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
