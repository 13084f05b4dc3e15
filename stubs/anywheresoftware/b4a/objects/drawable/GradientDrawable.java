package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

/** Stand-in for the B4A runtime's GradientDrawable wrapper. */
public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
    public void Initialize(android.graphics.drawable.GradientDrawable.Orientation orientation, int[] colors) {
        setObject(new android.graphics.drawable.GradientDrawable(orientation, colors));
    }
}
