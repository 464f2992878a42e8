/*
 * Handles the end of a topic unsubscribe task. It records the outcome on the topic and saves the
 * topic through the repository's DAO. A failure is also logged under TopicRepository's tag.
 */
package app.data.repository;

import com.torrarex.cipla.breathefree.data.local.model.Topic;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import data.local.dao.TopicDao;

import app.metrics.LogUtils;

public final class TopicUnsubscribeCallback implements OnCompleteListener {
    public final TopicRepository repository;
    public final Topic topic;

    public TopicUnsubscribeCallback(TopicRepository repository, Topic topic) {
        this.repository = repository;
        this.topic = topic;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            topic.getTopicName();
        } else {
            LogUtils.logDebug(TopicRepository.TAG, "Topic -" + topic.getTopicName() + " unsubscribed unsuccessful");
        }
        // The flag is the opposite of the outcome: success clears it, and failure leaves the topic
        // marked as subscribed. The topic is saved either way.
        topic.setIsSubscribe(!task.isSuccessful());
        TopicDao topicDao = repository.dao;
        topicDao.insertOrReplace(topic);
    }
}
