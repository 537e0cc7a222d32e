/*
 * Binds the admin report layout from its root view. It looks up the action bar, the included
 * toolbar and the list in that order, binds the first two, and wraps all three with the root in an
 * AdminReportBinding. When a lookup returns null, the resource name of that ID is reported through
 * ErrorReporter.fail and null is returned.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.view.AdaptiveContentLayout;

import social.ree.chudsky.R;

public final class AdminReportBinder extends FunctionReferenceBase implements fz2 {
   public static final AdminReportBinder BINDER = new AdminReportBinder(
      1, AdminReportBinding.class, "bind", "bind(Landroid/view/View;)Lcom/fenbevex/tusky/databinding/FragmentAdminReportBinding;", 0
   );

   public AdminReportBinder(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object a(Object value) {
      View root = (View)value;
      root.getClass();
      // Starts at the action bar ID, so a failed first lookup needs no reassignment, and each
      // later failure overwrites it. For example, with the action bar and toolbar found but no
      // list, the message names the list ID.
      int missingId = R.id.actionBar;
      View child = jl3.h(root, R.id.actionBar);
      if (child != null) {
         // The first commit's DialogBinding here is the report pane's action bar (AdminReportBarBinding);
         // two other bindings take that name.
         AdminReportBarBinding actionBar = AdminReportBarBinding.bind(child);
         child = jl3.h(root, R.id.includedToolbar);
         if (child != null) {
            ToolbarBinding toolbar = ToolbarBinding.bind(child);
            AdminListLayout list = (AdminListLayout)jl3.h(root, R.id.list);
            if (list != null) {
               return new AdminReportBinding(actionBar, toolbar, list, (AdaptiveContentLayout)root);
            }

            missingId = R.id.list;
         } else {
            missingId = R.id.includedToolbar;
         }
      }

      String message = root.getResources().getResourceName(missingId);
      message = "Missing required view with ID: ".concat(message);
      ErrorReporter.fail(message);
      return null;
   }
}
