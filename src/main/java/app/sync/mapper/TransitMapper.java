/*
 * Converts transit entries between the remote sync model, which nests most fields in a transit
 * document, and the flat local Transit entity. On upload the document also carries an employee
 * summary. That summary comes from the user returned by findByAuthToken, not from the transit row.
 * A download updates any stored transit with the same remote id.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.Transit;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeEmployeeDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeTransit;
import com.torrarex.cipla.breathefree.data.remote.model.WeTransitDocument;

import app.data.repository.TransitRepository;
import app.data.repository.UserRepository;
import app.sync4.SyncElement;

import data.local.dao.TransitDao;

public class TransitMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weBaseEntity) {
        WeTransit weTransit = (WeTransit) weBaseEntity;

        // look up an existing local transit by its server id
        Transit transit = TransitRepository.getInstance().transitDao.queryBuilder()
                .where(TransitDao.Properties.RemoteId.eq(weTransit.getServerId()))
                .unique();
        if (transit == null) {
            transit = new Transit();
        }

        transit.setActive(weTransit.getActive());
        transit.setRemoteId(weTransit.getServerId());
        // Every detail comes from the nested transit document, which is read without a null check
        // and so must be present. Work type and employee are not copied into the local row.
        transit.setDuration(weTransit.getTransitDocument().getDuration());
        transit.setToLocation(weTransit.getTransitDocument().getToLocation());
        transit.setFromLocation(weTransit.getTransitDocument().getFromLocation());
        transit.setDate(weTransit.getTransitDocument().getDate());
        transit.setComments(weTransit.getTransitDocument().getComments());
        transit.setStartDate(weTransit.getTransitDocument().getStartDateTime());

        return transit;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity tableEntity) {
        Transit transit = (Transit) tableEntity;

        WeTransit weTransit = new WeTransit();
        weTransit.setClientId(transit.getId());
        // Active is sent as true whatever the local row holds.
        weTransit.setActive(true);
        weTransit.setServerId(transit.getRemoteId());

        WeTransitDocument weTransitDocument = new WeTransitDocument();
        weTransitDocument.setWorkType(transit.getWorkType());
        weTransitDocument.setDate(transit.getDate());
        weTransitDocument.setComments(transit.getComments());
        weTransitDocument.setFromLocation(transit.getFromLocation());
        weTransitDocument.setToLocation(transit.getToLocation());
        weTransitDocument.setDuration(transit.getDuration());
        weTransitDocument.setStartDateTime(transit.getStartDate());
        weTransit.setTransitDocument(weTransitDocument);

        // The employee is the user found by auth token at upload time. When none is found, the
        // document's employee is set to null and the transit still goes out.
        User user = UserRepository.getInstance().findByAuthToken();
        WeEmployeeDocument weEmployeeDocument = null;
        if (user != null) {
            weEmployeeDocument = new WeEmployeeDocument();
            weEmployeeDocument.setEmployeeId(user.getRemoteId());
            weEmployeeDocument.setFirstName(user.getFirstName());
            weEmployeeDocument.setMiddleName(user.getMiddleName());
            weEmployeeDocument.setLastName(user.getLastName());
            weEmployeeDocument.setGender(user.getGender());
            weEmployeeDocument.setType(user.getType());
            // Code comes from the user's code field here, while the employee mapper sends the
            // username as code.
            weEmployeeDocument.setCode(user.getCode());
        }

        weTransitDocument.setEmployee(weEmployeeDocument);

        return weTransit;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity tableEntity) {
        Transit entity = (Transit) tableEntity;
        element.localDbId = entity.getId();
        // The fixed description labels the element as a transit.
        element.elementDescription = "transit";
    }
}
