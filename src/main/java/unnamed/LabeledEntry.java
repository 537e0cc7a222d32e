package unnamed;

public final class LabeledEntry extends ApiErrorBase {
   public final String label;

   /**
    * message and label must be non-null. Both are checked right after super runs (Java 17 calls super first).
    */
   public LabeledEntry(String message, int code, String label) {
      super(message, code);
      message.getClass();
      label.getClass();
      this.label = label;
   }
}
