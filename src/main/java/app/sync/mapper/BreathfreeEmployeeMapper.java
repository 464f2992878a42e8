/*
 * Converts employee records in both directions between the remote sync model and the local User
 * entity, and records the local row id on a sync element. A download is merged into the stored row
 * with the same remote id, so a repeated download updates that row.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBreathfreeEmployee;

import app.data.repository.UserRepository;
import app.sync4.SyncElement;

public class BreathfreeEmployeeMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weBaseEntity) {
        WeBreathfreeEmployee weBreathfreeEmployee = (WeBreathfreeEmployee) weBaseEntity;

        // Reusing the stored row keeps its local id. A new User is built only when no row carries
        // this server id.
        User employee = UserRepository.getInstance().findByRemoteId(weBreathfreeEmployee.getServerId());
        if (employee == null) {
            employee = new User();
        }

        employee.setActive(weBreathfreeEmployee.getActive());
        employee.setRemoteId(weBreathfreeEmployee.getServerId());
        employee.setFirstName(weBreathfreeEmployee.getFirstName());
        employee.setMiddleName(weBreathfreeEmployee.getMiddleName());
        employee.setLastName(weBreathfreeEmployee.getLastName());
        // The remote code becomes the username, and toRemoteEntity sends the username back as
        // code, so the value survives the round trip.
        employee.setUsername(weBreathfreeEmployee.getCode());
        employee.setGender(weBreathfreeEmployee.getGender());
        employee.setBirthDate(weBreathfreeEmployee.getDateOfBirth());
        // The type is fixed on every download, so it replaces whatever type the row held before.
        employee.setType("breathefree_employee");

        return employee;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity tableEntity) {
        User employee = (User) tableEntity;

        WeBreathfreeEmployee weBreathfreeEmployee = new WeBreathfreeEmployee();
        // Both keys go out: the local primary key as client id and the stored remote id as server
        // id. Version is sent here but never read back in toLocalEntity.
        weBreathfreeEmployee.setClientId(employee.getId());
        weBreathfreeEmployee.setServerId(employee.getRemoteId());
        weBreathfreeEmployee.setActive(employee.getActive());
        weBreathfreeEmployee.setVersion(employee.getVersion());
        weBreathfreeEmployee.setFirstName(employee.getFirstName());
        weBreathfreeEmployee.setMiddleName(employee.getMiddleName());
        weBreathfreeEmployee.setLastName(employee.getLastName());
        weBreathfreeEmployee.setGender(employee.getGender());
        weBreathfreeEmployee.setCode(employee.getUsername());
        weBreathfreeEmployee.setDateOfBirth(employee.getBirthDate());

        return weBreathfreeEmployee;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity tableEntity) {
        User entity = (User) tableEntity;
        element.localDbId = entity.getId();
    }
}
