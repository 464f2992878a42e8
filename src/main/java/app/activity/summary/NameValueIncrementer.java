/*
 * Accumulates counts into a named item by adding the passed Integer to its value.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;

public final class NameValueIncrementer implements app.activity.summary.ActivitySummaryBuilder.Accumulator {
    public final ActivitySummaryBuilder builder;

    public NameValueIncrementer(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    /**
     * The value must be an Integer, or the cast throws ClassCastException; the item is changed in
     * place.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        ((NameValueData) obj).incrementValue((Integer) obj2);
    }
}
