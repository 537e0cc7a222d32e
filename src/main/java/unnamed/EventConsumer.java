package unnamed;

import java.util.function.Consumer;

public final class EventConsumer implements Consumer {
    public final byte kind;

    public EventConsumer(byte v) {
        this.kind = v;
    }

    /**
     * Both branches only cast to DomainBlock2 (an e-mail domain block): ClassCastException for other types, NullPointerException
     * on null.
     */
    @Override
    public final void accept(Object item) {
        byte kind = this.kind;
        switch(kind) {
            case 0:{
                ((DomainBlock2)item).getClass();
                return;
            }
            default:{
                ((DomainBlock2)item).getClass();
                return;
            }
        }
    }
}
