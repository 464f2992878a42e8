/*
 * Converts activity summaries between the local ActivitySummary row and the remote summary
 * documents. Upload goes through toRemoteEntity, which picks a document subclass from the row's
 * type string, then copies counts, amounts and lists through the to* list helpers. Download goes
 * through the three public to...ActivitySummaryDB methods. Each one tags the row with a fixed type
 * string that toRemoteEntity's switch recognises, and all three share toSummaryDB for the common
 * fields. The list helpers come in pairs, one for each direction, and each produces one element
 * per input element in the same order.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;
import com.torrarex.cipla.breathefree.data.remote.model.SummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingCenterSummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeDeviceChanges;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorClinicSummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorSpecialityCounts;
import com.torrarex.cipla.breathefree.data.remote.model.WeOutOfClinicSummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientDoctorDetail;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientTypeCount;
import com.torrarex.cipla.breathefree.data.remote.model.WeProductCount;
import com.torrarex.cipla.breathefree.data.remote.model.WeTeamBusinesses;

import app.sync4.SyncElement;

import java.util.ArrayList;
import java.util.List;

public class ActivitySummaryMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity remote) {
        SummaryDocument s = (SummaryDocument) remote;


        return null;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity local) {
        ActivitySummary l = (ActivitySummary) local;
        // The document type follows the activity type, so it fits the matching field of the
        // activity document.
        SummaryDocument sd;
        // String.valueOf turns a null type into the text "null". That matches no case, so a row
        // with no type falls to the default plain SummaryDocument rather than throwing the
        // NullPointerException that a switch on a null String raises.
        switch (String.valueOf(l.getType())) {
            case "clinic":
                sd = new WeDoctorClinicSummaryDocument();
                break;
            case "out_of_clinic":
                // Only the out-of-clinic document carries the screened, suspected and total doctor
                // counts, so only this branch copies them.
                WeOutOfClinicSummaryDocument outOfClinicDocument = new WeOutOfClinicSummaryDocument();
                outOfClinicDocument.setScreenedPatientCount(l.getScreenedPatientCount());
                outOfClinicDocument.setSuspectedPatientCount(l.getSuspectedPatientCount());
                outOfClinicDocument.setTotalDoctorCount(l.getTotalDoctorCount());
                sd = outOfClinicDocument;
                break;
            case "counselling":
                sd = new WeCounsellingCenterSummaryDocument();
                break;
            default:
                sd = new SummaryDocument();
                break;
        }
        // These common fields are set after the switch, so they reach the document whichever
        // subclass was chosen.
        sd.setOldPatientCount(l.getOldPatientCount());
        sd.setNewPatientCount(l.getNewPatientCount());
        sd.setTotalPatientCount(l.getTotalPatientCount());

        // The local row must hold non-null lists here and at the team, product and device-change
        // lists below. Each helper iterates its argument directly and throws NullPointerException
        // on null, with no orEmpty guard as in toSummaryDB.
        sd.setPatientTypeCounts(toPatientTypeCounts(l.getPatientTypeCounts()));
        sd.setRating(l.getRating());

        // Amounts are copied as they are, while toSummaryDB turns a null amount into 0. A null
        // amount therefore comes back as 0 after a download.
        sd.setTotalBusinessAmount(l.getTotalBusinessAmount());
        sd.setCiplaBusinessAmount(l.getCiplaBusinessAmount());
        sd.setNonCiplaBusinessAmount(l.getNonCiplaBusinessAmount());
        sd.setOtherBusinessAmount(l.getOtherBusinessAmount());

        sd.setTotalPatientCount(l.getTotalPatientCount());
        sd.setTeamBusinesses(toTeamBusinesses(l.getTeamBusinesses()));

        sd.setCiplaProducts(toProductCounts(l.getCiplaProductCounts()));
        sd.setNonCiplaProducts(toProductCounts(l.getNonCiplaProductCounts()));
        sd.setDeviceChanges(toDeviceChanges(l.getDeviceChangesCounts()));


        return sd;
    }

    @Override
    public void writeEntity(SyncElement e, TableEntity item) {
        ActivitySummary q =((ActivitySummary)item);
    }

    public ActivitySummary toClinicActivitySummaryDB(WeDoctorClinicSummaryDocument document) {
        // A clinic summary needs nothing beyond the shared fields. Its "clinic" tag makes
        // toRemoteEntity rebuild a WeDoctorClinicSummaryDocument.
        return toSummaryDB(document, "clinic");
    }

    public ActivitySummary toOutOfClinicActivitySummaryDB(WeOutOfClinicSummaryDocument document) {
        // Uses the same type string as toRemoteEntity's out-of-clinic case, then adds the three
        // counts specific to that kind and the speciality counts taken from the patient-doctor
        // detail.
        ActivitySummary summary = toSummaryDB(document, "out_of_clinic");
        summary.setScreenedPatientCount(document.getScreenedPatientCount());
        summary.setSuspectedPatientCount(document.getSuspectedPatientCount());
        summary.setTotalDoctorCount(document.getTotalDoctorCount());
        summary.setDoctorSpecialityCounts(toSpecialityNameValues(document.getPatientDoctorDetail()));
        return summary;
    }

    public ActivitySummary toCounsellingCenterActivitySummaryDB(WeCounsellingCenterSummaryDocument document) {
        // Like the out-of-clinic path, but a counselling summary adds only the speciality counts.
        ActivitySummary summary = toSummaryDB(document, "counselling");
        summary.setDoctorSpecialityCounts(toSpecialityNameValues(document.getPatientDoctorDetail()));
        return summary;
    }

    /**
     * Reverse of toRemoteEntity for a downloaded summary; a missing list becomes an empty one and a
     * missing amount 0.
     */
    private ActivitySummary toSummaryDB(SummaryDocument sd, String type) {
        ActivitySummary summary = new ActivitySummary();
        summary.setType(type);
        // Patient counts and rating are copied without null defaulting, unlike the four amounts
        // and five lists below.
        summary.setOldPatientCount(sd.getOldPatientCount());
        summary.setNewPatientCount(sd.getNewPatientCount());
        summary.setTotalPatientCount(sd.getTotalPatientCount());
        summary.setRating(sd.getRating());
        // For example, a document whose total amount is null stores 0, while a present amount is
        // stored unchanged.
        summary.setTotalBusinessAmount(sd.getTotalBusinessAmount() == null ? 0 : sd.getTotalBusinessAmount());
        summary.setCiplaBusinessAmount(sd.getCiplaBusinessAmount() == null ? 0 : sd.getCiplaBusinessAmount());
        summary.setNonCiplaBusinessAmount(sd.getNonCiplaBusinessAmount() == null ? 0 : sd.getNonCiplaBusinessAmount());
        summary.setOtherBusinessAmount(sd.getOtherBusinessAmount() == null ? 0 : sd.getOtherBusinessAmount());
        summary.setPatientTypeCounts(toPatientTypeNameValues(orEmpty(sd.getPatientTypeCounts())));
        summary.setTeamBusinesses(toTeamBusinessList(orEmpty(sd.getTeamBusinesses())));
        summary.setCiplaProductCounts(toProductNameValues(orEmpty(sd.getCiplaProducts())));
        summary.setNonCiplaProductCounts(toProductNameValues(orEmpty(sd.getNonCiplaProducts())));
        summary.setDeviceChangesCounts(toDeviceChangeNameValues(orEmpty(sd.getDeviceChanges())));
        return summary;
    }

    private List<NameValueData> toSpecialityNameValues(WePatientDoctorDetail detail) {
        // This overload is chosen by argument type, over the public list overload. A null detail,
        // or a detail with a null speciality list, both give an empty list.
        return toSpecialityNameValues(detail == null ? new ArrayList<WeDoctorSpecialityCounts>()
                : orEmpty(detail.getDoctorSpecialityCounts()));
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // Returns the caller's own list when it is non-null, so the result may be the document's
        // list itself. The helpers only read it.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Each helper builds a new ArrayList with one output element per input element, in input
     * order. A null list throws, and so does a null element when its getter is called. For
     * example, one entry named "new" with value 3 becomes one WePatientTypeCount with type "new"
     * and count 3.
     */
    public final List<WePatientTypeCount> toPatientTypeCounts(List<NameValueData> item){
        List<WePatientTypeCount> l=new ArrayList<>();
        for (NameValueData entry :item){
            WePatientTypeCount t=new WePatientTypeCount();
            t.setType(entry.getName());
            t.setCount(entry.getValue());
            l.add(t);
        }
        return l;
    }
    public final List<NameValueData> toPatientTypeNameValues(List<WePatientTypeCount> item){
        List<NameValueData> l=new ArrayList<>();
        for (WePatientTypeCount entry :item){
            NameValueData t=new NameValueData();
            t.setName(entry.getType());
            t.setValue(entry.getCount());
            l.add(t);
        }
        return l;
    }
    public final List<NameValueData> toSpecialityNameValues(List<WeDoctorSpecialityCounts> item){
        List<NameValueData> l=new ArrayList<>();
        for (WeDoctorSpecialityCounts entry :item){
            NameValueData t=new NameValueData();
            t.setName(entry.getDoctorSpecialityType());
            t.setValue(entry.getCount());
            l.add(t);
        }
        return l;
    }
    /**
     * For products, the name/value value maps to the remote unit field, and back again in
     * toProductNameValues.
     */
    public final List<WeProductCount> toProductCounts(List<NameValueData> item){
        List<WeProductCount> l=new ArrayList<>();
        for (NameValueData entry :item){
            WeProductCount t=new WeProductCount();
            t.setName(entry.getName());
            t.setUnit(entry.getValue());
            l.add(t);
        }
        return l;
    }
    public final List<NameValueData> toProductNameValues(List<WeProductCount> item){
        List<NameValueData> l=new ArrayList<>();
        for (WeProductCount entry :item){
            NameValueData t=new NameValueData();
            t.setName(entry.getName());
            t.setValue(entry.getUnit());
            l.add(t);
        }
        return l;
    }

    /**
     * For device changes, the name maps to productName in both directions.
     */
    public final List<WeDeviceChanges> toDeviceChanges(List<NameValueData> item){
        List<WeDeviceChanges> l=new ArrayList<>();
        for (NameValueData entry :item){
            WeDeviceChanges t=new WeDeviceChanges();
            t.setProductName(entry.getName());
            t.setCount(entry.getValue());
            l.add(t);
        }
        return l;
    }
    public final List<NameValueData> toDeviceChangeNameValues(List<WeDeviceChanges> item){
        List<NameValueData> l=new ArrayList<>();
        for (WeDeviceChanges entry :item){
            NameValueData t=new NameValueData();
            t.setName(entry.getProductName());
            t.setValue(entry.getCount());
            l.add(t);
        }
        return l;
    }
    /**
     * For team business, teamName on the local side maps to name on the remote side. The amount is
     * copied unchanged.
     */
    public final List<WeTeamBusinesses> toTeamBusinesses(List<TeamBusiness> item){
        List<WeTeamBusinesses> l=new ArrayList<>();
        for (TeamBusiness entry :item){
            WeTeamBusinesses t=new WeTeamBusinesses();
            t.setName(entry.getTeamName());
            t.setAmount(entry.getAmount());
            l.add(t);
        }
        return l;
    }
    public final List<TeamBusiness> toTeamBusinessList(List<WeTeamBusinesses> item){
        List<TeamBusiness> l=new ArrayList<>();
        for (WeTeamBusinesses entry :item){
            TeamBusiness t=new TeamBusiness();
            t.setTeamName(entry.getName());
            t.setAmount(entry.getAmount());
            l.add(t);
        }
        return l;

    }
}
