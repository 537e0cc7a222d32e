/*
 * Static helpers that copy a primitive array into a new array of the matching wrapper type,
 * element by element through autoboxing, so length and order are kept. Loading the class registers
 * the tag "Data" with Authenticator.
 */
package unnamed;

public abstract class PrimitiveArrays {
    public static final int UNSET = 0;

    static {
        Authenticator.registerTag("Data");
    }

    /**
     * A null array throws NullPointerException at array.length; an empty array gives an empty
     * result.
     */
    public static final Boolean[] boxBooleans(boolean[] array) {
        int n = array.length;
        Boolean[] newArray = new Boolean[n];
        for (int i = 0; i < n; i++) {
            // Boxing goes through Boolean.valueOf, so elements are the shared TRUE and FALSE
            // instances.
            newArray[i] = array[i];
        }
        return newArray;
    }

    public static final Byte[] boxBytes(byte[] array) {
        int n = array.length;
        Byte[] newArray = new Byte[n];
        for (int i = 0; i < n; i++) {
            // Byte boxing reuses cached instances for every byte value.
            newArray[i] = array[i];
        }
        return newArray;
    }

    public static final Double[] boxDoubles(double[] array) {
        int n = array.length;
        Double[] newArray = new Double[n];
        for (int i = 0; i < n; i++) {
            newArray[i] = array[i];
        }
        return newArray;
    }

    public static final Float[] boxFloats(float[] array) {
        int n = array.length;
        Float[] newArray = new Float[n];
        for (int i = 0; i < n; i++) {
            newArray[i] = array[i];
        }
        return newArray;
    }

    public static final Integer[] boxIntegers(int[] array) {
        int n = array.length;
        Integer[] newArray = new Integer[n];
        for (int i = 0; i < n; i++) {
            // Values from -128 to 127 come from the Integer cache; others may be new objects.
            newArray[i] = array[i];
        }
        return newArray;
    }

    public static final Long[] boxLongs(long[] array) {
        int n = array.length;
        Long[] newArray = new Long[n];
        for (int i = 0; i < n; i++) {
            newArray[i] = array[i];
        }
        return newArray;
    }
}
