/*
 * Abstract fragment base that gives summary fragments one shared public presenter field, assigned
 * from outside.
 */
package app.summary;

import androidx.fragment.app.Fragment;

import app.activity.summary.ActivityRecord;

public abstract class BaseSummaryFragment extends Fragment {
    public ActivityRecord presenter;
}
