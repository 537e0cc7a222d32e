package unnamed;

/**
 * The class a value is asked for (a Kotlin class reference): two requests for the same Java class
 * are equal. Callers read the class as {@code jClass} and as {@code type}.
 */
public final class InjectionRequest {
    public final Class jClass;
    public final Class type;

    public InjectionRequest(Class jClass) {
        this.jClass = jClass;
        this.type = jClass;
    }

    public boolean isInstance(Object value) {
        return jClass.isInstance(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InjectionRequest && jClass.equals(((InjectionRequest) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
