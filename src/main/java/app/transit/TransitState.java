package app.transit;

import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

/**
 * Presenter holding the transit form's date.
 */
public class TransitState extends MvpBasePresenter<Object>
{
    /**
     * Date of the transit, copied into the saved record.
     */
    public long date;
}
