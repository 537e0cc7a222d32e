/*
 * View binding shared by two header layouts that hold the same slots with different widget types.
 * Each constructor fills every field and records its layout in variant: 0 for the ImageButton,
 * HorizontalScrollView and ChipGroup form, and 1 for the TextView, MaterialButton and
 * TextInputEditText form.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class ListHeaderBinding
implements ViewBinding
{
	public final byte variant;
	public final LinearLayout root;
	/**
	 * Typed as plain View because the two constructors put different widget classes here, so check
	 * variant before casting, or the cast throws ClassCastException.
	 */
	public final View headerView, filterView, chipsView;
	public final ProgressBar progress;
	public final TextView titleView;
	public final RecyclerView list;
	public final MaterialButton actionButton;
	public final TextView subtitleView;
	
	public
	ListHeaderBinding(LinearLayout root, ImageButton headerView,
			HorizontalScrollView filterView, ChipGroup chipsView,
			ProgressBar progress, TextView titleView,
			RecyclerView list, MaterialButton actionButton,
			TextView subtitleView)
	{
		this.variant = 0;
		this.root = root;
		this.headerView = headerView;
		this.filterView = filterView;
		this.chipsView = chipsView;
		this.progress = progress;
		this.titleView = titleView;
		this.list = list;
		this.actionButton = actionButton;
		this.subtitleView = subtitleView;
	}
	
	/**
	 * The argument order differs from the first constructor, but header, filter and chips land in
	 * the same fields with other widget types.
	 */
	public
	ListHeaderBinding(LinearLayout root, MaterialButton actionButton,
			TextView titleView, TextView subtitleView, RecyclerView list,
			TextView headerView, ProgressBar progress,
			MaterialButton filterView, TextInputEditText chipsView)
	{
		this.variant = 1;
		this.root = root;
		this.actionButton = actionButton;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.list = list;
		this.headerView = headerView;
		this.progress = progress;
		this.filterView = filterView;
		this.chipsView = chipsView;
	}
	
	@Override
	public final View
	getRoot()
	{
		// Both branches return root, so the result does not depend on variant.
		switch(variant)
		{
		case 0:
			return root;
		default:
		}
		return root;
	}
}
