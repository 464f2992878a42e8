package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;
import com.torrarex.cipla.breathefree.data.remote.model.SummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDeviceChanges;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorSpecialityCounts;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientTypeCount;
import com.torrarex.cipla.breathefree.data.remote.model.WeProductCount;
import com.torrarex.cipla.breathefree.data.remote.model.WeTeamBusinesses;

import app.sync4.SyncElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts activity summaries for upload. Only the local-to-remote direction produces an entity.
 */
public class ActivitySummaryMapper extends EntityMapper {

    @Override
    public TableEntity toLocal(WeBaseEntity remote) {
        SummaryDocument s = (SummaryDocument) remote;


        // The incoming document is cast, so a wrong type still throws ClassCastException, but null
        // is always returned.
        return null;
    }

    @Override
    public WeBaseEntity toRemote(TableEntity local) {
        ActivitySummary l = (ActivitySummary) local;
        SummaryDocument sd = new SummaryDocument();
        sd.setOldPatientCount(l.getOldPatientCount());
        sd.setNewPatientCount(l.getNewPatientCount());
        sd.setTotalPatientCount(l.getTotalPatientCount());

        // Every list helper iterates its argument directly. A null list on the local entity throws
        // NullPointerException instead of producing an empty list.
        sd.setPatientTypeCounts(toPatientTypeCounts(l.getPatientTypeCounts()));
        sd.setRating(l.getRating());

        sd.setTotalBusinessAmount(l.getTotalBusinessAmount());
        sd.setCiplaBusinessAmount(l.getCiplaBusinessAmount());
        sd.setNonCiplaBusinessAmount(l.getNonCiplaBusinessAmount());
        sd.setOtherBusinessAmount(l.getOtherBusinessAmount());

        // This repeats the total patient count set above. It has no further effect.
        sd.setTotalPatientCount(l.getTotalPatientCount());
        sd.setTeamBusinesses(toTeamBusinesses(l.getTeamBusinesses()));

        sd.setCiplaProducts(toProductCounts(l.getCiplaProductCounts()));
        sd.setNonCiplaProducts(toProductCounts(l.getNonCiplaProductCounts()));
        sd.setDeviceChanges(toDeviceChanges(l.getDeviceChangesCounts()));


        return sd;
    }

    @Override
    public void describe(SyncElement e, TableEntity item) {
        ActivitySummary q =((ActivitySummary)item);
    }

    /**
     * Each helper copies entries in order, one output per input, and an empty input gives an empty
     * list. The paired helpers are inverses field by field.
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
     * The name-value pair maps to a product name and unit, so the unit carries the numeric value.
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
     * A device change is keyed by product name.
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
