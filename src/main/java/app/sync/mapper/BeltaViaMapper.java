/*
 * Converts a local BeltaVia record into its remote WeBeltaVia form for upload, and fills a sync
 * element with the record's local id and a fixed description. The work date, the creating employee
 * and the partner employee are wrapped in a WeBeltaViaDocument. Both employees pass through
 * getEmployeeRemote, which copies a User's identity fields into an employee document keyed by the
 * user's remote id.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.BeltaVia;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeEmployeeDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeBeltaVia;
import com.torrarex.cipla.breathefree.data.remote.model.WeBeltaViaDocument;

import app.sync4.SyncElement;

public class BeltaViaMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        WeBeltaVia remote = (WeBeltaVia) e;
        return null;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {

        BeltaVia local = (BeltaVia) e;
        WeBeltaVia remote = null;

        // A null entity yields a null remote, so callers of toRemoteEntity must accept a null
        // return.
        if (local != null) {
            remote = new WeBeltaVia();

            WeBeltaViaDocument beltaViaRemote = new WeBeltaViaDocument();
            beltaViaRemote.setDate(local.getWorkDate());
            // The work type is the constant "JOINT_WORK" for every upload; nothing on the local
            // record chooses it.
            beltaViaRemote.setWorkType("JOINT_WORK");
            beltaViaRemote.setEmployee(getEmployeeRemote(local.getActivityCreator()));
            beltaViaRemote.setBeltaViaWith(getEmployeeRemote(local.getBeltaViaWith()));
            remote.setBeltaViaDocument(beltaViaRemote);

            remote.setActive(local.getActive());
            // The local primary key goes out as the client id, and the stored remote id goes out
            // as the server id.
            remote.setClientId(local.getId());
            remote.setServerId(local.getRemoteId());
        }

        return remote;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        BeltaVia beltaVia = (BeltaVia) entity;
        syncElement.elementDescription = "beltaVia";
        syncElement.localDbId = beltaVia.getId();
    }

    /**
     * Returns null for a null user, so a record with no creator or partner sends a null employee
     * instead of throwing.
     */
    private WeEmployeeDocument getEmployeeRemote(User employee) {
        WeEmployeeDocument employeeRemote = null;
        if (employee != null) {
            employeeRemote = new WeEmployeeDocument();
            // The employee id is the user's remote id, not the local row id.
            employeeRemote.setEmployeeId(employee.getRemoteId());
            employeeRemote.setFirstName(employee.getFirstName());
            employeeRemote.setMiddleName(employee.getMiddleName());
            employeeRemote.setLastName(employee.getLastName());
            employeeRemote.setGender(employee.getGender());
            employeeRemote.setType(employee.getType());
            employeeRemote.setCode(employee.getCode());
        }
        return employeeRemote;
    }

}
