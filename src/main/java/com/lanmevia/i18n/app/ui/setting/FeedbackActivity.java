/*
 * Shows the feedback list web page in an ActWebFragment and offers a button that leads to the
 * user's own feedback. The fragment goes into R.id.container through replace in onCreate, so this
 * happens on every creation of the activity.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;
import com.lanmevia.i18n.app.ui.common.ActWebActivity;
import com.lanmevia.i18n.app.ui.common.fragment.ActWebFragment;

import app.config.ServerHosts;
import app.service.ServiceLocator;

import androidx.fragment.app.FragmentTransaction;

public class FeedbackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_web);

        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getString(R.string.title_feed_back));
        findViewById(R.id.feedback_action_mine).setOnClickListener(this::onMineClick);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final ActWebFragment aweb = ActWebFragment.newInstance(ServerHosts.statsUrl + "v1/feedback/list");

        final FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.container, aweb);
        fm.commit();
    }

    private void onMineClick(View v) {
         // A user id of 0 counts as signed out, and then the login screen opens instead of the
         // personal feedback page.
         if (ServiceLocator.getUserId() != 0) {
             ActWebActivity.start(this, ServerHosts.statsUrl + "v1/feedback/my");
         } else {
             LoginActivity.start(this);
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity directly, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
