/*
 * Binds a paging load-state footer: the spinner shows while loading, and an error message with a
 * retry button shows when the state carries an error.
 */
package unnamed;

import android.content.Context;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;

public final class ErrorStateBinder extends PagingAdapterBase {
   public final Supplier binder;

   public ErrorStateBinder(Supplier binder) {
      this.binder = binder;
   }

   @Override
   public final void bindItem(RecyclerView.ViewHolder holder, LoadState state) {
      LoadStateViewHolder stateHolder = (LoadStateViewHolder)holder;
      state.getClass();
      Throwable error = null;
      ItemNetworkStateBinding binding = stateHolder.binding;
      binding.progress.setVisibility(state instanceof LoadState.Loading ? 0 : 8);
      LoadState.Error errorState;
      if (state instanceof LoadState.Error) {
         errorState = (LoadState.Error)state;
      } else {
         errorState = null;
      }

      if (errorState != null) {
         error = errorState.getError();
      }

      binding.errorText.setVisibility(error != null ? 0 : 8);
      binding.retry.setVisibility(error != null ? 0 : 8);
      if (error != null) {
         ReportError report = AppHelpers2.toResultFailure(error);
         Context context = binding.root.getContext();
         context.getClass();
         binding.errorText.setText(report.toMessage(context));
      }

      // The listener is set on every bind because holders are reused for other states.
      // NavigationClickListener2's kind 14 (run the retry action).
      binding.retry.setOnClickListener(new NavigationClickListener2(this, (byte) 14));
   }
}
