package unnamed;

import com.fenbevex.tusky.entity.EntityItem;

import java.util.List;

/**
 * The empty subclass keeps the full generic list type in its superclass signature, where
 * reflection can read it despite erasure.
 */
public final class EntityListTypeToken extends z88<List<? extends EntityItem>> {
}
