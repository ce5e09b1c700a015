/*
 * Binds a list of Duyuru_Model items to a list view, inflating one item_duyuru row per getView
 * call and filling in its title, description, optional image and optional link. Images load
 * through Glide, and a progress bar shows until the request succeeds or fails. A row is clickable
 * only when the model's URL is non-null and its trimmed text is not the literal "null". A click
 * opens the URL with an ACTION_VIEW intent; if no activity can handle it, the model's URL is
 * overwritten with "null", so rows built for it later get no click listener.
 */
package com.solletor.experttahmin.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solletor.experttahmin.Models.Duyuru_Model;
import com.solletor.experttahmin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Duyuru_Adapter extends BaseAdapter {

    private List<Duyuru_Model> duyuru_models;
    private Context context;
    private String dil;

    public Duyuru_Adapter(Context context, List<Duyuru_Model> duyuru_models) {
        this.duyuru_models = duyuru_models;
        this.context = context;
        dil = context.getString(R.string.dil);
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so rows reflect later edits to it, including the URL
        // reset done in the click handler.
        return duyuru_models.size();
    }

    @Override
    public Object getItem(int position) {
        return duyuru_models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the recycled convertView is ignored, so no
        // image, visibility or listener from an earlier row carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_duyuru, parent, false);

        final Duyuru_Model duyuru_model = duyuru_models.get(position);

        LinearLayout duyuru_layout      = convertView.findViewById(R.id.duyuru_layout);
        final ProgressBar duyuru_image_progress  = convertView.findViewById(R.id.duyuru_image_progress);
        final CircleImageView duyuru_image      = convertView.findViewById(R.id.duyuru_image);
        TextView duyuru_baslik          = convertView.findViewById(R.id.duyuru_baslik);
        TextView duyuru_aciklama        = convertView.findViewById(R.id.duyuru_aciklama);

        duyuru_baslik.setText(duyuru_model.getBaslik());
        duyuru_aciklama.setText(duyuru_model.getAciklama());

        //-------------// IMAGE //-------------//
        if(!duyuru_model.getImage().trim().equals("")){
            // Only rows whose image string is non-blank show the progress bar and start a load;
            // blank ones skip Glide entirely.
            duyuru_image_progress.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(duyuru_model.getImage())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure only the progress bar is hidden and the image view keeps
                            // its layout visibility; returning false lets Glide still update the
                            // target itself.
                            duyuru_image_progress.setVisibility(View.GONE);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            duyuru_image_progress.setVisibility(View.GONE);
                            // The image view is made visible only once a drawable arrives.
                            duyuru_image.setVisibility(View.VISIBLE);

                            return false;
                        }
                    })
                    .centerCrop()
                    .into(duyuru_image);
        }

        //-------------// URL ACTION //-------------//
        if( duyuru_model.getUrl() != null && !duyuru_model.getUrl().trim().equals("null") ){
                // The listener is attached only for a usable link, and the literal text "null" is
                // how this adapter marks a link as unusable.
                duyuru_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The URL is read from the list at click time rather than from the
                        // captured model, so it uses the current entry at that position.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( duyuru_models.get(position).getUrl() )));
                    }catch (ActivityNotFoundException ex){
                        // With no app able to open the link, the stored URL becomes "null", so the
                        // next getView for this position leaves the row unclickable; the row
                        // already on screen keeps its listener until it is inflated again.
                        duyuru_models.get(position).setUrl("null");
                    }
                }
            });
        }

        return convertView;
    }
}
