/*
 * Attaches the title TextView and the LimitChronometer countdown of a
 * LimitedFreeTitleAdapter.TitleHolder to the row layout. ButterKnife.bind in the holder's
 * constructor calls this.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

import butterknife.internal.Utils;

public class LimitedFreeTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  public LimitedFreeTitleAdapter$TitleHolder_ViewBinding(LimitedFreeTitleAdapter.TitleHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.vip_title_user_title,
        "field 'title'", TextView.class);
    // The chronometer id must resolve to a LimitChronometer, because the adapter calls its styling
    // and elapse-time setters.
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.vip_title_user_chronometer,
        "field 'chronometer'", LimitChronometer.class);
  }

  @Override
  public void unbind() {
  }
}
