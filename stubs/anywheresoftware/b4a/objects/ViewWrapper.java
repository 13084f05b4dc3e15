package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

import java.util.Locale;

/** Stand-in for the B4A runtime's view wrapper; a view with an event prefix raises Prefix_Click. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected void init(BA ba, T view, String eventName) {
        setObject(view);
        if (eventName.length() > 0) {
            String event = eventName.toLowerCase(Locale.ROOT) + "_click";
            // Only Click is wired in this stub, unlike B4A views, which also raise a LongClick
            // event.
            view.setOnClickListener(v -> ba.raiseEvent(v, event));
        }
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
    }

    public int getLeft() {
        return params() == null ? getObject().getLeft() : params().left;
    }

    public int getTop() {
        return params() == null ? getObject().getTop() : params().top;
    }

    public int getWidth() {
        return params() == null ? getObject().getWidth() : params().width;
    }

    public int getHeight() {
        return params() == null ? getObject().getHeight() : params().height;
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void Invalidate() {
        getObject().invalidate();
    }
}
