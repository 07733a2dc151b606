/*
 * Lists face-comparison results in a RecyclerView, each row showing a stored face photo and the
 * user name. A row's picture is read from disk by name, in the folder
 * FaceServer.ROOT_PATH/FaceServer.SAVE_IMG_DIR, and loaded with Picasso. The adapter reads the
 * list it was given on every bind and count, so changes a caller makes to that list show up once
 * the caller notifies the adapter.
 */
package com.welmelor.supervise.main.facerecognize.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.welmelor.supervise.main.facerecognize.bean.CompareResult;
import com.welmelor.supervise.main.facerecognize.server.FaceServer;
import com.jalvinor.park.R;

import java.io.File;
import java.util.List;

public class ShowFaceInfoAdapter extends RecyclerView.Adapter<ShowFaceInfoAdapter.CompareResultHolder> {

    private LayoutInflater inflater;
    private List<CompareResult> compareResultList;
    private Context context;

    public ShowFaceInfoAdapter(List<CompareResult> compareResultList, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.compareResultList = compareResultList;
        this.context = context;
    }

    @Override
    public CompareResultHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the row's root layout params from the XML are not applied
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.activity_face_item_head, null, false);
        CompareResultHolder holder = new CompareResultHolder(view);
        // The holder's views are looked up once here and reused on every bind.
        holder.textView = view.findViewById(R.id.tv_item_name);
        holder.imageView = view.findViewById(R.id.iv_item_head_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(CompareResultHolder compareResultHolder, int i) {
        // A null list binds nothing, matching getItemCount returning 0.
        if (compareResultList == null) {
            return;
        }

        // The photo path is built from the user name, for example a name of Li gives
        // ROOT_PATH/SAVE_IMG_DIR/Li.jpg, so the image file must have been saved under exactly that
        // name.
        File file = new File(FaceServer.ROOT_PATH + File.separator + FaceServer.SAVE_IMG_DIR
                + File.separator + compareResultList.get(i).getUserName() + ".jpg");
        // Picasso loads the file asynchronously and sets it on the ImageView when ready, while the
        // name text is set right away.
        Picasso.with(context).load(file).into(compareResultHolder.imageView);
        compareResultHolder.textView.setText(compareResultList.get(i).getUserName());
    }

    @Override
    public int getItemCount() {
        return compareResultList == null ? 0 : compareResultList.size();
    }

    class CompareResultHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        CompareResultHolder(View itemView) {
            super(itemView);
        }
    }
}
