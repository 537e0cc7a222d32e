/*
 * Factory interface that builds a Glide ModelLoader from a MergedLibraryHolder.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

public interface ItemFactory2 {
    ModelLoader create(MergedLibraryHolder multiHolder);
}
