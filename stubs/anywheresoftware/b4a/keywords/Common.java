package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Random;

/** Stand-in for the B4A runtime's Common: the language's keywords, all static. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Density is fixed at 1 in this stub, unlike B4A, where it is the screen's scale from the
     * display metrics. DipToCurrent below still reads the real scale, so the two can disagree on
     * any screen whose density is not 1.
     */
    public static float Density = 1f;
    public static final Colors Colors = new Colors();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final android.view.Gravity Gravity = null;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final ApplicationWrapper Application = new ApplicationWrapper();
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(BA.getLastException());
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    private static int size(BA ba, boolean width) {
        BA activity = ba.activityBA();
        int size = activity == null ? 0 : width ? activity.vg.getWidth() : activity.vg.getHeight();
        if (size > 0)
            return size;
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    /** p percent of the activity's width. */
    public static int PerXToCurrent(float p, BA ba) {
        return (int) (p / 100 * size(ba, true));
    }

    /** p percent of the activity's height. */
    public static int PerYToCurrent(float p, BA ba) {
        return (int) (p / 100 * size(ba, false));
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, fileName)) {
            bmp.setObject(BitmapFactory.decodeStream(in));
        }
        return bmp;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        BA activity = ba.activityBA();
        progressDialog = new ProgressDialog(activity == null ? ba.context : activity.context);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** Starts an activity from an Intent or an activity module's class. */
    public static void StartActivity(BA ba, Object activity) {
        BA current = ba.activityBA();
        Context context = current == null ? ba.context : current.context;
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void StopService(BA ba, Object service) {
        ba.context.stopService(new Intent(ba.context, (Class<?>) service));
    }

    public static void ExitApplication() {
        Process.killProcess(Process.myPid());
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return BA.callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
        return BA.callSub(component, sub, argument);
    }

    /** Returns at once; the sub resumes later on the main thread. */
    public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
        BA.handler().postDelayed(() -> BA.runSub(() -> {
            sub.resume(ba, null);
            return null;
        }), milliseconds);
    }

    /** Runs the messages that are already due on the main thread's queue. */
    public static void DoEvents() {
        try {
            MessageQueue queue = Looper.myQueue();
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            while (true) {
                Message m;
                synchronized (queue) {
                    m = (Message) head.get(queue);
                    if (m == null || m.getTarget() == null || m.getWhen() > SystemClock.uptimeMillis())
                        return;
                    head.set(queue, next.get(m));
                }
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The Application keyword: facts of this app's package. */
    public static class ApplicationWrapper {
        public String getPackageName() {
            return BA.applicationContext.getPackageName();
        }

        public String getLabelName() {
            Context c = BA.applicationContext;
            return String.valueOf(c.getPackageManager().getApplicationLabel(c.getApplicationInfo()));
        }

        public int getVersionCode() throws PackageManager.NameNotFoundException {
            Context c = BA.applicationContext;
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        }
    }
}
