/*
 * Shows recent winning predictions from Tahmin_Model entries as compact rows with a short
 * prediction label, the confidence and both team names. Each row, whichever one is tapped, opens
 * the same Tahminler page built from R.string.gecmis_tahminler, Values.listing_gecmis and
 * Values.tumu, so the tapped row's model is not passed on.
 */
package com.solletor.experttahmin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.Pages.Tahminler;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.Utils.ChangeFragment;
import com.solletor.experttahmin.Utils.Values;

import java.util.List;

public class SonKazanan_Adapter extends BaseAdapter {

    private Context context;
    private List<Tahmin_Model> models;
    private ChangeFragment changeFragment;

    public SonKazanan_Adapter(Context context, List<Tahmin_Model> models) {
        this.context = context;
        this.models = models;
        changeFragment = new ChangeFragment(context);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and any recycled view is ignored.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_son_kazanan, parent, false);

        Tahmin_Model model = models.get(position);

        LinearLayout sonkazanan_layout = convertView.findViewById(R.id.sonkazanan_layout);
        TextView sonKazananTahmin = convertView.findViewById(R.id.sonkazanan_tahmin);
        TextView sonKazananGuven = convertView.findViewById(R.id.sonkazanan_guven);
        TextView sonKazananKarsilasma = convertView.findViewById(R.id.sonkazanan_karsilasma);

        // getTahmin is used as an index into R.array.tahminArrayShort, so it must lie between 0
        // and the array length minus one; e.g. 0 picks the first short label.
        sonKazananTahmin.setText(context.getResources().getStringArray(R.array.tahminArrayShort)[model.getTahmin()]);
        // Confidence gets a leading percent sign, e.g. 72 shows "%72".
        sonKazananGuven.setText("%"+model.getGuven());
        sonKazananKarsilasma.setText(model.getEvSahibi() + " - " + model.getDeplasman());

        sonkazanan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values.tumu is passed twice, once as it is and once as its String form.
                changeFragment.change(new Tahminler(R.string.gecmis_tahminler, Values.listing_gecmis, Values.tumu, String.valueOf(Values.tumu)));
            }
        });

        return convertView;
    }
}
