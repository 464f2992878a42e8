/*
 * Base for MVP fragments. onCreateView inflates getLayoutId, onViewCreated passes the view to
 * setupViews, and onActivityCreated then calls showEmptyState. Messages appear as short snackbars
 * on the activity's content view, with red text for errors and white for warnings. A subclass has
 * to assign the presenter field before getPresenter or getPresenterFromIntent is called.
 */
package app.location.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

public abstract class BaseFragment<P extends MvpBasePresenter> extends Fragment implements LayoutMvpView<P> {

    public P presenter;

    @NonNull
    public P getPresenter() {
        // Throws instead of returning null, so a missing presenter fails on first use.
        if (presenter == null) {
            throw new RuntimeException("Attach instance of presenter by overriding attachPresenter() method");
        }
        return presenter;
    }

    /**
     * A fragment's presenter is handed over by its host, so the intent is not read.
     */
    @NonNull
    @Override
    public P getPresenterFromIntent(@Nullable Intent intent) {
        return getPresenter();
    }

    public void showSnackbar(String message, @ColorRes int color) {
        // Attached to android.R.id.content, so the snackbar shows over the whole activity, not
        // only this fragment.
        Snackbar snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content),
                message, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(requireContext(), color));
        snackbar.show();
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the default error string.
        if (message != null) {
            showSnackbar(message, R.color.colorErrorRed);
        }
        else {
            showSnackbar(getString(R.string.default_error), R.color.colorErrorRed);
        }
    }

    @Override
    public void showMessageRes(@StringRes int messageId) {
        showMessage(getResources().getString(messageId));
    }

    @Override
    public void showWarning(String warning) {
        showSnackbar(warning, R.color.colorWhite);
    }

    /**
     * Only hides the soft keyboard, and only if a view has focus; no progress indicator is shown
     * here.
     */
    @Override
    public void showProgress() {
        Activity activity = requireActivity();
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)requireContext().
                    getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        setupViews(view);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showEmptyState();
    }

    @Override
    public void onRetry() {
        // A retry only reports that the internet is unavailable.
        showMessageRes(R.string.snackbar_internet_unavailable);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }
}
