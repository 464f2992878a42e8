/*
 * Contract that a screen exposes to its presenter: messages, warnings, progress, a retry hook,
 * empty-state toggling, and building its presenter from a launch intent.
 */
package app.location.ui;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

public interface MvpView<P> {

    void showMessage(String message);

    void showWarning(String message);

    void showProgress();

    void hideProgress();

    void showMessageRes(@StringRes int message);

    /**
     * The result is marked non-null; a failure is reported by throwing NullIntentArgumentException
     * instead.
     */
    @NonNull
    P getPresenterFromIntent(@Nullable Intent intent) throws BaseActivity.NullIntentArgumentException;

    void onRetry();

    void hideEmptyState();
    void showEmptyState();
}
