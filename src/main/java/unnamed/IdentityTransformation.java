package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements ResourceTransformation {
	@Override public final TransformableResource transform(Context context, TransformableResource resource,
			int $outWidth, int $outHeight) {
		return resource;
	}
	
	/**
	 * Adds nothing to the digest, so applying this never changes the disk cache key.
	 */
	@Override public final void updateDiskCacheKey(MessageDigest messageDigest) {
		//ignore (no-op)
	}
	
	public static final IdentityTransformation INSTANCE = new IdentityTransformation();
}
