package app.data.repository;

import com.torrarex.cipla.breathefree.data.local.model.Topic;

import d.f.a.b.o.OnCompleteListener;
import d.f.a.b.o.Task;

import data.local.dao.TopicDao;

import app.metrics.LogUtils;

/**
 * Stores the outcome of a topic unsubscribe task on the topic row.
 */
public final class TopicUnsubscribeCallback implements OnCompleteListener {
    public final TopicRepository repository;
    public final Topic topic;

    public TopicUnsubscribeCallback(TopicRepository repository, Topic topic) {
        this.repository = repository;
        this.topic = topic;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.n()) {
            topic.getTopicName();
        } else {
            LogUtils.log(TopicRepository.TAG, "Topic -" + topic.getTopicName() + " unsubscribed unsuccessful");
        }
        // Inverted: a successful unsubscribe saves not subscribed, a failed one keeps it
        // subscribed.
        topic.setIsSubscribe(!task.n());
        TopicDao topicDao = repository.topicDao;
        topicDao.i(topic, topicDao.f.a(), true);
    }
}
