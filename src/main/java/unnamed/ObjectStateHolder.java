package unnamed;

public final class ObjectStateHolder extends TypeToken<Object> {
}
