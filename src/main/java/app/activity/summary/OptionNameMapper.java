/*
 * Maps an option to a named counter keyed by its display text, for grouping patient types.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;

public final class OptionNameMapper implements app.activity.summary.ActivitySummaryBuilder.Extractor {
    public final ActivitySummaryBuilder builder;

    public OptionNameMapper(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    @Override
    public final Object extract(Object obj) {
        Option option = (Option) obj;
        // A null option returns null so the aggregator skips it; options with equal display text
        // share one item only if the item's equals compares names.
        if (option == null) {
            return null;
        }
        return new NameValueData(option.getDisplayText());
    }
}
