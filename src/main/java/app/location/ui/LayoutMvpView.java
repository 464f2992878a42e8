/*
 * Contract for a view that supplies its own layout resource and then wires that layout's inflated
 * views.
 */
package app.location.ui;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface LayoutMvpView<P> extends MvpView<P> {

    @LayoutRes
    int getLayoutId();

    void setupViews(View parentView);
}
