/*
 * Declares the main backend endpoints as Retrofit calls: posting sync, diff, update and
 * acknowledgement packets, changing the password, searching patients and their visits with an
 * offset query, fetching the monthly report as text, and requesting and verifying a patient
 * consent OTP. Each method takes an Authorization argument, but the client from
 * ApiClient.createApiService replaces it with the session header. Paths are relative, so they
 * resolve against the stored base URL.
 */
package app.network;

import com.torrarex.cipla.breathefree.data.remote.model.AcknowledgementRequest;
import com.torrarex.cipla.breathefree.data.remote.model.ChangePasswordRequest;
import com.torrarex.cipla.breathefree.data.remote.model.PatientConsentOtpCallRequest;
import com.torrarex.cipla.breathefree.data.remote.model.PatientConsentOtpVerifyRequest;
import com.torrarex.cipla.breathefree.data.remote.model.SyncRequest;
import com.torrarex.cipla.breathefree.data.remote.model.UpdateRequest;
import com.torrarex.cipla.breathefree.data.remote.model.WePatient;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientVisit;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("api/v1/diff-data")
    Call<Void> diffData(@Header("Authorization") String auth, @Body SyncRequest request);

    @POST("api/v2/update-data")
    Call<Void> updateData(@Header("Authorization") String auth, @Body UpdateRequest request);

    @POST("api/v1/sync-data")
    Call<Void> syncData(@Header("Authorization") String auth, @Body SyncRequest request);

    @POST("api/v1/ack-data")
    Call<Void> ackData(@Header("Authorization") String auth, @Body AcknowledgementRequest ackRequest);

    @Headers("Content-Type: application/json")
    @POST("api/account/change-password")
    Call<Void> changePassword(@Header("Authorization") String auth, @Body ChangePasswordRequest request);

    @GET("api/v1/search-patient")
    Call<List<WePatient>> searchPatients(@Header("Authorization") String auth, @Query("phoneNumber") String phoneNumber, @Query("code") String clientId, @Query("offset") String offset);

    @GET("api/v1/get-patient-visit")
    Call<List<WePatientVisit>> getPatientVisits(@Header("Authorization") String auth, @Query("id") String patientId, @Query("offset") String offset);

    @GET("api/report/v1/educator-monthly-report")
    Call<String> getMonthlyReport(@Header("Authorization") String auth);

    /**
     * The reply is parsed as PatientConsentOtpVerifyRequest, the same type that
     * verifyPatientConsentOtp posts.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/patient-consent-otp")
    Call<PatientConsentOtpVerifyRequest> requestPatientConsentOtp(@Header("Authorization") String auth, @Body PatientConsentOtpCallRequest request);

    /**
     * The raw body is returned so the caller can read it without a model class.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/patient-consent-verify-otp")
    Call<ResponseBody> verifyPatientConsentOtp(@Header("Authorization") String auth, @Body PatientConsentOtpVerifyRequest verifyRequest);

}
