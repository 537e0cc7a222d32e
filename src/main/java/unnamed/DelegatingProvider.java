/*
 * Builds a value on each get call. ClassIds 0 to 2 treat value as a Class and create it through
 * MediaSourceFactories with the provider. Any other id treats value as PollControls and wraps its
 * extractors factory in a new ProgressiveSourceFactory.
 */
package unnamed;

public final class DelegatingProvider implements ValueSupplier {

    public final byte classId;
    public final Object value;
    public final DataSourceFactory provider;

    public DelegatingProvider(Object kClass, DataSourceFactoryImpl factory, byte b) {
        this.classId = b;
        this.value = kClass;
        this.provider = factory;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        switch (this.classId) {
            case 0:
                return MediaSourceFactories.newInstance((Class) this.value, this.provider);
            case 1:
                return MediaSourceFactories.newInstance((Class) this.value, this.provider);
            case 2:
                return MediaSourceFactories.newInstance((Class) this.value, this.provider);
            default:
                PollControls controls = (PollControls) this.value;
                // Casts extractorsFactory to DefaultExtractorsFactory, so any other implementation
                // there throws ClassCastException.
                return new ProgressiveSourceFactory(this.provider, (DefaultExtractorsFactory) controls.extractorsFactory);
        }
    }
}
