package app.activity.summary;

/**
 * Holds a team's local and remote identity with a product's name, code and category.
 */
public class TeamFields {
    public String teamName;
    public String teamCode;
    public Long teamLocalId;
    public String teamRemoteName;
    public Long teamRemoteId;
    public String productName;
    public String productCode;
    public String productCategory;
}
