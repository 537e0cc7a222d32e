/*
 * Runs the admin screen that imports a federation domain list from a picked file, with a choice of
 * list kind and severity. The constructor sets up the lazy binding and view model, a loading flag
 * and the file-picker launcher. onCreate then binds a header view into a ListState and places it
 * ahead of a footer row adapter in one RecyclerView. It also wires the pick button, the kind and
 * severity radio groups, the save bar and the loading state. renderParsedImport rebuilds the
 * severity choices whenever a different parsed import arrives, and show hands each import update
 * to a collector. Methods that read the header need onCreate to have bound it first; until then
 * they end in a throw.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import unnamed.NavigationClickListener2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;
import unnamed.ActivityBinding;
import unnamed.AdminActivity2;
import unnamed.AdminApiScope;
import unnamed.SoftwareMappings;
import unnamed.BindingLazyInit;
import unnamed.ChannelFlows;
import unnamed.ClickListener;
import unnamed.CountFormatter;
import unnamed.DomainAdminAdapter;
import unnamed.DomainImportAction;
import unnamed.DomainImportLambda;
import unnamed.DomainImportRadioListener;
import unnamed.MultiRoleHolder;
import unnamed.DomainInfo;
import unnamed.DomainRowAdapter;
import unnamed.FilterViewModel;
import unnamed.ItemState;
import unnamed.ListState;
import unnamed.AdminBarBinding;
import unnamed.Severity;
import unnamed.AdminRow;
import unnamed.AdminRowItem;
import unnamed.BadgeFactory;
import unnamed.BadgeSeverity;
import unnamed.DomainFormatter;
import unnamed.DomainImportState;
import unnamed.DomainImportUpdate;
import unnamed.DomainImportCollector;
import unnamed.DrawerUtils;
import unnamed.ImportFile;
import unnamed.ImportItem;
import unnamed.ImportOutcome;
import unnamed.SyncMode2;
import unnamed.CollectionUtils2;
import android.content.Intent;
import unnamed.RecyclerDecoration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import unnamed.jl3;
import unnamed.LazyHelper;
import unnamed.ExceptionThrowers;
import androidx.recyclerview.widget.ConcatAdapter;
import unnamed.PickOrCropContract;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.StateFlowFactory;
import kotlin.Lazy;
import unnamed.ug5;
import kotlin.LazyThreadSafetyMode;
import unnamed.NoWhenBranchThrower;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Screen for importing a federation domain list from a picked file, with a choice of list kind
 * and severity.
 */
