/*
 * Copies each emitted visit list into the fragment's visit adapter. While the search box has text,
 * the adapter's items are reconciled in place with per-item remove, insert and move notifications.
 * Otherwise they are replaced in full and the whole list is redrawn.
 */
package activity.presenter;

import androidx.lifecycle.Observer;

import app.runningactivity.adapter.PatientVisitAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class VisitListObserver implements Observer {

    public final RunningActivityFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        RunningActivityFragment runningActivityFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(runningActivityFragment);
        // A null emission is treated as an empty list, which clears the adapter.
        if (list == null) {
            list = new ArrayList();
        }
        if (runningActivityFragment.patientSearchView.getQuery().length() > 0) {
            // While searching, sync the shown items with the new list by removals, insertions and moves
            PatientVisitAdapter patientVisitAdapter = runningActivityFragment.visitAdapter;
            // Walks backward so that removing an index does not shift indices still to be checked.
            for (int size = patientVisitAdapter.items.size() - 1; size >= 0; size--) {
                if (!list.contains(patientVisitAdapter.items.get(size))) {
                    patientVisitAdapter.items.remove(size);
                    // Each item index is shifted by extraItemCount to get its adapter position.
                    patientVisitAdapter.notifyItemRangeRemoved(size + patientVisitAdapter.extraItemCount, 1);
                }
            }
            int newSize = list.size();
            // New items are inserted at their index in the new list. The move pass below settles
            // the exact order.
            for (int i = 0; i < newSize; i++) {
                Object patientVisit = list.get(i);
                if (!patientVisitAdapter.items.contains(patientVisit)) {
                    ((List) patientVisitAdapter.items).add(i, patientVisit);
                    patientVisitAdapter.notifyItemRangeInserted(i + patientVisitAdapter.extraItemCount, 1);
                }
            }
            // Walks the new list from the end and moves each item to its index. For items [A, B]
            // and new list [B, A], A moves from 0 to 1 at position 1, and B is already in place at
            // position 0.
            int position = list.size();
            while (true) {
                position--;
                if (position < 0) {
                    return;
                }
                Object patientVisit = list.get(position);
                int indexOf = patientVisitAdapter.items.indexOf(patientVisit);
                if (indexOf >= 0 && indexOf != position) {
                    Object moved = patientVisitAdapter.items.remove(indexOf);
                    ((List) patientVisitAdapter.items).add(position, moved);
                    patientVisitAdapter.notifyItemMoved(indexOf + patientVisitAdapter.extraItemCount, patientVisitAdapter.extraItemCount + position);
                }
            }
        } else {
            // An empty search shows the new list exactly, with one full redraw.
            PatientVisitAdapter patientVisitAdapter = runningActivityFragment.visitAdapter;
            patientVisitAdapter.items.clear();
            patientVisitAdapter.items.addAll(list);
            patientVisitAdapter.notifyDataSetChanged();
        }
    }

    public VisitListObserver(RunningActivityFragment runningActivityFragment) {
        this.fragment = runningActivityFragment;
    }
}
