/*
 * Empty presenter that adds nothing to MvpBasePresenter, typed to Object views.
 */
package app.questionnaire.presenter;

import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

public class QuestionnairePresenter extends MvpBasePresenter<Object> {
}
