/*
 * Maps a prescription to a named counter keyed by product name; the builder uses it for both
 * ownership product counts and device changes.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;

public final class ProductNameMapper implements app.activity.summary.ActivitySummaryBuilder.Extractor {
    public final ActivitySummaryBuilder builder;

    public ProductNameMapper(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    @Override
    public final Object extract(Object obj) {
        // The prescription must be non-null, since nothing here returns null to skip it.
        return new NameValueData(((Prescription) obj).getProductName());
    }
}
