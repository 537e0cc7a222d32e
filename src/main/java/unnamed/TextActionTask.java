/*
 * Deferred call that hands its stored string to one of two consumers on an EmojiMenuActions
 * target. Type 0 goes to primaryAction and any other type to secondaryAction, and each call
 * returns the shared unit instance.
 */
package unnamed;

public final class TextActionTask implements Provider2 {
    public final byte type;
    public final EmojiMenuActions target;
    public final String text;

    public TextActionTask(EmojiMenuActions sink, String str, byte b) {
        this.type = b;
        this.target = sink;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        UnitObject unit;
        switch (this.type) {
            case 0:
                this.target.primaryAction.accept(this.text);
                unit = UnitObject.instance;
                break;
            default:
                this.target.secondaryAction.accept(this.text);
                unit = UnitObject.instance;
                break;
        }
        return unit;
    }
}
