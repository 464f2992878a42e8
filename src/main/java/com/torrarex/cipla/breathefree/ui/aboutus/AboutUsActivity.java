/*
 * Shows an about screen whose text, support phone and support email come from config settings,
 * hiding each view whose setting is absent. onCreate inflates the layout and then calls
 * showEmptyState, which binds the views and wires the click handlers; those handlers read the same
 * settings again at click time. The user manual button appears only when the presenter returns a
 * manual file; clicking it copies that file into the app's external documents directory and opens
 * it as a PDF through a FileProvider URI. Phone and email clicks start dial and sendto intents
 * only when some activity can handle them.
 */
package com.torrarex.cipla.breathefree.ui.aboutus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.ConfigCacheService.ConfigKey;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.data.repository.ConfigRepo;
import app.data.repository.SyncScheduler;
import app.data.repository.UserRepository;
import app.aboutus.AboutUsPresenter;
import app.location.ui.MvpView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AboutUsActivity extends BaseActivity implements MvpView, SyncScheduler.SyncCallback {

   public TextView aboutUsContent;
   public Button supportPhoneButton;
   public Button supportEmailButton;
   public CardView callSupportContainer;
   public CardView mailSupportContainer;
   public Button userManualButton;

   @Override
   @NonNull
   public Object getPresenterFromIntent(@Nullable Intent intent) {
      // The intent is ignored, so every call yields a fresh presenter with no extras applied.
      return createNewPresenter();
   }

   @NonNull
   public AboutUsPresenter createNewPresenter() {
      return new AboutUsPresenter();
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_about_us);

      // Must follow setContentView, because showEmptyState looks up views that exist only once the
      // layout is inflated.
      showEmptyState();
   }

   @Override
   public void showEmptyState() {
      setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

      aboutUsContent = findViewById(R.id.txt_about_us_content);
      supportPhoneButton = findViewById(R.id.txt_support_phone_no);
      supportEmailButton = findViewById(R.id.txt_support_email_id);
      callSupportContainer = findViewById(R.id.cv_call_support_container);
      mailSupportContainer = findViewById(R.id.cv_mail_support_container);
      userManualButton = findViewById(R.id.btn_user_manual);

      // A null manual hides the button and attaches no listener, so onUserManualButtonClick runs
      // only when a manual file was present at this point.
      if (((AboutUsPresenter) getPresenter()).getUserManualFile() == null) {
         userManualButton.setVisibility(View.GONE);
      } else {
         userManualButton.setOnClickListener(this::onUserManualButtonClick);
      }

      supportPhoneButton.setOnClickListener(this::onSupportPhoneNoButtonClick);
      supportEmailButton.setOnClickListener(this::onSupportEmailIdButtonClick);
      findViewById(R.id.ib_back).setOnClickListener(view -> onBackPressed());

      String aboutUsText = ConfigRepo.getInstance().settings.getValue(ConfigKey.ABOUT_US_CONTENT_TEXT);
      String phoneNo = ConfigRepo.getInstance().settings.getValue(ConfigKey.SUPPORT_PHONE_NO);
      String emailId = ConfigRepo.getInstance().settings.getValue(ConfigKey.SUPPORT_EMAIL_ID);

      if (aboutUsText == null) {
         aboutUsContent.setVisibility(View.GONE);
      } else {
         aboutUsContent.setText(aboutUsText);
      }

      // Trimming affects only the label; the click handlers read the untrimmed setting again.
      if (phoneNo == null) {
         callSupportContainer.setVisibility(View.GONE);
      } else {
         supportPhoneButton.setText(phoneNo.trim());
      }

      if (emailId == null) {
         mailSupportContainer.setVisibility(View.GONE);
      } else {
         supportEmailButton.setText(emailId.trim());
      }
   }

   /**
    * Progress hooks from MvpView are no-ops because this screen loads nothing asynchronously.
    */
   @Override
   public void showProgress() {

   }

   @Override
   public void hideProgress() {

   }

   public void onUserManualButtonClick(View view) {
      File userManual = ((AboutUsPresenter) getPresenter()).getUserManualFile();

      // The copy is named after the source file, so a file already at that path is reused as is
      // and the copy below is skipped.
      File destination = new File(BreathefreeApp.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), userManual.getName());

      if (!destination.exists()) {
         FileInputStream in = null;
         FileOutputStream out = null;
         try {
            in = new FileInputStream(userManual);
            out = new FileOutputStream(destination, true);

            // Copies in 4096-byte chunks; read returns -1 at end of stream, and len bounds each
            // write to the bytes actually read.
            byte[] buf = new byte[1024 * 4];

            // Transfer bytes from in to out
            int len;
            while ((len = in.read(buf)) != -1) {
               out.write(buf, 0, len);
            }
         } catch (IOException e) {
            e.getMessage();
         } finally {
            // Output is closed before input; a close failure is caught here so the viewer intent
            // below still runs.
            try {
               if (out != null)
                  out.close();
               if (in != null)
                  in.close();
            } catch (IOException e) {
               e.getMessage();
            }
         }
      }

      // getUriForFile throws IllegalArgumentException unless this authority names a FileProvider
      // whose configured paths cover the destination directory.
      Uri uri = FileProvider.getUriForFile(this, "com.torrarex.cipla.breathefree.provider", destination);

      Intent open = new Intent();
      open.setAction(Intent.ACTION_VIEW);
      open.setDataAndType(uri, "application/pdf");
      // Without this grant the external PDF viewer could not read the content URI.
      open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      startActivity(Intent.createChooser(open, "Open with"));
   }

   public void onSupportEmailIdButtonClick(View view) {

      Intent email = new Intent(Intent.ACTION_SENDTO);
      email.setData(Uri.parse("mailto:"));
      // EXTRA_EMAIL expects a String array of recipients, hence the single-element array.
      email.putExtra(Intent.EXTRA_EMAIL, new String[] {ConfigRepo.getInstance().settings.getValue(ConfigKey.SUPPORT_EMAIL_ID)});
      // The subject format string gets the code of the user found by the current auth token.
      email.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.support_email_subject__educator_code), UserRepository.getInstance().findByAuthToken().getCode()));

      // When no mail app resolves the intent, the click does nothing.
      if (email.resolveActivity(getPackageManager()) != null) {
         startActivity(email);
      }
   }

   public void onSupportPhoneNoButtonClick(View view) {
      Intent callSupport = new Intent(Intent.ACTION_DIAL);
      // ACTION_DIAL only fills the dialer, so no call permission is needed; a setting of "555
      // 0100" yields "tel:555 0100".
      callSupport.setData(Uri.parse(String.format("tel:%s", ConfigRepo.getInstance().settings.getValue(ConfigKey.SUPPORT_PHONE_NO))));

      if (callSupport.resolveActivity(getPackageManager()) != null) {
         startActivity(callSupport);
      }
   }

}
