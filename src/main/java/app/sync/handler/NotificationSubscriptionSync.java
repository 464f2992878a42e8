/*
 * Downloads notification topics and keeps the device's Firebase Cloud Messaging topic
 * subscriptions matching them. saveAll stores the topics, then gathers every stored topic whose
 * active flag and subscribed flag disagree, and subscribes or unsubscribes each one; each
 * completion callback receives the repository and the topic. Acknowledgements follow the same
 * pattern as the other handlers: success stores the remote id through TopicRemoteIdSetter, and
 * error reloads the topic by client id and enqueues it again under notificationSubscription.
 */
package app.sync.handler;

import app.data.repository.SyncQueue;
import app.data.repository.TopicRepository;
import app.data.repository.TopicSubscribeCallback;
import app.data.repository.TopicUnsubscribeCallback;
import app.metrics.LogUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torrarex.cipla.breathefree.data.local.model.Topic;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeTopic;
import com.torrarex.neebalsync.IncorrectDataException;

import data.local.dao.TopicDao;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import androidx.annotation.NonNull;

public class NotificationSubscriptionSync extends EntitySyncHandler<Topic, WeTopic> {

    public NotificationSubscriptionSync() {
        super("notificationSubscription");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity topic) {
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("handleAcknowledgeError: of topic").append(topic.getServerId());
        errorMsg.toString();
        Topic localTopic = TopicRepository.getInstance().findById(topic.getClientId());
        try {
            // If the queue rejects the topic's data, only the message is logged and the topic is
            // not retried.
            SyncQueue.enqueue(localTopic, "notificationSubscription");
        } catch (IncorrectDataException e) {
            StringBuilder errorMsgEnqueue = new StringBuilder();
            errorMsgEnqueue.append("error message ").append(e.getMessage());
            LogUtils.logDebug(NotificationSubscriptionSync.class.getName(), errorMsgEnqueue.toString());
        }
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity topic) {
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("handleAcknowledgeSuccess: of topic").append(topic.getServerId());
        errorMsg.toString();
        TopicRepository.getInstance().sync(topic, TopicRemoteIdSetter.INSTANCE);
    }

    @Override
    public void updateLocal(long id, @NonNull WeTopic remote) {

    }

    @Override
    public void onEntityReceived(Topic entity) {

    }

    @Override
    public void saveAll(List<Topic> topics) {
        // Saving comes first because the two queries below read the database, so the downloaded
        // flags already count when mismatches are searched for.
        TopicRepository.getInstance().dao.insertOrReplaceInTx(topics);
        TopicRepository topicRepository = TopicRepository.getInstance();
        Property active = TopicDao.Properties.Active;
        Property isSubscribe = TopicDao.Properties.IsSubscribe;
        // active topics that are not subscribed yet
        QueryBuilder<Topic> subscribeQuery = topicRepository.dao.queryBuilder();
        subscribeQuery.where(active.eq(Boolean.TRUE), isSubscribe.eq(Boolean.FALSE));
        List<Topic> subscribeTopics = subscribeQuery.list();
        // inactive topics that are still subscribed
        QueryBuilder<Topic> unsubscribeQuery = topicRepository.dao.queryBuilder();
        unsubscribeQuery.where(active.eq(Boolean.FALSE), isSubscribe.eq(Boolean.TRUE));
        List<Topic> unsubscribeTopics = unsubscribeQuery.list();
        // Appends to the caller's list, so the argument must be mutable; a just-saved topic whose
        // flags still disagree is then in the list twice and gets two calls.
        topics.addAll(subscribeTopics);
        topics.addAll(unsubscribeTopics);
        for (Topic topic : topics) {
            // Example: a topic with active true and isSubscribe false is subscribed, and one with
            // active false and isSubscribe true is unsubscribed. Downloaded topics whose flags
            // already agree still get the call that matches their active flag.
            if (topic.getActive()) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic.getTopicName()).addOnCompleteListener(new TopicSubscribeCallback(topicRepository, topic));
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic.getTopicName()).addOnCompleteListener(new TopicUnsubscribeCallback(topicRepository, topic));

            }
        }
    }

    @Override
    public void download(String data) {
        processDownload(data, WeTopic.class);
    }


}
