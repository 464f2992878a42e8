/*
 * Maps occupation reference entries between the local Occupation and the remote WeOccupation, and
 * writeEntity tags a sync element with the occupation's local id and a fixed label.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Occupation;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeOccupation;

import app.data.repository.OccupationRepository;
import app.sync4.SyncElement;

/**
 * Maps occupation reference entries; toLocalEntity updates the stored Occupation with the same remote
 * id, or builds a new one.
 */
public class OccupationConverter extends EntityMapper {

  @Override
  public TableEntity toLocalEntity(WeBaseEntity remoteEntity) {
    var weOccupation = (WeOccupation) remoteEntity;
    // The repository is reached through its instance field and searched by server id; a miss gives
    // a new Occupation with no local id.
    var occupation = OccupationRepository.instance.findByRemoteId(weOccupation.getServerId());
    if (occupation == null) {
      occupation = new Occupation();
    }
    // The active flag is copied in here, but toRemoteEntity never sends it back.
    occupation.setActive(weOccupation.getActive());
    occupation.setRemoteId(weOccupation.getServerId());
    occupation.setCode(weOccupation.getCode());
    occupation.setOccupationOrder(weOccupation.getSequenceOrder());
    occupation.setOccupationName(weOccupation.getOccupationName());
    return occupation;
  }

  @Override
  public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
    Occupation localOccupation = (Occupation) localEntity;
    var weOccupation = new WeOccupation();
    weOccupation.setCode(localOccupation.getCode());
    weOccupation.setOccupationName(localOccupation.getOccupationName());
    weOccupation.setServerId(localOccupation.getRemoteId());
    // Version goes out on upload but toLocalEntity never reads it; the local id is not sent as a
    // client id either.
    weOccupation.setVersion(localOccupation.getVersion());
    weOccupation.setSequenceOrder(localOccupation.getOccupationOrder());
    return weOccupation;
  }

  @Override
  public void writeEntity(SyncElement syncElement, TableEntity tableEntity) {
    Occupation occupation = (Occupation) tableEntity;
    syncElement.localDbId = occupation.getId();
    // A fixed label; nothing else in this class reads it.
    syncElement.elementDescription = "patientOccupation";
  }
}
