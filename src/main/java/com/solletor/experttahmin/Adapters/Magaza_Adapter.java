/*
 * Lists store products from an InAppBilling helper, one item_magaza row per SkuDetails entry, and
 * sends a tap either to a subscription or to a one-time purchase. The constructor reads the
 * product list and the owned product ids once. When no products come back, it shows the
 * empty-state text and hides the list. One-time products whose id appears among the owned products
 * get a visible warning, and subscriptions get the ic_kupa icon and never show the warning.
 */
package com.solletor.experttahmin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.solletor.experttahmin.InAppBilling.InAppBilling;
import com.solletor.experttahmin.R;

import java.util.List;

public class Magaza_Adapter extends BaseAdapter {

    private Context context;
    private InAppBilling inAppBilling;
    private List<SkuDetails> skuDetails;
    /**
     * Product ids owned when the adapter was built; getView flags any non-subscription product
     * found here.
     */
    private List<String> consumeFailProducts;

    public Magaza_Adapter(Context context, InAppBilling inAppBilling, ListView magaza_list, TextView magaza_yok) {
        this.context = context;
        this.inAppBilling = inAppBilling;
        // Owned ids are read once per adapter, so purchases made later are not flagged until a new
        // adapter is built.
        this.consumeFailProducts = inAppBilling.bp.listOwnedProducts();
        this.skuDetails = inAppBilling.getUrunler();

        // The empty-state swap happens only here, so it is not redone if the product list changes
        // later.
        if (skuDetails.size() == 0){
            magaza_yok.setVisibility(View.VISIBLE);
            magaza_list.setVisibility(View.GONE);
        }
    }

    /**
     * Exact-match linear scan over the owned ids; a null list means no product is flagged.
     */
    private boolean isFailProducts(String productId){
        if (consumeFailProducts != null) {
            for (String s : consumeFailProducts) {
                if (s.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int getCount() {
        return skuDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return skuDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_magaza, parent, false);

        SkuDetails product = skuDetails.get(position);

        LinearLayout magaza_layout      = convertView.findViewById(R.id.magaza_layout);
        ImageView magaza_icon     = convertView.findViewById(R.id.magaza_icon);
        TextView magaza_baslik    = convertView.findViewById(R.id.magaza_baslik);
        TextView magaza_aciklama  = convertView.findViewById(R.id.magaza_aciklama);
        TextView magaza_uyari     = convertView.findViewById(R.id.magaza_uyari);
        TextView magaza_fiyat     = convertView.findViewById(R.id.magaza_fiyat);

        // The title is cut at the first "(", e.g. "Gold Pack (Store)" shows "Gold Pack " with its
        // trailing space, and a title without "(" shows in full.
        magaza_baslik.setText(product.title.split("\\(")[0]);
        magaza_aciklama.setText(product.description);
        magaza_fiyat.setText(product.priceText);

        if (product.isSubscription) {
            magaza_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_kupa));
        } else {
            if (isFailProducts(product.productId)){
                magaza_uyari.setVisibility(View.VISIBLE);
            }
        }

        magaza_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is read from the list at click time, and its isSubscription flag
                // picks subscribe over purchase.
                if (skuDetails.get(position).isSubscription){
                    inAppBilling.subscribe(skuDetails.get(position).productId);
                }else {
                    inAppBilling.purchase(skuDetails.get(position).productId);
                }
            }
        });

        return convertView;
    }
}
