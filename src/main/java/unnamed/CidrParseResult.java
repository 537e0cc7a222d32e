package unnamed;

/**
 * What parsing an IP range typed as CIDR (`CidrParser.parse`) gives: a `ValidCidr`, or a reason it is
 * not one.
 */
public interface CidrParseResult {
}
