package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Argument and state checks (Media3's Assertions, Kotlin's require) and the GL float buffer of an
 * array (Media3's GlUtil.createBuffer).
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The count a toggle moves: one more when it turns on, one less when it turns off. */
    public static int updateFlags(int count, boolean was, boolean now) {
        return was == now ? count : now ? count + 1 : count - 1;
    }

    /** A direct, native-order float buffer holding the values, positioned at 0. */
    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).flip();
        return buffer;
    }

    /** A reaction filter chip shows the reaction's name and its count, formatted for the chip's locale. */
    public static void bindReactionChip(com.google.android.material.chip.Chip chip, EmojiReaction reaction) {
        java.text.NumberFormat format = java.text.NumberFormat.getIntegerInstance(chip.getResources().getConfiguration().getLocales().get(0));
        chip.setText(reaction.getName() + "  " + format.format(reaction.getCount()));
    }
}
