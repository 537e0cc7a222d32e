package unnamed;

public final class ViewModelFactory implements ModelFactory {
    @Override
    public final CacheBase create(Class cls) {
        return new RetainedModel(true);
    }
}
