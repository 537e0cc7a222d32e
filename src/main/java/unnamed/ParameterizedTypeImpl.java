/*
 * Runtime ParameterizedType value built from an owner, a raw type and type arguments. The
 * constructor checks that a class raw type has an owner exactly when it is nested, and that every
 * argument is non-null and passes Coroutines2.checkType. The argument array is cloned on the way
 * in and on the way out, so the instance does not change after construction. Equality is delegated
 * to Coroutines2.typesEqual against any ParameterizedType, while hashCode XORs the arguments, the
 * raw type and the owner.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType
{
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;
    
    public ParameterizedTypeImpl(final Type ownerType, final Type rawType, final Type... array) {
        super();
        // A nested class needs an owner type, a top-level class must not have one
        if (rawType instanceof Class && (ownerType == null) != (((Class)rawType).getEnclosingClass() == null)) {
            ErrorReporter.reportInvalidOwner();
            throw null;
        }
        // Any null argument fails with the message "typeArgument == null" before the fields are
        // set.
        for (final Type type : array) {
            Objects.requireNonNull(type, "typeArgument == null");
            Coroutines2.checkType(type);
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        // The array is cloned so that later writes to the caller's varargs array do not change
        // this type.
        this.typeArguments = array.clone();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof ParameterizedType && Coroutines2.typesEqual(this, (ParameterizedType)o);
    }
    
    @Override
    public final Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot change the stored arguments.
        return this.typeArguments.clone();
    }
    
    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }
    
    @Override
    public final Type getRawType() {
        return this.rawType;
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = Arrays.hashCode(this.typeArguments);
        final int hashCode2 = this.rawType.hashCode();
        final Type ownerType = this.ownerType;
        // A null owner adds 0 to the XOR.
        int hashCode3 = 0;
        if (ownerType != null) {
            hashCode3 = ownerType.hashCode();
        }
        return hashCode ^ hashCode2 ^ hashCode3;
    }
    
    @Override
    public final String toString() {
        final Type[] typeArguments = this.typeArguments;
        // With no arguments only the raw name is returned, with no angle brackets.
        if (typeArguments.length == 0) {
            return Coroutines2.typeName(this.rawType);
        }
        // Capacity guess of 30 characters per name. Two arguments give "Raw<A, B>", with the names
        // coming from Coroutines2.typeName.
        final StringBuilder sb = new StringBuilder((typeArguments.length + 1) * 30);
        sb.append(Coroutines2.typeName(this.rawType));
        sb.append("<");
        sb.append(Coroutines2.typeName(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; ++i) {
            sb.append(", ");
            sb.append(Coroutines2.typeName(typeArguments[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
