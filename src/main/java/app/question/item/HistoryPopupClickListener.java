/*
 * Opens the history popup for a prescription panel and fills its list. The panel's type chooses
 * which history list of the activity's PatientVisitPresenter is used. The size of that list sets
 * how far the popup is lifted before the activity's popupWindow is shown against the clicked view.
 * A new HistoryAdapter on rv_history inside activity.bubbleLayout then receives the same list.
 */
package app.question.item;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.questionnaire.listeners.PatientVisitPresenter;
import app.questionnaire.listeners.QuestionAnswerHistory;
import app.questionnaire.sections.HistoryAdapter;
import app.questionnaire.sections.QuestionAdapter;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

public final class HistoryPopupClickListener implements View.OnClickListener {
    public final PrescriptionViewHolder historyPanel;
    public final QuestionAdapter.AnswerSource host;

    public HistoryPopupClickListener(PrescriptionViewHolder historyPanel, QuestionAdapter.AnswerSource host) {
      this.historyPanel = historyPanel;
      this.host = host;
    }

    @Override
    public final void onClick(View view) {
      String type = historyPanel.type;

      QuestionnaireActivity activity = (QuestionnaireActivity) host;

      // Lift the popup by one row per history entry
      int yOffset = -30;
      // Example: three entries give -150 and none give 0. One entry whose dateInMs is not -1 gives
      // -50, while one entry whose dateInMs is -1 keeps -30. Any other type also keeps -30.
      switch(type){
        case "previous":
          if(((PatientVisitPresenter)activity.getPresenter()).getPreviousPrescriptionHistory().size() != 1)
           yOffset =  -50 * ((PatientVisitPresenter)activity.getPresenter()).getPreviousPrescriptionHistory().size();
         else if(((QuestionAnswerHistory)((PatientVisitPresenter)activity.getPresenter()).getPreviousPrescriptionHistory().get(0)).dateInMs != -1)
            yOffset =  -50;
            break;
        case "current":
          if(((PatientVisitPresenter)activity.getPresenter()).getCurrentPrescriptionHistory().size() != 1)
            yOffset =  -50 * ((PatientVisitPresenter)activity.getPresenter()).getCurrentPrescriptionHistory().size();
          else if(((QuestionAnswerHistory)((PatientVisitPresenter)activity.getPresenter()).getCurrentPrescriptionHistory().get(0)).dateInMs != -1)
            yOffset =  -50;
            break;
      }
      // The popup is anchored to the clicked view with no horizontal shift, aligned by
      // Gravity.END.
      activity.popupWindow.showAsDropDown(view, 0, yOffset, Gravity.END);

      RecyclerView historyList = activity.bubbleLayout.findViewById(R.id.rv_history);
      historyList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

      // A new layout manager and adapter are made on every click; for a type other than previous
      // or current the adapter is given no items.
      HistoryAdapter adapter = new HistoryAdapter();
      historyList.setAdapter(adapter);

      switch(type){
        case "previous":
          adapter.setItems(((PatientVisitPresenter)activity.getPresenter()).getPreviousPrescriptionHistory());
          break;
        case "current":
          adapter.setItems(((PatientVisitPresenter)activity.getPresenter()).getCurrentPrescriptionHistory());
          break;
      }
    }
  }
