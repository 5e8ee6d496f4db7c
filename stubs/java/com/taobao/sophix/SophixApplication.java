// Stand-in for the Sophix hot-patch SDK, which isn't served: the registered application, which
// hands over to the application class named by @SophixEntry on one of its nested classes.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

/**
 * attachBaseContext creates the entry application and attaches it to the same base context;
 * onCreate runs the entry application's onCreate.
 */
public abstract class SophixApplication extends Application {

    private Application entry;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> entryClass = null;
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
            if (annotation != null) {
                entryClass = annotation.value();
                break;
            }
        }
        if (entryClass == null) {
            throw new IllegalStateException(getClass().getName() + " has no nested class with @SophixEntry");
        }
        try {
            entry = (Application) entryClass.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(entry, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entryClass.getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        entry.onCreate();
    }
}
