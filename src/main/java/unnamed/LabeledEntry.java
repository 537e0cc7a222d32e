package unnamed;

public final class LabeledEntry extends ApiErrorBase {
   public final String label;

   /**
    * message and label must be non-null. Both are checked before label is set.
    */
   public LabeledEntry(String message, int code, String label) {
      super(message, code);
      message.getClass();
      label.getClass();
      this.label = label;
   }
}
