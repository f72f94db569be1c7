/*
 * Supplies the second welcome page, whose layout is inflated fresh on each onCreateView and
 * mirrored horizontally.
 */
package net.valviria.AtfalZaman1.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.valviria.AtfalZaman1.R;

public class WelcomeScreenSecondFragment extends Fragment {
    public static Fragment newInstance () {
        return new WelcomeScreenSecondFragment ();
    }

    @Nullable
    @Override
    public View onCreateView ( LayoutInflater inflater , @Nullable ViewGroup container , Bundle savedInstanceState ) {
        View rootView = inflater.inflate ( R.layout.fragment_second_welcome, container, false );
        // The 180-degree Y rotation flips the whole page left to right, children included.
        rootView.setRotationY(180);
        return rootView;
    }
}
