/*
 * Converts chemist records between the server model and the local table entity for the sync layer.
 * For incoming data, the mapper updates the stored chemist with the same remote id, or a new one.
 * It then resolves the chemist's location, geography and chemist type through their repositories
 * by remote id, so those rows need to be stored locally for the links to be found. For outgoing
 * data, it builds a fresh server object with nested contact, address, type, pincode location and
 * geography objects copied from the local ones. writeEntity records the local row id and a fixed
 * description on a sync element.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.ChemistType;
import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeAddress;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeChemist;
import com.torrarex.cipla.breathefree.data.remote.model.WeChemistType;
import com.torrarex.cipla.breathefree.data.remote.model.WeContact;
import com.torrarex.cipla.breathefree.data.remote.model.WeGeography;
import com.torrarex.cipla.breathefree.data.remote.model.WePincodeLocation;

import app.data.repository.ChemistRepository;
import app.data.repository.ChemistTypeRepo;
import app.data.repository.GeographyRepository;
import app.data.repository.LocationRepository;
import app.sync4.SyncElement;

public class ChemistMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeChemist weEntity = (WeChemist) weModel;
        // The lookup by server id makes a re-sent chemist overwrite its existing row instead of
        // adding a second one. Only when the lookup returns null is a new, unsaved Chemist filled.
        Chemist entity = ChemistRepository.getInstance().findByRemoteId(weEntity.getServerId());
        if (entity == null)
            entity = new Chemist();
        entity.setActive(weEntity.getActive());
        entity.setRemoteId(weEntity.getServerId());
        entity.setCode(weEntity.getCode());
        entity.setName(weEntity.getName());
        entity.setContactPersonName(weEntity.getContactPerson());
        // Contact and address fields are copied only when present. A null phone, email or address
        // line in the payload leaves the stored value as it was rather than clearing it.
        if (weEntity.getContact() != null) {
            if (weEntity.getContact().getPhoneNumberPrimary() != null)
                entity.setContactNumber(weEntity.getContact().getPhoneNumberPrimary());
            if (weEntity.getContact().getEmailId() != null)
                entity.setEmailId(weEntity.getContact().getEmailId());
        }
        if (weEntity.getAddress() != null) {
            if (weEntity.getAddress().getAddressLine1() != null)
                entity.setAddressLineOne(weEntity.getAddress().getAddressLine1());
            if (weEntity.getAddress().getAddressLine2() != null)
                entity.setAddressLineTwo(weEntity.getAddress().getAddressLine2());

        }
        // Unlike contact and address, the pincode location, geography and chemist type are read
        // without a null check, so the payload must carry all three. Whatever each repository
        // lookup returns, null included, becomes the stored link.
        entity.setLocation(LocationRepository.getInstance().findByRemoteId(weEntity.getPincodeLocation().getServerId()));
        entity.setGeography(GeographyRepository.getInstance().findByRemoteId(weEntity.getGeography().getServerId()));
        entity.setChemistType(ChemistTypeRepo.getInstance().getByRemoteId(weEntity.getChemistType().getServerId()));
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        Chemist entity = (Chemist) localEntity;
        WeChemist weEntity = new WeChemist();
        // The local primary key goes out as the client id beside the remote id. writeEntity puts
        // the same key on the sync element.
        weEntity.setClientId(entity.getId());
        weEntity.setServerId(entity.getRemoteId());
        // The outgoing chemist and its nested chemist type are both flagged active whatever the
        // local active value is.
        Boolean active = true;

        weEntity.setActive(active);
        weEntity.setCode(entity.getCode());
        weEntity.setName(entity.getName());
        weEntity.setContactPerson(entity.getContactPersonName());

        // The contact and address objects are attached even when all of their fields are null, so
        // the payload holds empty objects rather than missing ones.
        WeContact weContact = new WeContact();
        if (entity.getContactNumber() != null)
            weContact.setPhoneNumberPrimary(entity.getContactNumber());
        if (entity.getEmailId() != null)
            weContact.setEmailId(entity.getEmailId());
        weEntity.setContact(weContact);

        WeAddress weAddress = new WeAddress();
        if (entity.getAddressLineOne() != null)
            weAddress.setAddressLine1(entity.getAddressLineOne());
        if (entity.getAddressLineTwo() != null)
            weAddress.setAddressLine2(entity.getAddressLineTwo());
        weEntity.setAddress(weAddress);

        // The type, location and geography are dereferenced directly, so a local chemist must have
        // all three set before it can be mapped outward.
        ChemistType chemistType = entity.getChemistType();
        WeChemistType weChemistType = new WeChemistType();
        weChemistType.setActive(active);
        weChemistType.setServerId(chemistType.getRemoteId());
        weChemistType.setCode(chemistType.getCode());
        weChemistType.setName(chemistType.getName());
        weEntity.setChemistType(weChemistType);

        Location location = entity.getLocation();
        WePincodeLocation wePincodeLocation = new WePincodeLocation();
        wePincodeLocation.setClientId(location.getId());
        wePincodeLocation.setServerId(location.getRemoteId());
        wePincodeLocation.setActive(location.getActive());
        wePincodeLocation.setPincode(location.getPincode());
        wePincodeLocation.setLocation(location.getLocationName());
        wePincodeLocation.setCode(location.getCode());
        weEntity.setPincodeLocation(wePincodeLocation);

        Geography geography = entity.getGeography();
        WeGeography weGeography = new WeGeography();
        weGeography.setClientId(geography.getId());
        weGeography.setServerId(geography.getRemoteId());
        weGeography.setActive(geography.getActive());
        weGeography.setName(geography.getName());
        weGeography.setCode(geography.getCode());
        weGeography.setGeoType(geography.getType());
        weEntity.setGeography(weGeography);

        return weEntity;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        Chemist entity = (Chemist) localEntity;
        // The sync element is keyed by the local row id and tagged with a fixed type name.
        element.localDbId = entity.getId();
        element.elementDescription = "chemist";
    }
}
