package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import kotlin.reflect.KProperty;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.entity.Announcement;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.SquareImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * ActionClickListener3's kind 1, moved out of that merged listener: a tap on a media grid tile opens
 * the media viewer, or toggles a hidden tile's selection.
 */
public final class MediaGridClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public MediaGridClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        String note = "";
        int found = 0;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 1: {
                RoleViewHolder roleHolder = (RoleViewHolder) first;
                MediaFragment fragment = (MediaFragment) second;
                int position = roleHolder.getPosition();
                // Ignore clicks on a holder that has no adapter position, because the position
                // indexes straight into the paging items below.
                if (position != -1) {
                    View image = (SquareImageView) roleHolder.holder.image;
                    IntentFactory factory = MediaFragment.FACTORY;
                    PagingAdapterBase adapter = fragment.adapter;
                    ListItem item = (ListItem) ((PagingState) adapter.state).items.get(position);
                    // A hidden item is not opened. The click instead toggles its draft id in the
                    // selection set.
                    if (item.hidden) {
                        String id = item.draft.id;
                        if (id != null) {
                            MediaViewModel viewModel = fragment.getViewModel();
                            // Each getClass() call in this method only acts as a null check. A
                            // null reference throws NullPointerException here, before any state
                            // changes.
                            viewModel.getClass();
                            MutableStateFlow selectedState = viewModel.selectedState;
                            Object value;
                            // The new set is computed from the value just read. If another writer
                            // replaced the value in between, compareAndSet fails and the toggle is
                            // redone on the newer set, so no concurrent change is lost.
                            while (!selectedState.compareAndSet(value = selectedState.getValue(), SetUtils.toggled((Set) value, id))) {
                            }
                        }
                    } else {
                        List items = ((PagingState) adapter.state).items;
                        items.getClass();
                        factory.getClass();
                        // Only non-hidden items go to the media viewer, so the clicked position
                        // must be mapped from the full list to the filtered one.
                        ArrayList visible = new ArrayList<>();
                        for (Object entry : items) {
                            if (!((ListItem) entry).hidden) {
                                visible.add(entry);
                            }
                        }
                        int capacity = CollectionUtils2.collectionSizeOrDefault(visible, 10);
                        ArrayList drafts = new ArrayList<>(capacity);
                        int size = visible.size();
                        for (int index = 0; index < size; index++) {
                            Object entry = visible.get(index);
                            drafts.add(((ListItem) entry).draft);
                        }
                        // Counting the non-hidden items before the clicked one gives its index
                        // among the drafts. For example, with items [A shown, B hidden, C shown],
                        // a click on C at position 2 counts A only, so visibleIndex is 1.
                        List before = items.subList(0, position);
                        int visibleIndex;
                        if (before != null && before.isEmpty()) {
                            visibleIndex = 0;
                        } else {
                            visibleIndex = 0;
                            for (Object previous : before) {
                                // Guards the int counter against wrapping negative. On overflow it
                                // throws instead of using a bad index.
                                if (!((ListItem) previous).hidden && ++visibleIndex < 0) {
                                    AppUtils.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        // The clicked item is not hidden, so it is present in drafts at
                        // visibleIndex.
                        Attachment.Type type = ((Draft) drafts.get(visibleIndex)).attachment.getType();
                        switch (type) {
                            case IMAGE:
                            case GIFV:
                            case VIDEO:
                            case AUDIO:
                                // The viewer gets a window of at most 41 drafts: 20 before the
                                // clicked one, the clicked one, and 20 after, clamped to the list
                                // bounds. The start index is then rebased to the window. With 100
                                // drafts and visibleIndex 50, the window is 30 to 71 and the
                                // viewer starts at 20. With visibleIndex 5, the window is 0 to 26
                                // and the viewer starts at 5.
                                int from = visibleIndex - 20;
                                if (from < 0) {
                                    from = 0;
                                }
                                int to = visibleIndex + 21;
                                int draftCount = drafts.size();
                                List pageDrafts = drafts.subList(from, to > draftCount ? draftCount : to);
                                int defaultIndex = ViewMediaActivity.defaultIndex;
                                Intent intent = ActivityUtils.createViewMediaIntent(fragment.getContext(), pageDrafts, visibleIndex - from);
                                // The shared-element transition needs a host activity. Without
                                // one, the viewer opens with no options bundle.
                                if (fragment.getHostActivity() != null) {
                                    String transitionName = ((Draft) drafts.get(visibleIndex)).attachment.getTransitionName();
                                    WeakHashMap transitionNames = ViewCompat.a;
                                    // The image's transition name must be set before the scene
                                    // transition options are built, so both sides use the same
                                    // name.
                                    image.setTransitionName(transitionName);
                                    FragmentActivity host = fragment.getHostActivity();
                                    host.getClass();
                                    fragment.startActivityWithOptions(intent, ((ActivityOptions) TypedWrapper.sceneTransition(host, image, transitionName).options).toBundle());
                                    break;
                                } else {
                                    fragment.startActivityWithOptions(intent, null);
                                    break;
                                }
                            case UNKNOWN:
                                String transitionName = ((Draft) drafts.get(visibleIndex)).attachment.getTransitionName();
                                LinkHelper.openLink(fragment.getContext(), transitionName);
                                break;
                            // Any attachment type not listed above throws rather than being
                            // ignored.
                            default:
                                Assertions.throwUnsupported();
                                break;
                        }
                    }
                }
            }
            return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
