/*
 * Per-team running total whose identity is the team name alone, while appendAmount folds further
 * sums into amount, so a hash set or map holds at most one entry per name.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary;

import java.util.Objects;

public class TeamBusiness {
    private String teamName;
    private String teamCode;
    private Long teamRemoteId;
    private double amount;

    public TeamBusiness() {
    }

    public void appendAmount(double amount) {
        // Adds to the running value, e.g. 100.5 then 20.25 gives 120.75; being a double, decimal
        // fractions may pick up small rounding errors.
        this.amount += amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Teams with the same name but a different code, remote id or amount are equal, and two
        // null names also count as equal.
        TeamBusiness that = (TeamBusiness) o;
        return Objects.equals(teamName, that.teamName);
    }

    public double getAmount() {
        return amount;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getTeamName() {
        return teamName;
    }

    public Long getTeamRemoteId() {
        return teamRemoteId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(teamName);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamRemoteId(Long teamRemoteId) {
        this.teamRemoteId = teamRemoteId;
    }

    public TeamBusiness(String teamName, String teamCode, Long teamRemoteId, double amount) {
        this.teamName = teamName;
        this.teamCode = teamCode;
        this.teamRemoteId = teamRemoteId;
        this.amount = amount;
    }
}
