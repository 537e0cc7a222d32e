package unnamed;

public final class LabeledEntry extends ApiErrorBase {
   public final String label;
   /** A further line of detail about the entry, when there is one. */
   public String detail;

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
