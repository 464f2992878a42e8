/*
 * Maps a prescription to a team business item holding the team's name, remote id and code, so the
 * builder can sum amounts per team.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;

public final class TeamBusinessMapper implements app.activity.summary.ActivitySummaryBuilder.Extractor {
    public final ActivitySummaryBuilder builder;

    public TeamBusinessMapper(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    @Override
    public final Object extract(Object obj) {
        Prescription prescription = (Prescription) obj;
        TeamBusiness teamBusiness = new TeamBusiness();
        // A null team name becomes "Others", so all prescriptions without a team get a common
        // label; the remote id and code are passed on even when null.
        teamBusiness.setTeamName(prescription.getTeamName() == null ? "Others" : prescription.getTeamName());
        teamBusiness.setTeamRemoteId(prescription.getTeamRemoteId());
        teamBusiness.setTeamCode(prescription.getTeamCode());
        return teamBusiness;
    }
}
