package unnamed;

public final class ViewModelFactory4 implements ViewModelCreator {
   /**
    * The requested class is ignored and a fresh ClearableBuffer is always returned.
    */
   @Override
   public final CacheBase create(Class modelClass) {
      return new ClearableBuffer();
   }
}
