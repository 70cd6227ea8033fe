/*
 * Shows an array of files as RecyclerView rows, each with the file name, an icon chosen from the
 * path and a menu button. onCreateViewHolder and onBindViewHolder forward to createFileViewHolder
 * and bindFileViewHolder. A tap on a row's menu button reaches the OnItemClickListener with that
 * row's position, and setFiles swaps the array and redraws every row.
 */
package com.calculator.photovault.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calculator.photovault.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class FileAdapter extends RecyclerView.Adapter {

    File[] files;
    Activity activity;
    OnItemClickListener listener;

    public FileAdapter(File[] files, Activity activity, OnItemClickListener listener) {
        this.files = files;
        this.activity = activity;
        this.listener = listener;
    }

    public FileViewHolder createFileViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_recyclerview, parent, false);
        return new FileViewHolder(row);
    }

    /**
     * The path is lowercased and checked for substrings in the order image, video, audio, and the
     * first group that matches sets the icon; for example, trip.JPG counts as .jpg.
     */
    public void bindFileViewHolder(FileViewHolder holder, final int position) {

        File file = files[position];

        holder.title.setText(file.getName());

        if (file.getAbsolutePath().toLowerCase().contains(".jpeg")
                || file.getAbsolutePath().toLowerCase().contains(".png")
                || file.getAbsolutePath().toLowerCase().contains(".jpg")) {

            // Glide first shows a copy at 30 percent size, then the full picture, cropped to fill
            // the icon and faded in over 400 ms, with both source and result cached on disk.
            Glide.with(holder.itemView.getContext())
                    .load(file.getAbsolutePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .crossFade(400)
                    .thumbnail(0.3f)
                    .into(holder.icon);

        } else if (file.getAbsolutePath().toLowerCase().contains(".mp4")
                || file.getAbsolutePath().toLowerCase().contains(".avi")
                || file.getAbsolutePath().toLowerCase().contains(".3gp")
                || file.getAbsolutePath().toLowerCase().contains(".mkv")) {
            holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ondemand_video));

        } else if (file.getAbsolutePath().toLowerCase().contains(".mp3")
                || file.getAbsolutePath().toLowerCase().contains(".wav")) {
            holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audiotrack));
        } else {
            // Files that match no group, such as notes.txt, get the generic file icon.
            holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icn_files));
        }

        // The listener is set again on each bind and replaces the one left from the row's previous
        // position.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, v);
            }
        });

    }

    /**
     * Replaces the whole array and calls notifyDataSetChanged, so every visible row is bound
     * again.
     */
    public void setFiles(File[] files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reads the length directly, so the array given to the constructor or to setFiles must not
        // be null.
        return this.files.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only creates FileViewHolder instances.
        bindFileViewHolder((FileViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createFileViewHolder(viewGroup, i);
    }


    /**
     * Finds the title, icon and menu views by id once per inflated row, so binding does no
     * lookups.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView title;
        public ImageView icon;
        public ImageView menu;
        public FileViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.title = itemView.findViewById(R.id.tvCategoryName);
            this.icon = itemView.findViewById(R.id.ivCategoryIcon);
            this.menu = itemView.findViewById(R.id.ivMenu);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int pos, View view);
    }

}
