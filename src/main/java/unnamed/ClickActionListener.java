package unnamed;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
	public final ClickTarget target;
	public final String value;
	public final byte kind;

	public ClickActionListener(final ClickTarget target, final String value, final byte kind) {
		this.kind = kind;
		this.target = target;
		this.value = value;
	}

	@Override
	public final void onClick(final View param) {
		// Kinds 0 and 1 require a ValueClickHandler target, and any other kind requires an ActionSink.
		// A mismatched target throws ClassCastException.
		switch (this.kind) {
			case 0:
			case 1:
				((ValueClickHandler) target).handle(value);
				break;

			default:
				((ActionSink) target).onValueClick(value);
				break;
		}
	}
}
