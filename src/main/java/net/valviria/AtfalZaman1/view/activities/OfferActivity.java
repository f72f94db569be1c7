package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.valviria.AtfalZaman1.R;

/**
 * Offers screen, opened from the categories banner when the server sent no banner.
 */
public class OfferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
    }
}
