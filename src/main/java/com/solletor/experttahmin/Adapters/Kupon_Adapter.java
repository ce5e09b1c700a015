/*
 * Renders Kupon_Model coupons as rows showing name, date, match count, credit cost, odds,
 * confidence and a result badge, and decides whether each coupon's detail page opens directly or
 * must be bought first. A coupon opens directly when kupon_goster is set (forced true for a
 * subscribed Session.user), when the local DataBase for Values.kuponlar already holds its id, when
 * its credit cost is zero or less, or when it has a non-zero result. Otherwise the row shows a buy
 * button that runs a BuyItem purchase, and on success the button hides and the detail page opens
 * through ChangeFragment. The context must be an Activity, because it is cast for Utils, DataBase
 * and BuyItem.
 */
package com.solletor.experttahmin.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletor.experttahmin.Models.Kupon_Model;
import com.solletor.experttahmin.Models.Result;
import com.solletor.experttahmin.Pages.KuponDetay;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.Session;
import com.solletor.experttahmin.Utils.BuyItem;
import com.solletor.experttahmin.Utils.ChangeFragment;
import com.solletor.experttahmin.Utils.DataBase;
import com.solletor.experttahmin.Utils.Utils;
import com.solletor.experttahmin.Utils.Values;

import java.util.List;

public class Kupon_Adapter extends BaseAdapter {

    private Context context;
    private List<Kupon_Model> kupon_models;
    private ChangeFragment changeFragment;
    private Utils utils;
    /**
     * When true, every row skips the buy button and opens its detail page on tap.
     */
    private boolean kupon_goster;
    private DataBase dataBase;

    /**
     * Starts with coupons locked and unlocks them all only for a subscriber; Session.user must be
     * non-null when this runs.
     */
    public Kupon_Adapter(Context context, List<Kupon_Model> kupon_models) {
        this.context = context;
        this.kupon_models = kupon_models;
        changeFragment = new ChangeFragment(context);
        utils = new Utils((Activity) context);
        // This store, keyed by Values.kuponlar, is also handed to BuyItem, and its hasId check is
        // what marks a coupon as already unlocked in getView.
        dataBase = new DataBase((Activity) context, Values.kuponlar);
        kupon_goster = false;

        if (Session.user.getAbonelik()){
            kupon_goster = true;
        }
    }

    /**
     * The caller can unlock every row up front, but a subscription still forces kupon_goster to
     * true, so passing false only matters for non-subscribers.
     */
    public Kupon_Adapter(Context context, List<Kupon_Model> kupon_models, boolean kupon_goster) {
        this.context = context;
        this.kupon_models = kupon_models;
        this.kupon_goster = kupon_goster;
        changeFragment = new ChangeFragment(context);
        utils = new Utils((Activity) context);
        dataBase = new DataBase((Activity) context, Values.kuponlar);

        if (Session.user.getAbonelik()){
            this.kupon_goster = true;
        }
    }

    @Override
    public int getCount() {
        return kupon_models.size();
    }

    @Override
    public Object getItem(int position) {
        return kupon_models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so the buy button's visibility and the row's listener
        // always start from the layout.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_kupon,parent, false);

        final Kupon_Model kupon_model = kupon_models.get(position);

        final LinearLayout kuponLayout      = convertView.findViewById(R.id.kupon_layout);
        TextView kupon_adi      = convertView.findViewById(R.id.kupon_adi);
        TextView kupon_tarih    = convertView.findViewById(R.id.kupon_tarih);
        TextView kupon_mac_sayi = convertView.findViewById(R.id.kupon_mac_sayisi);
        TextView kupon_kredi    = convertView.findViewById(R.id.kupon_kredi);
        TextView kupon_oran     = convertView.findViewById(R.id.kupon_oran);
        TextView kupon_guven    = convertView.findViewById(R.id.kupon_guven);
        final Button kupon_satin_al = convertView.findViewById(R.id.kupon_satin_al);
        TextView kupon_sonuc    = convertView.findViewById(R.id.kupon_sonuc);

        // Values other than 1, 2 or 3 hide the badge.
        setSonuc(kupon_sonuc, kupon_model.getSonuc());

        kupon_tarih.setText(utils.timeToDateHour(kupon_model.getStime()));
        kupon_adi.setText(kupon_model.getName());
        // The match count is the number of comma-separated parts, e.g. "12,45,78" gives 3; an
        // empty string still gives 1, because split returns one empty element.
        kupon_mac_sayi.setText(String.valueOf(kupon_model.getMaclar().split(",").length));
        kupon_kredi.setText(String.valueOf(kupon_model.getKredi()));
        // getOran is shown with two decimals in the default locale, e.g. 3.456 becomes 3.46, or
        // 3,46 in a comma locale.
        kupon_oran.setText(String.format("%.2f", kupon_model.getOran()));
        // Confidence is shown with a leading percent sign, e.g. 85 becomes "%85".
        kupon_guven.setText("%" + kupon_model.getGuven());
        kupon_satin_al.setText(context.getString(R.string.kuponu_goster_x_kredi, kupon_model.getKredi()));

        // Any one of these conditions unlocks the row, including any non-zero sonuc, even values
        // setSonuc does not badge; locked rows keep the buy button and get no row click listener.
        if (kupon_goster || dataBase.hasId(kupon_model.getId()) || kupon_model.getKredi() <= 0 || kupon_model.getSonuc() != 0 ) {
            kupon_satin_al.setVisibility(View.GONE);

            kuponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fade-in is set on the row before the fragment swap, and KuponDetay
                    // receives that row view along with the coupon read from the list at click
                    // time.
                    kuponLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
                    changeFragment.change(new KuponDetay(kuponLayout, kupon_models.get(position)));
                }
            });
        }

        // The listener is set on every row, but on unlocked rows the button is already GONE and
        // cannot be tapped.
        kupon_satin_al.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // BuyItem is given the coupon's id, credit cost, start time and the store key,
                // then reports the outcome through the Result callback.
                new BuyItem((Activity) context, utils, dataBase,
                            kupon_models.get(position).getId(), kupon_models.get(position).getKredi(),
                            kupon_models.get(position).getStime(), Values.kuponlar,
                            new Result() {
                                @Override
                                public void status(boolean isComplete) {
                                    // On a false status nothing changes and the button stays
                                    // visible.
                                    if (isComplete){
                                        kupon_satin_al.setVisibility(View.GONE);
                                        changeFragment.change(new KuponDetay(kuponLayout, kupon_models.get(position)));
                                    }
                                }
                            });
            }
        });

        return convertView;
    }

    /**
     * 1 shows R.string.kazandi on colorSuccess, 2 shows R.string.kaybetti on colorDanger, 3 shows
     * R.string.iptal on colorWarning, and any other value, including 0, hides the view.
     */
    private void setSonuc(TextView kupon_sonuc, int sonuc) {
        if(sonuc == 1){
            kupon_sonuc.setText(R.string.kazandi);
            kupon_sonuc.setBackgroundColor(context.getResources().getColor(R.color.colorSuccess));
        }else if(sonuc == 2){
            kupon_sonuc.setText(R.string.kaybetti);
            kupon_sonuc.setBackgroundColor(context.getResources().getColor(R.color.colorDanger));
        }else if(sonuc == 3){
            kupon_sonuc.setText(R.string.iptal);
            kupon_sonuc.setBackgroundColor(context.getResources().getColor(R.color.colorWarning));
        }else {
            kupon_sonuc.setVisibility(View.GONE);
        }
    }
}
