/*
 * An immutable value of six floats (scale, x and y translation, alpha, corner radius and scrim)
 * with field-by-field equality, hashing and a readable toString.
 */
package unnamed;

public final class Look {
    /**
     * No scaling, full opacity, and zero for every offset, radius and scrim.
     */
    public static final Look IDENTITY = new Look(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
    public final float alpha;
    public final float cornerRadius;
    public final float scale;
    public final float scrim;
    public final float translationX;
    public final float translationY;

    public Look(float scale, float translationX, float translationY, float alpha, float cornerRadius, float scrim) {
        this.scale = scale;
        this.translationX = translationX;
        this.translationY = translationY;
        this.alpha = alpha;
        this.cornerRadius = cornerRadius;
        this.scrim = scrim;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Look)) {
            return false;
        }

        Look look = (Look) object;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f, in
        // line with Float.hashCode.
        if (Float.compare(this.scale, look.scale) != 0) {
            return false;
        }
        if (Float.compare(this.translationX, look.translationX) != 0) {
            return false;
        }
        if (Float.compare(this.translationY, look.translationY) != 0) {
            return false;
        }
        if (Float.compare(this.alpha, look.alpha) != 0) {
            return false;
        }
        if (Float.compare(this.cornerRadius, look.cornerRadius) != 0) {
            return false;
        }
        return Float.compare(this.scrim, look.scrim) == 0;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier chain with scale as the most significant term:
        // ((((scale*31+tx)*31+ty)*31+alpha)*31+corner)*31+scrim.
        return Float.hashCode(scrim) + ((Float.hashCode(cornerRadius) + ((Float.hashCode(alpha) + ((Float.hashCode(translationY) + ((Float.hashCode(translationX) + (Float.hashCode(scale) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Look(scale=" + scale + ", translationX=" + translationX + ", translationY=" + translationY + ", alpha=" + alpha + ", cornerRadius=" + cornerRadius + ", scrim=" + scrim + ')';
    }
}
