package app.question.item;

import android.view.View;

public final class SecondaryToggleClickListener implements View.OnClickListener {
    public final PefrFevInputHolder fragment;

    public SecondaryToggleClickListener(PefrFevInputHolder fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
      // Reads the post-required checkbox at click time, so the holder receives the state after the
      // toggle.
      fragment.
          updateSpirometerPrePost(fragment.spirometerPostRequired.isChecked());
    }
  }
