package unnamed;

public final class ClockedScopeItem extends PayloadBody {
    public final MediaTypes scope;
    public final ColorValue clock;

    public ClockedScopeItem(MediaTypes mediaTypes, ColorValue colorValue) {
        this.scope = mediaTypes;
        this.clock = colorValue;
    }

    @Override
    public final long getDelayMillis() {
        return this.clock.getMillis();
    }

    @Override
    public final MediaTypes getScope() {
        return this.scope;
    }

    @Override
    public final void writeTo(PayloadWriter payloadWriter) {
        payloadWriter.writeValue(this.clock);
    }
}
