/*
 * Screen callbacks the delayed logout task uses once logout finishes.
 */
package app.dashboard;

import app.location.ui.MvpView;

public interface LogoutView extends MvpView<LogoutPresenter> {
    void showLogoutSuccess();
    void navigateToLogin();
}
