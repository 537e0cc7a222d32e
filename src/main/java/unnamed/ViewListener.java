package unnamed;

/** Told of a view once it is there (MultiHolder's view kind calls it when its stub is inflated). */
public interface ViewListener {
    void onView(Object view);
}
