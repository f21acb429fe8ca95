/*
 * Binds the caller's list to list_surah_yasin rows, showing id, Arabic, Latin and translation text
 * from a ModelBacaanYasin. The list is kept as passed in, so the adapter always reads the caller's
 * current contents. Row taps use the same Pengaturan switch and shared counter as the other
 * adapters to decide when to try showing a preloaded interstitial.
 */
package com.car.onedirection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.Config.Pengaturan;
import com.car.onedirection.R;
import com.car.onedirection.model.ModelBacaanYasin;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class SurahYasinAdapter extends RecyclerView.Adapter<SurahYasinAdapter.ItemViewHolder> {

    private static final int TYPE = 1;
    /**
     * Declared as Object, but onBindViewHolder casts every element to ModelBacaanYasin, so each
     * element must be one or binding throws ClassCastException.
     */
    private final List<Object> listRecyclerItem;
    /**
     * Built and first loaded in the constructor with the given context, then reused for every show
     * and reload.
     */
    private final InterstitialAd mInterstitialAd;


    public SurahYasinAdapter(List<Object> listRecyclerItem, Context context) {
        this.listRecyclerItem = listRecyclerItem;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Pengaturan.INTER);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtId, txtArabic, txtLatin, txtTerjemahan;
        private final RelativeLayout relativeLayout;

        /**
         * No context is captured here, and binding needs none because no drawable is set on the
         * row.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.txtId = itemView.findViewById(R.id.txtId);
            this.txtArabic = itemView.findViewById(R.id.txtArabic);
            this.txtLatin = itemView.findViewById(R.id.txtLatin);
            this.txtTerjemahan = itemView.findViewById(R.id.txtTerjemahan);
            this.relativeLayout = itemView.findViewById(R.id.relativeLayout);

        }
    }

    @NonNull
    @Override
    public SurahYasinAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_surah_yasin, parent, false);
        return new SurahYasinAdapter.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SurahYasinAdapter.ItemViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        // The cast is the only type handling here, so each position is expected to hold a
        // ModelBacaanYasin.
        ModelBacaanYasin modelBacaanYasin = (ModelBacaanYasin) listRecyclerItem.get(position);
        holder.txtId.setText(modelBacaanYasin.getId());
        holder.txtArabic.setText(modelBacaanYasin.getArabic());
        holder.txtLatin.setText(modelBacaanYasin.getLatin());
        holder.txtTerjemahan.setText(modelBacaanYasin.getTerjemahan());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ads are active only for the exact setting "1". With any other value the tap
                // changes nothing.
                if (Pengaturan.PENGATURAN_IKLAN.equals("1")){
                    if (Pengaturan.counter >= Pengaturan.INTERVAL){
                        // An ad that has not finished loading is skipped, and a new request is
                        // sent for a later turn.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // A shown interstitial cannot be shown again, so the next one is
                            // requested right away.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        } else {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                        // The counter is cleared whether or not an ad appeared, so every attempt
                        // starts a new count of INTERVAL taps.
                        Pengaturan.counter = 0;
                    }else{
                        Pengaturan.counter++;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the caller's list directly, since the adapter keeps no copy of it.
        return listRecyclerItem.size();
    }
}
