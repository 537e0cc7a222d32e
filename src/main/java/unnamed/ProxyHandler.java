/*
 * Handles every call on a dynamic proxy of the service interface. Object methods run on the
 * handler itself, and default interface methods go to the platform helper. Every other method is
 * parsed once into a CachedServiceMethod kept in the builder's methodCache, then adapted into a
 * call carrying this invocation's arguments. The cache is shared between threads: a lock object
 * holds a method's slot while one thread parses it, and other threads wait on that lock.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {
    public final RetrofitBuilder cache;
    public final Object[] emptyArgs;
    public final Class service;

    public ProxyHandler(RetrofitBuilder retrofitBuilder, Class cls) {
        this.cache = retrofitBuilder;
        this.service = cls;
        this.emptyArgs = new Object[0];
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        Class cls = this.service;
        // equals, hashCode and toString run against the handler instead of being turned into
        // requests.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, objArr);
        }
        // Methods without parameters may arrive with null arguments; the shared empty array is
        // used instead.
        Object[] args = objArr == null ? this.emptyArgs : objArr;
        ApiHelper apiHelper = PlatformHolder.PLATFORM;
        if (apiHelper.isDefaultMethod(method)) {
            return apiHelper.invokeDefaultMethod(method, cls, obj, args);
        }
        RetrofitBuilder retrofitBuilder = this.cache;
        while (true) {
            Object cached = retrofitBuilder.methodCache.get(method);
            CachedServiceMethod serviceMethod;
            lookup:
            {
                if (cached instanceof CachedServiceMethod) {
                    serviceMethod = (CachedServiceMethod) cached;
                } else {
                    if (cached == null) {
                        // reserve the slot with a lock object while the method is parsed
                        Object lock = new Object();
                        synchronized (lock) {
                            cached = retrofitBuilder.methodCache.putIfAbsent(method, lock);
                            if (cached == null) {
                                try {
                                    serviceMethod = CachedServiceMethod.create(retrofitBuilder, cls, method);
                                } catch (Throwable th) {
                                    // On a parse failure the slot is freed, so a later call parses
                                    // again, and threads waiting on the lock find null and retry.
                                    retrofitBuilder.methodCache.remove(method);
                                    throw th;
                                }
                                retrofitBuilder.methodCache.put(method, serviceMethod);
                                break lookup;
                            }
                        }
                    }
                    // The slot holds another thread's lock or a finished method; entering the lock
                    // waits until parsing ends. A null slot then means that parse failed, so the
                    // loop starts over.
                    synchronized (cached) {
                        Object current = retrofitBuilder.methodCache.get(method);
                        if (current == null) {
                            continue;
                        }
                        serviceMethod = (CachedServiceMethod) current;
                    }
                }
            }
            return serviceMethod.adapt(new ServiceCall(serviceMethod.requestFactory, obj, args, serviceMethod.callFactory, serviceMethod.responseConverter), args);
        }
    }
}
