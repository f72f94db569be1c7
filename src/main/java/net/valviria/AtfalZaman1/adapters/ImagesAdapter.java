/*
 * Feeds a ViewPager with one page per image URL, each page an inflated ImageView that Picasso
 * fills. Tapping the image on any page opens PhotoActivityActivity with the whole URL list.
 */
package net.valviria.AtfalZaman1.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.view.activities.PhotoActivityActivity;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;

public class ImagesAdapter extends PagerAdapter {

	private Context context;
	private LayoutInflater inflater;
	ArrayList<String> images;
	RestDetailsActivity act;
	
	public ImagesAdapter(Context context, RestDetailsActivity act, ArrayList<String> images_array){
		this.context = context;
		this.images = images_array;
		this.act = act;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// One page per entry in the list, whether or not its URL is empty.
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final View view = inflater.inflate(R.layout.details_images_item, container, false);
		ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
		// Only a non-null, non-empty URL is loaded and its page added to the container.
		if (images.get(position) != null && !images.get(position).equals("")){
			Picasso.with(Ma3allemApp.context).load(images.get(position)).into(iv_image);
			container.addView(view, 0);
		}
		iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(act, PhotoActivityActivity.class);
				// The full list, not just this page's URL, is handed to the photo screen.
				i.putExtra("images_array", images);
				act.startActivity(i);
			}
		});
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key returned by instantiateItem, so identity matching
		// suffices.
		return view.equals(object);
	}

}
