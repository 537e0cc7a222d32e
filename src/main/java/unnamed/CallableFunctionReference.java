/*
 * Represents a reference to a named function with an optional bound receiver and a stored arity.
 * Two references are equal when function name, signature, receiver and owner class all match. When
 * compared with any other CallableFunction, the check is handed to that object against the
 * reflected form, which is set lazily to this instance on first use.
 */
package unnamed;

public class CallableFunctionReference extends CallableReferenceBase implements CallableFunction, nq3, FunctionBase2 {
    public final byte flags;

    public CallableFunctionReference(int i, Class cls, String str, String str2, int i2) {
        // Uses NO_RECEIVER as the receiver for unbound references.
        this(i, CallableReferenceBase.NO_RECEIVER, cls, str, str2, i2);
    }

    @Override
    public final int getArity() {
        return flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CallableFunctionReference) {
            CallableReferenceBase functionReference = (CallableReferenceBase) obj;
            if (getFunctionName().equals(functionReference.getFunctionName()) && getSignature().equals(functionReference.getSignature()) && DrawerUtils.equalsNullSafe(this.receiver, functionReference.receiver) && DrawerUtils.equalsNullSafe(getOwnerClass(), functionReference.getOwnerClass())) {
                return true;
            }
        } else if (obj instanceof CallableFunction) {
            nq3 callable = this.reflected;
            if (callable == null) {
                // The reflected form is computed once and cached, so later equals and toString
                // calls skip asReflected.
                asReflected();
                this.reflected = this;
                callable = this;
            }
            return obj.equals(callable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines ((owner * 31) + name) * 31 + signature, with a null owner contributing 0; the
        // receiver is left out, which still keeps equal references equal in hash.
        int ownerClass = getOwnerClass() == null ? 0 : getOwnerClass().hashCode() * 31;
        return getSignature().hashCode() + ((getFunctionName().hashCode() + ownerClass) * 31);
    }

    @Override
    public final String toString() {
        nq3 callable = this.reflected;
        if (callable == null) {
            asReflected();
            this.reflected = this;
            callable = this;
        }
        if (callable != this) {
            return callable.toString();
        }
        // "<init>" is the JVM's name for constructors, so constructor references get their own
        // message.
        if ("<init>".equals(getFunctionName())) {
            return "constructor (Kotlin reflection is not available)";
        }
        StringBuilder sb = new StringBuilder("function ");
        sb.append(getFunctionName());
        sb.append(" (Kotlin reflection is not available)");
        return sb.toString();
    }

    public CallableFunctionReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        // Only the lowest bit of i2 reaches the superclass as a boolean: i2 = 3 gives true, i2 = 2
        // gives false.
        super(obj, cls, str, str2, (i2 & 1) == 1);
        // The arity is narrowed to a byte, so values above 127 wrap to negative numbers.
        this.flags = (byte) i;
    }
}
