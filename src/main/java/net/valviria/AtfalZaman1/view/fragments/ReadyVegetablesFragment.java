/*
 * Shows the ready-vegetables list page from a layout inflated once and then reused. When the page
 * becomes visible and rootView is set, setUserVisibleHint consults Ma3allemApp's online state.
 * Online, it shows ready_vegetables_recycler, hides tv_msg, calls makeGetVegetablesReady on the
 * hosting HomeActivity and resets Ma3allemApp.near_visible to 0. Offline, it hides the recycler
 * and shows tv_msg. The page relies on its host being a HomeActivity.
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

public class ReadyVegetablesFragment extends Fragment {
    private Bus mBus = OttoBusProvider.getInstance();
    private View rootView;
    private Fragment fra;
    @Override
    public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        if ( rootView == null ) {
            rootView = inflater.inflate ( R.layout.fragment_ready_vegetables , container , false );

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
            // Before onCreateView has run, rootView is null and a visible hint is ignored; the
            // page updates only on a later hint.
            if ( rootView != null ) {
                if ( Ma3allemApp.getInstance ().isOnline () ) {

                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.INVISIBLE );
                    rootView.findViewById ( R.id.ready_vegetables_recycler ).setVisibility ( View.VISIBLE );

                    ( ( HomeActivity ) getActivity () ).makeGetVegetablesReady ();
                    Ma3allemApp.near_visible = 0;


                } else {
                    RecyclerView readyVegetablesRecycler = ( RecyclerView ) rootView.findViewById (  R.id.ready_vegetables_recycler );
                    readyVegetablesRecycler.setVisibility ( View.INVISIBLE );
                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.VISIBLE );

                }
            }

        }
    }
}
