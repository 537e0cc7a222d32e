/*
 * Base for a serializable Kotlin callable reference that records its bound receiver, declaring
 * class, name, JVM signature and whether it is top-level. getOwnerClass turns the declaring class
 * into a Kotlin package or class container, and computeReflected returns the object itself unless
 * a subclass overrides it.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

public abstract class CallableReferenceBase implements KCallable, Serializable {

    public final static Object NO_RECEIVER;
    static {
        NO_RECEIVER = SerializableSingleton.INSTANCE;
    }

    protected final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean isTopLevel;
    /**
     * Being transient, this cached reflection object is skipped by Java serialization and is null
     * after deserialization.
     */
    public transient KCallable reflected;

    public CallableReferenceBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        super();
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public KCallable computeReflected() {
        return this;
    }

    public final String getFunctionName() {
        return this.name;
    }

    public final KDeclarationContainer getOwnerClass() {
        final Class cls = this.owner;
        // With no declaring class recorded, there is no owner container to return.
        if (cls == null) {
            return null;
        }
        // Top-level declarations live in a file facade class, so they are described as a Kotlin
        // package rather than as a class.
        if (this.isTopLevel) {
            return Reflection.getOrCreateKotlinPackage(cls);
        }
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public final String getSignature() {
        return this.signature;
    }
}
