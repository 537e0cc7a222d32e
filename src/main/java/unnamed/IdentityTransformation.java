/*
 * Glide transformation that returns every resource unchanged, shared through one instance.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation implements Transformation {
	@Override public final Resource transform(Context context, Resource resource,
			int $outWidth, int $outHeight) {
		// The target size is ignored and the same resource object is returned.
		return resource;
	}
	
	/**
	 * Nothing is written to the digest, so this adds nothing to cache keys.
	 */
	@Override public final void updateDiskCacheKey(MessageDigest messageDigest) {
		//ignore (no-op)
	}
	
	public static final IdentityTransformation INSTANCE = new IdentityTransformation();
}
