/*
 * Binds a list of Tahmin_Model items into list rows, filling in the date header, badge, result,
 * odds and prediction text. For each row it also decides whether the prediction is shown, locked
 * behind a credit purchase, locked behind a rewarded ad, or replaced by a subscriber-only panel. A
 * row counts as unlocked when the adapter's show flag is set (forced on for subscribers), when its
 * id is stored in the DataBase opened on Values.tahminler, or when it already has a result.
 * Unlocking through BuyItem or AdRewarded changes the visible row directly in the callback, and
 * the rewarded path also stores the id so later rebinds stay unlocked.
 */
package com.solletor.experttahmin.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletor.experttahmin.Admob.AdRewarded;
import com.solletor.experttahmin.Models.Result;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.Session;
import com.solletor.experttahmin.Utils.BuyItem;
import com.solletor.experttahmin.Utils.DataBase;
import com.solletor.experttahmin.Utils.Utils;
import com.solletor.experttahmin.Utils.Values;

import java.util.List;

@SuppressLint("ViewHolder")
public class Tahmin_Adapter extends BaseAdapter {

    private Context context;
    private List<Tahmin_Model> tahmin_models;
    private Utils utils;
    /**
     * When true, every row is treated as unlocked; the constructor forces it to true for
     * subscribers, whatever the argument.
     */
    private boolean tahmin_goster = false;
    /**
     * When false, setTarihBox leaves the date header at the visibility set in the layout.
     */
    private boolean tarihlere_ayir = true;
    /**
     * One rewarded ad per adapter, loaded at construction and shared by every row's watch-ad
     * button.
     */
    private AdRewarded adRewarded;
    /**
     * Holds the ids of unlocked predictions; getView checks it, and it is written after a rewarded
     * ad pays out.
     */
    private DataBase dataBase;


    /**
     * Defaults to locking rows and grouping them by date.
     */
    public Tahmin_Adapter(Context context, List<Tahmin_Model> tahmin_models){
        this(context, tahmin_models, false, true);
    }

    /**
     * The context is cast to Activity for Utils, DataBase and AdRewarded, so a non-Activity
     * context throws ClassCastException here. Session.user must already be set, because its
     * subscription is read during construction.
     */
    public Tahmin_Adapter(Context context, List<Tahmin_Model> tahmin_models, boolean tahmin_goster, boolean tarihlere_ayir){
        this.utils = new Utils((Activity) context);
        this.dataBase = new DataBase((Activity) context, Values.tahminler);
        this.context = context;
        this.tahmin_models = tahmin_models;
        adRewarded = new AdRewarded((Activity) context , utils);
        this.tahmin_goster = tahmin_goster;
        if(Session.user.getAbonelik()){ //abone ucresiz tahmini gorur
            this.tahmin_goster = true;
        }
        this.tarihlere_ayir = tarihlere_ayir;
    }

    @Override
    public int getCount() {
        return tahmin_models.size();
    }

    @Override
    public Object getItem(int i) {
        return tahmin_models.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * A fresh row is inflated on each call and the passed-in view is never reused, so every
     * visibility below starts from the layout's defaults and only needs switching, never
     * resetting.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.item_tahmin,viewGroup, false);
        Tahmin_Model tahminModel = tahmin_models.get(position);



        final LinearLayout layout_tahmin = view.findViewById(R.id.layout_tahmin);
        final LinearLayout tahmin_box = view.findViewById(R.id.tahmin_box);
        LinearLayout layout_abone_ozel = view.findViewById(R.id.layout_abone_ozel);

        TextView tahmin_tarih_box = view.findViewById(R.id.tahmin_tarih_box);
        TextView tahmin_mbc = view.findViewById(R.id.tahmin_mbc);
        TextView tahmin_lig = view.findViewById(R.id.tahmin_lig);
        TextView tahmin_saat = view.findViewById(R.id.tahmin_saat);
        final TextView tahmin_handikap = view.findViewById(R.id.tahmin_handikap);

        TextView tahmin_karsilasma = view.findViewById(R.id.tahmin_karsilasma);
        TextView tahmin_sonuc = view.findViewById(R.id.tahmin_sonuc);

