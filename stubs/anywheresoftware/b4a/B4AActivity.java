package anywheresoftware.b4a;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.BALayout;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Field;

/**
 * Stand-in for the plumbing that B4A writes into every activity module. The module keeps its
 * process BA in a static field processBA and its running instance in mostCurrent; its subs run once
 * the starter service has been created: Globals, Activity_Create(FirstTime), then Activity_Resume.
 */
public abstract class B4AActivity extends Activity {
    public BA activityBA;
    public ActivityWrapper _activity;
    private BALayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new BALayout(this);
        setContentView(layout);
        if (ServiceHelper.StarterHelper.startFromActivity(this, () -> afterStarter(true)))
            afterStarter(false);
    }

    /** Runs the module's subs; resume is raised here only when onResume has already passed. */
    private void afterStarter(boolean resume) {
        if (isFinishing())
            return;
        try {
            Field field = getClass().getField("processBA");
            BA processBA = (BA) field.get(null);
            boolean firstTime = processBA == null;
            if (firstTime) {
                processBA = new BA(getApplicationContext(), null, null, getPackageName(), getClass().getName());
                processBA.loadHtSubs(getClass());
                field.set(null, processBA);
            }
            getClass().getField("mostCurrent").set(null, this);
            activityBA = new BA(this, layout, processBA, getPackageName(), getClass().getName());
            processBA.activityBA = activityBA;
            _activity = new ActivityWrapper(activityBA, "activity");
            // Globals and Activity_Create run as soon as the starter is ready, whereas B4A's
            // generated activities wait for the first layout pass, so here the layout may not have
            // its size yet.
            processBA.raiseEvent2(null, true, "globals", false);
            processBA.raiseEvent2(null, true, "activity_create", false, firstTime);
            if (resume) {
                processBA.setActivityPaused(false);
                processBA.raiseEvent(null, "activity_resume");
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activityBA != null) {
            activityBA.processBA.setActivityPaused(false);
            activityBA.processBA.raiseEvent(null, "activity_resume");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityBA != null) {
            activityBA.processBA.raiseEvent2(null, true, "activity_pause", false, isFinishing());
            activityBA.processBA.setActivityPaused(true);
        }
    }
}
