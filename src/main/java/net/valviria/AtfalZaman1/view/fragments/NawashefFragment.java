/*
 * Shows the nawashef list page, inflating fragment_nawashef a single time and handing back the
 * stored view afterwards. setUserVisibleHint does the work when the page turns visible and its
 * view exists. With Ma3allemApp reporting online, tv_msg is hidden, nawashef_recycler is shown,
 * HomeActivity.makeGetNawashef is called and Ma3allemApp.near_visible becomes 0. Without a
 * connection, the recycler is hidden and tv_msg is shown, and nothing is requested.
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

public class NawashefFragment extends Fragment {
    private Bus mBus = OttoBusProvider.getInstance();
    private View rootView;
    private Fragment fra;
    @Override
    public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        if ( rootView == null ) {
            rootView = inflater.inflate ( R.layout.fragment_nawashef , container , false );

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

        // Only the visible case is acted on; hiding the page sends false and the views are left as
        // they were.
        if ( isVisibleToUser == true ) {
            if ( rootView != null ) {
                // The online state is read anew on each visible hint, so the page follows
                // connection changes each time it is shown.
                if ( Ma3allemApp.getInstance ().isOnline () ) {
                    System.out.println("Meat Fragment");

                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.INVISIBLE );
                    rootView.findViewById ( R.id.nawashef_recycler ).setVisibility ( View.VISIBLE );

                    ( ( HomeActivity ) getActivity () ).makeGetNawashef ();

                    Ma3allemApp.near_visible = 0;


                } else {
                    RecyclerView nawashefRecycler = ( RecyclerView ) rootView.findViewById ( R.id.nawashef_recycler );
                    nawashefRecycler.setVisibility ( View.INVISIBLE );
                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.VISIBLE );

                }
            }

        }
    }
}
