/*
 * Screen actions the change-password presenter calls once a change or sync completes.
 */
package app.changepassword;

import app.location.ui.MvpView;

public interface ChangePasswordView extends MvpView<ChangePasswordPresenter> {
    void navigateAfterChange();
    void clearFields();
    void finishScreen();
}
