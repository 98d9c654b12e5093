/*
 * Binds Story objects to rows of the story ListView: each row shows the story's title and
 * drawable, reuses its child views through a holder stored in the row's tag, and plays a slide
 * animation whose direction follows the scroll direction. setupImageLoader is called at the start
 * of every getView, so the shared image-loader instance is configured with disk and memory caching
 * each time a row is bound.
 */
package com.calranor.learn_french_audio_stories_books;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class StoryListAdapter extends ArrayAdapter<Story> {

    private static final String TAG = "StoryListAdapter";
    private Context mContext;
    private int mResource;
    /**
     * Position of the last row bound. Starting at -1 makes the very first row, position 0, count
     * as scrolling down.
     */
    private int lastPosition = -1;

    public StoryListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<Story> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
    }

    /**
     * Example: after rows 0 to 7 are bound, lastPosition is 7. Scrolling back then shows row 2,
     * and since 2 is not greater than 7 it gets load_up_anim, after which lastPosition becomes 2.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // get the story information

        setupImageLoader();
        String name = getItem(position).getStoryName();
        int image = getItem(position).getStoryImg();

        //create the view result for showing the animation
        final View result;
        final ViewHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // two child views are looked up once and kept in a ViewHolder. Recycled rows get the
        // holder back from the tag and skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.textView);

            holder.image = convertView.findViewById(R.id.imageView);

            result = convertView; // animation

            convertView.setTag(holder); // set tag for view
        } else {
            holder = (ViewHolder) convertView.getTag();
            result = convertView;
        }


        // slide in from below when scrolling down, from above when scrolling up
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.load_down_anim : R.anim.load_up_anim);
        result.startAnimation(animation);
        lastPosition = position;


        // Text and image are set on every call, recycled or not, because a recycled row still
        // shows the story it held before.
        holder.name.setText(name);
        holder.image.setImageResource(image);

        ImageLoader imageLoader = ImageLoader.getInstance();

        // Default options for the UIL images
        int defaultImage = mContext.getResources()
                .getIdentifier("@drawable/image_failed", null, mContext.getPackageName());
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .showImageOnLoading(defaultImage).build();


        return convertView;
    }

    /**
     * Stored as the row view's tag, so it lives as long as that row view is reused.
     */
    private static class ViewHolder {
        TextView name;
        ImageView image;
    }

    /**
     * Builds default display options (exact scaling, a 300 ms fade-in, both caches) and a
     * configuration with a weak-reference memory cache and a disk cache of 100 * 1024 * 1024 =
     * 104,857,600 bytes. It then initialises the process-wide ImageLoader singleton with that
     * configuration.
     */
    private void setupImageLoader() {

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .discCacheSize(100 * 1024 * 1024).build();

        ImageLoader.getInstance().init(config);
    }
}
