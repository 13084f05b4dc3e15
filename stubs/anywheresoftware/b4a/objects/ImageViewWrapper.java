package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's ImageView; Gravity places its background image. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    private int gravity = android.view.Gravity.FILL;

    public void Initialize(BA ba, String eventName) {
        init(ba, new ImageView(ba.context), eventName);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getObject().getResources(), bitmap);
        drawable.setGravity(gravity);
        getObject().setBackground(drawable);
    }
}
