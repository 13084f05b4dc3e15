package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.B4AException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime's BA: the link between a module and Android. It raises events by
 * name to the module's "_lowercase" subs, and hands an error thrown by a sub to the starter
 * service's Application_Error.
 */
public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static Exception lastException;
    private static Handler mainHandler;

    public final Context context;
    /** The activity's root view group; null for process, service and class BAs. */
    public final ViewGroup vg;
    public final BA processBA;
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    /** On a process BA: the BA of the module's current activity. */
    public BA activityBA;
    public Object service;
    private boolean paused;

    public BA(Context context, ViewGroup vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        this.className = className;
        if (processBA != null)
            htSubs = processBA.htSubs;
        applicationContext = context.getApplicationContext();
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.vg = null;
        this.processBA = parent.processBA == null ? parent : parent.processBA;
        this.eventsTarget = eventsTarget;
        this.className = className;
        this.htSubs = htSubs;
    }

    public static Handler handler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper())
            mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    /** The BA of the activity this BA belongs to, or null when none is running. */
    public BA activityBA() {
        if (vg != null)
            return this;
        return (processBA == null ? this : processBA).activityBA;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    /** No hooks are registered in this runtime. */
    public void runHook(String name, Object target, Object[] args) {
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Raises event to this BA's module; while the module is paused only allowDuringPause events run. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        if (!allowDuringPause && (processBA == null ? this : processBA).paused)
            return null;
        String sub = event.toLowerCase(Locale.ROOT);
        return runSub(() -> {
            senderHolder.set(sender);
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(sub, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(sub);
            if (m == null) {
                if (throwErrorIfMissing)
                    throw new RuntimeException("Sub " + sub + " was not found.");
                return null;
            }
            return m.invoke(eventsTarget, params);
        });
    }

    /** Calls sub of an activity or service module (given as its class), or of a class instance. */
    public static Object callSub(Object component, String sub, Object... params) {
        if (component instanceof B4AClass.ImplB4AClass) {
            BA ba = ((B4AClass.ImplB4AClass) component).ba;
            return ba == null ? null : ba.raiseEvent2(null, true, sub, false, params);
        }
        // Subs of activity and service modules run here even while the module is paused, whereas
        // B4A's CallSub skips a paused activity.
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        String name = "_" + sub.toLowerCase(Locale.ROOT);
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == params.length)
                return runSub(() -> m.invoke(null, params));
        }
        return null;
    }

    public interface Sub {
        Object run() throws Exception;
    }

    /**
     * Runs a sub. An error it throws goes to the starter's Application_Error: false means handled,
     * true lets the error go on and the app crash.
     */
    public static Object runSub(Sub sub) {
        try {
            return sub.run();
        } catch (Uncaught e) {
            throw e;
        } catch (Throwable t) {
            Throwable e = t instanceof InvocationTargetException ? t.getCause() : t;
            if (e instanceof Uncaught)
                throw (Uncaught) e;
            Exception ex = e instanceof Exception ? (Exception) e : new RuntimeException(e);
            lastException = ex;
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            boolean crash = true;
            try {
                B4AException wrapper = new B4AException();
                wrapper.setObject(ex);
                crash = (Boolean) Class.forName(applicationContext.getPackageName() + ".starter")
                        .getMethod("_application_error", B4AException.class, String.class)
                        .invoke(null, wrapper, trace.toString());
            } catch (Exception handlerFailed) {
                Log.e("B4A", "Application_Error failed", handlerFailed);
            }
            if (crash)
                throw new Uncaught(e);
            LogInfo("Error handled by Application_Error: " + e);
            return null;
        }
    }

    /** An error that Application_Error let go on; outer subs pass it on untouched. */
    public static class Uncaught extends RuntimeException {
        Uncaught(Throwable cause) {
            super(cause);
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String NumberToString(double value) {
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Number)
            return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> type, String name) {
        return Enum.valueOf(type, name);
    }

    public static boolean fastSubCompare(String sub, String upperName) {
        return sub.equalsIgnoreCase(upperName);
    }

    /** A class that handles some of its subs itself; SubNotFound leaves the call to the lookup. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that waits (Sleep): resume runs it from its current state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }
}
