package unnamed;

import java.util.Objects;

/** One name/value field of a profile, as a server sends it and as a profile update sends it back. */
public final class ProfileField {
    private final String name;
    private final String value;

    public ProfileField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileField)) {
            return false;
        }
        ProfileField that = (ProfileField) other;
        return Objects.equals(name, that.name) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        return "ProfileField(name=" + name + ", value=" + value + ")";
    }
}
