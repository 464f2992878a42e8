/*
 * Converts doctors between server and local form. An incoming doctor updates the local doctor with
 * the same remote id, or a new one. Every doctor received is flagged as master, and its speciality
 * and contact are flattened into plain fields. An outgoing doctor is rebuilt with a nested
 * speciality and contact, and both are created even when their fields are empty.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeContact;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctor;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorSpeciality;

import app.data.repository.DoctorRepository;
import app.sync4.SyncElement;

public class DoctorMapper extends EntityMapper {


    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        WeDoctor weDoctor = (WeDoctor) e;
        // The lookup is by remote id alone, with no active filter. An inactive local doctor is
        // therefore updated in place, and its active flag is taken from the server.
        Doctor doctor = DoctorRepository.getInstance().findByRemoteId(weDoctor.getServerId());
        if (doctor == null) {
            doctor = new Doctor();
        }
        doctor.setRemoteId(weDoctor.getServerId());
        doctor.setActive(weDoctor.getActive());
        doctor.setSalutation(weDoctor.getSalutation());
        doctor.setFirstName(weDoctor.getFirstName());
        doctor.setMiddleName(weDoctor.getMiddleName());
        doctor.setLastName(weDoctor.getLastName());
        doctor.setMslCode(weDoctor.getMslCode());
        // Every doctor that arrives from the server is marked master, whatever it was before;
        // toRemoteEntity does not send this flag.
        doctor.setIsMaster(true);
        doctor.setDoctorConsentStatus(weDoctor.getDoctorConsentStatus());
        WeDoctorSpeciality speciality = weDoctor.getSpecialty();
        // A missing speciality or contact leaves the existing local values as they were instead of
        // clearing them. For a new doctor, those fields stay unset.
        if (speciality != null) {
            doctor.setSpeciality(speciality.getName());
        }
        WeContact doctorContact = weDoctor.getContact();
        if (doctorContact != null) {
            doctor.setContactNo(doctorContact.getPhoneNumberPrimary());
            doctor.setEmail(doctorContact.getEmailId());
        }
        return doctor;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {
        Doctor doctor = (Doctor) e;

        // The remote doctor carries only descriptive fields; no client id, server id or active
        // flag is set here.
        WeDoctor doctorWe = new WeDoctor();
        doctorWe.setSalutation(doctor.getSalutation());
        doctorWe.setFirstName(doctor.getFirstName());
        doctorWe.setLastName(doctor.getLastName());
        doctorWe.setMiddleName(doctor.getMiddleName());
        // The speciality and contact objects are attached in every case, so a doctor without them
        // still sends both objects, holding whatever the local getters return.
        WeDoctorSpeciality speciality = new WeDoctorSpeciality();
        speciality.setName(doctor.getSpeciality());
        doctorWe.setSpecialty(speciality);
        WeContact contact = new WeContact();
        contact.setPhoneNumberPrimary(doctor.getContactNo());
        contact.setEmailId(doctor.getEmail());
        doctorWe.setContact(contact);
        doctorWe.setMslCode(doctor.getMslCode());
        doctorWe.setDoctorConsentStatus(doctor.getDoctorConsentStatus());

        return doctorWe;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        Doctor doctor = (Doctor) entity;
    }

}
