/*
 * Binds a list of New items to news_row rows, each showing a title, a description, a creation date
 * and an image loaded with Picasso. The list is held by reference, and the row count is read from
 * its size. showDiaolgue builds a dialog from the rate_dialogue layout over the activity. Its
 * close icon dismisses it, and it is sized from the screen after it is shown.
 */
package net.valviria.AtfalZaman1.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.New;
import net.valviria.AtfalZaman1.model.Order;
import net.valviria.AtfalZaman1.view.activities.NewsActivity;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {


    /**
     * Held by reference, not copied: changes to the caller's list show up only after the adapter
     * is notified.
     */
    private List<New> news;
    private Context context;
    private NewsActivity act;

    public NewsAdapter(Context context, List<New> news, NewsActivity act) {
        this.context = context;
        this.news = news;
        this.act = act;
    }

    public void cancelOrder(int id) {
        Map<String, String> myMap = new HashMap<String, String>();
        myMap.put("reservationid", String.valueOf(id));
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        viewHolder.tv_title.setText(news.get(i).getTitle());
        // String.valueOf turns a null description or date into the literal text "null" instead of
        // throwing.
        viewHolder.tv_description.setText(String.valueOf(news.get(i).getDescription()));
        viewHolder.tv_date.setText(String.valueOf(news.get(i).getCreatedAt()));

        // The image goes through the application context held by Ma3allemApp, not the adapter's
        // context. getImg() must not be null because equals is called on it. An empty one loads nothing.
        Picasso.with(Ma3allemApp.context).load(
                news.get(i).getImg().equals("")
                        ? null
                        : news.get(i).getImg()
        ).into(viewHolder.iv_news);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Only a RecyclerView parent is accepted; any other parent makes this throw a
        // RuntimeException.
        if (viewGroup instanceof RecyclerView) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.news_row, viewGroup, false);

            view.setFocusable(true);

            return new ViewHolder(view);
        } else {
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }



    public void showDiaolgue(List<Order> o, int i) {

        // The dialog is bound to the activity, so the activity must still have a live window when
        // this is called.
        final Dialog dialog = new Dialog(act);
        String language = act.getSharedPreferences("lang", Context.MODE_PRIVATE).getString("lang", "");
        // Every branch requests FEATURE_NO_TITLE before setContentView, the order Android requires
        // for window features, and every branch uses the same layout.
        if (language.equals("en")){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialogue);
        }
        else if (language.equals("ar")){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialogue);
        }
        else {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialogue);
        }
        dialog.setTitle("");
        dialog.findViewById(R.id.store);
        dialog.findViewById(R.id.order_no);
        dialog.findViewById(R.id.name);
        dialog.findViewById(R.id.telephone);
        dialog.findViewById(R.id.address);
        dialog.findViewById(R.id.time);
        // rate_dialogue must contain close and btn_goback; otherwise the setOnClickListener calls
        // throw a NullPointerException.
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ratingBar);
        Button goBack = (Button) dialog.findViewById(R.id.btn_goback);
        // The typeface comes from the application singleton, so Ma3allemApp must be initialised
        // before this runs.
        goBack.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The window is sized only after show(). The height is two thirds of the screen height,
        // computed in integer steps: with 1000 px, 1000 / 3 = 333 and 333 * 2 = 666.
        dialog.show();

        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        dialog.getWindow().setLayout(width, (height / 3) * 2);
    }

    /**
     * Caches the row's views so binding avoids repeated findViewById calls. The title goes into
     * the view with id textView4.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_news;
        private final ImageView iv_back;
        final TextView tv_title;
        final TextView tv_description;
        final TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_news   = (ImageView) itemView.findViewById(R.id.news_image) ;
            iv_back   = (ImageView) itemView.findViewById(R.id.goBack) ;
            tv_title  = (TextView) itemView.findViewById(R.id.textView4) ;
            tv_description  = (TextView) itemView.findViewById(R.id.description_textView) ;
            tv_date  = (TextView) itemView.findViewById(R.id.date_textView) ;
        }
    }

}
