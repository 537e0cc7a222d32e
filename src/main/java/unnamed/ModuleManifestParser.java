/*
 * Serves three roles. The constructor stores a context according to a code, a() runs a callback on
 * a lazily created single-thread executor, and parseModuleNames scans the app manifest's meta-data
 * for an entry whose value is "GlideModule" and hands that entry's key to instantiateModule as a
 * class name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ModuleManifestParser implements ModuleRegistrar {
    public final Context context;

    /**
     * Code 1 null-checks the context through getClass before storing it. Code 2 stores the context
     * as given. Any other code stores the application context instead, so the parser does not keep
     * a shorter-lived context such as an Activity.
     */
    public ModuleManifestParser(Context context, byte code) {
        switch (code) {
            case 1:
                context.getClass();
                this.context = context;
                return;
            case 2:
                this.context = context;
                return;
            default:
                this.context = context.getApplicationContext();
        }
    }

    /**
     * Loads the class by name and creates it with its no-argument constructor. A missing class
     * becomes IllegalArgumentException, and each reflective failure goes through
     * throwInstantiationError, which always throws.
     */
    public static void instantiateModule(String className) {
        Object instance;
        Class moduleClass;
        try {
            moduleClass = Class.forName(className);
            instance = moduleClass;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        try {
            instance = moduleClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        }

        StringBuilder message = new StringBuilder();
        message.append("Expected instanceof GlideModule, but found: ");
        message.append(instance);
        throw new RuntimeException(message.toString());
    }

    /**
     * Wraps the reflective failure as the cause and names the class in the message.
     */
    public static void throwInstantiationError(Class moduleClass, ReflectiveOperationException cause) {
        StringBuilder message = new StringBuilder();
        message.append("Unable to instantiate GlideModule implementation for ");
        message.append(moduleClass);
        throw new RuntimeException(message.toString(), cause);
    }

    @Override
    public void a(ChannelFlows callback) {
        // The threads are created by NamedThreadFactory with the name given here.
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", (byte) 0);
        LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<>();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // With 0 core threads, at most 1 thread and an unbounded queue, tasks run one at a time in
        // the order they are submitted. The keep-alive is 15 seconds, and it must be above zero
        // for allowCoreThreadTimeOut(true) to be accepted.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, timeUnit, linkedBlockingDeque, threadFactory);
        executor.allowCoreThreadTimeOut(true);
        // DispatchRunnable kind 11 receives this parser, the callback and the executor itself.
        DispatchRunnable runnable = new DispatchRunnable(this, callback, executor, (byte) 11);
        executor.execute(runnable);
    }

    /**
     * Returns an empty list in three cases: the package info or its meta-data is missing, no entry
     * has a matching value, or the package lookup throws NameNotFoundException.
     */
    public ArrayList parseModuleNames() {
        ArrayList<String> modules = new ArrayList<>();

        try {
            PackageManager packageManager = this.context.getPackageManager();
            Context context = this.context;
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_META_DATA;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, flags);
            if (applicationInfo == null) {
                return modules;
            }

            if (applicationInfo.metaData == null) {
                return modules;
            }

            boolean loggable = Log.isLoggable("ManifestParser", 2);
            if (loggable) {
                // Only stringifies the metadata; nothing is logged.
                Objects.toString(applicationInfo.metaData);
            }

            // The loop stops at the first key whose value equals the string "GlideModule". Null or
            // non-string values never match, and only that first key is used.
            Iterator iterator = applicationInfo.metaData.keySet().iterator();

            String key;
            while (true) {
                if (!iterator.hasNext()) {
                    return modules;
                }

                key = (String) iterator.next();
                Bundle metaData = applicationInfo.metaData;
                Object value = metaData.get(key);
                if ("GlideModule".equals(value)) {
                    break;
                }
            }

            instantiateModule(key);
            throw null;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return modules;
    }
}
