/*
 * Collects static helpers that each throw one specific exception, plus one class that implements
 * many single-method interfaces. The byte kind, fixed at construction, picks the behaviour in
 * every override. So one instance acts as a transition dispatcher, a field reader, an extractor
 * factory, an EditText configurer or a marker test, depending on that byte. throwUnchecked uses
 * sneakyThrow to raise a checked InvalidKeySpecException from a method that declares none.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.widget.EditText;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.transition.Transition;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

public final class Assertions implements Transformer3, MappingContext, MarkerPredicate, ExtractorsFactory, EditTextConsumer, PreferenceSummaryProvider, Parcelable2, ListenerNotifier {
   /**
    * Selects the branch taken in every switch below; a value outside a switch's cases takes that
    * switch's default branch.
    */
   public final byte kind;

   public Assertions(byte kind) {
      this.kind = kind;
   }

   /** A branch the code holds unreachable was reached. */
   public static void unreachable() {
      throw new IllegalStateException("unreachable");
   }

   /** Kotlin's failure for a `when` that matched no branch. */
   public static void noWhenBranchMatched() {
      throw new kotlin.NoWhenBranchMatchedException();
   }

   public static void throwUnsupported() {
      throw new UnsupportedStateException();
   }

   public static void throwInvalidKeySpec(Object algorithm) throws InvalidKeySpecException {
      throw new InvalidKeySpecException("Unsupported algorithm: " + algorithm);
   }

   /**
    * The message is prefix followed by String.valueOf(value), so a null value appears as "null".
    */
   public static void throwInvalidKey(Object value, String prefix) throws InvalidKeyException {
      throw new InvalidKeyException(prefix.concat(String.valueOf(value)));
   }

   public static void throwIllegalState(String message) {
      throw new AdminApiException(message, 0);
   }

   /**
    * Appends index to the caller's own builder before reading it, so a builder holding "Index: "
    * gives the message "Index: 5" for index 5.
    */
   public static void throwIndexOutOfBounds(StringBuilder builder, int index) {
      builder.append(index);
      String message = builder.toString();
      throw new IndexOutOfBoundsException(message);
   }

   public static void throwWrappedKeyException(Throwable cause) throws InvalidKeyException {
      throw new InvalidKeyException(cause);
   }

   /**
    * The catch hands the checked exception to sneakyThrow, which rethrows the same object, so
    * callers see it without any throws clause.
    */
   public static void throwUnchecked(String message) {
      try {
         throw new InvalidKeySpecException(message);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static void throwChecked(String message) throws XmlParseException {
      throw new XmlParseException(message);
   }

   public static void throwRuntime(String message) {
      throw new RuntimeFailure(message);
   }

   @Override
   public void apply2(Transition.TransitionListener listener, Transition signal, boolean reverse) {
      // Kinds 26, 27 and 28 map to start, end and cancel. Any other kind pauses, and reverse is
      // never read.
      switch(this.kind) {
         case 26:
            listener.onTransitionStart(signal);
            break;
         case 27:
            listener.onTransitionEnd(signal);
            break;
         case 28:
            listener.onTransitionCancel(signal);
            break;
         default:
            listener.onTransitionPause(signal);
      }

   }

   /**
    * The only effect is a NullPointerException when the item's value is null; the cast also fails
    * for anything that is not a ConsumedItem.
    */
   @Override
   public void accept(Object item) {
      ((ConsumedItem) item).value.getClass();
   }

   @Override
   public Object apply(Object input) {
      // Kinds 0 and 1 read a LabeledEntry field. Kind 2 hands the group's items and a kind-25
      // instance to ImageViewModel.transform and snapshots the result into an ImmutableList. Any
      // other kind, 25 included, reads ValueItem.value.
      switch(this.kind) {
         case 0:
            return ((LabeledEntry) input).label;
         case 1:
            return ((LabeledEntry) input).detail;
         case 2:
            return ImmutableList.copyOf(ImageViewModel.transform(((TrackSource) input).getGroup().items, new Assertions((byte)25)));
         default:
            return ((ValueItem) input).value;
      }
   }

   @Override
   public Extractor[] createExtractors() {
      // Each call builds a fresh one-element array, so extractors are not shared between calls.
      switch(this.kind) {
         case 6:
            ConfiguredExtractor extractor = new ConfiguredExtractor(ExtractorOptions.DEFAULT, 16);
            return new Extractor[]{extractor};
         case 11:
            return new Extractor[]{new StreamExtractor()};
         default:
            return new Extractor[]{new FallbackExtractor()};
      }
   }

   @Override
   public void accept4(EditText editText) {
      // Only kind 7 sets input type 17; kinds 8, 9 and every other kind set 2.
      switch(this.kind) {
         case 7:
            editText.setInputType(17);
            break;
         case 8:
            editText.setInputType(2);
            break;
         case 9:
            List entries = SettingsItem.ENTRIES;
            editText.setInputType(2);
            break;
         default:
            SettingsState defaults = EditSettingsFragment.DEFAULT_STATE;
            editText.setInputType(2);
      }

   }

   @Override
   public CharSequence provideSummary(Preference preference) {
      List entries = SettingsItem.ENTRIES;
      // Throws ClassCastException for any preference that is not a ListPreference; the summary is
      // the entry text of its current value.
      ListPreference listPreference = (ListPreference)preference;
      return listPreference.getEntry();
   }

   @Override
   public boolean matchesMarker(int majorVersion, int id0, int id1, int id2, int id3) {
      // Returns true when either id pattern matches. Both patterns fix id0 to id2, and
      // majorVersion 2 drops the id3 check. For example, ids 67, 79, 77, 0 match under version 2
      // but not under version 3.
      byte isMllt = 1;
      byte isComm;
      if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) {
         isComm = 1;
      } else {
         isComm = 0;
      }

      // Clears isMllt unless id0 to id2 are 77, 76, 76 and id3 is 84 or majorVersion is 2.
      if (id0 != 77 || id1 != 76 || id2 != 76 || id3 != 84 && majorVersion != 2) {
         isMllt = 0;
      }

      if (isComm == 0 && isMllt == 0) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public String resolve(String first, String second) {
      AbuseReportRepository.Companion companion = AbuseReportRepository.Companion;
      return null;
   }

   /**
    * The unchecked cast to T lets the compiler treat any Throwable as unchecked. The
    * RuntimeException return type only lets callers write throw sneakyThrow(...), because the
    * method never returns.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
