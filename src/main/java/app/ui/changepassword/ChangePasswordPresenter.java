/*
 * Checks a typed password against the stored hash and, on a match, saves application state 6,
 * records session usage and leaves the screen. The constructor copies the username of the user
 * found by auth token into email, which stays empty when none is found. verifyAndChangePassword
 * hashes the input with SHA-256 and compares it to the "password-hash" config value; a mismatch
 * clears the fields and shows an error.
 */
package app.ui.changepassword;

import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.data.repository.ConfigRepo;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.metrics.CryptoUtils;

public class ChangePasswordPresenter extends MvpBasePresenter<ChangePasswordView> {

    public String email = "";

    public ChangePasswordPresenter() {
        final User dbActiveUser = UserRepository.getInstance().findByAuthToken();
        if (dbActiveUser != null) {
            email = dbActiveUser.getUsername();
        }
    }

    public void verifyAndChangePassword(String password) {
        String enteredPasswordHash = CryptoUtils.sha256Bytes(password.getBytes());
        Config hashPasswordConfig = ConfigRepo.getInstance().findByKey("password-hash");

        // A missing config entry counts as a mismatch, so no password passes until a login has
        // stored a hash.
        if (hashPasswordConfig != null && enteredPasswordHash.equals(hashPasswordConfig.getValue())) {
            StateMachine.saveApplicationState(6);
            UserSession.getInstance().recordLastUsage();
            view.navigateBack();
        } else {
            view.clearPasswordFields();
            view.showMessageRes(R.string.error_invalid_password);
        }
    }
}
