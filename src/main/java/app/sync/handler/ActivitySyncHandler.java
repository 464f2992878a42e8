/*
 * Downloads activity records and stores them locally together with their nested summary and
 * type-specific detail rows. preProcess runs per downloaded entity and fills four maps keyed by
 * server id; saveAll then reads those maps, so every preProcess call for a batch must come before
 * saveAll. saveAll deletes existing nested rows for those keys, saves the new ones, links each to
 * its Activity by remote id, and saves the activities last. Acknowledgement callbacks either pass
 * a confirmed activity to the repository's sync or put a rejected one back on the sync queue.
 */
package app.sync.handler;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import app.data.repository.ActivityRepository;
import app.data.repository.ActivitySummaryRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;
import app.sync.mapper.ActivityConverter;
import app.sync.mapper.ActivitySummaryMapper;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenterActivity;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeActivity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.ArrayList;
import java.util.List;

public class ActivitySyncHandler extends EntitySyncHandler {

    public ActivitySummaryMapper summaryMapper = new ActivitySummaryMapper();
    /**
     * Keyed by the server id of the downloaded WeActivity; saveAll matches these keys against
     * Activity.getRemoteId() to attach the summary.
     */
    public ArrayMap<Long, ActivitySummary> summaries = new ArrayMap<>();
    public ActivityConverter activityConverter =  new ActivityConverter();
    public ArrayMap<Long, DoctorClinicActivity>clinicActivities = new ArrayMap<>();
    public ArrayMap<Long, CounsellingCenterActivity>counsellingActivities = new ArrayMap<>();
    public ArrayMap<Long, OutOfClinicActivity>outOfClinicActivities = new ArrayMap<>();

    @Override
    public void download(String lastSynchronizeDate) {
            // WeActivity.class tells the base handler which remote model to parse the downloaded
            // records into.
            processDownload(lastSynchronizeDate, WeActivity.class);
    }


    @Override
    public void preProcess(WeBaseEntity entity) {
        WeActivity  weActivity = (WeActivity)entity;
        // Only "clinic", "out_of_clinic" and "counselling" are handled; any other type, or a null
        // summary or detail document, leaves no map entry. A repeated server id overwrites the
        // earlier entry.
        switch (weActivity.getActivity().getType()) {
            case "clinic":
                if (weActivity.getActivity().getDoctorClinicSummaryDocument() != null )
                    summaries.put(entity.getServerId(), summaryMapper.toClinicActivitySummaryDB(weActivity.getActivity().getDoctorClinicSummaryDocument()));
                if (weActivity.getActivity().getClinicActivity() != null)
                    clinicActivities.put(entity.getServerId(), activityConverter.toLocalClinic(weActivity.getActivity().getClinicActivity()));
                break;

            case "out_of_clinic":
                if (weActivity.getActivity().getOutOfClinicSummaryDocument() != null )
                    summaries.put(entity.getServerId(), summaryMapper.toOutOfClinicActivitySummaryDB(weActivity.getActivity().getOutOfClinicSummaryDocument()));
                if (weActivity.getActivity().getOutOfClinicActivity() != null)
                    outOfClinicActivities.put(entity.getServerId(), activityConverter.toLocalOutOfClinic(weActivity.getActivity().getOutOfClinicActivity()));

                break;

            case "counselling":
                if (weActivity.getActivity().getCounsellingCenterSummaryDocument() != null )
                    summaries.put(entity.getServerId(), summaryMapper.toCounsellingCenterActivitySummaryDB(weActivity.getActivity().getCounsellingCenterSummaryDocument()));
                if (weActivity.getActivity().getCounsellingCenterActivity() != null)
                    counsellingActivities.put(entity.getServerId(), activityConverter.toLocalCounselling(weActivity.getActivity().getCounsellingCenterActivity()));

                break;
        }
    }

