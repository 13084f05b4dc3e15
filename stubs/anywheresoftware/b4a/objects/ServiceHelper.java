package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/** Stand-in for the B4A runtime's service helper and its starter-service handling. */
public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing to set up process-wide in this runtime. */
    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /** Activities wait for the starter service: it is created first and runs the process globals. */
    public static class StarterHelper {
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        private static Class<?> starter(Context context) throws ClassNotFoundException {
            return Class.forName(context.getPackageName() + ".starter");
        }

        /** True when the starter is ready; otherwise starts it and runs whenReady once it is created. */
        public static boolean startFromActivity(Activity activity, Runnable whenReady) {
            try {
                if (starter(activity).getField("processBA").get(null) != null)
                    return true;
                waiting.add(whenReady);
                activity.startService(new Intent(activity, starter(activity)));
                return false;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        public static void runWaitForLayouts() {
            for (Runnable r : waiting)
                BA.handler().post(r);
            waiting.clear();
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
            waiting.clear();
        }

        /** The starter has been created when a start command arrives, so the start runs now. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        /** The starting intent; for a start from the receiver, the broadcast it received. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
