/*
 * Shows service keys as text rows through an ArrayAdapter, turning each known key into a fixed
 * display label before it is drawn. getView reuses a row when convertView is given, keeping its
 * TextView in a RecordHolder tag. It inflates the constructor's resource id only for new rows.
 * notifyDataSetChanged is posted to a Handler on the main looper, so a refresh requested from any
 * thread runs later on the UI thread. Counts and items come straight from the list passed in.
 */
package net.valviria.AtfalZaman1.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

public class ServicesAdapter extends ArrayAdapter<String> {

    private Context context;
    private List<String> list;
    private int resource;

    /**
     * The resource is the row layout and must contain a TextView with id tv_service; the list is
     * kept by reference and also given to the base class.
     */
    public ServicesAdapter(Context context,
                           int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        list = objects;
        resource = textViewResourceId;
    }

    @Override
    public int getCount() {
        // The count is taken from the stored list rather than from the base class, so an empty
        // list shows no rows.
        return list.size() == 0 ? 0 : list.size();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder;
        // The inflater comes from the application context in Ma3allemApp, so rows are inflated
        // with the application's theme rather than the hosting activity's.
        LayoutInflater inflater = (LayoutInflater) Ma3allemApp.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (row == null) {
            row = inflater.inflate(resource, parent, false);
            holder = new RecordHolder();
            holder.label = (TextView) row.findViewById(R.id.tv_service);
            // The flip is applied only when the row is first inflated, because a recycled row
            // keeps its rotation.
            holder.label.setRotationY(180f);
            row.setTag(holder);
        } else {
            // A reused row carries the holder set on it when it was inflated, so no view lookup is
            // needed.
            holder = (RecordHolder) row.getTag();
        }
        // Known keys get their fixed label and unknown ones pass through unchanged, so "pool"
        // shows its mapped label while "sauna" shows as "sauna".
        holder.label.setText(translateToArabic(list.get(position)));

        return row;
    }

    @Override
    public void notifyDataSetChanged() {
        // The refresh is posted for an empty list too, so views showing earlier rows are cleared.
        new Handler(getContext().getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // The base class method is called explicitly, because calling this class's
                // notifyDataSetChanged here would post another refresh on every run.
                ServicesAdapter.super.notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the row's label so getView can reach it through the row tag.
     */
    static class RecordHolder {
        TextView label;
    }


    /**
     * The keys are checked in order with exact, case-sensitive equals and the first match wins, so
     * "Pool" stays unchanged, while "park" and "parks" map to different labels. A null key throws
     * at the first comparison.
     */
    public String translateToArabic(String enString) {
        String arString = enString;
        if (enString.equals("barbecue")) {
            arString = "شواء";
        } else if (enString.equals("bayt_shaar")) {
            arString = "بيت شعر";
        } else if (enString.equals("condition")) {
            arString = "تكييف";
        } else if (enString.equals("e_games")) {
            arString = "ألعاب إالكترونية";
        } else if (enString.equals("fridge")) {
            arString = "ثلاجة";
        } else if (enString.equals("green_area")) {
            arString = "منطقة خضراء";
        } else if (enString.equals("kids_games")) {
            arString = "ألعاب أطفال";
        } else if (enString.equals("kids_pool")) {
            arString = "مسبح أطفال";
        } else if (enString.equals("kitchen")) {
            arString = "مطبخ";
        } else if (enString.equals("mashab")) {
            arString = "مشب";
        } else if (enString.equals("nilesat")) {
            arString = "قنوات فضائية";
        } else if (enString.equals("park")) {
            arString = "كراج سيارات";
        } else if (enString.equals("pets")) {
            arString = "حيوانات أليفة";
        } else if (enString.equals("stove")) {
            arString = "فرن";
        } else if (enString.equals("trees")) {
            arString = "أشجار";
        } else if (enString.equals("tv")) {
            arString = "تلفاز";
        } else if (enString.equals("football")) {
            arString = "ملعب كرة قدم";
        } else if (enString.equals("zraaee_natural")) {
            arString = "أرضية عشب طبيعي";
        } else if (enString.equals("zraaee_snaee")) {
            arString = "أرضية عشب صناعي";
        } else if (enString.equals("turab")) {
            arString = "أرضية تراب";
        } else if (enString.equals("platform_kass")) {
            arString = "منطقة تسليم الكأس";
        } else if (enString.equals("audience")) {
            arString = "مدرجات جماهير";
        } else if (enString.equals("rooms_foreach_team")) {
            arString = "غرفة لكل فريق";
        } else if (enString.equals("basketball")) {
            arString = "ملعب كرة سلة";
        } else if (enString.equals("soap_stadium")) {
            arString = "ملعب صابوني";
        } else if (enString.equals("water_fridge")) {
            arString = "ثلاجات ماء";
        } else if (enString.equals("soor_around")) {
            arString = "سور حول الملعب";
        } else if (enString.equals("closed_stadium")) {
            arString = "الملعب مغلق";
        } else if (enString.equals("lights_stadium")) {
            arString = "مجهز بالأضواء";
        } else if (enString.equals("air_fans")) {
            arString = "مضخات هواء";
        } else if (enString.equals("parks")) {
            arString = "مواقف سيارات";
        } else if (enString.equals("results_panels")) {
            arString = "لوحات نتائج المباريات";
        } else if (enString.equals("toilets")) {
            arString = "دورات مياه";
        } else if (enString.equals("pool")) {
            arString = "مسبح";
        } else if (enString.equals("volly")) {
            arString = "ملعب كرة طائرة";
        } else if (enString.equals("net")) {
            arString = "انترنت";
        } else if (enString.equals("shops")) {
            arString = "محلات قريبة";
        }
        // Any key with no branch above falls through here and is returned as given.
        return arString;
    }


}
