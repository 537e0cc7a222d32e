package unnamed;

import android.content.Context;

/**
 * A hub row whose count failed: the error text, resolved against the row's context, takes the
 * place of the description.
 */
public final class TextStatus implements StatusType {
    public final Text provider;

    public TextStatus(Text provider) {
        provider.getClass();
        this.provider = provider;
    }

    /** A text that needs a context to be read (a string resource, an error message). */
    public interface Text {
        CharSequence resolve(Context context);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TextStatus && this.provider.equals(((TextStatus) obj).provider));
    }

    @Override
    public int hashCode() {
        return this.provider.hashCode();
    }
}
