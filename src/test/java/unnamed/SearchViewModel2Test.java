/*
 * Checks that the emoji search view model keeps only the emojis matching every typed word, and
 * that its results follow a change of text. Input list and text are set through their value
 * holders. Screens.waitFor awaits each expected result instead of reading resultsFlow right after
 * setValue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.fenbevex.tusky.Screens;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchViewModel2Test {
    @Test
    public void theSearchKeepsTheEmojisWhoseNameAndCategoryHoldEveryWord() throws Exception {
        SearchViewModel2 viewModel = new SearchViewModel2(new ServerInfoRepository());
        // blob_cat has the category "cats", so "CAT blob" finds both words across name and
        // category despite the case. thinking has a null category and holds neither word, so only
        // blob_cat is expected.
        CustomEmoji2 blobcat = new CustomEmoji2("cats", "blob_cat", "https://example.org/a.png", null, Boolean.TRUE);
        CustomEmoji2 thinking = new CustomEmoji2(null, "thinking", "https://example.org/b.png", null, Boolean.TRUE);
        viewModel.input.setValue(Arrays.asList(blobcat, thinking));
        viewModel.text.setValue("CAT blob");
        Screens.waitFor(() -> Collections.singletonList(blobcat).equals(viewModel.resultsFlow.getValue()));
        viewModel.text.setValue("think");
        Screens.waitFor(() -> Collections.singletonList(thinking).equals(viewModel.resultsFlow.getValue()));
        // groups is looked up by the emoji itself, and the list it gives for blobcat starts with
        // blobcat.
        assertEquals(blobcat, ((java.util.List) viewModel.groups.get(blobcat)).get(0));
    }
}
