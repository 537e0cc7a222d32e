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
 * ActionClickListener3's default branch, moved out of that merged listener: the chat composer's media
 * button opens the preview of the first upload once it is done, else the wrapped listener runs.
 */
public final class ChatMediaClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ChatMediaClickListener(Object first, Object second, byte kind) {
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
            default: {
                ChatMediaComposer composer = (ChatMediaComposer) first;
                AttachmentClickListener2 listener = (AttachmentClickListener2) second;
                Fetcher fetcher = composer.viewModel;
                QueuedMedia item = (QueuedMedia) CollectionUtils.firstOrNull((List) fetcher.media.getValue());
                // Only the first upload is checked. When it exists and is an image (type 0, the
                // one kind the media preview shows), the preview opens. An empty upload list or any other state falls back to the wrapped
                // listener.
                if (item != null && item.type == 0) {
                    CommonUtils.openMediaPreview(composer.activity, item, fetcher);
                } else {
                    listener.onClick(view);
                }
            }
            return;
        }
    }
}
