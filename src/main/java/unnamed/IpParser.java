/*
 * Turns typed text into a CidrParseResult in steps. It trims, splits off an optional /prefix,
 * reads the address into 4 or 16 bytes, checks the prefix, then masks the value with BigInteger to
 * find the range's first and last addresses. format(String) reuses parse to show an entry in short
 * form. The private helpers expand IPv6 text into bytes and write bytes back as dotted or colon
 * text.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Reads an IP address or CIDR range typed into the IP block dialog: a ValidCidr with the range it
 * covers, or a ParseError saying why not. Addresses are read as IpNetwork reads them.
 */
public final class IpParser {
    private IpParser() {
    }

    public static CidrParseResult parse(String text) {
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return new ParseError(ParseErrorKind.EMPTY);
        }
        int slash = trimmed.indexOf('/');
        String address = slash < 0 ? trimmed : trimmed.substring(0, slash);
        // Without a suffix parseCidr keeps every bit, so these are the address's own bytes.
        byte[] bytes = address.indexOf(':') < 0 ? IpNetwork.Companion.parseIpv4(address) : bytesOf(address);
        if (bytes == null) {
            // Text made only of digits and dots gets the IPv4 error. Anything else, such as a
            // hostname, is reported as not an address.
            return new ParseError(address.matches("[0-9.]+") ? ParseErrorKind.BAD_IPV4 : ParseErrorKind.NOT_ADDRESS);
        }
        int bits = bytes.length * 8;
        int prefix = bits;
        if (slash >= 0) {
            String suffix = trimmed.substring(slash + 1);
            // Only one to three digits pass, so a sign, blank or longer suffix is rejected before
            // parseInt could throw.
            if (!suffix.matches("[0-9]{1,3}")) {
                return new ParseError(ParseErrorKind.BAD_PREFIX);
            }
            prefix = Integer.parseInt(suffix);
            // For example, /33 on an IPv4 address or /129 on IPv6 is refused.
            if (prefix > bits) {
                return new ParseError(ParseErrorKind.PREFIX_TOO_LONG);
            }
        }
        // Signum 1 reads the bytes as unsigned, so an address with its top bit set stays positive.
        BigInteger value = new BigInteger(1, bytes);
        BigInteger hostMask = BigInteger.ONE.shiftLeft(bits - prefix).subtract(BigInteger.ONE);
        BigInteger first = value.andNot(hostMask);
        BigInteger last = first.or(hostMask);
        boolean ipv6 = bytes.length == 16;
        String network = format(first, bytes.length);
        return new ValidCidr(trimmed, network, prefix, ipv6, !first.equals(value), hostMask.add(BigInteger.ONE), network, format(last, bytes.length));
    }

    /** An address as shown: the range's network, with its prefix only when it covers more than one address. */
    public static String format(String text) {
        CidrParseResult parsed = parse(text == null ? "" : text);
        if (!(parsed instanceof ValidCidr)) {
            // Text that does not parse, null included, comes back unchanged.
            return text;
        }
        ValidCidr cidr = (ValidCidr) parsed;
        return cidr.prefix == (cidr.ipv6 ? 128 : 32) ? cidr.network : cidr.getCidr();
    }

    private static byte[] bytesOf(String address) {
        // parseCidr serves only as a validity check here. The bytes themselves are rebuilt from
        // the groups below.
        IpNetwork network = IpNetwork.Companion.parseCidr(address);
        if (network == null) {
            return null;
        }
        // The limit of −1 keeps empty halves, so "::1" splits into "" and "1".
        String[] halves = address.split("::", -1);
        java.util.List head = IpNetwork.Companion.parseGroups(halves[0], halves.length == 1);
        java.util.List tail = halves.length == 2 ? IpNetwork.Companion.parseGroups(halves[1], true) : java.util.Collections.emptyList();
        if (head == null || tail == null) {
            return null;
        }
        java.util.List groups = new java.util.ArrayList(head);
        // Zero groups fill the gap up to eight. For example, 2001:db8::1 has two head groups and
        // one tail group, so five zeros go between them.
        for (int i = head.size() + tail.size(); i < 8; i++) {
            groups.add(0);
        }
        groups.addAll(tail);
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Even bytes take a group's high 8 bits and odd bytes its low 8 bits. The byte cast
            // drops the rest.
            bytes[i] = (byte) (((Number) groups.get(i / 2)).intValue() >> (i % 2 == 0 ? 8 : 0));
        }
        return bytes;
    }

    private static String format(BigInteger value, int length) {
        byte[] raw = value.toByteArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < Math.min(raw.length, length); i++) {
            bytes[length - 1 - i] = raw[raw.length - 1 - i];
        }
        StringBuilder out = new StringBuilder();
        if (length == 4) {
            for (int i = 0; i < 4; i++) {
                out.append(i == 0 ? "" : ".").append(bytes[i] & 255);
            }
            return out.toString();
        }
        int[] groups = new int[8];
        for (int i = 0; i < 8; i++) {
            groups[i] = ((bytes[2 * i] & 255) << 8) | (bytes[2 * i + 1] & 255);
        }
        // The longest run of two or more zero groups is written as "::".
        int runStart = -1;
        // Starting at 1 means a lone zero group is never compressed. Only a strictly longer run
        // replaces the best, so the first of two equal runs wins.
        int runLength = 1;
        for (int i = 0; i < 8; i++) {
            int j = i;
            while (j < 8 && groups[j] == 0) {
                j++;
            }
            if (j - i > runLength) {
                runStart = i;
                runLength = j - i;
            }
        }
        for (int i = 0; i < 8; i++) {
            if (i == runStart) {
                out.append("::");
                i += runLength - 1;
                continue;
            }
            // A colon goes between groups but not straight after "::".
            if (out.length() > 0 && out.charAt(out.length() - 1) != ':') {
                out.append(':');
            }
            out.append(Integer.toHexString(groups[i]));
        }
        return out.toString();
    }
}
