/*
 * Adapts a ModelBacaan list to rows built from list_niat_shalat, filling id, name, Arabic, Latin
 * and translation text. Unlike the other adapters that use this layout, it sets no row background,
 * so rows keep whatever the layout gives them. An interstitial is preloaded in the constructor.
 * Row taps feed the shared Pengaturan counter that decides when to attempt showing it. setFilter
 * swaps in a copied list and rebinds.
 */
package com.car.onedirection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.Config.Pengaturan;
import com.car.onedirection.R;
import com.car.onedirection.model.ModelBacaan;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class NiatShalatSunnahAdapter extends RecyclerView.Adapter<NiatShalatSunnahAdapter.ViewHolder> {
    private List<ModelBacaan> dataList;
    private Context context;
    /**
     * Created once per adapter and reused for every show and reload triggered by taps on any of
     * its rows.
     */
    private InterstitialAd mInterstitialAd;

    public NiatShalatSunnahAdapter(List<ModelBacaan> dataList, Context context) {
        this.dataList = dataList;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Pengaturan.INTER);
        // Loading begins now, so an ad has a chance to be ready before the counter first reaches
        // INTERVAL.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtId, txtName, txtArabic, txtLatin, txtTerjemahan;
        private RelativeLayout relativeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            this.txtId = itemView.findViewById(R.id.txtId);
            this.txtName = itemView.findViewById(R.id.txtName);
            this.txtArabic = itemView.findViewById(R.id.txtArabic);
            this.txtLatin = itemView.findViewById(R.id.txtLatin);
            this.txtTerjemahan = itemView.findViewById(R.id.txtTerjemahan);
            // Only the tap target is looked up here. No row background view is fetched, which is
            // why binding leaves the background alone.
            this.relativeLayout = itemView.findViewById(R.id.relativeLayout);


        }
    }

    @Override
    public NiatShalatSunnahAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_niat_shalat, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtId.setText(dataList.get(position).getId());
        holder.txtName.setText(dataList.get(position).getName());
        holder.txtArabic.setText(dataList.get(position).getArabic());
        holder.txtLatin.setText(dataList.get(position).getLatin());
        holder.txtTerjemahan.setText(dataList.get(position).getTerjemahan());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ads are considered only when PENGATURAN_IKLAN is exactly "1"; otherwise the tap
                // has no effect on the counter.
                if (Pengaturan.PENGATURAN_IKLAN.equals("1")){
                    // The counter is static and shared with the other adapters. From 0 with
                    // INTERVAL 3, three taps bring it to 3 and the fourth tries to show an ad.
                    if (Pengaturan.counter >= Pengaturan.INTERVAL){
                        // If no ad has finished loading, nothing is shown, and a fresh load is
                        // requested for a later turn.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // A displayed interstitial is spent, so reloading right after show
                            // prepares the next one.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        } else {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                        // The counter resets even when no ad was ready, so the next attempt again
                        // waits a full interval.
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
        return dataList.size();
    }

    //METHOD FILTER SEARCH JANGAN LUPA
    public void setFilter(ArrayList<ModelBacaan> listModel) {
        // The caller's list is copied rather than kept, so later edits to it do not affect the
        // rows until setFilter runs again.
        dataList = new ArrayList<>();
        dataList.addAll(listModel);
        notifyDataSetChanged();
    }

    /**
     * Empty or null input gives 0. Other input is parsed with Double.parseDouble and throws
     * NumberFormatException if it is not numeric.
     */
    private double parseDouble(String strNumber) {
        if (strNumber != null && !strNumber.isEmpty()) {
            return Double.parseDouble(strNumber);
        } else return 0;
    }

}
