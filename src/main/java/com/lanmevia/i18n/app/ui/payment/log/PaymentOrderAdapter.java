/*
 * Renders purchase records as rows of a BaseQuickAdapter list that starts empty and uses the
 * item_payment_log layout. convert fills each row with a coin gain or the product name, the
 * modification time, and the paid amount with its currency. It also sets a premium remark that is
 * shown only when the premium is nonzero.
 */
package com.lanmevia.i18n.app.ui.payment.log;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellano.maojiu.app.R;

import app.book.model.PurchaseDetail;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PaymentOrderAdapter extends BaseQuickAdapter<PurchaseDetail, BaseViewHolder> {
    public PaymentOrderAdapter() {
        super(R.layout.item_payment_log, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, PurchaseDetail item) {
        Context context = holder.itemView.getContext();

        String premium = String.valueOf(item.getOrderPremium());
        // isContains is true exactly when the premium parses to a nonzero integer. For example, a
        // premium of 20 gives "20" and a formatted remark, and 0 gives an empty remark.
        boolean isContains = !TextUtils.isEmpty(premium) && (Integer.parseInt(premium) != 0);

        // A positive coin count shows as a plus sign, the count and the coin unit, so 100 becomes
        // "+100" followed by the unit text. Zero or less shows the product name instead.
        String coin = (item.getOrderCoin() > 0) ? "+" + item.getOrderCoin() + context.getString(R.string.coin_unit)
                      : item.getProductName();
        item.getCurrencyCode();

        // The value is scaled by 1000 to milliseconds. The long literal makes the multiplication
        // long, so large second counts do not overflow int.
        long l = item.getOrderModify() * 1000L;

        holder.setText(R.id.item_payment_coin, coin)
              .setText(R.id.item_payment_time, DateUtils.formatDateTime(l));

        holder.setGone(R.id.item_payment_remark, item.getOrderPremium() != 0);

        holder.setText(R.id.item_payment_cny, formatAmount(item.getOrderFee(), item.getCurrencyCode()))
              .setText(R.id.item_payment_remark, isContains ? String.format(
                                                                       context.getString(R.string.payment_remark),
                                                                       premium)
                                                                   : "");
    }

    /**
     * USD and CNY get a symbol prefix. Any other code is printed before the amount, so EUR with
     * 9.99f gives "EUR 9.99". %s prints the float through Float.toString, so 6f shows as "6.0".
     * currencyCode must be non-null because equals is called on it.
     */
    public final String formatAmount(float amount, String currencyCode) {
        if (currencyCode.equals("USD")) {
            return String.format(Locale.getDefault(), "充值$%s", amount);
        } else if (currencyCode.equals("CNY")) {
            return String.format(Locale.getDefault(), "充值¥%s", amount);
        } else {
            return String.format(Locale.getDefault(), "%s %s", currencyCode, amount);
        }
    }
}
