/*
 * Shows the purchase log screen. start launches it from a Context. onCreate inflates the layout,
 * binds the toolbar and sets its title and back arrow, which finishes the activity. It then places
 * a new PaymentFragment into the container view, where the fragment supplies the page content.
 */
package com.lanmevia.i18n.app.ui.payment.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.payment.ui.PaymentFragment;

public class PaymentLogActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentLogActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // bind must run after setContentView because it searches the inflated layout for the
        // toolbar, and initToolbar relies on mToolbar being set.
        ButterKnife.bind(this);
        initToolbar();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, tagged with the simple class
        // name. On a recreated activity this runs again and swaps the restored fragment for a
        // fresh instance.
        transaction.replace(R.id.container,
                                 PaymentFragment.Companion.newInstance(),
                                 PaymentFragment.class.getSimpleName());
        transaction.commit();
    }

    public final void initToolbar() {
        mToolbar.setTitle(getString(R.string.purchase_log));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
