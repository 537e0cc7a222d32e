/*
 * Turns a BlurHash into pixels in three steps. It reads base-83 digits into colour components,
 * sums a cosine grid of them for each pixel in linear light, then converts back to sRGB.
 */
package unnamed;

import android.graphics.Bitmap;

/** Decodes a BlurHash (the compact placeholder string servers give with an image) into a small bitmap. */
public final class BlurHashDecoder {
    /**
     * Each character's index here is its base-83 digit value.
     */
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~";

    private BlurHashDecoder() {
    }

    /** The hash's picture at width by height, or null when the hash is malformed. */
    public static Bitmap decode(String hash, int width, int height) {
        // Six characters is the smallest hash: one size digit, one maximum digit and four digits
        // of average colour.
        if (hash == null || hash.length() < 6) {
            return null;
        }
        int sizeFlag = decode83(hash, 0, 1);
        if (sizeFlag < 0) {
            return null;
        }
        // For example, sizeFlag 22 gives numX 5 and numY 3, so the hash must be 4 + 2*15 = 34
        // characters long.
        int numX = sizeFlag % 9 + 1;
        int numY = sizeFlag / 9 + 1;
        if (hash.length() != 4 + 2 * numX * numY) {
            return null;
        }
        int quantisedMax = decode83(hash, 1, 2);
        if (quantisedMax < 0) {
            return null;
        }
        // A quantised maximum of 0 scales the detail components to at most 1/166.
        float maxAc = (quantisedMax + 1) / 166f;
        float[][] colors = new float[numX * numY][];
        for (int i = 0; i < colors.length; i++) {
            if (i == 0) {
                // Four base-83 digits hold the average colour as 24-bit RGB, which is split into
                // bytes and linearised.
                int value = decode83(hash, 2, 6);
                if (value < 0) {
                    return null;
                }
                colors[i] = new float[]{toLinear(value >> 16), toLinear((value >> 8) & 255), toLinear(value & 255)};
            } else {
                int from = 4 + i * 2;
                int value = decode83(hash, from, from + 2);
                if (value < 0) {
                    return null;
                }
                // Splits value into three base-19 digits, each mapped to -1..1 and squared with
                // its sign kept. For example, 3610 gives digits 10, 0, 0, so g becomes -maxAc.
                colors[i] = new float[]{
                        signedPow2((value / (19 * 19) - 9) / 9f) * maxAc,
                        signedPow2((value / 19 % 19 - 9) / 9f) * maxAc,
                        signedPow2((value % 19 - 9) / 9f) * maxAc};
            }
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float r = 0f;
                float g = 0f;
                float b = 0f;
                for (int j = 0; j < numY; j++) {
                    for (int i = 0; i < numX; i++) {
                        // The component index j*numX+i matches the order in which colors was
                        // filled.
                        float basis = (float) (Math.cos(Math.PI * x * i / width) * Math.cos(Math.PI * y * j / height));
                        float[] color = colors[j * numX + i];
                        r += color[0] * basis;
                        g += color[1] * basis;
                        b += color[2] * basis;
                    }
                }
                pixels[y * width + x] = 0xff000000 | (toSrgb(r) << 16) | (toSrgb(g) << 8) | toSrgb(b);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns -1 for a character outside the alphabet, and every caller stops on a negative
     * result. Four digits stay below 83^4, so the value fits an int.
     */
    private static int decode83(String text, int from, int to) {
        int value = 0;
        for (int i = from; i < to; i++) {
            int digit = CHARS.indexOf(text.charAt(i));
            if (digit < 0) {
                return -1;
            }
            value = value * 83 + digit;
        }
        return value;
    }

    private static float toLinear(int channel) {
        float v = channel / 255f;
        return v <= 0.04045f ? v / 12.92f : (float) Math.pow((v + 0.055f) / 1.055f, 2.4f);
    }

    private static int toSrgb(float linear) {
        // Clamps first, because the summed components can fall outside 0..1.
        float v = Math.max(0f, Math.min(1f, linear));
        float s = v <= 0.0031308f ? v * 12.92f : (float) (1.055f * Math.pow(v, 1 / 2.4f) - 0.055f);
        return Math.round(s * 255f);
    }

    private static float signedPow2(float value) {
        return Math.copySign(value * value, value);
    }
}
