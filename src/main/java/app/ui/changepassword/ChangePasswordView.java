/*
 * Screen actions the change-password presenter calls after checking the password.
 */
package app.ui.changepassword;

import app.location.ui.MvpView;

public interface ChangePasswordView extends MvpView<ChangePasswordPresenter> {
    void navigateBack();

    void clearPasswordFields();
}
