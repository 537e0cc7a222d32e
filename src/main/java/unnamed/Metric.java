/*
 * A value with a label and a semantic style, whose constructor rejects a blank label. The label is
 * normalized first and then scanned code point by code point; if every code point is whitespace,
 * including the empty label, the check fails with "Metric label is required".
 */
package unnamed;

import java.util.Objects;

public final class Metric {
   public final BundleRestorer mValue;
   public final String mLabel;
   public final int mSemanticStyle;

   public Metric(BundleRestorer value, String label, int semanticStyle) {
      this.mValue = value;
      // A null label fails here, before normalization.
      Objects.requireNonNull(label);
      this.mLabel = TextCompat.normalize(label);
      boolean blank;
      scan: {
         int len = this.mLabel.length();
         int index = 0;

         while (true) {
            if (index >= len) {
               blank = true;
               break scan;
            }

            int codepoint = this.mLabel.codePointAt(index);
            if (!Character.isWhitespace(codepoint)) {
               break;
            }

            // Advancing by charCount steps over both halves of a surrogate pair, so a
            // supplementary character is tested as one code point.
            index += Character.charCount(codepoint);
         }

         blank = false;
      }

      CoreUtils.checkState(!blank, "Metric label is required");
      this.mSemanticStyle = semanticStyle;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof Metric) {
         Metric metric = (Metric)other;
         // Two metrics are equal when value, label and style all match.
         return this == other || this.mValue.equals(metric.mValue) && Objects.equals(this.mLabel, metric.mLabel) && this.mSemanticStyle == metric.mSemanticStyle;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.mValue, this.mLabel, this.mSemanticStyle});
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("Metric{mValue=").append(this.mValue).append(", mLabel=").append(this.mLabel).append(", mSemanticStyle=");
      builder.append(this.mSemanticStyle).append("}");
      return builder.toString();
   }
}
