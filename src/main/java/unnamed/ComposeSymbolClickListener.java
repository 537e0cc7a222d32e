/*
 * Click listener that inserts a symbol into the composer: kind 0 inserts "@", and any other byte
 * value inserts "#".
 */
package unnamed;

import android.view.View;

public final class ComposeSymbolClickListener implements View.OnClickListener {
    public final byte kind;
    public final ComposeTextHelper composer;

    public ComposeSymbolClickListener(final ComposeTextHelper preferredSettings, final byte b) {
        this.kind = b;
        this.composer = preferredSettings;
    }

    @Override
    public final void onClick(final View view) {
        final byte kind = this.kind;
        final ComposeTextHelper composer = this.composer;
        switch (kind) {
            case 0: {
                composer.insertText("@");
                return;
            }
            // Any kind besides 0 lands here, so kind values other than 1 also insert "#".
            default: {
                composer.insertText("#");
                return;
            }
        }
    }
}
