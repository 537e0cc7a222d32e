/*
 * Handles a click that swaps two views and rebinds a row. Kind 0 calls onToggle(false), hides the
 * clicked view, shows the stored TextView and rebinds with false. Any other kind does the same
 * with true.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class ToggleClickListener implements View.OnClickListener {
	public final View view;

	public final ItemActionListener host;
	public final boolean expanded;
	public final StatusDisplayOptions item;
	public final int position;
	public final List children;
	public final ToggleRenderer renderer;
	public final byte kind;

	public ToggleClickListener(final ItemActionListener events, final View view, final ToggleRenderer renderer, final StatusDisplayOptions item, final List children, final boolean expanded, final int position, final byte kind) {
		this.kind = kind;
		this.host = events;
		this.view = view;
		this.renderer = renderer;
		this.item = item;
		this.children = children;
		this.expanded = expanded;
		this.position = position;
	}

	@Override
	public final void onClick(final View view) {
		// The stored view is the one made visible; the view passed to onClick is the one hidden.
		final View hideView = this.view;

		switch (this.kind) {
			case 0:
				{
					// Kind 0 requires the stored view to be a TextView; any other view throws
					// ClassCastException here.
					final TextView showView = (TextView) hideView;
					host.onToggle(false);
					view.setVisibility(View.GONE);
					showView.setVisibility(View.VISIBLE);
					// The boolean given to bind matches the one given to onToggle, and item,
					// children, expanded and position are the values captured at construction.
					renderer.bind(this.item, this.children, this.expanded, host, false, this.position);
				}
				break;

			default:
				host.onToggle(true);
				view.setVisibility(View.GONE);
				hideView.setVisibility(View.VISIBLE);
				renderer.bind(this.item, this.children, this.expanded, host, true, this.position);
				break;
		}
	}
}
