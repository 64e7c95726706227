/*
 * Feeds a RecyclerView with one zoomable PhotoView page for each string in an array, and Glide
 * loads each page from its string.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zaltelix.ezmaru.ver2.R;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.MyViewHolder> {

    private Context context;
    private String[] sliderImage;

    public ImageSliderAdapter(Context context, String[] sliderImage) {
        this.context = context;
        this.sliderImage = sliderImage;
    }

    /**
     * Swaps the array without notifying the adapter, so the list redraws only after the caller
     * signals a change.
     */
    public void setSliderImage(String[] sliderImage) {
        this.sliderImage = sliderImage;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_slider, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The position indexes straight into the array, whose length getItemCount reports.
        holder.bindSliderImage(sliderImage[position]);
    }

    @Override
    public int getItemCount() {
        return sliderImage.length;
    }

    /**
     * Declared as an inner class so that bindSliderImage can pass the adapter's context to Glide.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private PhotoView mImageView;

        public MyViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.imageSlider);
        }

        public void bindSliderImage(String url) {
            Glide.with(context).load(url).into(mImageView);
        }
    }
}
