package unnamed;

/** A one-argument function of the markup parser: node factories and character tests. */
public interface Transform {

    Object apply(Object obj);
}
