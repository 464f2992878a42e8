/*
 * Converts companies between server and local models through two public helpers, toLocal and
 * toRemote. The overriding methods cast and delegate to these helpers. Both helpers return null
 * for null input, so an absent company maps to null instead of failing.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCompany;

import app.data.repository.CompanyRepo;
import app.sync4.SyncElement;

public class CompanyMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        return toLocal((WeCompany) weModel);
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        return toRemote((Company) localEntity);
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        Company entity = (Company) localEntity;
    }

    public Company toLocal(WeCompany weEntity) {
        if (weEntity == null)
            return null;
        // A company already stored under the same remote id is updated in place. Otherwise a new
        // one is filled.
        Company entity = CompanyRepo.getInstance().findByRemoteId(weEntity.getServerId());
        if (entity == null)
            entity = new Company();
        entity.setRemoteId(weEntity.getServerId());
        entity.setActive(weEntity.getActive());
        // The server's name maps to companyName, and the owned-company flag is copied across
        // unchanged.
        entity.setCompanyName(weEntity.getName());
        entity.setIsCiplaOwnedCompany(weEntity.getCiplaOwnedCompany());
        return entity;
    }

    public WeCompany toRemote(Company entity) {
        if (entity == null)
            return null;
        WeCompany weEntity = new WeCompany();
        // Outgoing companies carry both the local id as client id and the remote id.
        weEntity.setClientId(entity.getId());
        weEntity.setServerId(entity.getRemoteId());
        weEntity.setActive(entity.getActive());
        weEntity.setName(entity.getCompanyName());
        weEntity.setCiplaOwnedCompany(entity.getIsCiplaOwnedCompany());
        return weEntity;
    }

}
