/*
 * Converts topics between server and local models. Incoming topics update the row with the same
 * remote id, or a new one, copying the active flag and the topic text into topicName. Outgoing
 * topics carry the local id as client id, the remote id, the active flag and the name. writeEntity
 * keys the sync element by the local row id with a fixed description.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.Topic;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeTopic;

import app.data.repository.TopicRepository;
import app.sync4.SyncElement;

public class TopicMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeTopic weEntity = (WeTopic) weModel;
        // The lookup by remote id makes a re-sent topic overwrite its row instead of creating a
        // duplicate.
        Topic entity = TopicRepository.getInstance().findByRemoteId(weEntity.getServerId());
        if (entity == null)
            entity = new Topic();
        entity.setRemoteId(weEntity.getServerId());
        entity.setActive(weEntity.getActive());
        // The server's topic field holds the name stored as topicName.
        entity.setTopicName(weEntity.getTopic());
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        Topic entity = (Topic) localEntity;
        WeTopic weEntity = new WeTopic();
        weEntity.setClientId(entity.getId());
        weEntity.setServerId(entity.getRemoteId());
        weEntity.setActive(entity.getActive());
        weEntity.setTopic(entity.getTopicName());
        return weEntity;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        Topic entity = (Topic) localEntity;
        // The local row id ties the sync element back to this topic.
        element.localDbId = entity.getId();
        element.elementDescription = "notificationSubscription";
    }
}
