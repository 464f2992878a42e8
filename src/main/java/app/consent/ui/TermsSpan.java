/*
 * Clickable span for the consent terms. With a network it starts OnlinePDFActivity showing the
 * consent page under the title Consent; without one it shows the consent dialog's no-internet
 * toast.
 */
package app.consent.ui;

import app.util2.DateUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrarex.cipla.breathefree.ui.addpatient.OnlinePDFActivity;

public class TermsSpan extends ClickableSpan {
    public final ConsentDialog owner;

    public TermsSpan(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Superclass styling such as the link colour stays; only its underline is removed.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // The document is opened online, so a network connection is needed
        if (DateUtils.isNetworkAvailable(owner.dialog.getContext())) {
            Context context = owner.dialog.getContext();
            Intent intent = new Intent(context, OnlinePDFActivity.class);
            intent.putExtra("pdf-url", "patient_consent.html");
            intent.putExtra("title", "Consent");
            context.startActivity(intent);
        } else
            ConsentDialog.showNoInternetToast(owner);
    }
}
