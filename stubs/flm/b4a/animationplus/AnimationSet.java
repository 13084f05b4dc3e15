package flm.b4a.animationplus;

import android.view.View;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

import java.util.ArrayList;

/** Stand-in for the AnimationPlus library's set: its animations run together on one view. */
public class AnimationSet extends AbsObjectWrapper<android.view.animation.AnimationSet> {
    private final ArrayList<AnimationPlusWrapper> animations = new ArrayList<AnimationPlusWrapper>();

    public void Initialize(boolean shareInterpolator) {
        setObject(new android.view.animation.AnimationSet(shareInterpolator));
        animations.clear();
    }

    public void AddAnimation(AnimationPlusWrapper animation) {
        getObject().addAnimation(animation.getObject());
        animations.add(animation);
    }

    public void setDuration(long duration) {
        getObject().setDuration(duration);
    }

    public void setStartOffset(long offset) {
        getObject().setStartOffset(offset);
    }

    /** Whether the view keeps the end state after the animation. */
    public void setPersistAfter(boolean persist) {
        getObject().setFillAfter(persist);
    }

    /** The end events of the animations in the set are raised when the set ends. */
    public void Start(View view) {
        getObject().setAnimationListener(new AnimationPlusWrapper.Listener(animations));
        view.startAnimation(getObject());
    }

    /** Stops the set without raising its end events. */
    public void Stop(View view) {
        getObject().setAnimationListener(null);
        if (view.getAnimation() == getObject())
            view.clearAnimation();
    }
}