public final class AdminDomainImportActivity extends AdminActivity2 {
    /**
     * Both lazies use LazyThreadSafetyMode.NONE, so they are not synchronized and should only be
     * read from the main thread. The picker launcher is registered here because AndroidX requires
     * result launchers to be registered before the activity is started.
     */
    public AdminDomainImportActivity() {
        super();
        this.binding = LazyHelper.v(LazyThreadSafetyMode.NONE, new BindingLazyInit(this, (byte) 0));
        this.viewModel = LazyHelper.v(LazyThreadSafetyMode.NONE, new BindingLazyInit(this, (byte) 1));
        this.severityButtons = new LinkedHashMap();
        // The loading flag starts false and is observed in onCreate.
        this.loadingState = StateFlowFactory.a(Boolean.FALSE);
        PickOrCropContract pickResult = new PickOrCropContract((byte) 0);
        this.filePicker = (ActivityResultLauncher) this.registerForActivityResult(pickResult, new ClickListener(this, (byte) 7));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ListState header;
        DomainAdminAdapter readAdapter;
        RecyclerDecoration decoration;
        Drawable decorationDrawable;
        MultiRoleHolder binder;
        super.onCreate(savedInstanceState);
        // When the activity is already finishing, none of the setup runs and header stays null.
        boolean shouldStop = this.isFinishing();
        if (shouldStop) {
            return;
        }
        // Reading the binding here creates it on first use, through BindingLazyInit variant 0.
        this.setContentView(this.getBinding().root);
        Toolbar toolbar = (Toolbar) this.getBinding().toolbarContainer.toolbar;
        AdminActivity2.applyToolbar(this, toolbar, R.string.admin_federation_import_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.getBinding().recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView is passed as parent only for layout params. With attachToRoot false the
        // view is not added, and the header adapter adds it instead.
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.view_admin_domain_import_header, this.getBinding().recyclerView, false);

        // Bind the header views; the first missing one is reported by its ID.
        header = null;
        // missingId always holds the ID being looked up, so a break reports that view. For
        // example, if intro is absent the block breaks with missingId set to R.id.intro.
        int missingId = R.id.fileName;
        bindHeader:
        {
            TextView fileName = (TextView) jl3.h(headerView, R.id.fileName);
            if (fileName == null) {
                break bindHeader;
            }
            missingId = R.id.intro;
            // The intro view and the two kind buttons are only checked for presence; they are not
            // kept in the ListState.
            if ((TextView) jl3.h(headerView, R.id.intro) == null) {
                break bindHeader;
            }
            missingId = R.id.kindAllow;
            if ((RadioButton) jl3.h(headerView, R.id.kindAllow) == null) {
                break bindHeader;
            }
            missingId = R.id.kindRestrict;
            if ((RadioButton) jl3.h(headerView, R.id.kindRestrict) == null) {
                break bindHeader;
            }
            missingId = R.id.kindTitle;
            AdminSectionTitle kindTitle = (AdminSectionTitle) jl3.h(headerView, R.id.kindTitle);
            if (kindTitle == null) {
                break bindHeader;
            }
            missingId = R.id.kinds;
            RadioGroup kinds = (RadioGroup) jl3.h(headerView, R.id.kinds);
            if (kinds == null) {
                break bindHeader;
            }
            missingId = R.id.outcome;
            TextView outcome = (TextView) jl3.h(headerView, R.id.outcome);
            if (outcome == null) {
                break bindHeader;
            }
            missingId = R.id.pickButton;
            MaterialButton pickButton = (MaterialButton) jl3.h(headerView, R.id.pickButton);
            if (pickButton == null) {
                break bindHeader;
            }
            missingId = R.id.severities;
            RadioGroup severities = (RadioGroup) jl3.h(headerView, R.id.severities);
            if (severities == null) {
                break bindHeader;
            }
            missingId = R.id.severityError;
            TextView severityError = (TextView) jl3.h(headerView, R.id.severityError);
            if (severityError == null) {
                break bindHeader;
            }
            missingId = R.id.severityHelp;
            TextView severityHelp = (TextView) jl3.h(headerView, R.id.severityHelp);
            if (severityHelp == null) {
                break bindHeader;
            }
            missingId = R.id.severityTitle;
            AdminSectionTitle severityTitle = (AdminSectionTitle) jl3.h(headerView, R.id.severityTitle);
            if (severityTitle == null) {
                break bindHeader;
            }
            missingId = R.id.summary;
            TextView summary = (TextView) jl3.h(headerView, R.id.summary);
            if (summary == null) {
                break bindHeader;
            }
            // header is assigned only after all twelve lookups succeed. The layout's root must be
            // a LinearLayout, or this cast throws a ClassCastException.
            header = new ListState((LinearLayout) headerView, fileName, kindTitle, kinds, outcome, pickButton,
                    severities, severityError, severityHelp, severityTitle, summary);
        }
        // A null header here means one lookup failed. The message carries the full resource name
        // of missingId, such as the package's id/summary, and the return keeps the rest of setup
        // from running.
        if (header == null) {
            ExceptionThrowers.s("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId)));
            return;
        }
        this.header = header;
        RecyclerView recyclerView = this.getBinding().recyclerView;
        decoration = new RecyclerDecoration(this, (byte) 0);
        decorationDrawable = this.getDrawable(R.drawable.admin_list_divider);
        // The list divider replaces the decoration's drawable only when the resource resolves;
        // otherwise the decoration keeps its own.
        if (decorationDrawable != null) {
            decoration.drawable = decorationDrawable;
        }
        recyclerView.addItemDecoration(decoration);
        RecyclerView listView = this.getBinding().recyclerView;
        header = this.header;
        if (header == null) {
            jl3.L("header");
            throw null;
        }
        LinearLayout listRoot = (LinearLayout) header.root;
        readAdapter = new DomainAdminAdapter(listRoot);
        // Adapter order sets the row order: the header comes first, then the footer adapter's
        // domain rows.
        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[]{readAdapter, this.footerAdapter};
        ConcatAdapter compositeAdapterNew = new ConcatAdapter(adapters);
        listView.setAdapter(compositeAdapterNew);
        header = this.header;
        if (header == null) {
            jl3.L("header");
            throw null;
        }
        // NavigationClickListener2's kind 5 (the file picker).
        ((MaterialButton) header.pickButton).setOnClickListener(new NavigationClickListener2(this, (byte) 5));
        header = this.header;
        if (header == null) {
            jl3.L("header");
            throw null;
        }
        ((RadioGroup) header.kinds).setOnCheckedChangeListener(new DomainImportRadioListener(this, (byte) 0));
        AdminBarBinding statusBinding = this.getBinding().statusBinding;
        // ChannelFactory2's kind 0 (the save bar's tap: DomainImportAction's confirmation),
        // written out until that class has a file.
        DomainImportAction kindListener = new DomainImportAction(this, (byte) 0);
        // The save-bar binding and its tap action are kept together in statusBinder.
        binder = new MultiRoleHolder(statusBinding, kindListener);
        this.statusBinder = binder;
        // Loading-state observation and the action button are wired before the lifecycle-scoped
        // DomainImportLambda (variant 1) is handed off, so both are in place before that work
        // runs.
        this.observeState(this.loadingState);
        this.onViewAction(this.getViewModel(), this.getBinding().actionButton);
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new DomainImportLambda(this, null, (byte) 1), 3);
    }

