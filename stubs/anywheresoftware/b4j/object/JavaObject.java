package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Stand-in for the JavaObject library: calls Java methods and constructors by name. */
public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> staticClass;

    public void InitializeContext(BA ba) {
        setObject(ba.context);
    }

    public void InitializeStatic(String className) throws ClassNotFoundException {
        staticClass = Class.forName(className);
        // The wrapped object is null here, so IsInitialized gives False after InitializeStatic in
        // this stub, unlike JavaObject, which wraps the class itself and reports True.
        setObject(null);
    }

    public void InitializeNewInstance(String className, Object[] params) throws Exception {
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (fits(c.getParameterTypes(), params)) {
                setObject(c.newInstance(params));
                return;
            }
        }
        throw new NoSuchMethodException(className);
    }

    public Object RunMethod(String method, Object[] params) throws Exception {
        Class<?> c = getObject() == null ? staticClass : getObject().getClass();
        for (Method m : c.getMethods()) {
            if (m.getName().equals(method) && fits(m.getParameterTypes(), params)
                    && (getObject() != null || Modifier.isStatic(m.getModifiers())))
                return m.invoke(getObject(), params);
        }
        throw new NoSuchMethodException(method);
    }

    private static boolean fits(Class<?>[] types, Object[] params) {
        if (types.length != params.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (params[i] != null && !types[i].isPrimitive() && !types[i].isInstance(params[i]))
                return false;
        }
        return true;
    }
}
