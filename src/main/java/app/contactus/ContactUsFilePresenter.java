/*
 * Presenter holding a single export file reference and no behavior of its own.
 */
package app.contactus;

import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import java.io.File;

public class ContactUsFilePresenter extends MvpBasePresenter<Object> {
    public File exportFile;
}
