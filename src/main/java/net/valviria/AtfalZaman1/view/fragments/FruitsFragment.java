/*
 * Shows one list page for fruits, inflating its layout once and reusing it afterwards. Unlike its
 * sibling pages, it checks the online state on the first inflate: offline, it starts with the
 * recycler hidden and tv_msg shown. Each later visible hint repeats the check, and when online it
 * shows the recycler, hides tv_msg and calls makeGetFruits on the hosting HomeActivity. The
 * hosting activity must be a HomeActivity for that cast to succeed.
 */
package net.valviria.AtfalZaman1.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Bus;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;

public class FruitsFragment extends Fragment {
    private Bus mBus = OttoBusProvider.getInstance();
    private View rootView;
    private Fragment fra;
    @Override
    public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        if ( rootView == null ) {
            rootView = inflater.inflate ( R.layout.fragment_fruits , container , false );

            // The online branch is empty, so the layout stays as inflated; only the offline case
            // changes views here and resets Ma3allemApp.near_visible to 0.
            if ( Ma3allemApp.getInstance ().isOnline () ) {

            } else {
                RecyclerView fruitsRecycler = ( RecyclerView ) rootView.findViewById ( R.id.fruits_recycler );
                fruitsRecycler.setVisibility ( View.INVISIBLE );
                TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                tv_no.setVisibility ( View.VISIBLE );
                Ma3allemApp.near_visible = 0;
            }
        }
        return rootView;
    }

    @Override
    public void onResume () {
        super.onResume ();
    }

    @Override
    public void setUserVisibleHint ( boolean isVisibleToUser ) {
        super.setUserVisibleHint ( isVisibleToUser );

        if ( isVisibleToUser == true ) {
            if ( rootView != null ) {
                // Unlike the offline branch of onCreateView, this online branch leaves
                // Ma3allemApp.near_visible unchanged.
                if ( Ma3allemApp.getInstance ().isOnline () ) {

                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.INVISIBLE );
                    rootView.findViewById ( R.id.fruits_recycler ).setVisibility ( View.VISIBLE );

                    ( ( HomeActivity ) getActivity () ).makeGetFruits();


                } else {
                    RecyclerView fruitsRecycler = ( RecyclerView ) rootView.findViewById ( R.id.fruits_recycler );
                    fruitsRecycler.setVisibility ( View.INVISIBLE );
                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.VISIBLE );

                }
            }

        }
    }
}