    @Override
    public void saveAll(List syncedPayload) {
        // Existing summaries for these server ids are deleted first, so a re-downloaded activity
        // replaces its summary instead of adding a second row.
        ActivitySummaryRepository.getInstance().clear(summaries.keySet());
        // The local list shadows the field; it is built from values(), which follows the map's
        // index order.
        ArrayList<ActivitySummary> summaries = new ArrayList<>(this.summaries.values());
        ActivitySummaryRepository.getInstance().saveAll(summaries);
        // List index i and valueAt(i) refer to the same map position because of how the list was
        // built, so each cached summary gets the id read from the saved list at that index.
        for(int i=0;i<summaries.size();i++) {
            this.summaries.valueAt(i).setId(summaries.get(i).getId());
        }

        // All three detail tables are cleared for their keys before any of them is saved, for the
        // same replace-not-duplicate reason as the summaries.
        ActivityRepository.getInstance().clearDoctorClinicActivities(clinicActivities.keySet());
        ActivityRepository.getInstance().clearCounsellingCenterActivities(counsellingActivities.keySet());
        ActivityRepository.getInstance().clearOutOfClinicActivities(outOfClinicActivities.keySet());
        ArrayList<DoctorClinicActivity> clinicActivities = new ArrayList<>(this.clinicActivities.values());
        ActivityRepository.getInstance().saveAllDoctorClinicActivities(clinicActivities);
        ArrayList<CounsellingCenterActivity> counselllingCenterActivies= new ArrayList<>(this.counsellingActivities.values());
        ActivityRepository.getInstance().saveAllCounsellingCenterActivities(counselllingCenterActivies);
        ArrayList<OutOfClinicActivity> outOfClinicActivities= new ArrayList<>(this.outOfClinicActivities.values());
        ActivityRepository.getInstance().saveAllOutOfClinicActivities(outOfClinicActivities);

        // Same index pairing as for summaries: each list was built from its map's values() in
        // index order.
        for(int i=0;i<clinicActivities.size();i++) {
            this.clinicActivities.valueAt(i).setId(clinicActivities.get(i).getId());
        }
        for(int i=0;i<counselllingCenterActivies.size();i++) {
            this.counsellingActivities.valueAt(i).setId(counselllingCenterActivies.get(i).getId());
        }
        for(int i=0;i<outOfClinicActivities.size();i++) {
            this.outOfClinicActivities.valueAt(i).setId(outOfClinicActivities.get(i).getId());
        }
        // Each payload element is cast to Activity, so anything else throws ClassCastException. An
        // activity with remote id 42 that had a "clinic" entry gets that DoctorClinicActivity and,
        // if present, the summary stored under 42.
        for (Object en: syncedPayload) {
            Activity activity = (Activity)en;
            if (this.summaries.containsKey(activity.getRemoteId())) {
                activity.setActivitySummary(this.summaries.get(activity.getRemoteId()));
            }

            if (this.clinicActivities.containsKey(activity.getRemoteId())) {
                activity.setDoctorClinic(this.clinicActivities.get(activity.getRemoteId()));
            }

            if (this.counsellingActivities.containsKey(activity.getRemoteId())) {
                activity.setCounsellingCenterActivity(this.counsellingActivities.get(activity.getRemoteId()));
            }

            if (this.outOfClinicActivities.containsKey(activity.getRemoteId())) {
                activity.setOutOfClinicActivity(this.outOfClinicActivities.get(activity.getRemoteId()));
            }
        }

        // Activities are saved after their nested objects, which by now have had their ids set.
        ActivityRepository.getInstance().saveAll(syncedPayload);

    }

    @Override
    public void onEntityReceived(TableEntity entity) {
        Activity activity = (Activity)entity;
    }

    @Override
    public void updateLocal(long localId, @NonNull WeBaseEntity entity) {
        WeActivity activity = (WeActivity)entity;

    }
    @Override
    public void onAcknowledgeSuccess(WeBaseEntity entity) {
        // Message is built but not emitted
        new StringBuilder("handleAcknowledgeSuccess: of activity").append(entity.getServerId()).toString();
        // ActivityRemoteIdSetter.INSTANCE is handed to the repository together with the
        // acknowledged entity.
        ActivityRepository.getInstance().sync(entity, ActivityRemoteIdSetter.INSTANCE);
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity entity) {
        // Message is built but not emitted
        new StringBuilder("handleAcknowledgeError: of activity").append(entity.getServerId()).toString();

        // The local row is looked up by the client id echoed back by the server.
        Activity entry = ActivityRepository.getInstance().findById(entity.getClientId());

        try {
            // Uses the same "activity" tag that the constructor passes to the base class. An
            // IncorrectDataException is logged at debug level and not rethrown, so the caller
            // never sees the failed enqueue.
            SyncQueue.enqueue(entry, "activity");
        } catch (IncorrectDataException e) {
            LogUtils.logDebug(ActivitySyncHandler.class.getName(), e.getMessage());
        }
    }

    public ActivitySyncHandler() {
        // The name given to the base class matches the queue tag used in onAcknowledgeError.
        super("activity");

    }
}
