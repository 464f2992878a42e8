/*
 * Toolbar click listener that calls onBackPressed on the fragment's activity; requireActivity
 * throws if the fragment is detached.
 */
package app.location.ui;

import android.view.View;

public final class ToolbarBackListener implements View.OnClickListener{

    public final BaseFragment fragment;

    public ToolbarBackListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }

}
