/*
 * Parses IPv4 and IPv6 CIDR text into a network value: the prefix length plus the address bytes
 * with host bits cleared. parseCidr first tries dotted IPv4. Failing that, it splits the text on
 * "::" and turns each side into 16-bit groups through parseGroups, which calls parseIpv4 for an
 * embedded IPv4 tail. It then pads the missing groups with zeros to make eight and packs them into
 * 16 bytes. The prefix comes from a decimal suffix or, for IPv4, a dotted netmask, and otherwise
 * defaults to the full address width.
 */
package unnamed;

import kotlin.text.MatchResult;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class IpNetwork {
    /**
     * Shared instance of the nested class that holds the parsing functions.
     */
    public static final Companion Companion = new Companion(0);
    /**
     * Number of leading network bits; parseCidr keeps it within 0..32 for IPv4 and 0..128 for
     * IPv6.
     */
    private final int prefix;
    /**
     * Four bytes for IPv4 or sixteen for IPv6; when built by parseCidr, bits past the prefix are
     * zero.
     */
    private final byte[] network;

    public IpNetwork(int prefix, byte[] network) {
        this.network = network;
        this.prefix = prefix;
    }

    public final boolean equals(Object object) {
        if (object instanceof IpNetwork) {
            // Arrays.equals compares contents, so two parses of the same text are equal even
            // though their arrays are distinct.
            if (this.prefix == ((IpNetwork) object).prefix && Arrays.equals(this.network, ((IpNetwork) object).network)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the array contents to stay consistent with the content-based equals.
        return Arrays.hashCode(this.network) * 31 + this.prefix;
    }

    private static final Regex IPV4 = new Regex("^([0-9]{1,3})\\.([0-9]{1,3})\\.([0-9]{1,3})\\.([0-9]{1,3})$");
    /**
     * One to four hex digits, so every accepted group fits in 16 bits.
     */
    private static final Regex GROUP = new Regex("^[0-9A-Fa-f]{1,4}$");

    public static final class Companion {
        /**
         * The int argument is ignored; this only delegates to the private constructor.
         */
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the 16-bit group values, or null if any part is neither a hex group nor an
         * allowed IPv4 tail; empty text gives an empty list, as for the empty side of "::1".
         */
        public static List parseGroups(String text, boolean allowIpv4) {
            if (text.length() == 0) return KotlinEmptyList.n;
            List parts = StringUtils2.split(text, new char[]{':'}, 0, 6);
            ArrayList groups = new ArrayList();
            Iterator iterator = parts.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                List partGroups = null;
                // The index can only go negative if the counter overflows int.
                if (index < 0) {
                    AppUtils.throwIndexOverflow();
                    throw null;
                }
                String part = (String) next;
                // only the last part may be written as a dotted IPv4 address
                byte[] ipv4 = allowIpv4 && index == parts.size() - 1 ? IpNetwork.Companion.parseIpv4(part) : null;
                if (ipv4 != null) {
                    ArrayList values = new ArrayList(ipv4.length);
                    for (byte value : ipv4) {
                        // Masking with 255 turns a signed byte back into 0..255, so the byte -64
                        // becomes 192.
                        values.add(Integer.valueOf(value & 255));
                    }
                    partGroups = kotlin.collections.CollectionsKt.chunked(values, 2, pair -> ((Integer) pair.get(0) << 8) | (Integer) pair.get(1));
                } else {
                    // One bad part, such as an empty one between adjacent colons or a five-digit
                    // group, fails the whole parse.
                    if (!IpNetwork.getGroup().matches(part)) return null;
                    CoroutineUtils.checkRadix(16);
                    // At most four hex digits, so parseInt cannot overflow.
                    partGroups = AppUtils.singletonList(Integer.parseInt(part, 16));
                }

                ListHelpers.addAll(groups, partGroups);
                index = nextIndex;
            }

            return groups;
        }

        /**
         * Returns four bytes for dotted-decimal text with every octet at most 255, otherwise null.
         */
        public static byte[] parseIpv4(String s) {
            MatchResult match = IpNetwork.getIpv4().matchEntire(s);
            if (match != null) {
                // Group 0 is the whole match; dropping it leaves the four octet strings.
                Iterable octets = CollectionUtils.drop(match.getGroupValues(), 1);
                ArrayList bytes = new ArrayList(CollectionUtils2.collectionSizeOrDefault(octets, 10));
                for (String octet : (Iterable<String>) octets) {
                    // At most three digits, so the value is between 0 and 999.
                    int value = Integer.parseInt(octet);
                    Integer checked = value;
                    if (value > 255) {
                        checked = null;
                    }

                    if (checked != null) {
                        // Octets 128..255 wrap to negative bytes; later readers mask them back
                        // with 0xff.
                        bytes.add(Byte.valueOf((byte) checked.intValue()));
                        continue;
                    }

                    return null;
                }

                return kotlin.collections.CollectionsKt.toByteArray(bytes);
            }

            return null;
        }

        public static IpNetwork parseCidr(String text) {
            String trimmed = StringUtils2.trim(text).toString();
            int slashIndex = StringUtils2.indexOf(trimmed, '/', 0, 6);
            String address = slashIndex < 0 ? trimmed : trimmed.substring(0, slashIndex);
            byte[] bytes = parseIpv4(address);
            parsed:
            {
                if (bytes != null) {
                    break parsed;
                }

                // IPv6: the groups before and after an optional "::"
                if (StringUtils2.containsChar(address, ':') != true) break parsed;

                // One piece means there is no "::"; two give the head and tail; more than two
                // means "::" appears twice, which is rejected.
                List halves = kotlin.text.StringsKt.split(address, new String[]{":" + ':'}, false, 0);
                if (halves.size() > 2) break parsed;

                // An IPv4 tail is allowed in the head only when there is no "::", because then the
                // head is the whole address.
                List head = parseGroups((String) halves.get(0), halves.size() == 1);
                if (head == null) break parsed;

                List tail;
                if (halves.size() == 2) {
                    tail = parseGroups((String) halves.get(1), true);
                    if (tail == null) break parsed;
                } else {
                    tail = KotlinEmptyList.n;
                }

                // Counts the zero groups that "::" must stand for; in "2001:db8::1" the head has 2
                // groups and the tail 1, so 5 are missing.
                int missing = 8 - head.size() - tail.size();
                // Without "::", the groups must total exactly eight; with it, "::" must cover at
                // least one group.
                if (!(halves.size() == 2) ? missing != 0 : missing < 1) break parsed;

                if (missing < 0) {
                    missing = 0;
                }

                ArrayList zeros = new ArrayList(missing);
                for (int i = 0; i < missing; ++i) {
                    zeros.add(Integer.valueOf(0));
                }

                List allGroups = CollectionUtils.plus(CollectionUtils.plus(head, zeros), tail);
                bytes = new byte[16];
                int i = 0;
                while (i < 16) {
                    // Even byte indexes take a group's high byte and odd ones its low byte, so the
                    // group 0x0db8 yields 0x0d then 0xb8.
                    bytes[i] = ((byte) (((Number) allGroups.get(i / 2)).intValue() >> (i % 2 == 0 ? 8 : 0)));
                    ++i;
                }
            }

            if (bytes == null) return null;

            // The default prefix is the full width, 32 or 128 bits, meaning a single host.
            int prefixLength = bytes.length * 8;
            if (slashIndex >= 0) {
                String suffix = trimmed.substring(slashIndex + 1);
                Number number = NumberParser.parseIntOrNull(10, suffix);
                Integer parsedPrefix;
                if (number != null) {
                    int value = number.intValue();
                    parsedPrefix = value;
                    // A decimal prefix beyond the address width is rejected, as in "/33" on IPv4.
                    if (value < 0 || value > prefixLength) {
                        parsedPrefix = null;
                    }
                } else if (prefixLength == 32) {
                    // an IPv4 network may also be given a dotted netmask
                    byte[] mask = parseIpv4(suffix);
                    if (mask != null) {
                        long maskBits = 0L;
                        for (byte maskByte : mask) {
                            // Masking with 0xffL stops sign extension of negative bytes while the
                            // 32-bit mask is built in a long.
                            maskBits = maskBits << 8 | maskByte & 0xffL;
                        }

                        int bitCount = Long.bitCount(maskBits);
                        // the set bits must be contiguous from the top
                        boolean contiguous = maskBits == (4294967295L << 32 - bitCount & 0xffffffffL);
                        parsedPrefix = bitCount;
                        if (!contiguous) {
                            parsedPrefix = null;
                        }
                    } else {
                        parsedPrefix = null;
                    }
                } else {
                    // A non-numeric suffix on an IPv6 address is rejected.
                    parsedPrefix = null;
                }

                if (parsedPrefix == null) {
                    return null;
                }
                prefixLength = parsedPrefix;
            }

            Object companion = IpNetwork.Companion;
            int length = bytes.length;
            byte[] masked = new byte[length];
            int i = 0;
            while (i < length) {
                // clear the host bits beyond the prefix
                int shift = 8 - AvatarLoader.coerceIn(prefixLength - (i * 8), 0, 8);
                // With prefix 20, byte 2 keeps 4 network bits, so shift is 4 and the byte is ANDed
                // with 0xF0; bytes fully inside the prefix keep 0xFF and bytes past it become 0.
                masked[i] = ((byte) (((255 << shift) & 255) & bytes[i]));
                ++i;
            }

            return new IpNetwork(prefixLength, masked);
        }
    }

    /**
     * Accessor for the shared group pattern used by parseGroups.
     */
    public static final Regex getGroup() {
        return IpNetwork.GROUP;
    }

    public static final Regex getIpv4() {
        return IpNetwork.IPV4;
    }
}
