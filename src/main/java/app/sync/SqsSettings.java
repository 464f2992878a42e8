package app.sync;

/**
 * AWS access key id, secret key, SQS queue URL and region read from Config.
 */
public class SqsSettings {
    public final String accessKey;
    public final String secretKey;
    public final String queueUrl;
    public final String region;

    /**
     * All four are strings in the field order, so passing them in the wrong order still compiles.
     */
    public SqsSettings(String accessKey, String secretKey, String queueUrl, String region) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.queueUrl = queueUrl;
        this.region = region;
    }
}
