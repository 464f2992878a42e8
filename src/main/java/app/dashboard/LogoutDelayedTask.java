/*
 * Runs after the logout delay: if the presenter still has a view, it shows the logout success and
 * moves to login; otherwise nothing happens.
 */
package app.dashboard;

public final class LogoutDelayedTask implements Runnable {
    public final LogoutPresenter presenter;

    public LogoutDelayedTask(LogoutPresenter logoutPresenter) {
        this.presenter = logoutPresenter;
    }

    @Override
    public final void run() {
        LogoutPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            ((LogoutView) presenter.view).showLogoutSuccess();
            ((LogoutView) presenter.view).navigateToLogin();
        }
    }
}
