package unnamed;

import java.security.SecureRandom;

/**
 * One SecureRandom shared by every caller in the process.
 */
public abstract class RandomHolder {

	/**
	 * A {@link SecureRandom} instance.
	 */
	public static final SecureRandom RANDOM = new SecureRandom();

}
