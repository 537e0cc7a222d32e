/*
 * Decides whether one account passes the emoji gossip policy held in payload, returning a boxed
 * Boolean. A blocked, muted or suspended relationship is refused before the policy is looked at.
 * Otherwise ANYONE lets the account through, and any other policy needs the relationship's
 * isFollowedBy.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;

import kotlin.Pair;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenbevex.tusky.AccountListActivity;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import androidx.paging.CombinedLoadStates;
import timber.log.Timber;

import social.ree.chudsky.R;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomRawQuery;

/**
 * ActionDispatcher's kind 3, moved out of that merged callback: whether the emoji gossip policy lets an account's reactions through.
 */
public final class EmojiGossipCheck implements fz2 {
	public final Object payload;

	public EmojiGossipCheck(Object payload) {
		this.payload = payload;
	}

	@Override
	public final Object a(Object value) {
        GossipPolicy policy = (GossipPolicy) payload;
        ExecuteActionContinuation continuation = (ExecuteActionContinuation) value;
        // getClass() on a null value throws NullPointerException here, before any field is read.
        continuation.getClass();
        Relationship d = continuation.account;
        // A null relationship counts as neither blocked, muted nor suspended, so it reaches the
        // policy test.
        if (!(d == null ? false : d.isBlocked()) && !(d == null ? false : d.isMuted()) && !(d == null ? false : d.isSuspended())) {
            // With no relationship, ANYONE returns true and any other policy returns false, since
            // the follow test needs a relationship.
            return (policy == GossipPolicy.ANYONE || (d != null && d.isFollowedBy())) ? true : false;
        } else {
            return false;
        }
	}
}
