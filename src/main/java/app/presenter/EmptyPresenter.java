/*
 * Presenter with no members of its own, with Object as its view type.
 */
package app.presenter;

import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

public class EmptyPresenter extends MvpBasePresenter<Object> {
}
