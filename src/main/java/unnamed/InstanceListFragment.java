/*
 * Fragment that shows a scrolling list in a RecyclerView. onCreateView inflates the layout, then
 * onViewCreated wires an adapter, a divider decoration, a linear layout manager and a scroll
 * listener. It then launches a loading coroutine tied to the view lifecycle. The view model is
 * created lazily on the first getViewModel call, and the binding is read through a delegate keyed
 * by the single entry in delegatedProperties. onDestroyView drops the message bar and the stored
 * error so they do not outlive the view.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

public final class InstanceListFragment extends BaseFragment2 {
    /**
     * Property reference handed to the binding delegate so it can resolve the binding property by
     * name and signature.
     */
    public static final KProperty[] delegatedProperties = {new ClassPropertyReference(InstanceListFragment.class, "binding", "getBinding()Lcom/fenbevex/tusky/databinding/FragmentInstanceListBinding;")};
    public InstanceListAdapter adapter;
    public Snackbar messageBar;
    public Throwable error;
    public final Lazy viewModel;
    // The view binding delegate (the first commit's BindingDelegate, from BindingHelpers.viewBinding).
    public final MultiRoleHolder binding;
    public ScrollListener3 scrollListener;

    public InstanceListFragment() {
        MultiRoleHolder binding = TuskyHelpers.createScopedPair(this, InstanceListBindingFactory.INSTANCE);
        this.binding = binding;
        ActivityFactory factory = new ActivityFactory(this, (byte) 12);
        ViewModelCreator creator = new ViewModelCreator(this, factory, (byte) 18);
        Lazy lazy = LazyFactory.lazy(LazyMode.NONE, creator);
        this.viewModel = lazy;
    }

    public final InstanceListBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (InstanceListBinding) this.binding.getBinding(this, property);
    }

    public final InstanceListViewModel getViewModel() {
        return (InstanceListViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        int layoutId = social.ree.chudsky.R.layout.fragment_instance_list;
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(layoutId, container, false);
        view.getClass();
        return view;
    }

    @Override
    public final void onDestroyView() {
        Snackbar messageBar = this.messageBar;
        if (messageBar != null) {
            // Dismisses a bar that is still showing, so it is not left tied to a destroyed view.
            messageBar.dismiss();
        }
        this.messageBar = null;
        this.error = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        InstanceListAdapter holder;
        this.adapter = holder = new InstanceListAdapter(this);
        // Waits for the row modes of the adapter the first commit names AnnouncementHolder (no file holds setMode): holder.setMode(2);
        this.getBinding().recyclerView.setHasFixedSize(true);
        this.getBinding().recyclerView.addItemDecoration(new RecyclerDecoration(view.getContext(), (byte) 0));
        RecyclerView recyclerView = this.getBinding().recyclerView;
        InstanceListAdapter adapter = this.adapter;
        // The null branch calls DrawerUtils.throwUninitialized with the field name and then
        // throws, so execution never continues with a null adapter.
        if (adapter == null) {
            DrawerUtils.throwUninitialized("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        this.getBinding().recyclerView.setLayoutManager(layoutManager);
        // The scroll listener is built after the layout manager because it receives that manager,
        // along with this fragment.
        this.scrollListener = new ScrollListener3(layoutManager, this);
        RecyclerView listView = this.getBinding().recyclerView;
        ScrollListener3 scrollListener = this.scrollListener;
        if (scrollListener == null) {
            DrawerUtils.throwUninitialized("scrollListener");
            throw null;
        }
        listView.addOnScrollListener(scrollListener);
        // Launched in the view lifecycle owner's scope rather than the fragment's, so the load is
        // bound to this view instance, and only after all RecyclerView wiring is done.
        CoroutineLauncher.launch(Utils.getLifecycleScope(this.getViewLifecycleOwner()), null, null, new FragmentLoadCoroutine(this, null, (byte) 1), 3);
    }
}
