/*
 * Stateless callback that NotificationSubscriptionSync gives to the topic repository's sync to
 * write the remote id onto a Topic; the static block creates the shared INSTANCE.
 */
package app.sync.handler;

import app.data.repository.Repository;

import com.torrarex.cipla.breathefree.data.local.model.Topic;

public final class TopicRemoteIdSetter implements Repository.RemoteIdSetter {
    public static final TopicRemoteIdSetter INSTANCE;

    @Override
    public final void setRemoteId(Object obj, long j) {
        ((Topic) obj).setRemoteId(j);
    }

    static {
        TopicRemoteIdSetter setter = new TopicRemoteIdSetter();
        INSTANCE = setter;
    }
}
