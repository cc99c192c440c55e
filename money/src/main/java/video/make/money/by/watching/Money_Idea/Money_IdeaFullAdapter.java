/*
 * Supplies a ViewPager with one page per image URL. instantiateItem builds a new ImageView, starts
 * a Glide load that shows the loading drawable until the picture arrives, and adds the view at
 * full size. destroyItem removes the view when the pager drops the page. Because each page's key
 * object is the view itself, isViewFromObject can match pages by identity alone.
 */
package video.make.money.by.watching.Money_Idea;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.util.ArrayList;

/**
 * One full-screen image per URL, for the full-image pager.
 */
public class Money_IdeaFullAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> images;

    public Money_IdeaFullAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // Reads the list passed to the constructor on every call, so the page count follows that
        // list's current size.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough here because instantiateItem returns the page's own view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the whole picture to fit the page and keeps its aspect ratio, so wide
        // or tall images get empty bands rather than being cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(images.get(position)).placeholder(R.drawable.loading).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because object is the ImageView that instantiateItem returned for this
        // page.
        container.removeView((View) object);
    }
}
