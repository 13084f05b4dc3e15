package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

import java.util.Locale;

/**
 * Stand-in for the AnimationPlus library: one view animation. With an event prefix it raises
 * Prefix_AnimationEnd when it ends, also inside an AnimationSet.
 */
public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
    private BA ba;
    private String eventName;

    private void init(BA ba, String eventName, Animation animation) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(Locale.ROOT);
        setObject(animation);
    }

    /** Scales from (fromX, fromY) to (toX, toY) around the view's centre. */
    public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
        init(ba, eventName, new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
    }

    /** Rotates from one angle to another, in degrees, around the view's centre. */
    public void InitializeRotateCenter(BA ba, String eventName, float fromDegrees, float toDegrees, View view) {
        init(ba, eventName, new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
    }

    /** Moves the view by the given offsets, in pixels. */
    public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        init(ba, eventName, new TranslateAnimation(fromDX, toDX, fromDY, toDY));
    }

    public void setDuration(long duration) {
        getObject().setDuration(duration);
    }

    /** 0 linear, 1 accelerate, 2 decelerate, 3 bounce, else accelerate-decelerate. */
    public void SetInterpolator(int type) {
        Interpolator[] interpolators = {new LinearInterpolator(), new AccelerateInterpolator(),
                new DecelerateInterpolator(), new BounceInterpolator()};
        getObject().setInterpolator(type >= 0 && type < interpolators.length ? interpolators[type]
                : new AccelerateDecelerateInterpolator());
    }

    public void Start(View view) {
        getObject().setAnimationListener(new Listener(this));
        view.startAnimation(getObject());
    }

    void raiseEnd() {
        if (eventName.length() > 0)
            ba.raiseEvent(this, eventName + "_animationend");
    }

    /** Raises the end event of each wrapper it was given. */
    static class Listener implements Animation.AnimationListener {
        private final Iterable<AnimationPlusWrapper> wrappers;

        Listener(AnimationPlusWrapper wrapper) {
            this(java.util.Collections.singletonList(wrapper));
        }

        Listener(Iterable<AnimationPlusWrapper> wrappers) {
            this.wrappers = wrappers;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            for (AnimationPlusWrapper w : wrappers)
                w.raiseEnd();
        }
    }
}
