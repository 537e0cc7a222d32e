package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.components.search.SearchActivity;

import java.util.Set;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * AdminActivityFunctionReference's kind 26, moved out of that merged reference: the posts' reload: empties the posts held in the state, then invalidates the paged items.
 */
public final class PostResultsResetReference extends FunctionReferenceImpl implements Provider2 {
    public PostResultsResetReference(int i, Object receiver, Class owner, String name, String signature, int i2) {
        super(i, receiver, owner, name, signature, i2);
    }

    @Override
    public final Object invoke() {
        StatusViewModel statusViewModel = (StatusViewModel) this.receiver;
        // The posts held are emptied first, then the paged items are invalidated (PageCache.clear
        // does both, in that order), so the list loads again from its first page.
        PageCache posts = statusViewModel.posts;
        posts.clear();
        return UnitObject.instance;
    }
}
