/*
 * Login screen actions beyond the base view, including the entered email and navigation.
 */
package app.ui.login;

import app.location.ui.MvpView;

public interface LoginView extends MvpView<LoginPresenter> {

    String getEmail();

    void showSessionExpired();

    void clearPassword();

    void navigateHome();

    void showSyncScreen();
}
