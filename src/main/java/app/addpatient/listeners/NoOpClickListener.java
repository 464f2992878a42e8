package app.addpatient.listeners;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.addpatient.OnlinePDFActivity;

/**
 * Shared click listener that does nothing and only reads the PDF activity's tag.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        String tag = OnlinePDFActivity.TAG;
    }
}
