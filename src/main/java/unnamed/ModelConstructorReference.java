/*
 * Function reference to Model's no-argument constructor: REFERENCE is one shared instance with
 * arity 0, and each call to b builds a new Model.
 */
package unnamed;

public final class ModelConstructorReference extends FunctionReferenceBase implements NoArgFunction {

    public static final ModelConstructorReference REFERENCE = new ModelConstructorReference(0, Model.class, "<init>", "<init>()V", 0);

    public ModelConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object b() {
        return new Model();
    }
}
