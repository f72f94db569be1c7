/*
 * Shows the last welcome page, which offers sign-up, sign-in or skipping. onCreateView inflates
 * and mirrors the layout, then runs initUI, initFonts and handleUI in that order. initUI looks up
 * the buttons and the skip row. initFonts gives both buttons the bold typeface from Ma3allemApp.
 * handleUI attaches click listeners. Register opens SignUpActivity, login opens SignInActivity,
 * and skip opens CategoriesActivity and stores "1" under the key "skip" in the private preferences
 * file "skip".
 */
package net.valviria.AtfalZaman1.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.SignInActivity;
import net.valviria.AtfalZaman1.view.activities.SignUpActivity;

public class WelcomeScreenThirdFragment extends Fragment {
    private Button bt_login , bt_register;
    private LinearLayout lin_skip;
    private View rootView;
    private TextView tv_skip;
    public static Fragment newInstance () {
        return new WelcomeScreenThirdFragment ();
    }
    /**
     * Must run after initUI, because it dereferences bt_register, bt_login and lin_skip, which
     * stay null until initUI assigns them.
     */
    public void handleUI () {
        bt_register.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick ( View v ) {
                startActivity ( new Intent ( getActivity (), SignUpActivity.class ) );
            }
        } );
        bt_login.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick ( View v ) {
                startActivity ( new Intent ( getActivity (), SignInActivity.class ) );
            }
        } );
        // Skipping starts CategoriesActivity first and then records the choice, so the preference
        // is written even though navigation has already been requested.
        lin_skip.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick ( View v ) {
                startActivity ( new Intent ( getActivity (), CategoriesActivity.class ) );
                // getActivity returns null if the fragment is
                // detached by the time of the click.
                SharedPreferences.Editor editor = getActivity ().getSharedPreferences ( "skip" , Context.MODE_PRIVATE ).edit ();
                editor.putString ( "skip" , "1" );
                // commit writes the preferences synchronously and returns only after the write has
                // finished.
                editor.commit ();

            }
        } );
    }
    /**
     * Also depends on initUI having set bt_login and bt_register, or it throws
     * NullPointerException.
     */
    public void initFonts () {
        bt_login.setTypeface ( Ma3allemApp.getInstance ().getTypeFace_29ltbukrabold () );
        bt_register.setTypeface ( Ma3allemApp.getInstance ().getTypeFace_29ltbukrabold () );
    }

    /**
     * Every lookup reads from rootView, so this must run after the inflate in onCreateView.
     */
    public void initUI () {
        bt_login = ( Button ) rootView.findViewById ( R.id.Bt_login );
        bt_register = ( Button ) rootView.findViewById ( R.id.Bt_Register );
        rootView.findViewById ( R.id.tv_skip );
        lin_skip = ( LinearLayout ) rootView.findViewById ( R.id.lin_skip );

    }
    @Nullable
    @Override
    public View onCreateView ( LayoutInflater inflater , @Nullable ViewGroup container , Bundle savedInstanceState ) {
        rootView = inflater.inflate ( R.layout.fragment_third_welcome , container , false );
        rootView.setRotationY ( 180 );
        // Order matters: initUI fills the fields that initFonts and handleUI use.
        initUI ();
        initFonts ();
        handleUI ();
        return rootView;
    }
}
