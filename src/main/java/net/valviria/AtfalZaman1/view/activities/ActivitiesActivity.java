package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.presenter.ActivitiesPresenter;

/**
 * "My orders" screen. ActivitiesPresenter loads the signed-in user's orders on every resume and
 * fills rv_restaurants_near, or shows tv_no when there are none.
 */
public class ActivitiesActivity extends AppCompatActivity {
    private ActivitiesPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);
        if (presenter == null)
            presenter = new ActivitiesPresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        presenter.onTakeView(this);
    }
}
