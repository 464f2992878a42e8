/*
 * On click, calls the holder's updateBreathometerPrePost with the checked state of
 * breathometerPostRequired, whichever view was clicked.
 */
package app.question.item;

import android.view.View;

public final class PrimaryToggleClickListener implements View.OnClickListener {
    public final PefrFevInputHolder holder;

    public PrimaryToggleClickListener(PefrFevInputHolder holder) {
      this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
      holder.
          updateBreathometerPrePost(holder.breathometerPostRequired.isChecked());
    }
  }
