/*
 * Adds a prescription's amount to its team's business item.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;

public final class TeamBusinessAmountAppender implements app.activity.summary.ActivitySummaryBuilder.Accumulator {
    public final ActivitySummaryBuilder builder;

    public TeamBusinessAmountAppender(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    /**
     * The value must be a Double; the builder passes each prescription's total from
     * DateUtils.getPrescriptionTotal.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        ((TeamBusiness) obj).appendAmount((Double) obj2);
    }
}