        TextView tahmin_oran = view.findViewById(R.id.tahmin_oran);
        TextView tahmin_tipi = view.findViewById(R.id.tahmin_tipi);
        TextView tahmin_tahmin = view.findViewById(R.id.tahmin_tahmin);
        ImageView tahmin_bekliyor = view.findViewById(R.id.tahmin_bekliyor);
        TextView tahmin_guven = view.findViewById(R.id.tahmin_guven);

        final Button tahmin_satin_al = view.findViewById(R.id.tahmin_satin_al);
        final Button tahmin_reklam_izle = view.findViewById(R.id.tahmin_reklam_izle);

        setTarihBox(tahmin_tarih_box, position, tahminModel.getStime());
        setMbc(tahmin_mbc, tahminModel.getMbc());
        setHandikap(tahmin_handikap, tahminModel.getHandikap());
        setSonuc(tahmin_sonuc, tahminModel.getSonuc());
        setTahmin(tahminModel.getTahmin(), tahminModel.getHandikap(), tahmin_tipi, tahmin_tahmin);


        //eger tarih gecmisse sonuç bekleniyor yazisi kalkar//
        if(tahminModel.getStime() < utils.getUnixTime()){
            // The pending icon disappears once the kickoff time is earlier than the current time
            // from utils.
            tahmin_bekliyor.setVisibility(View.GONE);
        }

        //eger abone degilse ve satin almis degilse, veya ücretsiz tahmin değilse gizle//
        if (!tahmin_goster && !dataBase.hasId(tahminModel.getId()) && tahminModel.getSonuc() == 0) {
            // Only rows with the show flag off, no stored id and result 0 reach these branches.
            // The order matters: the free check comes before the normal check, so a normal row
            // whose credit cost is 0 shows its prediction with no buttons instead of a buy button.
            if (tahminModel.getType() == Values.type_aboneOzel) {
                layout_abone_ozel.setVisibility(View.VISIBLE);
                layout_tahmin.setVisibility(View.GONE);
        } else if (tahminModel.getType() == Values.type_odullu_reklam) {
                // Reward-ad rows keep only the watch-ad button; the prediction box and handicap
                // stay hidden until the ad pays out.
                tahmin_satin_al.setVisibility(View.GONE);
                tahmin_box.setVisibility(View.GONE);
                tahmin_handikap.setVisibility(View.GONE);
            } else if (tahminModel.getType() == Values.type_ucretsiz || tahminModel.getKredi() == 0) {
                // Free rows keep the prediction visible and drop both unlock buttons.
                tahmin_satin_al.setVisibility(View.GONE);
                tahmin_reklam_izle.setVisibility(View.GONE);
        } else if (tahminModel.getType() == Values.type_normal) {
                // Normal rows keep only the buy button and hide the prediction.
                tahmin_reklam_izle.setVisibility(View.GONE);
                tahmin_box.setVisibility(View.GONE);
                tahmin_handikap.setVisibility(View.GONE);
            } else {
                // Any other type hides both buttons and the prediction, leaving no way to unlock
                // the row here.
                tahmin_satin_al.setVisibility(View.GONE);
                tahmin_reklam_izle.setVisibility(View.GONE);
                tahmin_box.setVisibility(View.GONE);
                tahmin_handikap.setVisibility(View.GONE);
            }
        } else {
            // Unlocked rows show their content as laid out, minus both unlock buttons.
            tahmin_satin_al.setVisibility(View.GONE);
            tahmin_reklam_izle.setVisibility(View.GONE);
        }

        //veriler
        tahmin_lig.setText(tahminModel.getLig());
        tahmin_saat.setText(utils.timeToHour(tahminModel.getStime()));
        tahmin_karsilasma.setText(tahminModel.getEvSahibi() + " - " + tahminModel.getDeplasman());
        // Formats with the default locale, so 1.5 shows as 1.50, or as 1,50 where the locale uses
        // a decimal comma.
        tahmin_oran.setText(String.format("%.2f", tahminModel.getOran()));
        tahmin_guven.setText("%" + tahminModel.getGuven());
        tahmin_satin_al.setText(context.getString(R.string.tahmini_goster_x_kredi, tahminModel.getKredi()));


