/*
 * Abstract base for Android Spannable text types; it adds no members of its own.
 */
package unnamed;

import android.text.Spannable;

public abstract class AbstractSpannableText implements Spannable {}
