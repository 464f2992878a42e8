/*
 * Form state read by TrainingMeetingSaveListener. The date, location, meeting type, reasons,
 * duration with its half-day choice, counterpart kind and chosen chemist are copied onto the saved
 * meeting.
 */
package app.training;

import android.util.ArrayMap;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter holding the meeting form's values.
 */
public class TrainingMeetingState extends MvpBasePresenter<Object>
{
    public long date;
    public String location;
    public List<String> reason = new ArrayList<>();
    public String duration;
    public String meetingWith;
    public Chemist chemist;
    public String meetingType;
    public String halfDay;
    public ArrayMap<String, String> extras = new ArrayMap<>();
}