        // Both listeners re-read tahmin_models at the captured position when clicked, so they act
        // on whatever item sits at that index at that moment.
        tahmin_satin_al.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy path hands dataBase to BuyItem rather than recording the id here.
                new BuyItem((Activity) context, utils, dataBase, tahmin_models.get(position).getId(), tahmin_models.get(position).getKredi(), tahmin_models.get(position).getStime(), Values.tahminler, new Result() {
                    @Override
                    public void status(boolean isComplete) {
                        if (isComplete) {
                            tahmin_satin_al.setVisibility(View.GONE);
                            tahmin_box.setVisibility(View.VISIBLE);
                            // The handicap is reapplied because the locked branch hid it;
                            // setHandikap hides it again if the value is "-".
                            setHandikap(tahmin_handikap, tahmin_models.get(position).getHandikap());
                        }
                    }
                });
            }
        });

        tahmin_reklam_izle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adRewarded.show(new Result() {
                    @Override
                    public void status(boolean isComplete) {
                        if (isComplete) { //izlendi
                            tahmin_reklam_izle.setVisibility(View.GONE);
                            tahmin_box.setVisibility(View.VISIBLE);
                            setHandikap(tahmin_handikap, tahmin_models.get(position).getHandikap());
                            // Storing the id lets the row pass the unlocked check on its next
                            // rebind, so the ad is not asked for again.
                            dataBase.addId(tahmin_models.get(position).getId(), tahmin_models.get(position).getStime());
                        }
                    }
                });
            }
        });

        return view;
    }

    /**
     * Shows the number and tints 1, 2 and 3 with their own colors; any other value gets the
     * default tint.
     */
    private void setMbc(TextView textView, int mbc) {
        textView.setText(String.valueOf(mbc));
        switch (mbc) {
            case 1:
                utils.setBackgroundTint(textView, R.color.col_mbc_1);
                break;
            case 2:
                utils.setBackgroundTint(textView, R.color.col_mbc_2);
                break;
            case 3:
                utils.setBackgroundTint(textView, R.color.col_mbc_3);
                break;
            default:
                utils.setBackgroundTint(textView, R.color.col_mbc);
        }
    }

    /**
     * Shows a date header only where a row's time differs from the previous row's time, so
     * consecutive rows with identical times share one header. The previous index is clamped to 0,
     * and position 0 always shows its header. With times 100, 100, 200, row 1 compares with row 0,
     * finds 100 equal and hides its header. Row 2 compares with row 1, finds 100 differs from 200
     * and shows its header.
     */
    private void setTarihBox(TextView textView, int position, int stime) {
        int previous = position - 1 > 0 ? position - 1 : 0;
        if (tarihlere_ayir) {
            if (tahmin_models.get(previous).getStime() == stime && position != 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(utils.timeToDateHour(stime));
            }
        }
    }

    private void setHandikap(TextView textView, String handikap) {
        // The value "-" means no handicap and hides the view; a null value would throw here.
        if (!handikap.equals("-")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("(H " + handikap + ")");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Results 1, 2 and 3 set the matching text and color. Any other value, including the 0 that
     * getView treats as no result, hides the view.
     */
    private void setSonuc(TextView textView, int result) {
        if (result == 1) {
            textView.setText(R.string.kazandi);
            textView.setTextColor(context.getResources().getColor(R.color.colorSuccess));
        } else if (result == 2) {
            textView.setText(R.string.kaybetti);
            textView.setTextColor(context.getResources().getColor(R.color.colorDanger));
        } else if (result == 3) {
            textView.setText(R.string.iptal);
            textView.setTextColor(context.getResources().getColor(R.color.colorWarning));
        } else {
            textView.setVisibility(View.GONE);
        }
    }


    private void setTahmin(int i, String handikap, TextView tahmin_tipi, TextView tahmin_tahmin) {
        // i indexes the tahminArraySplice string array, so it must lie within that array's bounds.
        // Other entries are split on commas, and only the first two pieces are used; an entry
        // without a comma would make array[1] throw.
        String tahmin = context.getResources().getStringArray(R.array.tahminArraySplice)[i];
        String[] array;
        if (i != 11 && i != 12) { //11 ve 12 bolunmez, handikap degeri gosterilir
            array = tahmin.split(",");
        } else {
            // For 11 and 12, the handicap value becomes the type text and the whole entry becomes
            // the prediction text.
            array = new String[]{handikap, tahmin};
        }
        tahmin_tipi.setText(array[0]);
        tahmin_tahmin.setText(array[1]);
    }

}
