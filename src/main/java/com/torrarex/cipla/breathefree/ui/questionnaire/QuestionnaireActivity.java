package com.torrarex.cipla.breathefree.ui.questionnaire;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A patient visit's questionnaire; started by the running activity's visit grid with request
 * code 14. The sections come with the questionnaire screen.
 */
public class QuestionnaireActivity extends AppCompatActivity {

    public static final String EXTRA_VISIT_ID = "visit_id";

    public static Intent newIntent(Context context, long visitId) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra(EXTRA_VISIT_ID, visitId);
        return intent;
    }
}
