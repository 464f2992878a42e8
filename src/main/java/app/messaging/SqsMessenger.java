/*
 * Prepares an Amazon SQS client from values stored in ConfigRepo. initialize reads the access key,
 * secret key, queue URL and region entries and packs them into SqsSettings. It then builds
 * credentials and a client from those settings and keeps the queue URL and an empty attribute map.
 * createStringAttribute makes String-typed message attributes for that map.
 */
package app.messaging;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.sqs.AmazonSQSClient;
import com.amazonaws.services.sqs.model.MessageAttributeValue;
import com.torrarex.cipla.breathefree.data.local.model.Config;

import app.data.repository.ConfigRepo;
import app.sync.SqsSettings;
import app.sync.api.SyncWrapper;

import java.util.HashMap;
import java.util.Map;

public class SqsMessenger implements SyncWrapper {

    public AmazonSQSClient client;
    public Map<String, MessageAttributeValue> attributes;
    public String queueUrl;

    /**
     * Builds an SQS message attribute with data type "String" holding the given value.
     */
    public final MessageAttributeValue createStringAttribute(String value) {
        MessageAttributeValue attribute = new MessageAttributeValue();
        attribute.setDataType("String");
        attribute.setStringValue(value);
        return attribute;
    }

    /**
     * Must run before client, queueUrl or attributes are used, since they stay null until then. A
     * missing config entry becomes an empty string rather than null, so the client is still built.
     */
    public void initialize() {
        ConfigRepo configRepo = ConfigRepo.getInstance();
        Config awsAccessKey = configRepo.findByKey("AWSAccessKey");
        Config awsSecretKey = configRepo.findByKey("AWSSecretKey");
        Config sqsQueueURL = configRepo.findByKey("SQSQueueURL");
        Config sqsRegionName = configRepo.findByKey("SQSRegionName");

        SqsSettings sqsSettings = new SqsSettings(
                awsAccessKey != null ? awsAccessKey.getValue() : "",
                awsSecretKey != null ? awsSecretKey.getValue() : "",
                sqsQueueURL != null ? sqsQueueURL.getValue() : "",
                sqsRegionName != null ? sqsRegionName.getValue() : ""
        );

        // Both getters return the key strings held by the settings built above.
        AWSCredentials credentials = new AWSCredentials() {
            @Override
            public String getAWSAccessKeyId() {
                return sqsSettings.accessKey;
            }


            @Override
            public String getAWSSecretKey() {
                return sqsSettings.secretKey;
            }
        };
        client = new AmazonSQSClient(credentials);
        queueUrl = sqsSettings.queueUrl;
        // The map starts empty on every initialize, discarding any earlier entries.
        attributes = new HashMap<>();
    }
}
