/*
 * A value adapter that writes any non-null object as its toString text, together with the
 * HTML-escaping flag fixed at construction; a null value writes nothing.
 */
package unnamed;

public final class StringTypeAdapter extends ValueAdapter {
    public final boolean escapeHtml;

    public StringTypeAdapter(final boolean escapeHtml) {
        this.escapeHtml = escapeHtml;
    }

    @Override
    public final void write(final ValueOutput valueOutput, Object o) {
        if (o == null) {
            return;
        }
        valueOutput.writeValue(o.toString(), this.escapeHtml, null);
    }
}
