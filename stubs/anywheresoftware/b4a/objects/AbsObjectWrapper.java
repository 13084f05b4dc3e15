package anywheresoftware.b4a.objects;

/** Stand-in for the B4A runtime's wrapper base: holds one Android or Java object. */
public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    @SuppressWarnings("unchecked")
    public void setObject(Object object) {
        this.object = (T) object;
    }

    public boolean IsInitialized() {
        return object != null;
    }
}
