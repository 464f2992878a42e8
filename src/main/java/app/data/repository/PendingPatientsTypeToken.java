/*
 * Captures the type List<Patient> so Gson can deserialize JSON into a typed list of patients.
 */
package app.data.repository;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.Patient;

import java.util.List;

public class PendingPatientsTypeToken extends TypeToken<List<Patient>> {

    public PendingPatientsTypeToken(PatientRepository patientRepository) {
    }
}
