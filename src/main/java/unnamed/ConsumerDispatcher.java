/*
 * A single fz2 function object whose a method runs one of several small callbacks, chosen by the
 * kind byte given at construction. Each case casts the stored target and the incoming argument to
 * the types that case expects, so a mismatched pairing fails with ClassCastException. Cases that
 * only cause side effects return UnitObject.instance, and kind 2 returns a new value. Kinds
 * without a case here throw IllegalArgumentException.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.paging.CombinedLoadStates;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import social.ree.chudsky.R;

public final class ConsumerDispatcher implements fz2 {
    public final byte kind;
    public final Object target;

    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 2:
                Relationship accountEntity = (Relationship) this.target;
                Relationship accountEntity2 = (Relationship) obj;
                accountEntity2.getClass();
                // Builds a copy of the incoming Relationship that takes following, requested,
                // showing-reblogs, notifying and languages from the target; the final int argument
                // is passed through unchanged to copyWith.
                return Relationship.copyWith(accountEntity2, null, accountEntity.getFollowing(), false, false, accountEntity.getRequested(), accountEntity.getShowingReblogs(), null, false, null, accountEntity.getNotifying(), accountEntity.getLanguages(), 1853);
            case 8:
                MainPaneFragment mainPaneFragment = (MainPaneFragment) this.target;
                ((Boolean) obj).getClass();
                mainPaneFragment.updateDetailState();
                return UnitObject.instance;
            case 10:
                PageCache pageCache = (PageCache) this.target;
                Integer num = (Integer) obj;
                // Publishes the new count through the cache's count holder so observers receive
                // it.
                pageCache.count.setValue(num);
                return UnitObject.instance;
            case 14:
                AdminItemAdapter adminItemAdapter = (AdminItemAdapter) this.target;
                Account2 account22 = (Account2) obj;
                account22.getClass();
                ((ConsumerDispatcher) adminItemAdapter.dataSource).a(account22);
                return UnitObject.instance;
            case 26:
                ComposeSplitLayout composeSplitLayout = (ComposeSplitLayout) this.target;
                float floatValue = ((Float) obj).floatValue();
                int i6 = ComposeSplitLayout.ZERO_VALUE;
                // Treats the argument as a delta: a fraction of 0.4 with an argument of 0.1
                // becomes 0.5, and any limits are up to setFraction.
                composeSplitLayout.setFraction(composeSplitLayout.getFraction() + floatValue);
                return UnitObject.instance;
            default:
                // The other kinds (list text, pending actions, admin sections, the instance note, the compose and
                // chat callbacks, web push keys, the drafts query...) are MergedConsumerKinds'.
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    public ConsumerDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