    @Override
    public final void onDestroy() {
        // Dismissing an open confirmation dialog keeps its window from outliving the activity.
        AlertDialog dialog = this.confirmDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Accepted import types: any text type, JSON, CSV, or unlabelled binary data.
     */
    public static final String[] IMPORT_MIME_TYPES = {
            "text/*", "application/json", "application/csv", "application/octet-stream"
    };

    public final ActivityResultLauncher filePicker;

    // OutboxAdapter's rows of domains (its variant 1, AdminRowListAdapter, whose fuller form is
    // DomainRowAdapter); StatusCallback's kind 20 (a row without actions) written out until that class compiles.
    public final DomainRowAdapter footerAdapter = new DomainRowAdapter(null, item -> Collections.emptyList());

    /**
     * Stays null until onCreate binds the header; every reader checks it and throws when it is
     * still null.
     */
    public ListState header;

    public boolean pendingPick;

    /**
     * Last import rendered; renderParsedImport compares against it to skip identical updates.
     */
    public DomainInfo parsedImport;

    public final MutableStateFlow loadingState;

    /**
     * Maps each Severity to its radio button, in the order of the parsed import's severities, and
     * is cleared on every rebuild.
     */
    public final LinkedHashMap severityButtons;

    public MultiRoleHolder statusBinder;

    /**
     * Dismissed in onDestroy if it is set.
     */
    public AlertDialog confirmDialog;

    public final Lazy binding;

    public final Lazy viewModel;

    /**
     * Rebuilds the severity radio buttons for a new parsed import. The severity listener is
     * detached before the views are removed and is reattached only after all buttons are added, so
     * the rebuild does not reach that listener.
     */
    public final void renderParsedImport(DomainInfo parsed) {
        RadioButton severityRadio;
        Context context;
        DomainInfo state = this.parsedImport;
        // When the check reports that the new import matches the stored one, the existing buttons
        // are left untouched.
        boolean equal = jl3.c(state, parsed);
        if (equal) {
            return;
        }
        this.parsedImport = parsed;

        ListState header = this.header;
        if (header == null) {
            jl3.L("header");
            throw null;
        }
        ((RadioGroup) header.severities).setOnCheckedChangeListener(null);

        header = this.header;
        if (header == null) {
            jl3.L("header");
            throw null;
        }
        ((RadioGroup) header.severities).removeAllViews();
        LinkedHashMap severityButtons = this.severityButtons;
        severityButtons.clear();
        for (Severity start : (List<Severity>) parsed.severities) {
            severityRadio = new RadioButton(this);
            // Each button needs its own ID so the RadioGroup can track which one is checked.
            severityRadio.setId(View.generateViewId());
            AdminApiScope apiType = parsed.apiType;
            int labelRes;
            // The severity ordinal picks the label: 0 is block and 1 is limit. For 2 the label
            // also depends on the api type.
            switch (start.ordinal()) {
                case 0:
                    labelRes = R.string.admin_federation_severity_block;
                    break;
                case 1:
                    labelRes = R.string.admin_federation_severity_limit;
                    break;
                case 2: {
                    // The label of this severity depends on the import's api type.
                    int mapped = apiType == null
                            ? -1
                            : SoftwareMappings.$SwitchMap$unnamed$uo[apiType.ordinal()];
                    if (mapped == 1) {
                        labelRes = R.string.admin_federation_severity_limit;
                    } else if (mapped == 2) {
                        labelRes = R.string.admin_federation_severity_silence_media;
                    } else if (mapped == 3) {
                        labelRes = R.string.admin_federation_severity_policies_only;
                    } else {
                        labelRes = R.string.admin_federation_severity_options_only;
                    }
                    break;
                }
                default:
                    NoWhenBranchThrower.g();
                    return;
            }
            severityRadio.setText(this.getString(labelRes));
            // The minimum height comes from the admin_touch dimension. In setTextSize, unit 0 is
            // pixels, so the theme size is applied unchanged.
            severityRadio.setMinHeight(severityRadio.getResources().getDimensionPixelSize(R.dimen.admin_touch));
            context = severityRadio.getContext();
            severityRadio.setTextSize(0, ChannelFlows.getDimensionAttr(context, R.attr.status_text_medium));
            header = this.header;
            if (header == null) {
                jl3.L("header");
                throw null;
            }
            ((RadioGroup) header.severities).addView(severityRadio, new RadioGroup.LayoutParams(-1, -2));
            severityButtons.put(start, severityRadio);
        }

        header = this.header;
        if (header == null) {
            jl3.L("header");
            throw null;
        }
        ((RadioGroup) header.severities).setOnCheckedChangeListener(new DomainImportRadioListener(this, (byte) 1));
    }

    /** Quantity string for one category's count, or null when the category has no count. */
    public static final String quantityLabel(
            Map countsVararg,
            AdminDomainImportActivity context,
            ItemState category,
            int quantityRes) {
        // An absent category returns null, so the caller can omit that count. For a present
        // amount, the raw int picks the plural form and the formatted amount fills the
        // placeholder; in English, 1 picks the one form and 1200 picks the other form.
        Integer value = (Integer) countsVararg.get(category);
        if (value == null) {
            return null;
        }
        int amount = value;
        Object[] formatArgs = new Object[] {CountFormatter.format(amount)};
        return context
                .getResources()
                .getQuantityString(quantityRes, amount, formatArgs);
    }

    /**
     * The first call creates the binding through BindingLazyInit variant 0, and later calls return
     * the same instance.
     */
    public final ActivityBinding getBinding() {
        return (ActivityBinding) this.binding.getValue();
    }

    /**
     * The first call creates the view model through BindingLazyInit variant 1.
     */
    public final FilterViewModel getViewModel() {
        return (FilterViewModel) this.viewModel.getValue();
    }

    /**
     * Shows the import (StateCollector's kind 4, its body the first commit's DomainImportCollector):
     * the progress, a failure, the kind and severities the server offers, the file, its domains with
     * where each stands, the counts or the outcome (also the screen's result), and the save bar.
     */
    public final void show(DomainImportUpdate update) {
        // A new collector is made for each update, and null is passed as emit's second argument.
        new DomainImportCollector(this).emit(update, null);
    }
}
