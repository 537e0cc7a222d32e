package unnamed;

public final class LabeledEntry extends ApiErrorBase {
   public final String label;

   /**
    * message and label must be non-null. Both are checked before super runs.
    */
   public LabeledEntry(String message, int code, String label) {
      message.getClass();
      label.getClass();
      super(message, code);
      this.label = label;
   }
}
