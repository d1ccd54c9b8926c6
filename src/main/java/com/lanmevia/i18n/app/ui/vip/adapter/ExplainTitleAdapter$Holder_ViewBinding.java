/*
 * Attaches the rule container, the title TextView and the rule-title TextView of an
 * ExplainTitleAdapter.Holder to the row layout. ButterKnife.bind in Holder's constructor calls
 * this.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class ExplainTitleAdapter$Holder_ViewBinding implements Unbinder {
  public ExplainTitleAdapter$Holder_ViewBinding(ExplainTitleAdapter.Holder target, View source) {
    // viewRule is looked up as a plain View with no cast, because the adapter only toggles its
    // visibility and click listener.
    target.viewRule = Utils.findRequiredView(source, R.id.vip_title_user_rule, "field 'viewRule'");
    target.title = Utils.findRequiredViewAsType(source, R.id.vip_title_user_title, "field 'title'", TextView.class);
    target.ruleTitle = Utils.findRequiredViewAsType(source, R.id.vip_title_user_rule_title, "field 'ruleTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
